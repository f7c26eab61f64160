/*
 * Dagger factory for ContactViewModel. On each get it pulls an Application and an IMainRepository
 * from their providers and passes them, in that order, to the constructor through newInstance.
 * Every get yields a new view model. create wraps the two providers in a new factory, and
 * newInstance builds a view model directly from values already at hand.
 */
package com.dalronix.calculator.ui.secretcontacts;

import android.app.Application;

import com.dalronix.calculator.data.repository.IMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactViewModel_Factory implements Factory<ContactViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<IMainRepository> repositoryProvider;

  public ContactViewModel_Factory(Provider<Application> applicationProvider,
      Provider<IMainRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContactViewModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static ContactViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<IMainRepository> repositoryProvider) {
    return new ContactViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static ContactViewModel newInstance(Application application, IMainRepository repository) {
    return new ContactViewModel(application, repository);
  }
}
