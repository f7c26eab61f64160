/*
 * Fills the permission helper and view-model factory fields of a SecretFilesFragment from two
 * Dagger providers. injectMembers asks each provider for a value on every call and hands it to the
 * static setters, which assign the fragment's fields directly, so those fields cannot be private.
 * The static setters also work on their own when the values are already at hand.
 */
package com.dalronix.calculator.ui.secretfiles;

import androidx.lifecycle.ViewModelProvider;

import com.dalronix.calculator.helpers.PermissionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecretFilesFragment_MembersInjector implements MembersInjector<SecretFilesFragment> {
  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SecretFilesFragment_MembersInjector(Provider<PermissionHelper> permissionHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SecretFilesFragment> create(
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SecretFilesFragment_MembersInjector(permissionHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SecretFilesFragment instance) {
    // The helper is set before the factory. A provider may return a new object or a shared one on
    // each get(), as its binding decides.
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectPermissionHelper(SecretFilesFragment instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectViewModelFactory(SecretFilesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
