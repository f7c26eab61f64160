/*
 * Turns the Application from its provider into a Context through
 * AppModule.Companion.provideAppContext. DaggerAppComponent wraps this factory in DoubleCheck, so
 * the conversion runs once per app component.
 */
package com.dalronix.calculator.di.app;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideAppContextFactory implements Factory<Context> {
  private final Provider<Application> appProvider;

  public AppModule_Companion_ProvideAppContextFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideAppContext(appProvider.get());
  }

  public static AppModule_Companion_ProvideAppContextFactory create(
      Provider<Application> appProvider) {
    return new AppModule_Companion_ProvideAppContextFactory(appProvider);
  }

  /**
   * Can be called directly with an Application, skipping the provider. A null result throws
   * NullPointerException.
   */
  public static Context provideAppContext(Application app) {
    return Preconditions.checkNotNull(AppModule.Companion.provideAppContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
