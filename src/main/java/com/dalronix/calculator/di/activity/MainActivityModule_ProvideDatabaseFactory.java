/*
 * Supplies the AppDatabase for DaggerMainActivityComponent, which wraps this factory in
 * DoubleCheck, so MainActivityModule.provideDatabase runs at most once per component. The context
 * is read only when get is first called.
 */
package com.dalronix.calculator.di.activity;

import android.content.Context;

import com.dalronix.calculator.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  public MainActivityModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static MainActivityModule_ProvideDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new MainActivityModule_ProvideDatabaseFactory(contextProvider);
  }

  /**
   * A null database from the module throws NullPointerException here.
   */
  public static AppDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNull(MainActivityModule.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
