/*
 * Fills a SecretPhotosFragment's permission helper and view-model factory fields from two Dagger
 * providers. Each injectMembers call draws a fresh value from both providers and passes it to a
 * static setter that assigns the fragment's field directly, which is why those fields must not be
 * private. Callers that already hold the values can use the static setters without a provider.
 */
package com.dalronix.calculator.ui.secretphotos;

import androidx.lifecycle.ViewModelProvider;

import com.dalronix.calculator.helpers.PermissionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecretPhotosFragment_MembersInjector implements MembersInjector<SecretPhotosFragment> {
  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SecretPhotosFragment_MembersInjector(Provider<PermissionHelper> permissionHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SecretPhotosFragment> create(
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SecretPhotosFragment_MembersInjector(permissionHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SecretPhotosFragment instance) {
    // The helper is set first, then the factory; neither setter reads the other field.
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectPermissionHelper(SecretPhotosFragment instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectViewModelFactory(SecretPhotosFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
