/*
 * Supplies an AppDatabase by reading a context from its provider and passing it to
 * MainActivityModule.Companion.provideDatabase. Every get makes a new result unless a caller
 * caches it.
 */
package com.dalronix.calculator.di.activity;

import android.content.Context;

import com.dalronix.calculator.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_Companion_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  public MainActivityModule_Companion_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // The context is requested only here, so nothing is read until the first get.
    return provideDatabase(contextProvider.get());
  }

  public static MainActivityModule_Companion_ProvideDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new MainActivityModule_Companion_ProvideDatabaseFactory(contextProvider);
  }

  /**
   * Fails with NullPointerException if the module method returns null.
   */
  public static AppDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNull(MainActivityModule.Companion.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
