/*
 * Holds the application-wide graph built from one Application given to its Builder. initialize
 * wraps that Application in an InstanceFactory, derives a context from it and preferences from the
 * context. Both are cached with DoubleCheck, so each is created lazily on first request and then
 * shared.
 */
package com.dalronix.calculator.di.app;

import android.app.Application;
import android.content.Context;

import com.dalronix.calculator.App;
import com.dalronix.calculator.helpers.PreferencesHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private final Application application;

  private Provider<Application> applicationProvider;

  private Provider<Context> provideAppContextProvider;

  private Provider<PreferencesHelper> provideSharedPreferencesProvider;

  private DaggerAppComponent(Application applicationParam) {
    this.application = applicationParam;
    initialize(applicationParam);

  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Application applicationParam) {
    // The constructor sets application before calling initialize, so this wraps the real instance
    // rather than null.
    this.applicationProvider = InstanceFactory.create(application);
    this.provideAppContextProvider = DoubleCheck.provider(AppModule_Companion_ProvideAppContextFactory.create(applicationProvider));
    // Must follow the context line, because the preferences factory keeps the context provider it
    // is given. Requesting preferences first therefore also creates the context.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_Companion_ProvideSharedPreferencesFactory.create(provideAppContextProvider));
  }

  @Override
  public Application provideApp() {
    return this.application;
  }

  @Override
  public Context provideContext() {
    return provideAppContextProvider.get();
  }

  @Override
  public PreferencesHelper providePreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public void inject(App app) {
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private Builder() {
    }

    @Override
    public Builder application(Application application) {
      // Null is rejected here with NullPointerException.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when application was never set. Each build makes a new
      // component with fresh caches.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }
}
