/*
 * Builds MainRepository objects for Dagger from two Providers, one for PreferencesHelper and one
 * for AppDatabase. create wraps them in a factory, and get resolves both on every call and passes
 * them to newInstance, so nothing is cached here.
 */
package com.dalronix.calculator.data.repository;

import com.dalronix.calculator.data.database.AppDatabase;
import com.dalronix.calculator.helpers.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<PreferencesHelper> prefsProvider;

  private final Provider<AppDatabase> databaseProvider;

  public MainRepository_Factory(Provider<PreferencesHelper> prefsProvider,
      Provider<AppDatabase> databaseProvider) {
    this.prefsProvider = prefsProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MainRepository get() {
    // Preferences are resolved before the database; whether either value is a shared object
    // depends only on the providers passed to create.
    return newInstance(prefsProvider.get(), databaseProvider.get());
  }

  public static MainRepository_Factory create(Provider<PreferencesHelper> prefsProvider,
      Provider<AppDatabase> databaseProvider) {
    return new MainRepository_Factory(prefsProvider, databaseProvider);
  }

  public static MainRepository newInstance(PreferencesHelper prefs, AppDatabase database) {
    return new MainRepository(prefs, database);
  }
}
