/*
 * Dagger factory for MainViewModel. It keeps providers for the preferences helper and the ad
 * repository, and on each get it pulls one value from each and passes both to the view model
 * constructor.
 */
package com.dalronix.calculator;

import com.dalronix.calculator.data.repository.AdRepository;
import com.dalronix.calculator.helpers.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<PreferencesHelper> prefsProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  public MainViewModel_Factory(Provider<PreferencesHelper> prefsProvider,
      Provider<AdRepository> adRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.adRepositoryProvider = adRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(prefsProvider.get(), adRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<PreferencesHelper> prefsProvider,
      Provider<AdRepository> adRepositoryProvider) {
    return new MainViewModel_Factory(prefsProvider, adRepositoryProvider);
  }

  /**
   * Builds a new MainViewModel from values already in hand, without touching any provider; get
   * delegates here.
   */
  public static MainViewModel newInstance(PreferencesHelper prefs, AdRepository adRepository) {
    return new MainViewModel(prefs, adRepository);
  }
}
