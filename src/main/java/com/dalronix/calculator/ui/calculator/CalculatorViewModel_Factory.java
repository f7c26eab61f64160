/*
 * Dagger factory that builds a CalculatorViewModel from an IMainRepository provider. get asks the
 * provider for a repository on every call and passes it to newInstance, so each get returns a new
 * view model. create wraps a provider in a new factory.
 */
package com.dalronix.calculator.ui.calculator;

import com.dalronix.calculator.data.repository.IMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalculatorViewModel_Factory implements Factory<CalculatorViewModel> {
  private final Provider<IMainRepository> repositoryProvider;

  public CalculatorViewModel_Factory(Provider<IMainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CalculatorViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CalculatorViewModel_Factory create(Provider<IMainRepository> repositoryProvider) {
    return new CalculatorViewModel_Factory(repositoryProvider);
  }

  public static CalculatorViewModel newInstance(IMainRepository repository) {
    return new CalculatorViewModel(repository);
  }
}
