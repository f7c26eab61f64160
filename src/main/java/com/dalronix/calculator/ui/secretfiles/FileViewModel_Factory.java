/*
 * Dagger factory for FileViewModel, which needs an Application, an IMainRepository and a
 * FileHelper. get draws one value from each provider, in that order, and passes them to
 * newInstance. Each call therefore builds a new view model from whatever the providers hand out at
 * that moment.
 */
package com.dalronix.calculator.ui.secretfiles;

import android.app.Application;

import com.dalronix.calculator.data.repository.IMainRepository;
import com.dalronix.calculator.helpers.FileHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileViewModel_Factory implements Factory<FileViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<IMainRepository> repositoryProvider;

  private final Provider<FileHelper> fileHelperProvider;

  /**
   * The three providers are stored as given, and nothing is fetched from them until get runs.
   */
  public FileViewModel_Factory(Provider<Application> applicationProvider,
      Provider<IMainRepository> repositoryProvider, Provider<FileHelper> fileHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public FileViewModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get(), fileHelperProvider.get());
  }

  public static FileViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<IMainRepository> repositoryProvider, Provider<FileHelper> fileHelperProvider) {
    return new FileViewModel_Factory(applicationProvider, repositoryProvider, fileHelperProvider);
  }

  public static FileViewModel newInstance(Application application, IMainRepository repository,
      FileHelper fileHelper) {
    return new FileViewModel(application, repository, fileHelper);
  }
}
