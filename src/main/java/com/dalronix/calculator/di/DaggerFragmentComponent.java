/*
 * Supplies the app's fragments with their dependencies through Dagger: a Builder takes one
 * ActivityProvider, whose provide methods are the only source of the application, context,
 * preferences and repository here. The constructor stores it and wires a graph of Provider objects
 * once in initialize. Each inject overload then hands the matching fragment to its members
 * injector, with values drawn from those providers or built by the private get helpers. Three
 * helpers are cached per component; the view-model providers, the view-model factory and the
 * subscription, ad and theme objects produce a new instance on each request. Fields are written
 * only during construction and only read afterwards.
 */
package com.dalronix.calculator.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.dalronix.calculator.data.repository.IMainRepository;
import com.dalronix.calculator.di.activity.ActivityProvider;
import com.dalronix.calculator.di.viewmodel.ViewModelFactory;
import com.dalronix.calculator.helpers.AdMobProvider;
import com.dalronix.calculator.helpers.DarkTheme;
import com.dalronix.calculator.helpers.EventsHelper;
import com.dalronix.calculator.helpers.EventsHelper_Factory;
import com.dalronix.calculator.helpers.FileHelper;
import com.dalronix.calculator.helpers.FileHelper_Factory;
import com.dalronix.calculator.helpers.PermissionHelper;
import com.dalronix.calculator.helpers.PermissionHelper_Factory;
import com.dalronix.calculator.helpers.PreferencesHelper;
import com.dalronix.calculator.helpers.SubscriptionProvider;
import com.dalronix.calculator.helpers.SubscriptionProvider_Factory;
import com.dalronix.calculator.ui.bookmarks.BookmarksFragment;
import com.dalronix.calculator.ui.bookmarks.BookmarksFragment_MembersInjector;
import com.dalronix.calculator.ui.bookmarks.BookmarksViewModel;
import com.dalronix.calculator.ui.bookmarks.BookmarksViewModel_Factory;
import com.dalronix.calculator.ui.calculator.CalculatorFragment;
import com.dalronix.calculator.ui.calculator.CalculatorFragment_MembersInjector;
import com.dalronix.calculator.ui.calculator.CalculatorViewModel;
import com.dalronix.calculator.ui.calculator.CalculatorViewModel_Factory;
import com.dalronix.calculator.ui.changepassword.ChangePasswordFragment;
import com.dalronix.calculator.ui.changepassword.ChangePasswordFragment_MembersInjector;
import com.dalronix.calculator.ui.paywall.PaywallFragment;
import com.dalronix.calculator.ui.paywall.PaywallFragment_MembersInjector;
import com.dalronix.calculator.ui.paywall.PaywallViewModel;
import com.dalronix.calculator.ui.paywall.PaywallViewModel_Factory;
import com.dalronix.calculator.ui.secretbrowser.SecretBrowserFragment;
import com.dalronix.calculator.ui.secretbrowser.SecretBrowserFragment_MembersInjector;
import com.dalronix.calculator.ui.secretcontacts.ContactViewModel;
import com.dalronix.calculator.ui.secretcontacts.ContactViewModel_Factory;
import com.dalronix.calculator.ui.secretcontacts.ManualAddContactFragment;
import com.dalronix.calculator.ui.secretcontacts.ManualAddContactFragment_MembersInjector;
import com.dalronix.calculator.ui.secretcontacts.SecretContactsFragment;
import com.dalronix.calculator.ui.secretcontacts.SecretContactsFragment_MembersInjector;
import com.dalronix.calculator.ui.secretfiles.FileViewModel;
import com.dalronix.calculator.ui.secretfiles.FileViewModel_Factory;
import com.dalronix.calculator.ui.secretfiles.SecretFilesFragment;
import com.dalronix.calculator.ui.secretfiles.SecretFilesFragment_MembersInjector;
import com.dalronix.calculator.ui.secretphotos.ImageViewModel;
import com.dalronix.calculator.ui.secretphotos.ImageViewModel_Factory;
import com.dalronix.calculator.ui.secretphotos.ImageViewerFragment;
import com.dalronix.calculator.ui.secretphotos.ImageViewerFragment_MembersInjector;
import com.dalronix.calculator.ui.secretphotos.SecretPhotosFragment;
import com.dalronix.calculator.ui.secretphotos.SecretPhotosFragment_MembersInjector;
import com.dalronix.calculator.ui.setpassword.SetPasswordFragment;
import com.dalronix.calculator.ui.setpassword.SetPasswordFragment_MembersInjector;
import com.dalronix.calculator.ui.settings.SettingsFragment;
import com.dalronix.calculator.ui.settings.SettingsFragment_MembersInjector;
import com.dalronix.calculator.ui.welcome.WelcomeFragment;
import com.dalronix.calculator.ui.welcome.WelcomeFragment_MembersInjector;
import com.google.common.collect.ImmutableMap;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build, because the constructor is private.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * The single upstream dependency; every Context, Application, PreferencesHelper and
   * IMainRepository used here comes from its provide methods, queried again on each use rather
   * than stored.
   */
  private final ActivityProvider activityProvider;

  /**
   * Assigned inside the argument of the first statement of initialize, so it is set before the
   * bookmarks, contact, file and image factories read it.
   */
  private Provider<IMainRepository> provideRepositoryProvider;

  private Provider<Application> provideAppProvider;

  private Provider<BookmarksViewModel> bookmarksViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<PreferencesHelper> providePreferencesProvider;

  /**
   * Feeds only the paywall view model; fragments receive a SubscriptionProvider through
   * getSubscriptionProvider instead, so those are separate objects.
   */
  private Provider<SubscriptionProvider> subscriptionProvider;

  private Provider<PaywallViewModel> paywallViewModelProvider;

  private Provider<ContactViewModel> contactViewModelProvider;

  /**
   * Wrapped in SingleCheck, so the first FileHelper created is reused by the bookmarks, file and
   * image view models for the life of this component.
   */
  private Provider<FileHelper> fileHelperProvider;

  private Provider<FileViewModel> fileViewModelProvider;

  private Provider<ImageViewModel> imageViewModelProvider;

  private Provider<CalculatorViewModel> calculatorViewModelProvider;

  /**
   * Cached through SingleCheck, so the calculator, set-password, settings and welcome fragments
   * injected by one component share one EventsHelper.
   */
  private Provider<EventsHelper> eventsHelperProvider;

  /**
   * Cached through SingleCheck; the contacts, files and photos fragments of one component get the
   * same PermissionHelper.
   */
  private Provider<PermissionHelper> permissionHelperProvider;

  /**
   * Stores the dependency before wiring the graph; the nested providers created in initialize keep
   * their own reference to the same object.
   */
  private DaggerFragmentComponent(ActivityProvider activityProviderParam) {
    this.activityProvider = activityProviderParam;
    initialize(activityProviderParam);

  }

  /**
   * Callers must pass an ActivityProvider to the builder before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from fields assigned on earlier lines, and a field read
   * before its assignment would be passed on as null. For example the repository provider is
   * created on the first line and then reused by four later view-model factories, and the
   * application provider is assigned before the bookmarks and events factories that take it.
   */
  private void initialize(final ActivityProvider activityProviderParam) {
    this.calculatorViewModelProvider = CalculatorViewModel_Factory.create(this.provideRepositoryProvider = new RepositoryProvider(activityProviderParam));
    this.provideAppProvider = new AppProvider(activityProviderParam);
    // FileHelper_Factory takes no inputs, so it can be created before the context and preference
    // providers exist.
    this.fileHelperProvider = SingleCheck.provider(FileHelper_Factory.create());
    this.bookmarksViewModelProvider = BookmarksViewModel_Factory.create(provideAppProvider, provideRepositoryProvider, fileHelperProvider);
    this.provideContextProvider = new ContextProvider(activityProviderParam);
    this.providePreferencesProvider = new PreferencesProvider(activityProviderParam);
    // Unscoped, so each paywall view model gets a new SubscriptionProvider built from the context
    // and preferences current at that moment.
    this.subscriptionProvider = SubscriptionProvider_Factory.create(provideContextProvider, providePreferencesProvider);
    this.paywallViewModelProvider = PaywallViewModel_Factory.create(subscriptionProvider);
    this.contactViewModelProvider = ContactViewModel_Factory.create(provideAppProvider, provideRepositoryProvider);
    this.fileViewModelProvider = FileViewModel_Factory.create(provideAppProvider, provideRepositoryProvider, fileHelperProvider);
    this.imageViewModelProvider = ImageViewModel_Factory.create(provideAppProvider, provideRepositoryProvider, fileHelperProvider);
    // Takes the application provider, which therefore has to be assigned above this line.
    this.eventsHelperProvider = SingleCheck.provider(EventsHelper_Factory.create(provideAppProvider));
    this.permissionHelperProvider = SingleCheck.provider(PermissionHelper_Factory.create());
  }

  /**
   * Each inject overload delegates to a private helper that fills the fragment's fields; the
   * helper returns the same instance, and that return value is discarded here.
   */
  @Override
  public void inject(BookmarksFragment fragment) {
    injectBookmarksFragment(fragment);
  }

  @Override
  public void inject(CalculatorFragment fragment) {
    injectCalculatorFragment(fragment);
  }

  @Override
  public void inject(ChangePasswordFragment fragment) {
    injectChangePasswordFragment(fragment);
  }

  @Override
  public void inject(PaywallFragment fragment) {
    injectPaywallFragment(fragment);
  }

  @Override
  public void inject(SecretBrowserFragment fragment) {
    injectSecretBrowserFragment(fragment);
  }

  @Override
  public void inject(SecretContactsFragment fragment) {
    injectSecretContactsFragment(fragment);
  }

  @Override
  public void inject(SecretFilesFragment fragment) {
    injectSecretFilesFragment(fragment);
  }

  @Override
  public void inject(SecretPhotosFragment fragment) {
    injectSecretPhotosFragment(fragment);
  }

  @Override
  public void inject(SetPasswordFragment fragment) {
    injectSetPasswordFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(WelcomeFragment fragment) {
    injectWelcomeFragment(fragment);
  }

  @Override
  public void inject(ImageViewerFragment fragment) {
    injectImageViewerFragment(fragment);
  }

  @Override
  public void inject(ManualAddContactFragment fragment) {
    injectManualAddContactFragment(fragment);
  }

  /**
   * Every call builds a new ViewModelFactory and map, but the providers inside the map are the
   * shared fields set in initialize.
   */
  private BookmarksFragment injectBookmarksFragment(BookmarksFragment instance) {
    BookmarksFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Fills five fields in this order. getAdMobProvider builds its own SubscriptionProvider, so
   * after injection the fragment holds two distinct SubscriptionProvider objects, one directly and
   * one inside AdMobProvider.
   */
  private CalculatorFragment injectCalculatorFragment(CalculatorFragment instance) {
    CalculatorFragment_MembersInjector.injectEventsHelper(instance, eventsHelperProvider.get());
    // A null from providePreferences throws NullPointerException here with the given message, so
    // the field is never left null by this injection.
    CalculatorFragment_MembersInjector.injectPrefs(instance, Preconditions.checkNotNull(activityProvider.providePreferences(), "Cannot return null from a non-@Nullable component method"));
    CalculatorFragment_MembersInjector.injectSubscriptionProvider(instance, getSubscriptionProvider());
    CalculatorFragment_MembersInjector.injectAdMobProvider(instance, getAdMobProvider());
    CalculatorFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Needs only preferences, so no view-model factory is built for this fragment.
   */
  private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
    ChangePasswordFragment_MembersInjector.injectPrefs(instance, Preconditions.checkNotNull(activityProvider.providePreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Like the calculator fragment, this gets a SubscriptionProvider separate from the one held by
   * its PaywallViewModel.
   */
  private PaywallFragment injectPaywallFragment(PaywallFragment instance) {
    PaywallFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    PaywallFragment_MembersInjector.injectSubscriptionProvider(instance, getSubscriptionProvider());
    return instance;
  }

  /**
   * Preferences are read after the factory is set; a null from providePreferences aborts the
   * injection with the factory already assigned.
   */
  private SecretBrowserFragment injectSecretBrowserFragment(SecretBrowserFragment instance) {
    SecretBrowserFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    SecretBrowserFragment_MembersInjector.injectPrefs(instance, Preconditions.checkNotNull(activityProvider.providePreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SecretContactsFragment injectSecretContactsFragment(SecretContactsFragment instance) {
    // The same cached PermissionHelper goes to the contacts, files and photos fragments.
    SecretContactsFragment_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    SecretContactsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private SecretFilesFragment injectSecretFilesFragment(SecretFilesFragment instance) {
    SecretFilesFragment_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    SecretFilesFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private SecretPhotosFragment injectSecretPhotosFragment(SecretPhotosFragment instance) {
    SecretPhotosFragment_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    SecretPhotosFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private SetPasswordFragment injectSetPasswordFragment(SetPasswordFragment instance) {
    SetPasswordFragment_MembersInjector.injectEventsHelper(instance, eventsHelperProvider.get());
    SetPasswordFragment_MembersInjector.injectPrefs(instance, Preconditions.checkNotNull(activityProvider.providePreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The DarkTheme is built only here, from the context current at injection time.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectEventsHelper(instance, eventsHelperProvider.get());
    SettingsFragment_MembersInjector.injectPrefs(instance, Preconditions.checkNotNull(activityProvider.providePreferences(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectDarkTheme(instance, getDarkTheme());
    return instance;
  }

  /**
   * Receives only the cached EventsHelper and no view-model factory.
   */
  private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
    WelcomeFragment_MembersInjector.injectEventsHelper(instance, eventsHelperProvider.get());
    return instance;
  }

  private ImageViewerFragment injectImageViewerFragment(ImageViewerFragment instance) {
    ImageViewerFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private ManualAddContactFragment injectManualAddContactFragment(ManualAddContactFragment instance) {
    ManualAddContactFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Keys are view-model classes and values their unscoped providers, so ViewModelFactory can
   * create a new instance of whichever listed class it is asked for; a class not listed has no
   * entry. The raw Provider casts let each typed provider stand in for Provider<ViewModel>. Six
   * entries match the expected size, and a duplicate key would make build throw.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
      ) {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(6).put(CalculatorViewModel.class, (Provider) calculatorViewModelProvider).put(BookmarksViewModel.class, (Provider) bookmarksViewModelProvider).put(PaywallViewModel.class, (Provider) paywallViewModelProvider).put(ContactViewModel.class, (Provider) contactViewModelProvider).put(FileViewModel.class, (Provider) fileViewModelProvider).put(ImageViewModel.class, (Provider) imageViewModelProvider).build();
  }

  /**
   * Not cached: each fragment injection gets its own factory and its own map.
   */
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Reads context and preferences from activityProvider on each call and returns a new
   * SubscriptionProvider; either value being null throws NullPointerException.
   */
  private SubscriptionProvider getSubscriptionProvider() {
    return new SubscriptionProvider(Preconditions.checkNotNull(activityProvider.provideContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(activityProvider.providePreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Calls getSubscriptionProvider again, so the AdMobProvider wraps a fresh SubscriptionProvider
   * rather than one handed to a fragment; a null context throws before that call is made.
   */
  private AdMobProvider getAdMobProvider() {
    return new AdMobProvider(Preconditions.checkNotNull(activityProvider.provideContext(), "Cannot return null from a non-@Nullable component method"), getSubscriptionProvider());
  }

  /**
   * A new DarkTheme on each call, built on the context current at that moment.
   */
  private DarkTheme getDarkTheme() {
    return new DarkTheme(Preconditions.checkNotNull(activityProvider.provideContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Collects the one required dependency; setting it twice keeps the last value.
   */
  public static final class Builder {
    private ActivityProvider activityProvider;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so build never receives an explicit null.
     */
    public Builder activityProvider(ActivityProvider activityProvider) {
      this.activityProvider = Preconditions.checkNotNull(activityProvider);
      return this;
    }

    /**
     * Throws IllegalStateException if activityProvider was never set; otherwise each call returns
     * a new component with its own cached helpers, so two components never share a FileHelper,
     * EventsHelper or PermissionHelper.
     */
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(activityProvider, ActivityProvider.class);
      return new DaggerFragmentComponent(activityProvider);
    }
  }

  /**
   * This and the three nested providers below adapt activityProvider to Provider so it can feed
   * the factories; none of them caches, so each get asks activityProvider again and throws
   * NullPointerException on a null result.
   */
  private static class PreferencesProvider implements Provider<PreferencesHelper> {
    private final ActivityProvider activityProvider;

    PreferencesProvider(ActivityProvider activityProvider) {
      this.activityProvider = activityProvider;
    }

    @Override
    public PreferencesHelper get() {
      return Preconditions.checkNotNull(activityProvider.providePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the subscription factory for the paywall view model; fragments read the context
   * through the get helpers instead.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ActivityProvider activityProvider;

    ContextProvider(ActivityProvider activityProvider) {
      this.activityProvider = activityProvider;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(activityProvider.provideContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the bookmarks, contact, file and image view models and the EventsHelper factory.
   */
  private static class AppProvider implements Provider<Application> {
    private final ActivityProvider activityProvider;

    AppProvider(ActivityProvider activityProvider) {
      this.activityProvider = activityProvider;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(activityProvider.provideApp(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the calculator, bookmarks, contact, file and image view-model factories; each view model
   * asks for the repository when it is created.
   */
  private static class RepositoryProvider implements Provider<IMainRepository> {
    private final ActivityProvider activityProvider;

    RepositoryProvider(ActivityProvider activityProvider) {
      this.activityProvider = activityProvider;
    }

    @Override
    public IMainRepository get() {
      return Preconditions.checkNotNull(activityProvider.provideRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
