/*
 * Dagger members injector that sets the two lateinit fields of SecretContactsFragment,
 * permissionHelper and viewModelFactory. injectMembers takes one fresh value from each provider
 * per call and assigns it through a static setter that writes the field directly, so both fields
 * must stay visible to this package.
 */
package com.dalronix.calculator.ui.secretcontacts;

import androidx.lifecycle.ViewModelProvider;

import com.dalronix.calculator.helpers.PermissionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecretContactsFragment_MembersInjector implements MembersInjector<SecretContactsFragment> {
  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SecretContactsFragment_MembersInjector(Provider<PermissionHelper> permissionHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SecretContactsFragment> create(
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SecretContactsFragment_MembersInjector(permissionHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SecretContactsFragment instance) {
    // Both fields are set together here, which is why the fragment's onAttach can rely on them
    // afterwards. The order of the two assignments doesn't matter, because neither reads the
    // other.
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectPermissionHelper(SecretContactsFragment instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectViewModelFactory(SecretContactsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
