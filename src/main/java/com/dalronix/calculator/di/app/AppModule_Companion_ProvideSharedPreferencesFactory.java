/*
 * Builds a PreferencesHelper from a context through AppModule.Companion.provideSharedPreferences.
 * In DaggerAppComponent the context comes from the cached app-context provider and this factory is
 * itself wrapped in DoubleCheck, so one helper exists per app component.
 */
package com.dalronix.calculator.di.app;

import android.content.Context;

import com.dalronix.calculator.helpers.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideSharedPreferencesFactory implements Factory<PreferencesHelper> {
  private final Provider<Context> contextProvider;

  public AppModule_Companion_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesHelper get() {
    // The context is requested only here, so building the first helper is what triggers reading
    // it.
    return provideSharedPreferences(contextProvider.get());
  }

  public static AppModule_Companion_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_Companion_ProvideSharedPreferencesFactory(contextProvider);
  }

  /**
   * A null from the module method throws NullPointerException.
   */
  public static PreferencesHelper provideSharedPreferences(Context context) {
    return Preconditions.checkNotNull(AppModule.Companion.provideSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
