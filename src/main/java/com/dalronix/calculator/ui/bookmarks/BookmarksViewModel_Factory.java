/*
 * Builds BookmarksViewModel objects from three dependencies, an Application, an IMainRepository
 * and a FileHelper, each resolved from its held provider whenever get() is called. The static
 * newInstance() takes the resolved values directly, and create() wraps the three providers in a
 * new factory.
 */
package com.dalronix.calculator.ui.bookmarks;

import android.app.Application;

import com.dalronix.calculator.data.repository.IMainRepository;
import com.dalronix.calculator.helpers.FileHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarksViewModel_Factory implements Factory<BookmarksViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<IMainRepository> repositoryProvider;

  /**
   * FileHelper itself has no dependencies and is built by FileHelper_Factory in the helpers
   * package.
   */
  private final Provider<FileHelper> fileHelperProvider;

  public BookmarksViewModel_Factory(Provider<Application> applicationProvider,
      Provider<IMainRepository> repositoryProvider, Provider<FileHelper> fileHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public BookmarksViewModel get() {
    // Arguments are resolved in constructor order: Application, repository, then FileHelper; a new
    // view model is built on every call.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), fileHelperProvider.get());
  }

  public static BookmarksViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<IMainRepository> repositoryProvider, Provider<FileHelper> fileHelperProvider) {
    return new BookmarksViewModel_Factory(applicationProvider, repositoryProvider, fileHelperProvider);
  }

  public static BookmarksViewModel newInstance(Application application, IMainRepository repository,
      FileHelper fileHelper) {
    return new BookmarksViewModel(application, repository, fileHelper);
  }
}
