/*
 * Dagger members injector that fills the viewModelFactory field of a ManualAddContactFragment.
 * injectMembers asks the provider for a factory each time it runs and passes it to the static
 * injectViewModelFactory, which assigns the field directly. The field must therefore stay
 * non-private, and the fragment must be injected before it reads the factory.
 */
package com.dalronix.calculator.ui.secretcontacts;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManualAddContactFragment_MembersInjector implements MembersInjector<ManualAddContactFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ManualAddContactFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManualAddContactFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ManualAddContactFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManualAddContactFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ManualAddContactFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
