/*
 * Wires an activity-level object graph from a single AppProvider and injects it into MainActivity.
 * initialize chains Provider objects, each built from earlier ones: the context feeds the
 * database, and preferences plus the database feed the repository. Providers wrapped in
 * DoubleCheck or SingleCheck keep one instance per component. Unwrapped ones build a new object on
 * every get, and the context, Application and preferences are fetched from the AppProvider on each
 * request.
 */
package com.dalronix.calculator.di.activity;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.dalronix.calculator.MainActivity;
import com.dalronix.calculator.MainActivity_MembersInjector;
import com.dalronix.calculator.MainViewModel;
import com.dalronix.calculator.MainViewModel_Factory;
import com.dalronix.calculator.data.database.AppDatabase;
import com.dalronix.calculator.data.repository.AdRepository;
import com.dalronix.calculator.data.repository.AdRepository_Factory;
import com.dalronix.calculator.data.repository.IMainRepository;
import com.dalronix.calculator.data.repository.MainRepository;
import com.dalronix.calculator.data.repository.MainRepository_Factory;
import com.dalronix.calculator.di.app.AppProvider;
import com.dalronix.calculator.di.viewmodel.ViewModelFactory;
import com.dalronix.calculator.helpers.AdMobProvider;
import com.dalronix.calculator.helpers.EventsHelper;
import com.dalronix.calculator.helpers.EventsHelper_Factory;
import com.dalronix.calculator.helpers.PreferencesHelper;
import com.dalronix.calculator.helpers.SubscriptionProvider_Factory;
import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  /**
   * Each value drawn from it passes a null check, so a null return throws NullPointerException at
   * the point where it is requested.
   */
  private final AppProvider appProvider;

  private Provider<PreferencesHelper> providePreferencesProvider;

  private Provider<Context> provideContextProvider;

  private Provider<AppDatabase> provideDatabaseProvider;

  /**
   * Unscoped: each get builds a new MainRepository, and only bindRepositoryProvider reuses one.
   */
  private Provider<MainRepository> mainRepositoryProvider;

  private Provider<IMainRepository> bindRepositoryProvider;

  private Provider<Application> provideAppProvider;

  private Provider<EventsHelper> eventsHelperProvider;

  private Provider<AdRepository> adRepositoryProvider;

  /**
   * Unscoped, so every get makes a new MainViewModel.
   */
  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<AdMobProvider> provideAdMobProvider;

  private DaggerMainActivityComponent(AppProvider appProviderParam) {
    this.appProvider = appProviderParam;
    initialize(appProviderParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one entry, MainViewModel.class mapped to its provider. The raw cast is needed because a
   * Provider<MainViewModel> is not a Provider<ViewModel> under Java generics, even though each
   * object it returns is a ViewModel.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
      ) {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider);
  }

  /**
   * A new factory and map are made on each call, and all of them share mainViewModelProvider.
   */
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Order matters: each create call keeps the provider object it is given, so a provider must be
   * assigned before any line passes it on. Putting the database line above the context line would
   * hand its factory a null provider.
   */
  private void initialize(final AppProvider appProviderParam) {
    this.providePreferencesProvider = new ProvidePreferencesProvider(appProvider);
    this.provideContextProvider = new ProvideContextProvider(appProvider);
    this.provideDatabaseProvider = DoubleCheck.provider(MainActivityModule_ProvideDatabaseFactory.create(provideContextProvider));
    this.mainRepositoryProvider = MainRepository_Factory.create(providePreferencesProvider, provideDatabaseProvider);
    // SingleCheck keeps the first MainRepository, so provideRepository returns one object per
    // component. It does not lock, so concurrent first calls may build more than one.
    this.bindRepositoryProvider = SingleCheck.provider((Provider) mainRepositoryProvider);
    this.provideAppProvider = new ProvideAppProvider(appProvider);
    // The Application is read through ProvideAppProvider only when the first EventsHelper is
    // built.
    this.eventsHelperProvider = SingleCheck.provider(EventsHelper_Factory.create(provideAppProvider));
    this.adRepositoryProvider = SingleCheck.provider(AdRepository_Factory.create());
    // Every MainViewModel made here shares the single-check AdRepository and gets its preferences
    // fresh from the AppProvider.
    this.mainViewModelProvider = MainViewModel_Factory.create(providePreferencesProvider, adRepositoryProvider);
    // ActivityScope: one AdMobProvider, and one MobileAds initialisation, per component.
    this.provideAdMobProvider = DoubleCheck.provider(MainActivityModule_ProvideAdMobFactory.create(provideContextProvider, SubscriptionProvider_Factory.create(provideContextProvider, providePreferencesProvider)));
  }

  @Override
  public Context provideContext() {
    return Preconditions.checkNotNull(appProvider.provideContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Application provideApp() {
    return Preconditions.checkNotNull(appProvider.provideApp(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IMainRepository provideRepository() {
    return bindRepositoryProvider.get();
  }

  @Override
  public PreferencesHelper providePreferences() {
    return Preconditions.checkNotNull(appProvider.providePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Preferences come fresh from the AppProvider, EventsHelper and AdMobProvider are the
   * component's cached instances, and the ViewModelFactory is new. Two activities injected through
   * one component therefore share the same EventsHelper and AdMobProvider.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(appProvider.providePreferences(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectEventsHelper(instance, eventsHelperProvider.get());
    MainActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    MainActivity_MembersInjector.injectAdMobProvider(instance, provideAdMobProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    public Builder appProvider(AppProvider appProvider) {
      // Null is rejected here with NullPointerException, not at build time.
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }

    /**
     * Throws IllegalStateException if appProvider was never set. Each call makes a separate
     * component with its own caches.
     */
    public MainActivityComponent build() {
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      return new DaggerMainActivityComponent(appProvider);
    }
  }

  /**
   * Adapts AppProvider.providePreferences to Provider so factories can take it. Nothing is cached,
   * and every get calls through to the AppProvider.
   */
  private static class ProvidePreferencesProvider implements Provider<PreferencesHelper> {
    private final AppProvider appProvider;

    ProvidePreferencesProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public PreferencesHelper get() {
      return Preconditions.checkNotNull(appProvider.providePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same uncached adapter, for the context.
   */
  private static class ProvideContextProvider implements Provider<Context> {
    private final AppProvider appProvider;

    ProvideContextProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appProvider.provideContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideAppProvider implements Provider<Application> {
    private final AppProvider appProvider;

    ProvideAppProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appProvider.provideApp(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
