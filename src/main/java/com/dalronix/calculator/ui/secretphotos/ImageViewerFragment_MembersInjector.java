/*
 * Sets the view-model factory field of an ImageViewerFragment from a Dagger provider.
 * injectMembers fetches a value on every call and passes it to the static setter, which writes the
 * fragment's field directly, so that field must be reachable from this package.
 */
package com.dalronix.calculator.ui.secretphotos;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageViewerFragment_MembersInjector implements MembersInjector<ImageViewerFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ImageViewerFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ImageViewerFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ImageViewerFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ImageViewerFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ImageViewerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
