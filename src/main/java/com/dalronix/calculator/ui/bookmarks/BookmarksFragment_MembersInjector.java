/*
 * Assigns a ViewModelProvider.Factory to an already constructed BookmarksFragment. injectMembers()
 * resolves the factory from the held provider and writes it into the fragment's viewModelFactory
 * field, which stays null until this runs, so the fragment must not build its view model before
 * injection.
 */
package com.dalronix.calculator.ui.bookmarks;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarksFragment_MembersInjector implements MembersInjector<BookmarksFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BookmarksFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BookmarksFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BookmarksFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BookmarksFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BookmarksFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field write, so the field must be visible within this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
