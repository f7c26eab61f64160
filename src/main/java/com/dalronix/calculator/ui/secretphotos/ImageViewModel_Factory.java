/*
 * Builds ImageViewModel instances for Dagger from providers of the application, the repository and
 * the file helper. get() draws one value from each provider and passes them to newInstance, the
 * single place the constructor is called. Nothing is cached here, so each get() yields a new view
 * model. create is a static alternative to the constructor.
 */
package com.dalronix.calculator.ui.secretphotos;

import android.app.Application;

import com.dalronix.calculator.data.repository.IMainRepository;
import com.dalronix.calculator.helpers.FileHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageViewModel_Factory implements Factory<ImageViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<IMainRepository> repositoryProvider;

  private final Provider<FileHelper> fileHelperProvider;

  public ImageViewModel_Factory(Provider<Application> applicationProvider,
      Provider<IMainRepository> repositoryProvider, Provider<FileHelper> fileHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public ImageViewModel get() {
    // Values are drawn in constructor order on every call.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), fileHelperProvider.get());
  }

  public static ImageViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<IMainRepository> repositoryProvider, Provider<FileHelper> fileHelperProvider) {
    return new ImageViewModel_Factory(applicationProvider, repositoryProvider, fileHelperProvider);
  }

  public static ImageViewModel newInstance(Application application, IMainRepository repository,
      FileHelper fileHelper) {
    return new ImageViewModel(application, repository, fileHelper);
  }
}
