/*
 * Builds the live SDK's dependency graph. The Builder collects the application and the other
 * components, and build() checks the three required ones before creating SnsLiveComponentImpl,
 * whose constructor turns every binding into a provider field; scoped ones are wrapped in
 * DoubleCheck and hold one instance per graph. Fragment, activity and broadcast subcomponents are
 * inner classes of that impl, so they read the same fields and share its scoped instances. Screens
 * get view models through a ViewModelFactory over a class-to-provider map built once per graph;
 * the fragment subcomponent copies that map and adds entries that read its bound fragment. Where
 * an injector calls ViewModelProvider, the store it passes (the fragment, its parent or its
 * activity) decides which screens share one instance.
 */
package io.wondrous.sns.di;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.broadcast.di.StreamServiceComponent;
import io.wondrous.sns.data.di.SnsDataComponent;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockComponent;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import io.wondrous.sns.verification.VerificationUiComponent;

import java.util.LinkedHashMap;
import java.util.Map;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import sns.economy.SnsEconomyManager;
import sns.file.loader.FileLoader;
import sns.payments.recharge.RechargeFlowComponent;
import sns.profile.view.formatter.SnsProfileFormattersComponent;
import sns.sound.manager.SnsSoundManager;
import sns.tags.di.TagsComponent;

/**
 * The live SDK's root graph, in the form of the generated components beside it (a Builder that
 * collects the inputs, and one Impl class per component and subcomponent). Its modules' binding
 * methods are not in the tree, so the graph is wired from the module factories that are
 * (SnsLiveModule_*, SnsActivityCallbacksModule_*, the *_Factory classes of the view models and
 * of the classes with injectable constructors) and from the accessors of the core and data
 * components given to the Builder.
 *
 * View models are made by one {@link com.selvetor.di.viewmodel.ViewModelFactory} that holds a
 * provider for every view model whose constructor arguments this graph can supply; the fragment
 * subcomponent adds those that need the bound fragment.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerSnsLiveComponent {
  // No instances are made; the class only namespaces the builders and the component
  // implementations nested in it.
  private DaggerSnsLiveComponent() {
  }

  /**
   * The core and data components and the application are required; the other components may be
   * null, in which case their accessors answer null. A null formatters component keeps the one
   * that {@link SnsLiveComponent#builder()} preset.
   */
  public static final class Builder implements SnsLiveComponent.Builder {
    /**
     * Inputs stay null until their setter runs; build() rejects a missing application, core
     * component or data component with IllegalStateException, and the impl receives every other
     * input exactly as stored, null included.
     */
    public Application appContext;
    public SnsCoreComponent snsCoreComponent;
    public StreamServiceComponent streamServiceComponent;
    public VerificationUiComponent verificationUiComponent;
    public SnsDataComponent dataComponent;
    public SnsFeatures features;
    public ProfileRoadblockComponent profileRoadblockComponent;
    public TagsComponent tagsComponent;
    /**
     * May already hold a value when this builder is handed out; if it is still null at build(), a
     * fresh default component replaces it, so the impl never receives null for the formatters.
     */
    public SnsProfileFormattersComponent snsProfileFormattersComponent;

    @Override
    public Builder appContext(Application appContext) {
      // checkNotNull throws NullPointerException at once, so a null application surfaces at the
      // call site instead of as a missing requirement at build().
      this.appContext = Preconditions.checkNotNull(appContext);
      return this;
    }

    @Override
    public Builder snsCoreComponent(SnsCoreComponent snsCoreComponent) {
      // Rejects null here as well; the core component supplies app specifics, image loader,
      // economy manager and trackers, and the impl reads it on every get() of those providers.
      this.snsCoreComponent = Preconditions.checkNotNull(snsCoreComponent);
      return this;
    }

    @Override
    public Builder streamServiceComponent(StreamServiceComponent streamServiceComponent) {
      // Unchecked, unlike the three required setters; calling it again overwrites the earlier
      // value, and null overwrites too.
      this.streamServiceComponent = streamServiceComponent;
      return this;
    }

    @Override
    public Builder verificationUiComponent(VerificationUiComponent verificationUiComponent) {
      this.verificationUiComponent = verificationUiComponent;
      return this;
    }

    @Override
    public Builder dataComponent(SnsDataComponent dataComponent) {
      // Required: every repository provider in the impl calls an accessor of this component, so a
      // null would fail on first use if it were not stopped here.
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }

    @Override
    public Builder features(SnsFeatures features) {
      // Unchecked: null is stored and later reaches the feature-flags module factory through
      // InstanceFactory.createNullable, so a missing feature set does not fail build().
      this.features = features;
      return this;
    }

    @Override
    public Builder profileRoadblockComponent(ProfileRoadblockComponent roadblockComponent) {
      this.profileRoadblockComponent = roadblockComponent;
      return this;
    }

    @Override
    public Builder tagsComponent(TagsComponent tagsComponent) {
      this.tagsComponent = tagsComponent;
      return this;
    }

    @Override
    public Builder formattersComponent(SnsProfileFormattersComponent formattersComponent) {
      // A null argument is ignored rather than stored, so passing null never clears a formatters
      // component that was set or preset earlier; the other optional setters store null as given.
      if (formattersComponent != null) {
        this.snsProfileFormattersComponent = formattersComponent;
      }
      return this;
    }

    @Override
    public SnsLiveComponent build() {
      // Each check throws IllegalStateException naming the missing type; since the setters already
      // reject null, only a setter that was never called reaches these.
      Preconditions.checkBuilderRequirement(appContext, Application.class);
      Preconditions.checkBuilderRequirement(snsCoreComponent, SnsCoreComponent.class);
      Preconditions.checkBuilderRequirement(dataComponent, SnsDataComponent.class);
      // The filters injector reads formattersComponent.ethnicityFormatter() without a null check,
      // so the field is filled with a default here before the impl is created.
      if (snsProfileFormattersComponent == null) {
        snsProfileFormattersComponent = SnsProfileFormattersComponent.builder().build();
      }
      // Each build() creates a separate graph with its own scoped instances; the builder keeps its
      // fields, so a second build() reuses the same inputs, including the default formatters
      // component the first call stored.
      return new SnsLiveComponentImpl(appContext, snsCoreComponent, streamServiceComponent,
          verificationUiComponent, dataComponent, features, profileRoadblockComponent, tagsComponent,
          snsProfileFormattersComponent);
    }
  }

  /**
   * Builds a fragment subcomponent; {@link #fragment} must be set before {@link #build()}.
   */
  public static final class SnsFragmentComponentBuilder implements SnsFragmentComponent.Builder {
    /**
     * The root graph whose providers the new fragment subcomponent reads; set once per builder and
     * never replaced.
     */
    public final SnsLiveComponentImpl snsLiveComponentImpl;
    public Fragment fragment;

    public SnsFragmentComponentBuilder(SnsLiveComponentImpl snsLiveComponentImpl) {
      this.snsLiveComponentImpl = snsLiveComponentImpl;
    }

    @Override
    public SnsFragmentComponentBuilder fragment(Fragment fragment) {
      // Rejects null at once; the fragment is the only input of this subcomponent.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public SnsFragmentComponent build() {
      // Throws IllegalStateException when fragment(...) was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The qualified new creates an inner-class instance tied to this root, so its providers and
      // scoped instances are the root's; the same builder can build several subcomponents, each
      // bound to the fragment set last.
      return snsLiveComponentImpl.new SnsFragmentComponentImpl(fragment);
    }
  }

  /**
   * Builds an activity subcomponent; the activity must be set before {@link #build()}.
   */
  public static final class SnsActivityComponentBuilder implements SnsActivityComponent.Builder {
    /**
     * The root graph the activity subcomponent reads from; set once per builder.
     */
    public final SnsLiveComponentImpl snsLiveComponentImpl;
    public AppCompatActivity activity;

    public SnsActivityComponentBuilder(SnsLiveComponentImpl snsLiveComponentImpl) {
      this.snsLiveComponentImpl = snsLiveComponentImpl;
    }

    @Override
    public SnsActivityComponentBuilder activity(AppCompatActivity activity) {
      // Rejects null at once; the activity is the store owner for the broadcast helper's view
      // models.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SnsActivityComponent build() {
      // Throws IllegalStateException when activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      // Creates an inner-class instance of this root bound to the given activity; each build()
      // gives a new one, though all of them share the root's scoped instances.
      return snsLiveComponentImpl.new SnsActivityComponentImpl(activity);
    }
  }

  /**
   * Each build() starts a new broadcast-scoped component.
   */
  public static final class SnsLiveBroadcastComponentBuilder implements SnsLiveBroadcastComponent.Builder {
    /**
     * The root graph the broadcast component belongs to; the builder takes no other input.
     */
    public final SnsLiveComponentImpl snsLiveComponentImpl;

    public SnsLiveBroadcastComponentBuilder(SnsLiveComponentImpl snsLiveComponentImpl) {
      this.snsLiveComponentImpl = snsLiveComponentImpl;
    }

    @Override
    public SnsLiveBroadcastComponent build() {
      // SnsLiveBroadcastComponentImpl has no fields of its own, so two instances differ only in
      // identity; everything it hands out comes from this root.
      return snsLiveComponentImpl.new SnsLiveBroadcastComponentImpl();
    }
  }

  // Holds the root graph. Its provider fields are public and non-final and are assigned once, in
  // the constructor; the inner subcomponents and dependency holders read them directly, so
  // whatever they build comes from the same scoped instances.
  public static final class SnsLiveComponentImpl implements SnsLiveComponent {
    /**
     * The builder's inputs, kept for the accessors that return them directly (dataComponent(),
     * profileRoadblockComponent(), tagsComponent()) and, for the formatters, for the filters
     * injector.
     */
    public final Application appContext;
    public final SnsCoreComponent snsCoreComponent;
    public final StreamServiceComponent streamServiceComponent;
    public final VerificationUiComponent verificationUiComponent;
    public final SnsDataComponent dataComponent;
    public final SnsFeatures features;
    public final ProfileRoadblockComponent profileRoadblockComponent;
    public final TagsComponent tagsComponent;
    public final SnsProfileFormattersComponent formattersComponent;

    /**
     * Declared as InstanceFactory so the many factory constructors that want a Context provider
     * can take it through a raw cast; get() returns the builder's application on every call.
     */
    public dagger.internal.InstanceFactory<android.app.Application> appContextProvider;
    public dagger.internal.Provider<android.content.Context> contextProvider;
    /**
     * Unscoped: each get() asks the core component again, so whether consumers share one app
     * specifics object is up to the core component.
     */
    public dagger.internal.Provider<io.wondrous.sns.SnsAppSpecifics> appSpecificsProvider;
    public dagger.internal.Provider<io.wondrous.sns.SnsImageLoader> imageLoaderProvider;
    public dagger.internal.Provider<io.wondrous.sns.SnsEconomyManager> economyManagerProvider;
    public dagger.internal.Provider<sns.economy.SnsEconomyManager> baseEconomyManagerProvider;
    public dagger.internal.Provider<io.wondrous.sns.SnsOAuthManager> oauthManagerProvider;
    public dagger.internal.Provider<io.wondrous.sns.location.SnsLocationManager> locationManagerProvider;
    public dagger.internal.Provider<io.wondrous.sns.logger.perf.SnsPerformanceTracer> perfTracerProvider;
    /**
     * Raw SetFactory holding the core component's trackers; the tracker module factory reads it to
     * make the SDK's tracker.
     */
    public dagger.internal.SetFactory trackerSetProvider;
    /**
     * Unscoped tracker factory: compositeSnsTrackerProvider caches its first result, while the
     * view-model factories that receive this one ask it again on each creation.
     */
    public io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory providesSnsTrackerProvider;
    public dagger.internal.Provider<io.wondrous.sns.tracker.CompositeSnsTracker> compositeSnsTrackerProvider;
    public dagger.internal.Provider<io.wondrous.sns.logger.SnsLogger> snsLoggerProvider;
    public dagger.internal.Provider<sns.plugins.SnsPluginRegistry> pluginRegistryProvider;
    public dagger.internal.Provider<com.selvetor.sns.features.SnsFeatures> featuresProvider;
    public dagger.internal.Provider<com.meetme.util.time.SnsClock> snsClockProvider;
    public dagger.internal.Provider<io.wondrous.sns.LiveFlags> liveFlagsProvider;
    public dagger.internal.Provider<io.wondrous.sns.util.navigation.NavigationController.Factory> navigationControllerFactoryProvider;
    public dagger.internal.Provider<android.content.SharedPreferences> sharedPreferencesProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.rx.RxTransformer> rxTransformerProvider;
    /**
     * The data component as an InstanceFactory, for module factories that take the whole component
     * rather than one repository.
     */
    public dagger.internal.InstanceFactory<io.wondrous.sns.data.di.SnsDataComponent> dataComponentProvider;
    public dagger.internal.Provider<android.media.SoundPool> soundPoolProvider;
    public dagger.internal.Provider<sns.file.loader.FileLoader> fileLoaderProvider;
    public dagger.internal.Provider<sns.sound.manager.SnsSoundManager> soundManagerProvider;
    /**
     * Unscoped broadcast tracker factory; broadcastTrackerProvider below caches its first result
     * for field injection.
     */
    public SnsLiveModule_ProvidesBroadcastTrackerFactory providesBroadcastTrackerFactory;
    public dagger.internal.Provider<io.wondrous.sns.tracking.redshift.Redshift> redshiftProvider;
    public dagger.internal.Provider<io.wondrous.sns.tracker.CompositeBroadcastTracker> broadcastTrackerProvider;
    public dagger.internal.Provider<io.wondrous.sns.tracking.BroadcastTracker> broadcastTrackerAsBaseProvider;
    /**
     * Repository providers, one per data-component accessor, none scoped here: every get() calls
     * the accessor again, so whether two consumers share a repository is decided by the data
     * component.
     */
    public dagger.internal.Provider<io.wondrous.sns.data.SnsProfileRepository> profileRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.ProfileRepository> parseProfileRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.BroadcastRepository> broadcastRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.MediaRepository> mediaRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.ConnectRepository> connectRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.ChatRepository> chatRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.ConfigRepository> configRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.VipRepository> vipRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.ContestsRepository> contestsRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.GiftsRepository> giftsRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.LeaderboardRepository> leaderboardRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.SnsLeaderboardsRepository> snsLeaderboardsRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.BouncerRepository> bouncerRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.FollowRepository> followRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.PushNotificationsRepository> pushNotificationsRepositoryRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.RelationsRepository> relationsRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.SearchRepository> searchRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.StreamHistoryRepository> streamHistoryRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.ClaimCodeRepository> claimCodeRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.economy.SnsEconomy> snsEconomyRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.ShoutoutsRepository> shoutoutsRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.PollsRepository> pollsRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.GoalsRepository> goalsRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.LevelRepository> levelsRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.NextGuestRepository> nextGuestRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.VideoRepository> videoRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.VideoCallRepository> videoCallRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.VideoGuestRepository> videoGuestRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.RewardRepository> rewardsRepoProvider;
    public dagger.internal.Provider<sns.tags.data.SnsTagsRepository> tagsRepositoryRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.InventoryRepository> inventoryRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.MilestonesRepository> milestonesRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.di.SnsUseCases.Component> useCasesRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.PromotionRepository> promotionsRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.SettingsRepository> settingsRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.MetadataRepository> metadataRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.BattlesRepository> battlesRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.BingoRepository> bingoRepoRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.ChallengesRepository> challengesRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.NextDateRepository> nextDateRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.PurchaseInfoRepository> purchaseInfosRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.PaymentsRepository> paymentsRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.SpotlightsRepository> spotlightsRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.AnnouncementRepository> announcementRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.events.EventsRepository> eventsRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.SharedChatRepository> sharedChatRepoProvider;
    public dagger.internal.Provider<io.wondrous.sns.data.ScheduledShowsRepository> scheduledShowsRepoProvider;
    public dagger.internal.Provider<com.meetme.broadcast.data.tokens.ChannelTokenManager> channelTokenManagerRepoProvider;
    public dagger.internal.Provider<sns.live.subs.data.SubscriptionsRepository> subscriptionsRepoProvider;
    /**
     * Both profile-manager providers return fixed DEFAULT constants, so every injection receives
     * the same object.
     */
    public dagger.internal.Provider<io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider;
    public dagger.internal.Provider<io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager> streamerProfileManagerProvider;
    public dagger.internal.Provider<io.wondrous.sns.util.navigation.LiveBroadcastNavigator> liveBroadcastNavigatorProvider;
    public dagger.internal.Provider<io.wondrous.sns.feed2.LiveFeedViewHolder.Factory> feedViewHolderFactoryProvider;
    public dagger.internal.Provider<io.wondrous.sns.tracking.SnsPermissionStateEventsTracker> permissionStateEventsTrackerProvider;
    public dagger.internal.Provider<io.wondrous.sns.di.SnsCoreFragmentFactory> coreFragmentFactoryProvider;
    public dagger.internal.Provider<sns.premium.data.model.SnsPremiumSubscriptionDefinition> premiumSubscriptionDefinitionProvider;
    public dagger.internal.Provider<sns.premium.nav.SnsPremiumSubscriptionNavigator> premiumSubscriptionNavigatorProvider;
    /**
     * Scoped: initializer() and any later call share the first initializer built.
     */
    public dagger.internal.Provider<SnsAppInitializer> initializerProvider;
    public dagger.internal.Provider<RechargeFlowComponent> rechargeFlowComponentProvider;
    /**
     * The class-to-provider map behind every view model factory of this graph; DoubleCheck builds
     * it on first use and returns the same map afterwards.
     */
    public dagger.internal.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelProvidersProvider;

    /**
     * Assignment order matters: a factory created with new keeps the provider reference it is
     * given, so a provider must be assigned before a later line passes it. Lambdas such as () ->
     * economyManagerProvider.get() read the field only when called and are free of this rule.
     */
    public SnsLiveComponentImpl(Application appContext, SnsCoreComponent snsCoreComponent,
        StreamServiceComponent streamServiceComponent,
        VerificationUiComponent verificationUiComponent, SnsDataComponent dataComponent,
        SnsFeatures features, ProfileRoadblockComponent profileRoadblockComponent,
        TagsComponent tagsComponent, SnsProfileFormattersComponent formattersComponent) {
      this.appContext = appContext;
      this.snsCoreComponent = snsCoreComponent;
      this.streamServiceComponent = streamServiceComponent;
      this.verificationUiComponent = verificationUiComponent;
      this.dataComponent = dataComponent;
      this.features = features;
      this.profileRoadblockComponent = profileRoadblockComponent;
      this.tagsComponent = tagsComponent;
      this.formattersComponent = formattersComponent;
      // create rejects null, which build() has already ruled out for the application.
      this.appContextProvider = (dagger.internal.InstanceFactory<android.app.Application>) dagger.internal.InstanceFactory.create(appContext);
      // Returns the captured application typed as Context, for factories that ask for a plain
      // Context provider.
      this.contextProvider = () -> appContext;
      // Unscoped: every get() asks the core component, and checkNotNullFromComponent turns a null
      // answer into NullPointerException instead of letting null reach a consumer.
      this.appSpecificsProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(snsCoreComponent.appSpecifics());
      this.imageLoaderProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(snsCoreComponent.imageLoader());
      this.economyManagerProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(snsCoreComponent.economyManager());
      // The same economy manager typed as the base interface; it delegates to the provider above
      // on each get().
      this.baseEconomyManagerProvider = () -> economyManagerProvider.get();
      // The oauth helper, location manager and perf tracer are passed through without a null
      // check, unlike the app specifics, image loader and economy manager.
      this.oauthManagerProvider = () -> snsCoreComponent.oauthHelper();
      this.locationManagerProvider = () -> snsCoreComponent.locationManager();
      this.perfTracerProvider = () -> snsCoreComponent.perfTracer();
      // builder(0, 1) declares no single-element contributions and one collection contribution,
      // the core component's trackers(); the set is assembled anew on each get().
      this.trackerSetProvider = (dagger.internal.SetFactory) dagger.internal.SetFactory.<io.wondrous.sns.tracker.SnsTracker>builder(0, 1).addCollectionProvider(() -> snsCoreComponent.trackers()).build();
      // Unscoped: each get() runs the tracker module method over a fresh tracker set.
      this.providesSnsTrackerProvider = new SnsLiveModule_ProvidesSnsTrackerFactory(trackerSetProvider);
      // Scoped: the first get() casts the module's tracker to CompositeSnsTracker, throwing
      // ClassCastException for any other SnsTracker, and keeps it, so logger(), the logger
      // provider and field injections share one tracker.
      this.compositeSnsTrackerProvider = dagger.internal.DoubleCheck.provider(() -> (io.wondrous.sns.tracker.CompositeSnsTracker) providesSnsTrackerProvider.get());
      // The logger is the composite tracker itself, so the sound manager and the animations
      // manager log through the same object that tracking uses.
      this.snsLoggerProvider = () -> compositeSnsTrackerProvider.get();
      // Scoped plugin registry derived from the application; the feature flags and the
      // purchase-flow fragment factories read it.
      this.pluginRegistryProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<sns.plugins.SnsPluginRegistry>) new SnsLiveModule_ProvidesPluginRegistryFactory(appContextProvider));
      // The optional features go in through createNullable, so a null from the builder reaches the
      // module factory together with the plugin registry; the result is computed once and is what
      // features() and every feature consumer see.
      this.featuresProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.selvetor.sns.features.SnsFeatures>) new SnsLiveModule_ProvidesFeatureFlagsFactory((dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.createNullable(features), pluginRegistryProvider));
      // INSTANCE is the factory's shared holder; DoubleCheck still keeps the first clock for this
      // graph, so every consumer reads the same clock.
      this.snsClockProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.meetme.util.time.SnsClock>) SnsLiveModule_ProvidesSnsClockFactory.InstanceHolder.INSTANCE);
      // Scoped live flags, one object for every feed fragment and the broadcast helper.
      this.liveFlagsProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<io.wondrous.sns.LiveFlags>) SnsLiveModule_ProvidesLiveFlagsFactory.InstanceHolder.INSTANCE);
      // Unscoped: each get() builds a new navigation controller factory over the app specifics
      // provider.
      this.navigationControllerFactoryProvider = (dagger.internal.Provider<io.wondrous.sns.util.navigation.NavigationController.Factory>) new io.wondrous.sns.util.navigation.AndroidNavigationControllerFactory_Factory(appSpecificsProvider);
      // Scoped shared preferences; most preference factories below instead wrap their own unscoped
      // shared-preferences factory built from the application.
      this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(new SnsLiveModule_ProvideSharedPreferenceFactory(appContextProvider));
      // Unscoped rx transformer from its factory's create(); each get() gives whatever that
      // factory makes.
      this.rxTransformerProvider = (dagger.internal.Provider) io.wondrous.sns.data.rx.AndroidRxTransformer_Factory.create();
      // The data component as an instance factory; create rejects null, which the builder has
      // already ruled out.
      this.dataComponentProvider = (dagger.internal.InstanceFactory<io.wondrous.sns.data.di.SnsDataComponent>) dagger.internal.InstanceFactory.create(dataComponent);
      // Scoped: one SoundPool per graph, shared by soundPool() and the sound manager below.
      this.soundPoolProvider = dagger.internal.DoubleCheck.provider(() -> SnsLiveModule_ProvidesSoundPoolFactory.providesSoundPool());
      // Scoped file loader taken from the module factory's shared instance; fileLoader(), the
      // sound manager and the download managers use this one.
      this.fileLoaderProvider = dagger.internal.DoubleCheck.provider(() -> SnsLiveModule_ProvideFileLoaderFactory.InstanceHolder.INSTANCE.get());
      // Scoped: one sound manager per graph over the same file loader, sound pool and logger that
      // fileLoader(), soundPool() and logger() return.
      this.soundManagerProvider = dagger.internal.DoubleCheck.provider(() -> new sns.sound.manager.SnsSoundManager(appContext, fileLoaderProvider.get(), soundPoolProvider.get(), snsLoggerProvider.get()));
      // builder(1, 0) declares one single-element contribution: a TranslateBroadcastTracker built
      // from the unscoped tracker provider, so the module factory receives a one-element set.
      this.providesBroadcastTrackerFactory = new SnsLiveModule_ProvidesBroadcastTrackerFactory((dagger.internal.SetFactory) dagger.internal.SetFactory.<io.wondrous.sns.tracking.BroadcastTracker>builder(1, 0).addProvider((dagger.internal.Provider) new io.wondrous.sns.tracker.TranslateBroadcastTracker_Factory(providesSnsTrackerProvider)).build());
      // Scoped tracker built from the app specifics and the unscoped tracker; the leaderboard
      // injectors wrap it in a new leaderboards tracker each time.
      this.redshiftProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<io.wondrous.sns.tracking.redshift.Redshift>) new io.wondrous.sns.tracking.redshift.Redshift_Factory(appSpecificsProvider, providesSnsTrackerProvider));
      // Caches the first result of the unscoped broadcast tracker factory; BroadcastStartFragment,
      // BroadcastFragment, the mini profile and the broadcast helper receive this one instance.
      this.broadcastTrackerProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<io.wondrous.sns.tracker.CompositeBroadcastTracker>) providesBroadcastTrackerFactory);
      // The same scoped tracker, typed as the base BroadcastTracker.
      this.broadcastTrackerAsBaseProvider = () -> broadcastTrackerProvider.get();
      // From here to the subscriptions line, each repository provider calls its data-component
      // accessor on every get() and turns a null answer into NullPointerException.
      this.profileRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.profile());
      this.parseProfileRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.parseProfile());
      this.broadcastRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.broadcast());
      this.mediaRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.media());
      this.connectRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.connect());
      this.chatRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.chat());
      this.configRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.config());
      this.vipRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.vip());
      this.contestsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.contests());
      this.giftsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.gifts());
      this.leaderboardRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.leaderboard());
      this.snsLeaderboardsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.snsLeaderboards());
      this.bouncerRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.bouncer());
      this.followRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.follow());
      this.pushNotificationsRepositoryRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.pushNotificationsRepository());
      this.relationsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.relations());
      this.searchRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.search());
      this.streamHistoryRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.streamHistory());
      this.claimCodeRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.claimCode());
      this.snsEconomyRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.snsEconomy());
      this.shoutoutsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.shoutouts());
      this.pollsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.polls());
      this.goalsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.goals());
      this.levelsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.levels());
      this.nextGuestRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.nextGuest());
      this.videoRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.video());
      this.videoCallRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.videoCall());
      this.videoGuestRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.videoGuest());
      this.rewardsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.rewards());
      this.tagsRepositoryRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.tagsRepository());
      this.inventoryRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.inventory());
      this.milestonesRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.milestones());
      this.useCasesRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.useCases());
      this.promotionsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.promotions());
      this.settingsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.settings());
      this.metadataRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.metadata());
      this.battlesRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.battles());
      this.bingoRepoRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.bingoRepo());
      this.challengesRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.challenges());
      this.nextDateRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.nextDate());
      this.purchaseInfosRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.purchaseInfos());
      this.paymentsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.payments());
      this.spotlightsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.spotlights());
      this.announcementRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.announcement());
      this.eventsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.events());
      this.sharedChatRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.sharedChat());
      this.scheduledShowsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.scheduledShows());
      this.channelTokenManagerRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.channelTokenManager());
      this.subscriptionsRepoProvider = () -> dagger.internal.Preconditions.checkNotNullFromComponent(dataComponent.subscriptions());
      // The mini profile manager is a fixed DEFAULT constant; every injection and navigator
      // extension receives the same object.
      this.miniProfileManagerProvider = () -> io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager.DEFAULT;
      this.streamerProfileManagerProvider = () -> io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager.DEFAULT;
      // Unscoped: every get() creates a new LiveBroadcastNavigator over the app specifics current
      // at that call.
      this.liveBroadcastNavigatorProvider = () -> new io.wondrous.sns.util.navigation.LiveBroadcastNavigator(appSpecificsProvider.get());
      // Scoped: one feed view-holder factory per graph, built from app specifics, the image loader
      // and the unscoped tracker; the feed fragments all receive this instance.
      this.feedViewHolderFactoryProvider = dagger.internal.DoubleCheck.provider(() -> (io.wondrous.sns.feed2.LiveFeedViewHolder.Factory) new SnsLiveModule_ProvidesFeedViewHolderFactory(appSpecificsProvider, imageLoaderProvider, providesSnsTrackerProvider).get());
      // Scoped permission-state tracker built from the application and the whole data component.
      this.permissionStateEventsTrackerProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<io.wondrous.sns.tracking.SnsPermissionStateEventsTracker>) new SnsLiveModule_ProvidesPermissionStateEventsTrackerFactory(appContextProvider, dataComponentProvider));
      // Unscoped: each get() creates a fresh SnsCoreFragmentFactory over an empty map.
      this.coreFragmentFactoryProvider = () -> new io.wondrous.sns.di.SnsCoreFragmentFactory(java.util.Collections.emptyMap());
      this.premiumSubscriptionDefinitionProvider = new SnsLiveModule_ProvidePremiumSubscriptionDefinitionFactory(appContextProvider, (dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.createNullable(null));
      this.premiumSubscriptionNavigatorProvider = new SnsLiveModule_ProvidePremiumSubscriptionNavigatorFactory((dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.createNullable(null));
      // The activity callbacks the initializer registers: one per overlay service that the
      // features turn on.
      SetFactory overlayServices = (SetFactory) SetFactory.builder(0, 3)
          .addCollectionProvider((dagger.internal.Provider) new SnsActivityCallbacksModule_ProvidesChallengesOverlayServiceFactory(featuresProvider, appSpecificsProvider))
          .addCollectionProvider((dagger.internal.Provider) new SnsActivityCallbacksModule_ProvidesVideoCallOverlayServiceFactory(featuresProvider, appSpecificsProvider))
          .addCollectionProvider((dagger.internal.Provider) new SnsActivityCallbacksModule_ProvidesViewerLevelUpOverlayServiceFactory(featuresProvider, appSpecificsProvider))
          .build();
      // Wraps the overlay-service set in a one-collection set of activity callbacks; each get() of
      // a SetFactory assembles its set again from its providers.
      SetFactory activityCallbacks = (SetFactory) SetFactory.builder(0, 1)
          .addCollectionProvider((dagger.internal.Provider) new SnsActivityCallbacksModule_ProvidesOverlayServicesCallbacksFactory(overlayServices))
          .build();
      // Scoped: initializer() returns the same object on every call, built from the application
      // and the callbacks set above.
      this.initializerProvider = DoubleCheck.provider((dagger.internal.Provider<SnsAppInitializer>) new SnsAppInitializer_Factory(appContextProvider, activityCallbacks));
      // The application goes in as a Context instance factory rather than through contextProvider;
      // the recharge flow component is built once from it, the data component, the image loader
      // and the unscoped tracker.
      this.rechargeFlowComponentProvider = DoubleCheck.provider(new SnsLiveModule_ProvidesRechargeFlowComponentFactory((InstanceFactory) InstanceFactory.create((android.content.Context) appContext), dataComponentProvider, imageLoaderProvider, providesSnsTrackerProvider));
      // A method reference, so the map is built only on the first get(), by which point every
      // field it reads has been assigned.
      this.viewModelProvidersProvider = DoubleCheck.provider(this::viewModelProviders);
    }

    /** The last known location, read once on first use by the data source that holds it. */
    public dagger.Lazy<android.location.Location> locationLazy() {
      // Each call returns a new Lazy, so callers do not share a read: every data source that calls
      // this gets its own, backed by the unscoped location manager provider.
      return dagger.internal.DoubleCheck.lazy((dagger.internal.Provider<android.location.Location>) new SnsLiveModule_ProvidesLocationFactory(locationManagerProvider));
    }

    /**
     * One provider per view model class that the root graph can build.
     */
    public Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelProviders() {
      // LinkedHashMap keeps insertion order; the keys put below are all distinct, and a repeated
      // put would replace the earlier provider.
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> map = new LinkedHashMap<>();
      // The interstitial gets two separate seen-preference factories, one nested inside the
      // start-time preference and one direct, each over its own shared-preferences factory; the
      // view model also takes the config repository directly.
      map.put(com.selvetor.safety.SafetyPledgeViewModel.class, (javax.inject.Provider) new com.selvetor.safety.SafetyPledgeViewModel_Factory(new com.selvetor.safety.SafetyPledgeInterstitial_Factory(featuresProvider, configRepoProvider, new com.selvetor.safety.SafetyPledgeStartTimePreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), new com.selvetor.safety.SafetyPledgeSeenPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider), snsClockProvider), new com.selvetor.safety.SafetyPledgeSeenPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider)), configRepoProvider));
      // The auto-rematch preference reads a shared-preferences factory built from the application.
      map.put(io.wondrous.sns.battles.BattlesRematchViewModel.class, (javax.inject.Provider) new io.wondrous.sns.battles.BattlesRematchViewModel_Factory(configRepoProvider, battlesRepoProvider, new io.wondrous.sns.battles.BattlesAutoRematchPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))));
      // The end-time resolver comes from its factory's shared instance; the gift-icon and
      // gifts-onboarding preferences each wrap a separate shared-preferences factory.
      map.put(io.wondrous.sns.battles.BattlesViewModel.class, (javax.inject.Provider) new io.wondrous.sns.battles.BattlesViewModel_Factory(configRepoProvider, battlesRepoProvider, metadataRepoProvider, giftsRepoProvider, snsClockProvider, io.wondrous.sns.battles.BattleEndTimeResolver_Factory.InstanceHolder.INSTANCE, new io.wondrous.sns.di.SnsLiveModule_ProvidesBattlesGiftIconAnimatePreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.di.SnsLiveModule_ProvidesBattlesGiftsOnboardingPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), profileRepoProvider));
      map.put(io.wondrous.sns.battles.challenges.BattlesChallengesViewModel.class, (javax.inject.Provider) new io.wondrous.sns.battles.challenges.BattlesChallengesViewModel_Factory(parseProfileRepoProvider, battlesRepoProvider, configRepoProvider, rxTransformerProvider));
      // No constructor arguments: the factory's shared INSTANCE creates the view model.
      map.put(io.wondrous.sns.battles.loading.BattlesLoadingViewModel.class, (javax.inject.Provider) io.wondrous.sns.battles.loading.BattlesLoadingViewModel_Factory.InstanceHolder.INSTANCE);
      map.put(io.wondrous.sns.battles.skip.BattlesSkipViewModel.class, (javax.inject.Provider) new io.wondrous.sns.battles.skip.BattlesSkipViewModel_Factory(battlesRepoProvider, giftsRepoProvider, configRepoProvider));
      map.put(io.wondrous.sns.battles.start.BattlesStartViewModel.class, (javax.inject.Provider) new io.wondrous.sns.battles.start.BattlesStartViewModel_Factory(battlesRepoProvider, configRepoProvider));
      map.put(io.wondrous.sns.battles.tags.BattlesTagViewModel.class, (javax.inject.Provider) new io.wondrous.sns.battles.tags.BattlesTagViewModel_Factory(battlesRepoProvider, configRepoProvider));
      // Takes only the profile repository; the top-fans fragment requests it from its parent
      // fragment's store and the tab fragment from its own.
      map.put(io.wondrous.sns.battles.topfans.BattleTopFansDiamondBalanceViewModel.class, (javax.inject.Provider) new io.wondrous.sns.battles.topfans.BattleTopFansDiamondBalanceViewModel_Factory(profileRepoProvider));
      // The paging source factory is built from the relations repository, the same repository the
      // view model reads directly.
      map.put(io.wondrous.sns.blockedusers.BlockedUsersViewModel.class, (javax.inject.Provider) new io.wondrous.sns.blockedusers.BlockedUsersViewModel_Factory(relationsRepoProvider, rxTransformerProvider, appSpecificsProvider, configRepoProvider, new io.wondrous.sns.blockedusers.BlockedUsersModule_ProvidesSourceFactoryFactory(relationsRepoProvider)));
      // The modal-show preference takes the clock, so showing the modal can depend on time as well
      // as on a stored flag.
      map.put(io.wondrous.sns.botw.BotwViewModel.class, (javax.inject.Provider) new io.wondrous.sns.botw.BotwViewModel_Factory(providesSnsTrackerProvider, configRepoProvider, snsLeaderboardsRepoProvider, parseProfileRepoProvider, new io.wondrous.sns.botw.BotwModalShowPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider)));
      // The low-fidelity animation preference helper takes shared preferences and the clock.
      map.put(io.wondrous.sns.broadcast.BroadcastAnimationsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.BroadcastAnimationsViewModel_Factory(configRepoProvider, new io.wondrous.sns.ui.LoFiAnimationMessagePreferenceHelper_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider)));
      // The contest helper is passed as its factory, so the fragment view model gets a
      // BroadcastContestViewModel built directly from it, outside any ViewModelStore.
      map.put(io.wondrous.sns.broadcast.BroadcastFragmentViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.BroadcastFragmentViewModel_Factory(new io.wondrous.sns.broadcast.BroadcastContestViewModel_Factory(featuresProvider, configRepoProvider), profileRepoProvider));
      map.put(io.wondrous.sns.broadcast.BroadcastLevelsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.BroadcastLevelsViewModel_Factory(levelsRepoProvider, giftsRepoProvider, configRepoProvider, inventoryRepoProvider, metadataRepoProvider));
      map.put(io.wondrous.sns.broadcast.BroadcastUserRoleViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.BroadcastUserRoleViewModel_Factory(inventoryRepoProvider, configRepoProvider));
      // The largest entry: besides repositories it builds use cases for streamer buttons, effects
      // and settings menus, overflow-menu icons, tooltips, VIP notices and upsell, challenge
      // counts and share URLs, each with its own preference factories. A view model provider runs
      // only when a store lacks the view model, so all of these objects are rebuilt once per
      // ViewModelStore that creates a BroadcastViewModel.
      map.put(io.wondrous.sns.broadcast.BroadcastViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.BroadcastViewModel_Factory(appSpecificsProvider, new io.wondrous.sns.di.SnsLiveModule_ProvidesBattlesOverflowMenuItemsPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.di.SnsLiveModule_ProvidesBattlesOverflowMenuShownPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), bouncerRepoProvider, broadcastRepoProvider, configRepoProvider, contestsRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvideFaceUnityDownloadManagerFactory((dagger.internal.InstanceFactory) appContextProvider, fileLoaderProvider), giftsRepoProvider, inventoryRepoProvider, metadataRepoProvider, new io.wondrous.sns.broadcast.BroadcastNotificationsUseCase_Factory(configRepoProvider, new sns.live.broadcast.SnsPluginBroadcastUserRole_Factory((dagger.internal.InstanceFactory) appContextProvider)), pollsRepoProvider, parseProfileRepoProvider, relationsRepoProvider, rxTransformerProvider, snsClockProvider, featuresProvider, profileRepoProvider, new io.wondrous.sns.broadcast.BroadcastSocketLogger_Factory(providesSnsTrackerProvider), new io.wondrous.sns.broadcast.streamerButtons.StreamerButtonsUseCase_Factory(configRepoProvider, subscriptionsRepoProvider, featuresProvider), new io.wondrous.sns.broadcast.settingsMenu.StreamerEffectsMenuUseCase_Factory(configRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvidesStreamerTouchUpSelectedPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))), new io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowMenuIconUseCase_Factory(configRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvidesStreamersOverflowMenuItemsPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.di.SnsLiveModule_ProvidesStreamersOverflowMenuShownPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.di.SnsLiveModule_ProvidesBattlesStreamerOverflowMenuItemsPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.di.SnsLiveModule_ProvidesBattlesStreamerOverflowMenuShownPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))), new io.wondrous.sns.broadcast.settingsMenu.StreamerSettingsMenuUseCase_Factory(configRepoProvider, battlesRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvidesBroadcastGiftAudioPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), settingsRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvidesStreamerMirrorPreviewPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))), tagsRepositoryRepoProvider, providesSnsTrackerProvider, videoRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvidesViewersOverflowMenuItemsPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.di.SnsLiveModule_ProvidesViewersOverflowMenuShownPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.broadcast.InStreamSubscribeButtonAnimationUseCase_Factory(configRepoProvider), new io.wondrous.sns.broadcast.BattlesCooldownSubscribeButtonAnimationUseCase_Factory(configRepoProvider), new io.wondrous.sns.broadcast.unsupported.IncompatibleFeatureUseCase_Factory(configRepoProvider), new io.wondrous.sns.broadcast.ReportBroadcasterUseCase_Factory(configRepoProvider, videoRepoProvider), new io.wondrous.sns.broadcast.StreamerTooltipsUseCase_Factory(configRepoProvider, featuresProvider, new io.wondrous.sns.broadcast.guest.prefs.GuestNewIconTooltipPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.nextguest.NextGuestIconTooltipPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.goals.GoalsStreamerMenuTooltipPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.challenges.newchallenges.prefs.ChallengesStreamStartCountPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))), subscriptionsRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvideViewerFirstGiftCooldownUseCaseFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), configRepoProvider, profileRepoProvider, snsClockProvider), new sns.vip.notification.VipUpgradeNotificationUseCase_Factory(vipRepoProvider, new sns.vip.notification.VipNotificationDialogUseCase_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), parseProfileRepoProvider)), new sns.vip.upsell.VipUpsellDialogUseCase_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), profileRepoProvider, configRepoProvider, vipRepoProvider), new io.wondrous.sns.challenges.usecase.ChallengesGetUseCase_Factory(configRepoProvider, challengesRepoProvider), new io.wondrous.sns.challenges.usecase.ChallengesStreamStartCountUseCase_Factory(configRepoProvider, new io.wondrous.sns.challenges.newchallenges.prefs.ChallengesStreamStartCountPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))), new io.wondrous.sns.challenges.usecase.ChallengesStreamViewCountUseCase_Factory(configRepoProvider, new io.wondrous.sns.challenges.newchallenges.prefs.ChallengesStreamViewCountPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))), new io.wondrous.sns.di.SnsLiveModule_ProvidesSubscriberHdStreamPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), profileRepoProvider), new io.wondrous.sns.broadcast.start.ShareUrlUseCase_Factory(configRepoProvider, profileRepoProvider, parseProfileRepoProvider, appSpecificsProvider, providesSnsTrackerProvider)));
      // The new-gifter-bonus overlay preference reads its own shared-preferences factory.
      map.put(io.wondrous.sns.broadcast.OverlayQueueViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.OverlayQueueViewModel_Factory(configRepoProvider, profileRepoProvider, new io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusOverlayPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))));
      // Camera and network helpers and the connection-nag preference are built from the
      // application; the download manager feeding the loading use case takes the scoped file
      // loader.
      map.put(io.wondrous.sns.broadcast.StartBroadcastViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.StartBroadcastViewModel_Factory(appSpecificsProvider, new io.wondrous.sns.util.SnsCameras_Factory((dagger.internal.InstanceFactory) appContextProvider), new io.wondrous.sns.di.SnsLiveModule_ProvidesConnectionNagPrefFactory((dagger.internal.InstanceFactory) appContextProvider), new io.wondrous.sns.util.SnsNetworks_Factory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider, videoRepoProvider, configRepoProvider, new io.wondrous.sns.feed2.FaceUnityLoadingUseCase_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideFaceUnityDownloadManagerFactory((dagger.internal.InstanceFactory) appContextProvider, fileLoaderProvider), configRepoProvider)));
      // No dependencies: created by the factory's shared INSTANCE.
      map.put(io.wondrous.sns.broadcast.VideoEventsViewModel.class, (javax.inject.Provider) io.wondrous.sns.broadcast.VideoEventsViewModel_Factory.InstanceHolder.INSTANCE);
      // VideoAdCompletedTimePreference is built four times here (directly, inside the timer use
      // case and inside both tracker factories), each over a separate shared-preferences factory,
      // so the view model and its helpers hold separate preference objects.
      map.put(io.wondrous.sns.broadcast.ads.VideoAdsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.ads.VideoAdsViewModel_Factory(configRepoProvider, inventoryRepoProvider, subscriptionsRepoProvider, new sns.live.broadcast.SnsPluginBroadcastUserRole_Factory((dagger.internal.InstanceFactory) appContextProvider), new io.wondrous.sns.broadcast.ads.VideoAdsTimerUseCase_Factory(configRepoProvider, new io.wondrous.sns.broadcast.ads.VideoAdCompletedTimePreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider), new io.wondrous.sns.broadcast.ads.VideoAdsTracker_Factory(providesSnsTrackerProvider, new io.wondrous.sns.broadcast.ads.VideoAdCompletedTimePreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider))), new io.wondrous.sns.broadcast.ads.VideoAdCompletedTimePreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider), new io.wondrous.sns.broadcast.ads.VideoAdsTracker_Factory(providesSnsTrackerProvider, new io.wondrous.sns.broadcast.ads.VideoAdCompletedTimePreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider))));
      // The active-boost tooltip preference reads its own shared-preferences factory.
      map.put(io.wondrous.sns.broadcast.boost.ActiveStreamerBoostViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.boost.ActiveStreamerBoostViewModel_Factory(profileRepoProvider, giftsRepoProvider, metadataRepoProvider, configRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvidesActiveStreamerBoostTooltipPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))));
      // The streamer end-of-broadcast view model receives the unscoped tracker, not the composite
      // one.
      map.put(io.wondrous.sns.broadcast.end.streamer.BroadcastEndStreamerViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.end.streamer.BroadcastEndStreamerViewModel_Factory(configRepoProvider, levelsRepoProvider, metadataRepoProvider, videoRepoProvider, providesSnsTrackerProvider));
      // Receives both the unscoped broadcast tracker factory and the unscoped tracker factory,
      // plus a socket logger over the latter; the audio volume indication use case comes from its
      // factory's shared instance.
      map.put(io.wondrous.sns.broadcast.guest.GuestViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.guest.GuestViewModel_Factory(featuresProvider, videoGuestRepoProvider, videoRepoProvider, metadataRepoProvider, new io.wondrous.sns.broadcast.BroadcastSocketLogger_Factory(providesSnsTrackerProvider), providesBroadcastTrackerFactory, providesSnsTrackerProvider, configRepoProvider, appSpecificsProvider, io.wondrous.sns.broadcast.guest.GuestAudioVolumeIndicationUseCase_Factory.InstanceHolder.INSTANCE, new io.wondrous.sns.broadcast.guest.GuestVipDecorationUseCase_Factory(configRepoProvider)));
      // The join-callout preference reads its own shared-preferences factory.
      map.put(io.wondrous.sns.broadcast.guest.navigation.GuestNavigationViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.guest.navigation.GuestNavigationViewModel_Factory(configRepoProvider, appSpecificsProvider, new io.wondrous.sns.broadcast.guest.prefs.GuestJoinCalloutPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))));
      // ShareUrlUseCase is built here the same way as in BroadcastViewModel's entry, but as a
      // separate object.
      map.put(io.wondrous.sns.broadcast.start.BroadcastStartViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.start.BroadcastStartViewModel_Factory(appSpecificsProvider, videoRepoProvider, configRepoProvider, parseProfileRepoProvider, rxTransformerProvider, new io.wondrous.sns.broadcast.start.ShareUrlUseCase_Factory(configRepoProvider, profileRepoProvider, parseProfileRepoProvider, appSpecificsProvider, providesSnsTrackerProvider)));
      // The unsupported-broadcast view model reads video, profile and config repositories and the
      // app specifics.
      map.put(io.wondrous.sns.broadcast.unsupported.BroadcastUnsupportedViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.unsupported.BroadcastUnsupportedViewModel_Factory(videoRepoProvider, profileRepoProvider, configRepoProvider, appSpecificsProvider));
      // The customizable gift data source is an inline provider that builds a new
      // CustomizableGiftDataSourceImpl from the metadata and chat repositories on each get().
      map.put(io.wondrous.sns.chat.ChatViewModel.class, (javax.inject.Provider) new io.wondrous.sns.chat.ChatViewModel_Factory(appSpecificsProvider, chatRepoProvider, parseProfileRepoProvider, profileRepoProvider, giftsRepoProvider, configRepoProvider, snsLeaderboardsRepoProvider, levelsRepoProvider, new io.wondrous.sns.chat.GiftMessageUseCase_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), configRepoProvider, parseProfileRepoProvider, snsClockProvider), featuresProvider, snsClockProvider, (dagger.internal.Provider<io.wondrous.sns.data.customizable.CustomizableGiftDataSource>) () -> new io.wondrous.sns.customizable.CustomizableGiftDataSourceImpl(metadataRepoProvider.get(), chatRepoProvider.get()), metadataRepoProvider, subscriptionsRepoProvider));
      // The gift-icon and shoutouts-tooltip preferences read the chat module's own shared
      // preferences, built from contextProvider; NewGifterPreference uses the live module's shared
      // preferences instead.
      map.put(io.wondrous.sns.chat.input.ChatInputViewModel.class, (javax.inject.Provider) new io.wondrous.sns.chat.input.ChatInputViewModel_Factory(giftsRepoProvider, chatRepoProvider, economyManagerProvider, configRepoProvider, parseProfileRepoProvider, new io.wondrous.sns.chat.SnsChatModule_ProvidesGiftIconAnimatePreferenceFactory(new io.wondrous.sns.chat.SnsChatModule_ProvideChatSharedPreferencesFactory(contextProvider)), new io.wondrous.sns.chat.SnsChatModule_ProvidesShoutoutsTooltipShownPreferenceFactory(new io.wondrous.sns.chat.SnsChatModule_ProvideChatSharedPreferencesFactory(contextProvider)), providesSnsTrackerProvider, providesBroadcastTrackerFactory, subscriptionsRepoProvider, new io.wondrous.sns.chat.ShoutoutBalanceUseCase_Factory(inventoryRepoProvider), inventoryRepoProvider, new io.wondrous.sns.gifts.NewGifterPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), featuresProvider));
      // Claim codes are redeemed through the claim-code repository with the economy repository for
      // balance effects.
      map.put(io.wondrous.sns.claimcode.ClaimCodeViewModel.class, (javax.inject.Provider) new io.wondrous.sns.claimcode.ClaimCodeViewModel_Factory(claimCodeRepoProvider, rxTransformerProvider, snsEconomyRepoProvider));
      // Three preferences (video chat tooltip, video call callout, gift-icon animation), each over
      // its own shared-preferences factory.
      map.put(io.wondrous.sns.conversation.ConversationInputViewModel.class, (javax.inject.Provider) new io.wondrous.sns.conversation.ConversationInputViewModel_Factory(giftsRepoProvider, appSpecificsProvider, configRepoProvider, featuresProvider, new io.wondrous.sns.videocalling.VideoChatTooltipPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.videocalling.VideoCallChatCalloutPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.conversation.ChatGiftsIconAnimatePreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))));
      // Needs only gifts and the image loader.
      map.put(io.wondrous.sns.conversation.GiftChatMessageViewModel.class, (javax.inject.Provider) new io.wondrous.sns.conversation.GiftChatMessageViewModel_Factory(giftsRepoProvider, imageLoaderProvider));
      // The gift menus here and below share one shape: a gift sort helper, plus a RewardsViewModel
      // and a ProfileRoadblockTriggerViewModel built directly from their factories, so those inner
      // view models are not the instances kept in any ViewModelStore.
      map.put(io.wondrous.sns.economy.BattlesGiftMenuViewModel.class, (javax.inject.Provider) new io.wondrous.sns.economy.BattlesGiftMenuViewModel_Factory(giftsRepoProvider, configRepoProvider, inventoryRepoProvider, vipRepoProvider, subscriptionsRepoProvider, profileRepoProvider, new io.wondrous.sns.data.economy.TmgGiftsSortHelper_Factory(configRepoProvider, inventoryRepoProvider), featuresProvider, economyManagerProvider, snsEconomyRepoProvider, snsClockProvider, new io.wondrous.sns.rewards.RewardsViewModel_Factory(rewardsRepoProvider, appSpecificsProvider), new io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel_Factory(new io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase_Factory(configRepoProvider, profileRepoProvider, settingsRepoProvider))));
      // Same inputs as the battles gift menu; arguments are positional, so their order follows
      // this view model's own constructor.
      map.put(io.wondrous.sns.economy.ChatGiftsMenuViewModel.class, (javax.inject.Provider) new io.wondrous.sns.economy.ChatGiftsMenuViewModel_Factory(giftsRepoProvider, configRepoProvider, inventoryRepoProvider, vipRepoProvider, subscriptionsRepoProvider, profileRepoProvider, new io.wondrous.sns.data.economy.TmgGiftsSortHelper_Factory(configRepoProvider, inventoryRepoProvider), economyManagerProvider, snsEconomyRepoProvider, featuresProvider, snsClockProvider, new io.wondrous.sns.rewards.RewardsViewModel_Factory(rewardsRepoProvider, appSpecificsProvider), new io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel_Factory(new io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase_Factory(configRepoProvider, profileRepoProvider, settingsRepoProvider))));
      // The download manager takes the application and the scoped file loader; the recent-items
      // and latest-tab preferences for masks and backgrounds each wrap their own
      // shared-preferences factory.
      map.put(io.wondrous.sns.economy.UnlockablesViewModel.class, (javax.inject.Provider) new io.wondrous.sns.economy.UnlockablesViewModel_Factory(economyManagerProvider, snsEconomyRepoProvider, giftsRepoProvider, inventoryRepoProvider, featuresProvider, configRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvideUnlockablesDownloadManagerFactory((dagger.internal.InstanceFactory) appContextProvider, fileLoaderProvider), io.wondrous.sns.di.SnsLiveModule_ProvideUnlockablesComparatorFactory.InstanceHolder.INSTANCE, new io.wondrous.sns.di.SnsLiveModule_ProvideRecentFaceMasksPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.di.SnsLiveModule_ProvideRecentBackgroundsPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.di.SnsLiveModule_ProvideFacemasksLatestTabPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.di.SnsLiveModule_ProvideBackgroundsLatestTabPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.rewards.RewardsViewModel_Factory(rewardsRepoProvider, appSpecificsProvider), new io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel_Factory(new io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase_Factory(configRepoProvider, profileRepoProvider, settingsRepoProvider))));
      // One gift text cache for the whole graph: the texts typed into customizable gifts are kept between dialogs.
      map.put(io.wondrous.sns.customizable.viewmodel.CustomizableGiftViewModel.class, (javax.inject.Provider) new io.wondrous.sns.customizable.viewmodel.CustomizableGiftViewModel_Factory(dagger.internal.DoubleCheck.provider((dagger.internal.Provider) io.wondrous.sns.di.SnsLiveModule_ProvidesGiftTextCacheFactory.InstanceHolder.INSTANCE)));
      // Balance state from the economy repository and economy manager, gated by config.
      map.put(io.wondrous.sns.economy.EconomyViewModel.class, (javax.inject.Provider) new io.wondrous.sns.economy.EconomyViewModel_Factory(snsEconomyRepoProvider, economyManagerProvider, configRepoProvider));
      // The gestures preference helper is built from the application directly, without a
      // shared-preferences factory.
      map.put(io.wondrous.sns.economy.GesturesViewModel.class, (javax.inject.Provider) new io.wondrous.sns.economy.GesturesViewModel_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideUnlockablesDownloadManagerFactory((dagger.internal.InstanceFactory) appContextProvider, fileLoaderProvider), new io.wondrous.sns.economy.GesturesPreferenceHelper_Factory((dagger.internal.InstanceFactory) appContextProvider), giftsRepoProvider, inventoryRepoProvider, configRepoProvider));
      // Guest video gifts follow the same shape as the other gift menus, with their own sort
      // helper and inner view models.
      map.put(io.wondrous.sns.economy.GuestVideoGiftsMenuViewModel.class, (javax.inject.Provider) new io.wondrous.sns.economy.GuestVideoGiftsMenuViewModel_Factory(giftsRepoProvider, configRepoProvider, inventoryRepoProvider, vipRepoProvider, subscriptionsRepoProvider, profileRepoProvider, new io.wondrous.sns.data.economy.TmgGiftsSortHelper_Factory(configRepoProvider, inventoryRepoProvider), economyManagerProvider, snsEconomyRepoProvider, featuresProvider, snsClockProvider, new io.wondrous.sns.rewards.RewardsViewModel_Factory(rewardsRepoProvider, appSpecificsProvider), new io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel_Factory(new io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase_Factory(configRepoProvider, profileRepoProvider, settingsRepoProvider))));
      // Gift levels from the levels repository and config.
      map.put(io.wondrous.sns.economy.LevelsGiftsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.economy.LevelsGiftsViewModel_Factory(configRepoProvider, giftsRepoProvider, levelsRepoProvider));
      // Recharge view model reads only config.
      map.put(io.wondrous.sns.economy.RechargeViewModel.class, (javax.inject.Provider) new io.wondrous.sns.economy.RechargeViewModel_Factory(configRepoProvider));
      // Video-call gifts follow the shared gift-menu shape.
      map.put(io.wondrous.sns.economy.VideoCallGiftsMenuViewModel.class, (javax.inject.Provider) new io.wondrous.sns.economy.VideoCallGiftsMenuViewModel_Factory(giftsRepoProvider, configRepoProvider, inventoryRepoProvider, vipRepoProvider, subscriptionsRepoProvider, profileRepoProvider, new io.wondrous.sns.data.economy.TmgGiftsSortHelper_Factory(configRepoProvider, inventoryRepoProvider), economyManagerProvider, snsEconomyRepoProvider, featuresProvider, snsClockProvider, new io.wondrous.sns.rewards.RewardsViewModel_Factory(rewardsRepoProvider, appSpecificsProvider), new io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel_Factory(new io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase_Factory(configRepoProvider, profileRepoProvider, settingsRepoProvider))));
      // Adds the viewer first-gift cooldown use case ahead of the shared gift-menu inputs.
      map.put(io.wondrous.sns.economy.VideoGiftsMenuViewModel.class, (javax.inject.Provider) new io.wondrous.sns.economy.VideoGiftsMenuViewModel_Factory(configRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvideViewerFirstGiftCooldownUseCaseFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), configRepoProvider, profileRepoProvider, snsClockProvider), giftsRepoProvider, inventoryRepoProvider, vipRepoProvider, subscriptionsRepoProvider, profileRepoProvider, new io.wondrous.sns.data.economy.TmgGiftsSortHelper_Factory(configRepoProvider, inventoryRepoProvider), economyManagerProvider, snsEconomyRepoProvider, featuresProvider, snsClockProvider, new io.wondrous.sns.rewards.RewardsViewModel_Factory(rewardsRepoProvider, appSpecificsProvider), new io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel_Factory(new io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase_Factory(configRepoProvider, profileRepoProvider, settingsRepoProvider))));
      // Gets a balance use case from the economy repository, economy manager and config, plus a
      // raw shared-preferences factory rather than a typed preference.
      map.put(io.wondrous.sns.economy.reaction.ReactionGiftsPanelViewModel.class, (javax.inject.Provider) new io.wondrous.sns.economy.reaction.ReactionGiftsPanelViewModel_Factory(configRepoProvider, giftsRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvidesGetBalanceUseCaseFactory(snsEconomyRepoProvider, economyManagerProvider, configRepoProvider), new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)));
      // The fans tab receives the unscoped tracker.
      map.put(io.wondrous.sns.fans.FansTabViewModel.class, (javax.inject.Provider) new io.wondrous.sns.fans.FansTabViewModel_Factory(snsLeaderboardsRepoProvider, broadcastRepoProvider, videoRepoProvider, configRepoProvider, featuresProvider, providesSnsTrackerProvider));
      // The fans list mirrors the tab's inputs with the profile repository in place of the
      // broadcast one.
      map.put(io.wondrous.sns.fans.FansViewModel.class, (javax.inject.Provider) new io.wondrous.sns.fans.FansViewModel_Factory(snsLeaderboardsRepoProvider, profileRepoProvider, configRepoProvider, featuresProvider, videoRepoProvider, providesSnsTrackerProvider));
      // The takeover view model reads only config.
      map.put(io.wondrous.sns.favorites.notifications.takeover.FavoriteNotificationsTakeoverViewModel.class, (javax.inject.Provider) new io.wondrous.sns.favorites.notifications.takeover.FavoriteNotificationsTakeoverViewModel_Factory(configRepoProvider));
      // The nag-card use case wraps a remote-settings use case over config, profile and
      // push-notification repositories, plus preferences and the clock; each feed entry builds its
      // own.
      map.put(io.wondrous.sns.feed2.DiscoverCategoryViewModel.class, (javax.inject.Provider) new io.wondrous.sns.feed2.DiscoverCategoryViewModel_Factory(providesSnsTrackerProvider, configRepoProvider, profileRepoProvider, battlesRepoProvider, rxTransformerProvider, snsClockProvider, liveFlagsProvider, searchRepoProvider, new io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCase_Factory(new io.wondrous.sns.followers.notifications.usecase.FavoritesPushRemoteSettingsUseCase_Factory(configRepoProvider, profileRepoProvider, pushNotificationsRepositoryRepoProvider), new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider)));
      // The same download manager factory type appears twice: directly and inside the loading use
      // case, so the two hold separate objects.
      map.put(io.wondrous.sns.feed2.FaceUnityAILoadViewModel.class, (javax.inject.Provider) new io.wondrous.sns.feed2.FaceUnityAILoadViewModel_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideFaceUnityDownloadManagerFactory((dagger.internal.InstanceFactory) appContextProvider, fileLoaderProvider), configRepoProvider, new io.wondrous.sns.feed2.FaceUnityLoadingUseCase_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideFaceUnityDownloadManagerFactory((dagger.internal.InstanceFactory) appContextProvider, fileLoaderProvider), configRepoProvider)));
      map.put(io.wondrous.sns.feed2.DiscoverViewModel.class, (javax.inject.Provider) new io.wondrous.sns.feed2.DiscoverViewModel_Factory(configRepoProvider, profileRepoProvider, battlesRepoProvider, videoRepoProvider, new io.wondrous.sns.di.SnsLiveStoriesModule_RepositoryFactory(null, (dagger.internal.InstanceFactory) appContextProvider), rxTransformerProvider, snsClockProvider, liveFlagsProvider, providesSnsTrackerProvider, searchRepoProvider, new io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCase_Factory(new io.wondrous.sns.followers.notifications.usecase.FavoritesPushRemoteSettingsUseCase_Factory(configRepoProvider, profileRepoProvider, pushNotificationsRepositoryRepoProvider), new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider)));
      // For-you feed: same nag-card construction as the other feed entries.
      map.put(io.wondrous.sns.feed2.LiveFeedForYouViewModel.class, (javax.inject.Provider) new io.wondrous.sns.feed2.LiveFeedForYouViewModel_Factory(configRepoProvider, parseProfileRepoProvider, profileRepoProvider, searchRepoProvider, battlesRepoProvider, rxTransformerProvider, snsClockProvider, liveFlagsProvider, providesSnsTrackerProvider, new io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCase_Factory(new io.wondrous.sns.followers.notifications.usecase.FavoritesPushRemoteSettingsUseCase_Factory(configRepoProvider, profileRepoProvider, pushNotificationsRepositoryRepoProvider), new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider)));
      // Camera, network and connection-nag helpers are built from the application, as in
      // StartBroadcastViewModel's entry.
      map.put(io.wondrous.sns.feed2.LiveFeedNavigationViewModel.class, (javax.inject.Provider) new io.wondrous.sns.feed2.LiveFeedNavigationViewModel_Factory(appSpecificsProvider, new io.wondrous.sns.util.SnsCameras_Factory((dagger.internal.InstanceFactory) appContextProvider), new io.wondrous.sns.util.SnsNetworks_Factory((dagger.internal.InstanceFactory) appContextProvider), new io.wondrous.sns.di.SnsLiveModule_ProvidesConnectionNagPrefFactory((dagger.internal.InstanceFactory) appContextProvider), configRepoProvider, profileRepoProvider, searchRepoProvider, metadataRepoProvider, snsClockProvider));
      // Takes the location as a provider over the module's location factory, unscoped, and the
      // broadcast event manager through its factory's shared INSTANCE.
      map.put(io.wondrous.sns.feed2.LiveFeedTabsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.feed2.LiveFeedTabsViewModel_Factory(appSpecificsProvider, featuresProvider, announcementRepoProvider, videoRepoProvider, configRepoProvider, parseProfileRepoProvider, profileRepoProvider, inventoryRepoProvider, nextDateRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvidesLocationFactory(locationManagerProvider), searchRepoProvider, rxTransformerProvider, snsClockProvider, io.wondrous.sns.broadcast.events.RuntimeBroadcastEventManager_Factory.InstanceHolder.INSTANCE, new sns.vip.notification.VipUpgradeNotificationUseCase_Factory(vipRepoProvider, new sns.vip.notification.VipNotificationDialogUseCase_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), parseProfileRepoProvider)), new io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialogShowUseCase_Factory(configRepoProvider, new io.wondrous.sns.liveonboarding.LiveOnboardingCacheUseCase_Factory(profileRepoProvider))));
      // The follower-blast view model gets the follow repository and the unscoped tracker.
      map.put(io.wondrous.sns.follower_blast.FollowerBlastViewModel.class, (javax.inject.Provider) new io.wondrous.sns.follower_blast.FollowerBlastViewModel_Factory(followRepoProvider, providesSnsTrackerProvider));
      // The followers paging factory is built over the relations repository.
      map.put(io.wondrous.sns.followers.FollowersViewModel.class, (javax.inject.Provider) new io.wondrous.sns.followers.FollowersViewModel_Factory(followRepoProvider, configRepoProvider, profileRepoProvider, providesSnsTrackerProvider, new io.wondrous.sns.favorites.FollowersDataSource_Factory_Factory(relationsRepoProvider)));
      // Live feed: same nag-card construction as the other feed entries.
      map.put(io.wondrous.sns.feed2.LiveFeedViewModel.class, (javax.inject.Provider) new io.wondrous.sns.feed2.LiveFeedViewModel_Factory(providesSnsTrackerProvider, configRepoProvider, profileRepoProvider, battlesRepoProvider, searchRepoProvider, rxTransformerProvider, snsClockProvider, liveFlagsProvider, new io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCase_Factory(new io.wondrous.sns.followers.notifications.usecase.FavoritesPushRemoteSettingsUseCase_Factory(configRepoProvider, profileRepoProvider, pushNotificationsRepositoryRepoProvider), new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider)));
      // Three remote-settings use cases are built here: one inside the nag card, one direct and
      // one inside the tooltips use case.
      map.put(io.wondrous.sns.followers.FollowingViewModel.class, (javax.inject.Provider) new io.wondrous.sns.followers.FollowingViewModel_Factory(followRepoProvider, configRepoProvider, profileRepoProvider, providesSnsTrackerProvider, new io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCase_Factory(new io.wondrous.sns.followers.notifications.usecase.FavoritesPushRemoteSettingsUseCase_Factory(configRepoProvider, profileRepoProvider, pushNotificationsRepositoryRepoProvider), new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider), new io.wondrous.sns.followers.notifications.usecase.FavoritesPushRemoteSettingsUseCase_Factory(configRepoProvider, profileRepoProvider, pushNotificationsRepositoryRepoProvider), new io.wondrous.sns.followers.notifications.usecase.FavoritesPushTooltipsUseCase_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), new io.wondrous.sns.followers.notifications.usecase.FavoritesPushRemoteSettingsUseCase_Factory(configRepoProvider, profileRepoProvider, pushNotificationsRepositoryRepoProvider)), new io.wondrous.sns.favorites.FollowingDataSource_Factory_Factory(relationsRepoProvider)));
      // Goals start and goals view models read the goals repository through the rx transformer.
      map.put(io.wondrous.sns.goals.viewmodel.GoalsStartViewModel.class, (javax.inject.Provider) new io.wondrous.sns.goals.viewmodel.GoalsStartViewModel_Factory(goalsRepoProvider, configRepoProvider, rxTransformerProvider));
      map.put(io.wondrous.sns.goals.viewmodel.GoalsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.goals.viewmodel.GoalsViewModel_Factory(goalsRepoProvider, rxTransformerProvider, appSpecificsProvider));
      // Streamer level info reads only the levels repository.
      map.put(io.wondrous.sns.levels.info.StreamerLevelsInfoViewModel.class, (javax.inject.Provider) new io.wondrous.sns.levels.info.StreamerLevelsInfoViewModel_Factory(levelsRepoProvider));
      map.put(io.wondrous.sns.levels.info.viewer.LevelsViewerLevelUpInfoViewModel.class, (javax.inject.Provider) new io.wondrous.sns.levels.info.viewer.LevelsViewerLevelUpInfoViewModel_Factory(levelsRepoProvider));
      // Filters view model reads only config.
      map.put(io.wondrous.sns.live.filters.LiveFiltersViewModel.class, (javax.inject.Provider) new io.wondrous.sns.live.filters.LiveFiltersViewModel_Factory(configRepoProvider));
      // No dependencies: its factory's shared INSTANCE creates it.
      map.put(io.wondrous.sns.livebonus.LiveBonusAvailableViewModel.class, (javax.inject.Provider) io.wondrous.sns.livebonus.LiveBonusAvailableViewModel_Factory.InstanceHolder.INSTANCE);
      // The NUE dialog-show use case is built from config and an onboarding cache use case over
      // the profile repository.
      map.put(io.wondrous.sns.livebonus.LiveBonusViewModel.class, (javax.inject.Provider) new io.wondrous.sns.livebonus.LiveBonusViewModel_Factory(rxTransformerProvider, promotionsRepoProvider, configRepoProvider, new io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialogShowUseCase_Factory(configRepoProvider, new io.wondrous.sns.liveonboarding.LiveOnboardingCacheUseCase_Factory(profileRepoProvider)), snsEconomyRepoProvider));
      // The onboarding cache use case is built twice, inside the NUE use case and directly, so
      // they are separate objects.
      map.put(io.wondrous.sns.liveonboarding.LiveOnboardingViewModel.class, (javax.inject.Provider) new io.wondrous.sns.liveonboarding.LiveOnboardingViewModel_Factory(configRepoProvider, promotionsRepoProvider, new io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialogShowUseCase_Factory(configRepoProvider, new io.wondrous.sns.liveonboarding.LiveOnboardingCacheUseCase_Factory(profileRepoProvider)), new io.wondrous.sns.liveonboarding.LiveOnboardingCacheUseCase_Factory(profileRepoProvider), new io.wondrous.sns.di.SnsLiveModule_ProvideViewerFirstGiftCooldownUseCaseFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), configRepoProvider, profileRepoProvider, snsClockProvider), providesSnsTrackerProvider));
      map.put(io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueViewModel.class, (javax.inject.Provider) new io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueViewModel_Factory(configRepoProvider, appSpecificsProvider));
      // Live preview reads video, search and config repositories on the rx transformer.
      map.put(io.wondrous.sns.livepreview.LivePreviewViewModel.class, (javax.inject.Provider) new io.wondrous.sns.livepreview.LivePreviewViewModel_Factory(videoRepoProvider, appSpecificsProvider, searchRepoProvider, configRepoProvider, rxTransformerProvider));
      // The streaming service provider factory is constructed with no arguments.
      map.put(io.wondrous.sns.livepreview.foryou.ForYouPreviewViewModel.class, (javax.inject.Provider) new io.wondrous.sns.livepreview.foryou.ForYouPreviewViewModel_Factory(configRepoProvider, new io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory_Factory(), videoRepoProvider));
      // Live tools read parse profile, metadata and config, plus features.
      map.put(io.wondrous.sns.livetools.LiveToolsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.livetools.LiveToolsViewModel_Factory(parseProfileRepoProvider, metadataRepoProvider, configRepoProvider, featuresProvider));
      // Marquee and nearby marquee take identical inputs.
      map.put(io.wondrous.sns.marquee.MarqueeViewModel.class, (javax.inject.Provider) new io.wondrous.sns.marquee.MarqueeViewModel_Factory(videoRepoProvider, configRepoProvider, rxTransformerProvider, appSpecificsProvider, providesSnsTrackerProvider));
      map.put(io.wondrous.sns.marquee.NearbyMarqueeViewModel.class, (javax.inject.Provider) new io.wondrous.sns.marquee.NearbyMarqueeViewModel_Factory(videoRepoProvider, configRepoProvider, rxTransformerProvider, appSpecificsProvider, providesSnsTrackerProvider));
      // Dates history reads the next-date repository with profile and config.
      map.put(io.wondrous.sns.nextdate.dateshistory.DatesViewModel.class, (javax.inject.Provider) new io.wondrous.sns.nextdate.dateshistory.DatesViewModel_Factory(nextDateRepoProvider, rxTransformerProvider, profileRepoProvider, configRepoProvider, featuresProvider));
      // The next-date filter preference is built from the application directly, not through the
      // shared-preferences factory.
      map.put(io.wondrous.sns.nextdate.streamer.StreamerNextDateFilterViewModel.class, (javax.inject.Provider) new io.wondrous.sns.nextdate.streamer.StreamerNextDateFilterViewModel_Factory(nextDateRepoProvider, rxTransformerProvider, new io.wondrous.sns.di.SnsLiveModule_ProvideNextDateFilterPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), configRepoProvider));
      // Prompt and blind-date tooltip preferences each wrap their own shared-preferences factory;
      // the prompts preference also takes the clock.
      map.put(io.wondrous.sns.nextdate.streamer.StreamerNextDateViewModel.class, (javax.inject.Provider) new io.wondrous.sns.nextdate.streamer.StreamerNextDateViewModel_Factory(nextDateRepoProvider, configRepoProvider, parseProfileRepoProvider, rxTransformerProvider, appSpecificsProvider, snsClockProvider, new io.wondrous.sns.di.SnsLiveModule_ProvideNextDateFilterPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), new io.wondrous.sns.nextdate.streamer.StreamerPromptsPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider), new io.wondrous.sns.nextdate.streamer.StreamerBlindDateTooltipPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))));
      // The join tooltip preference takes the application and the clock; the roadblock trigger use
      // case is built directly.
      map.put(io.wondrous.sns.nextdate.viewer.ViewerNextDateViewModel.class, (javax.inject.Provider) new io.wondrous.sns.nextdate.viewer.ViewerNextDateViewModel_Factory(nextDateRepoProvider, configRepoProvider, rxTransformerProvider, appSpecificsProvider, snsClockProvider, providesSnsTrackerProvider, metadataRepoProvider, parseProfileRepoProvider, profileRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvideJoinTooltipPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider, snsClockProvider), featuresProvider, new io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase_Factory(configRepoProvider, profileRepoProvider, settingsRepoProvider)));
      // The game controller bundles a game-id-validating repository wrapper with start, update,
      // NUE, join-tooltip, face-obscure and incompatible-feature use cases; the settings use case
      // and its preference are built separately for start and update, so those hold different
      // preference objects.
      map.put(io.wondrous.sns.nextguest.NextGuestLiveViewModel.class, (javax.inject.Provider) new io.wondrous.sns.nextguest.NextGuestLiveViewModel_Factory(appSpecificsProvider, featuresProvider, configRepoProvider, new io.wondrous.sns.nextguest.NextGuestGameController_Factory(new io.wondrous.sns.nextguest.NextGuestRepositoryWithGameIdValidation_Factory(nextGuestRepoProvider), new io.wondrous.sns.nextguest.usecase.NextGuestStartUseCase_Factory(nextGuestRepoProvider, new io.wondrous.sns.nextguest.usecase.NextGuestSettingsUseCase_Factory(configRepoProvider, new io.wondrous.sns.nextguest.settings.NextGuestSettingsPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)))), new io.wondrous.sns.nextguest.usecase.NextGuestUpdateUseCase_Factory(nextGuestRepoProvider, new io.wondrous.sns.nextguest.usecase.NextGuestSettingsUseCase_Factory(configRepoProvider, new io.wondrous.sns.nextguest.settings.NextGuestSettingsPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))), new io.wondrous.sns.nextguest.settings.NextGuestSettingsPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))), new io.wondrous.sns.nextguest.usecase.NextGuestShowNueUseCase_Factory(configRepoProvider, new io.wondrous.sns.nextguest.NextGuestNuePreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))), new io.wondrous.sns.broadcast.unsupported.IncompatibleFeatureUseCase_Factory(configRepoProvider), new io.wondrous.sns.nextguest.usecase.NextGuestShowJoinTooltipUseCase_Factory(configRepoProvider, new io.wondrous.sns.nextguest.NextGuestJoinTooltipPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider)), new io.wondrous.sns.nextguest.usecase.NextGuestFaceObscureUseCase_Factory(configRepoProvider), new io.wondrous.sns.broadcast.BroadcastSocketLogger_Factory(providesSnsTrackerProvider)), new io.wondrous.sns.nextguest.NextGuestNuePreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.nextguest.NextGuestJoinTooltipPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider), new io.wondrous.sns.nextguest.usecase.NextGuestJoinButtonUseCase_Factory(configRepoProvider), profileRepoProvider));
      // The navigation view model gets its own settings use case and preference, separate from
      // those inside the game controller.
      map.put(io.wondrous.sns.nextguest.navigation.LiveNextGuestNavigationViewModel.class, (javax.inject.Provider) new io.wondrous.sns.nextguest.navigation.LiveNextGuestNavigationViewModel_Factory(new io.wondrous.sns.nextguest.usecase.NextGuestSettingsUseCase_Factory(configRepoProvider, new io.wondrous.sns.nextguest.settings.NextGuestSettingsPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)))));
      // The level-up service view model reads config and levels.
      map.put(io.wondrous.sns.overlays.viewer.ViewerLevelUpServiceViewModel.class, (javax.inject.Provider) new io.wondrous.sns.overlays.viewer.ViewerLevelUpServiceViewModel_Factory(configRepoProvider, levelsRepoProvider));
      // The last-selected payment type preference reads its own shared-preferences factory.
      map.put(io.wondrous.sns.payments.RechargeAccountViewModel.class, (javax.inject.Provider) new io.wondrous.sns.payments.RechargeAccountViewModel_Factory(configRepoProvider, new io.wondrous.sns.payments.prefs.LastSelectedPaymentTypePreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), appSpecificsProvider));
      // The three poll view models read the polls repository and config; voting also reads the
      // economy repository.
      map.put(io.wondrous.sns.polls.end.PollsEndViewModel.class, (javax.inject.Provider) new io.wondrous.sns.polls.end.PollsEndViewModel_Factory(pollsRepoProvider, configRepoProvider));
      map.put(io.wondrous.sns.polls.start.PollsStartViewModel.class, (javax.inject.Provider) new io.wondrous.sns.polls.start.PollsStartViewModel_Factory(pollsRepoProvider, configRepoProvider));
      map.put(io.wondrous.sns.polls.votes.PollsVoteViewModel.class, (javax.inject.Provider) new io.wondrous.sns.polls.votes.PollsVoteViewModel_Factory(pollsRepoProvider, configRepoProvider, snsEconomyRepoProvider));
      // This is the store-kept roadblock trigger: screens that request it from the same store
      // share one, while the gift menus and consumables get a private one from their own factory.
      map.put(io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel.class, (javax.inject.Provider) new io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel_Factory(new io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase_Factory(configRepoProvider, profileRepoProvider, settingsRepoProvider)));
      // The rewarded video view model takes the application through the raw instance factory.
      map.put(io.wondrous.sns.rewards.ChatRewardedVideoViewModel.class, (javax.inject.Provider) new io.wondrous.sns.rewards.ChatRewardedVideoViewModel_Factory((dagger.internal.InstanceFactory) appContextProvider, rewardsRepoProvider, giftsRepoProvider, purchaseInfosRepoProvider, appSpecificsProvider, snsClockProvider));
      // The reward item factory comes from its factory's shared INSTANCE.
      map.put(io.wondrous.sns.rewards.RewardsMenuViewModel.class, (javax.inject.Provider) new io.wondrous.sns.rewards.RewardsMenuViewModel_Factory((dagger.internal.InstanceFactory) appContextProvider, rewardsRepoProvider, appSpecificsProvider, io.wondrous.sns.rewards.DefaultRewardItemFactory_Factory.InstanceHolder.INSTANCE, snsClockProvider));
      // Challenges onboarding reads the challenges module's own shared preferences built from the
      // application.
      map.put(io.wondrous.sns.challenges.onboarding.ChallengesOnboardingViewModel.class, (javax.inject.Provider) new io.wondrous.sns.challenges.onboarding.ChallengesOnboardingViewModel_Factory(configRepoProvider, profileRepoProvider, new io.wondrous.sns.challenges.SnsChallengesModule_ProvidesSharedPreferencesFactory((dagger.internal.InstanceFactory) appContextProvider)));
      // A plain lambda: RewardsProviderViewModel has no dependencies, and a new one is made
      // whenever a store lacks it.
      map.put(sns.rewards.RewardsProviderViewModel.class, (javax.inject.Provider) (javax.inject.Provider<sns.rewards.RewardsProviderViewModel>) () -> new sns.rewards.RewardsProviderViewModel());
      map.put(io.wondrous.sns.rewards.RewardsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.rewards.RewardsViewModel_Factory(rewardsRepoProvider, appSpecificsProvider));
      // The join view model gets a new streaming service provider factory from its factory.
      map.put(io.wondrous.sns.service.BroadcastJoinViewModel.class, (javax.inject.Provider) new io.wondrous.sns.service.BroadcastJoinViewModel_Factory(configRepoProvider, new io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory_Factory()));
      map.put(io.wondrous.sns.socialmedia.SocialMediaViewModel.class, (javax.inject.Provider) new io.wondrous.sns.socialmedia.SocialMediaViewModel_Factory(profileRepoProvider));
      map.put(io.wondrous.sns.spotlights.SpotlightsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.spotlights.SpotlightsViewModel_Factory(configRepoProvider));
      // The previous-search-results helper is built from the application and a Gson instance from
      // the module's shared factory.
      map.put(io.wondrous.sns.streamersearch.UserSearchViewModel.class, (javax.inject.Provider) new io.wondrous.sns.streamersearch.UserSearchViewModel_Factory(profileRepoProvider, configRepoProvider, metadataRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvidesPreviousSearchResultsHelperFactory((dagger.internal.InstanceFactory) appContextProvider, io.wondrous.sns.di.SnsLiveModule_ProvidesGsonFactory.InstanceHolder.INSTANCE)));
      // The paged content use case is built over the stream history repository.
      map.put(io.wondrous.sns.streamhistory.history.StreamHistoryViewModel.class, (javax.inject.Provider) new io.wondrous.sns.streamhistory.history.StreamHistoryViewModel_Factory(profileRepoProvider, configRepoProvider, parseProfileRepoProvider, new io.wondrous.sns.streamhistory.history.StreamHistoryModule_ProvideStreamHistoryRxPagedContentUseCaseFactory(streamHistoryRepoProvider)));
      // New fans, top gifters and viewers each build their own follow-user use case over the
      // profile repository.
      map.put(io.wondrous.sns.streamhistory.newfans.StreamNewFansViewModel.class, (javax.inject.Provider) new io.wondrous.sns.streamhistory.newfans.StreamNewFansViewModel_Factory(streamHistoryRepoProvider, configRepoProvider, new io.wondrous.sns.streamhistory.FollowUserUseCase_Factory(profileRepoProvider)));
      map.put(io.wondrous.sns.streamhistory.topgifters.StreamTopGiftersViewModel.class, (javax.inject.Provider) new io.wondrous.sns.streamhistory.topgifters.StreamTopGiftersViewModel_Factory(streamHistoryRepoProvider, configRepoProvider, new io.wondrous.sns.streamhistory.FollowUserUseCase_Factory(profileRepoProvider)));
      map.put(io.wondrous.sns.streamhistory.viewers.StreamViewersViewModel.class, (javax.inject.Provider) new io.wondrous.sns.streamhistory.viewers.StreamViewersViewModel_Factory(streamHistoryRepoProvider, configRepoProvider, new io.wondrous.sns.streamhistory.FollowUserUseCase_Factory(profileRepoProvider)));
      // No dependencies: created by the factory's shared INSTANCE.
      map.put(io.wondrous.sns.ui.OverlayContentViewModel.class, (javax.inject.Provider) io.wondrous.sns.ui.OverlayContentViewModel_Factory.InstanceHolder.INSTANCE);
      // The live tab badge state comes from its factory's shared INSTANCE.
      map.put(io.wondrous.sns.ui.livetab.LiveTabViewModel.class, (javax.inject.Provider) new io.wondrous.sns.ui.livetab.LiveTabViewModel_Factory(promotionsRepoProvider, configRepoProvider, io.wondrous.sns.ui.livetab.LiveTabPlayAnimationBadgeState_Factory.InstanceHolder.INSTANCE));
      // Answer-calls view model needs only the video call repository.
      map.put(io.wondrous.sns.videocalling.AnswerCallsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.videocalling.AnswerCallsViewModel_Factory(videoCallRepoProvider));
      // Uses the scoped shared preferences directly and for the airbrush preference; the use case
      // selector receives a legacy use case, an encrypting one built with local and remote
      // shared-secret codec factories, and the config repository.
      map.put(io.wondrous.sns.videocalling.VideoCallViewModel.class, (javax.inject.Provider) new io.wondrous.sns.videocalling.VideoCallViewModel_Factory(appSpecificsProvider, profileRepoProvider, sharedPreferencesProvider, configRepoProvider, new io.wondrous.sns.videocalling.VideoCallAirbrushEnabledPreference_Factory(sharedPreferencesProvider), videoCallRepoProvider, giftsRepoProvider, economyManagerProvider, relationsRepoProvider, new io.wondrous.sns.videocalling.VideoCallUseCaseSelector_Factory(new io.wondrous.sns.videocalling.LegacyVideoCallUseCase_Factory(videoCallRepoProvider), new io.wondrous.sns.videocalling.EncryptVideoCallUseCase_Factory(videoCallRepoProvider, new io.wondrous.sns.videocalling.VideoCallModule_ProvidesLocalSharedSecretCodecFactory(), new io.wondrous.sns.videocalling.VideoCallModule_ProvidesRemoteSharedSecretCodecFactoryFactory()), configRepoProvider)));
      map.put(io.wondrous.sns.videofeatures.VideoFeaturesViewModel.class, (javax.inject.Provider) new io.wondrous.sns.videofeatures.VideoFeaturesViewModel_Factory(appSpecificsProvider, metadataRepoProvider, configRepoProvider));
      // The tooltip-viewed preference wraps its own shared-preferences factory; the achieved and
      // end-timer use cases come from their factories' shared instances.
      map.put(sns.bingo.icon.BroadcastBingoViewModel.class, (javax.inject.Provider) new sns.bingo.icon.BroadcastBingoViewModel_Factory(new sns.bingo.icon.BingoTooltipViewedPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), bingoRepoRepoProvider, profileRepoProvider, configRepoProvider, sns.bingo.BingoAchievedUseCase_Factory.InstanceHolder.INSTANCE, sns.bingo.BingoEndTimerUseCase_Factory.InstanceHolder.INSTANCE));
      map.put(sns.vip.notification.VipNotificationViewModel.class, (javax.inject.Provider) new sns.vip.notification.VipNotificationViewModel_Factory(configRepoProvider));
      // The VIP progress view type comes from a module factory's shared INSTANCE, as does the
      // settings page's.
      map.put(sns.vip.progress.VipProgressViewModel.class, (javax.inject.Provider) new sns.vip.progress.VipProgressViewModel_Factory(configRepoProvider, vipRepoProvider, snsClockProvider, sns.vip.progress.VipProgressPanelModule_ProvideVipViewTypeFactory.InstanceHolder.INSTANCE));
      map.put(sns.vip.settings.VipProgressSettingsPageViewModel.class, (javax.inject.Provider) new sns.vip.settings.VipProgressSettingsPageViewModel_Factory(configRepoProvider, vipRepoProvider, snsClockProvider, sns.vip.settings.VipSettingsModule_ProvideVipSettingViewTypeFactory.InstanceHolder.INSTANCE));
      // Returned as the map the constructor's DoubleCheck keeps; the fragment subcomponent copies
      // it rather than adding to it.
      return map;
    }

    /**
     * Each call wraps the one cached map in a new ViewModelFactory; the factory object is new,
     * while the map and its entry factories are built once per graph.
     */
    public ViewModelProvider.Factory viewModelFactory() {
      return new com.selvetor.di.viewmodel.ViewModelFactory(viewModelProvidersProvider.get());
    }

    @Override
    public SnsFeatures features() {
      // Scoped: the feature set computed once from the optional input and the plugin registry.
      return featuresProvider.get();
    }

    @Override
    public SnsDataComponent dataComponent() {
      // Returns the builder's data component itself, not through dataComponentProvider.
      return dataComponent;
    }

    @Override
    public SnsAppInitializer initializer() {
      // Scoped initializer, created on first call with its activity callbacks.
      return initializerProvider.get();
    }

    @Override
    public io.wondrous.sns.streamerprofile.StreamerProfileNavigatorExtension streamerProfileNavigatorExtension() {
      // Each call builds a new navigator and extension over the DEFAULT streamer profile manager.
      return new io.wondrous.sns.streamerprofile.StreamerProfileNavigatorExtension(
          new io.wondrous.sns.streamerprofile.StreamerProfileNavigator(streamerProfileManagerProvider.get()));
    }

    @Override
    public io.wondrous.sns.feed2.LiveFeedNavigatorExtension liveFeedNavigatorExtension() {
      // Each call builds a new feed navigator over the app specifics, asked of the core component
      // on that call.
      return new io.wondrous.sns.feed2.LiveFeedNavigatorExtension(
          new io.wondrous.sns.feed2.LiveFeedNavigator(appSpecificsProvider.get()));
    }

    @Override
    public io.wondrous.sns.miniprofile.MiniProfileNavigatorExtension miniProfileNavigatorExtension() {
      // Each call builds a new navigator over the DEFAULT mini profile manager.
      return new io.wondrous.sns.miniprofile.MiniProfileNavigatorExtension(
          new io.wondrous.sns.miniprofile.MiniProfileNavigator(miniProfileManagerProvider.get()));
    }

    @Override
    public android.media.SoundPool soundPool() {
      // Scoped: the same SoundPool the sound manager plays through.
      return soundPoolProvider.get();
    }

    @Override
    public SnsSoundManager soundManager() {
      // Scoped: one sound manager per graph.
      return soundManagerProvider.get();
    }

    @Override
    public FileLoader fileLoader() {
      // Scoped file loader shared with the sound manager and the download managers.
      return fileLoaderProvider.get();
    }

    @Override
    public SnsAppSpecifics snsAppSpecifics() {
      // Unscoped: the core component is asked on each call, with a null check.
      return appSpecificsProvider.get();
    }

    @Override
    public ProfileRoadblockComponent profileRoadblockComponent() {
      // Returns what the builder stored.
      return profileRoadblockComponent;
    }

    @Override
    public TagsComponent tagsComponent() {
      // Returns what the builder stored, unchecked.
      return tagsComponent;
    }

    @Override
    public SnsImageLoader imageLoader() {
      // Unscoped image loader from the core component, with a null check.
      return imageLoaderProvider.get();
    }

    @Override
    public CompositeSnsTracker logger() {
      // The scoped composite tracker; the same object the logger provider returns.
      return compositeSnsTrackerProvider.get();
    }

    @Override
    public SnsEconomyManager economyManager() {
      // Unscoped: asks the core component each time and rejects null.
      return economyManagerProvider.get();
    }

    @Override
    public RechargeFlowComponent rechargeFlowComponent() {
      // Scoped recharge flow component, built on first call.
      return rechargeFlowComponentProvider.get();
    }

    @Override
    public SnsActivityComponent.Builder activityComponentBuilder() {
      // Each call returns a new builder bound to this root; it holds no state beyond the activity
      // to bind.
      return new SnsActivityComponentBuilder(this);
    }

    @Override
    public SnsFragmentComponent.Builder fragmentComponentBuilder() {
      // Each call returns a new builder; set a fragment before build().
      return new SnsFragmentComponentBuilder(this);
    }

    @Override
    public SnsLiveBroadcastComponent.Builder liveBroadcastComponentBuilder() {
      // Each call returns a new builder with no inputs.
      return new SnsLiveBroadcastComponentBuilder(this);
    }

    @Override
    public void inject(io.wondrous.sns.StartLiveBroadcastForUserActivity instance) {
      // Field injection: the activity gets app specifics and the video repository, each read from
      // its provider at injection time.
      instance.mAppSpecifics = appSpecificsProvider.get();
      instance.mVideoRepository = videoRepoProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.LiveBroadcastFragment instance) {
      // LiveBroadcastFragment gets the root factory, so the fragment-bound view models added by
      // the fragment subcomponent are not in its map.
      instance.viewModelFactory = viewModelFactory();
    }

    @Override
    public void inject(io.wondrous.sns.polls.start.PollsWithTimerStartDialog instance) {
      // Both poll dialogs get the root factory and the economy manager, asked of the core
      // component at injection.
      instance.viewModelFactory = viewModelFactory();
      instance.economyManager = economyManagerProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.polls.start.PollsStartDialog instance) {
      instance.viewModelFactory = viewModelFactory();
      instance.economyManager = economyManagerProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.battles.pending.BattlesPendingDialog instance) {
      // Only the app specifics are injected.
      instance.appSpecifics = appSpecificsProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.battles.skip.BattlesSkipDialog instance) {
      // The skip dialog's factory holds the root entries, BattlesSkipViewModel among them.
      instance.factory = viewModelFactory();
    }

    @Override
    public void inject(io.wondrous.sns.polls.widget.SnsPollWithTimerWidget instance) {
      // The widget receives the scoped clock.
      instance.snsClock = snsClockProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.ui.fragments.BotwCongratsDialogFragment instance) {
      // Only the image loader is injected.
      instance.mImageLoader = imageLoaderProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.conversation.ConversationInputFragment instance) {
      // The conversation input gets the root factory, image loader and app specifics.
      instance.viewModelFactory = viewModelFactory();
      instance.imageLoader = imageLoaderProvider.get();
      instance.appSpecifics = appSpecificsProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.contentguidelines.ContentGuidelinesFragment instance) {
      // The navigation controller factory is unscoped, so each injection gets a new one; this
      // screen also gets the SnsProfileRepository.
      instance.navigatorFactory = navigationControllerFactoryProvider.get();
      instance.snsProfileRepository = profileRepoProvider.get();
      instance.viewModelFactory = viewModelFactory();
    }

    @Override
    public void inject(io.wondrous.sns.ui.fragments.InappropriateDescriptionDialogFragment instance) {
      // Only the config repository is injected.
      instance.mConfigRepository = configRepoProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.ui.fragments.ContentWarningDialogFragment instance) {
      // mProfileRepository here is the parse profile repository, not the SnsProfileRepository
      // other screens get.
      instance.mAppSpecifics = appSpecificsProvider.get();
      instance.mProfileRepository = parseProfileRepoProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.ui.BroadcastFansFragment instance) {
      // Thirteen fields are set, all from root providers or root-factory view models.
      instance.mImageLoader = imageLoaderProvider.get();
      instance.mVideoRepository = videoRepoProvider.get();
      instance.mAppSpecifics = appSpecificsProvider.get();
      instance.mTracker = compositeSnsTrackerProvider.get();
      instance.mProfileRepository = parseProfileRepoProvider.get();
      instance.mConfigRepository = configRepoProvider.get();
      instance.mSubscriptionsRepository = subscriptionsRepoProvider.get();
      instance.mSnsProfileRepository = profileRepoProvider.get();
      instance.mRxTransformer = rxTransformerProvider.get();
      instance.mMiniProfileManager = miniProfileManagerProvider.get();
      instance.mViewModelFactory = viewModelFactory();
      instance.mFeatures = featuresProvider.get();
      // Creates the roadblock trigger in the host activity's store with the root factory, so it is
      // shared with other screens that ask that store; requireActivity() throws
      // IllegalStateException if the fragment is not attached, so this inject must run after
      // attach.
      instance.mRoadblockTriggerViewModel = new androidx.lifecycle.ViewModelProvider(instance.requireActivity(), viewModelFactory()).get(io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel.class);
    }

    @Override
    public void inject(io.wondrous.sns.ui.FansTabFragment instance) {
      // The fans tab gets the root factory, config and app specifics.
      instance.mViewModelFactory = viewModelFactory();
      instance.mConfigRepository = configRepoProvider.get();
      instance.mAppSpecifics = appSpecificsProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.ui.FansFragment instance) {
      // The fans list gets the scoped tracker and the DEFAULT mini profile manager.
      instance.mAppSpecifics = appSpecificsProvider.get();
      instance.mImageLoader = imageLoaderProvider.get();
      instance.mTracker = compositeSnsTrackerProvider.get();
      instance.mViewModelFactory = viewModelFactory();
      instance.mMiniProfileManager = miniProfileManagerProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.levels.info.StreamerLevelsInfoDialog instance) {
      // The levels info dialog gets the root factory and image loader.
      instance.factory = viewModelFactory();
      instance.imageLoader = imageLoaderProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.ui.PhotoPickerFragment instance) {
      // Only the image loader is injected.
      instance.mImageLoader = imageLoaderProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.levels.view.LevelProfileBadgeView instance) {
      // The badge view gets the image loader and app specifics.
      instance.imageLoader = imageLoaderProvider.get();
      instance.appSpecifics = appSpecificsProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.economy.AbsPurchasableMenuDialogFragmentKt.Dependencies instance) {
      instance.tracker = compositeSnsTrackerProvider.get();
      instance.imageLoader = imageLoaderProvider.get();
      // The mystery-wheel preference is built on the spot from its factory, so each injection gets
      // a new preference object; the core fragment factory is also new per call.
      instance.mysteryWheelDoNotShowPreference = (io.wondrous.sns.mysterywheel.MysteryWheelDoNotShowPreference) new io.wondrous.sns.mysterywheel.MysteryWheelDoNotShowPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)).get();
      instance.fragmentFactory = coreFragmentFactoryProvider.get();
      instance.viewModelFactory = viewModelFactory();
      instance.economyManager = economyManagerProvider.get();
      // The purchasable menu dependencies receive the scoped clock.
      instance.clock = snsClockProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.economy.GesturesDialogFragment instance) {
      instance.viewModelFactory = viewModelFactory();
      instance.imageLoader = imageLoaderProvider.get();
      // The disk cache cleaner is built fresh per injection from the application, config, clock
      // and a gestures preference helper.
      instance.unlockablesDiskCacheCleaner = (io.wondrous.sns.economy.UnlockablesDiskCacheCleaner) new io.wondrous.sns.economy.UnlockablesDiskCacheCleaner_Factory((dagger.internal.InstanceFactory) appContextProvider, configRepoProvider, snsClockProvider, new io.wondrous.sns.economy.GesturesPreferenceHelper_Factory((dagger.internal.InstanceFactory) appContextProvider)).get();
    }

    @Override
    public void inject(io.wondrous.sns.economy.UnlockablesDialogFragment instance) {
      // Only the cleaner is injected, built the same way as for the gestures dialog but as a
      // separate object.
      instance.unlockablesDiskCacheCleaner = (io.wondrous.sns.economy.UnlockablesDiskCacheCleaner) new io.wondrous.sns.economy.UnlockablesDiskCacheCleaner_Factory((dagger.internal.InstanceFactory) appContextProvider, configRepoProvider, snsClockProvider, new io.wondrous.sns.economy.GesturesPreferenceHelper_Factory((dagger.internal.InstanceFactory) appContextProvider)).get();
    }

    @Override
    public void inject(io.wondrous.sns.livepreview.LivePreviewFragment instance) {
      instance.configRepository = configRepoProvider.get();
      instance.imageLoader = imageLoaderProvider.get();
      instance.navFactory = navigationControllerFactoryProvider.get();
      instance.snsProfileRepository = profileRepoProvider.get();
      instance.viewModelFactory = viewModelFactory();
      instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
      instance.appSpecifics = appSpecificsProvider.get();
      // Created through its factory's get(): a new streaming service provider factory per
      // injection.
      instance.serviceProviderFactory = (io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory) new io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory_Factory().get();
      instance.tracker = compositeSnsTrackerProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.goals.CreateGoalDialog instance) {
      // Only the root factory is injected.
      instance.viewModelFactory = viewModelFactory();
    }

    @Override
    public void inject(io.wondrous.sns.marquee.NearbyMarqueeFragment instance) {
      // The nearby marquee gets a new navigation controller factory and LiveBroadcastNavigator.
      instance.mNavFactory = navigationControllerFactoryProvider.get();
      instance.mViewModelFactory = viewModelFactory();
      instance.mImageLoader = imageLoaderProvider.get();
      instance.mLiveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.broadcast.start.BroadcastPrepareStartFragment instance) {
      // The prepare-start fragment gets the root factory and a navigation controller factory.
      instance.viewModelFactory = viewModelFactory();
      instance.navigatorFactory = navigationControllerFactoryProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.broadcast.start.BroadcastStartFragment instance) {
      instance.appSpecificMethods = appSpecificsProvider.get();
      // The scoped broadcast tracker, unlike the view-model factories that get the unscoped one.
      instance.broadcastTracker = broadcastTrackerProvider.get();
      instance.imageLoader = imageLoaderProvider.get();
      instance.profileRepository = parseProfileRepoProvider.get();
      instance.tracker = compositeSnsTrackerProvider.get();
      instance.snsFeatures = featuresProvider.get();
      instance.viewModelFactory = viewModelFactory();
      // A new streaming service provider factory per injection, as for the live preview.
      instance.serviceProviderFactory = (io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory) new io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory_Factory().get();
    }

    @Override
    public void inject(io.wondrous.sns.broadcast.unsupported.BroadcastUnsupportedFragment instance) {
      // The unsupported screen gets its view model through the root factory.
      instance.mAppSpecifics = appSpecificsProvider.get();
      instance.mNavFactory = navigationControllerFactoryProvider.get();
      instance.mViewModelFactory = viewModelFactory();
      instance.mImageLoader = imageLoaderProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.ui.BattlesView instance) {
      instance.appSpecifics = appSpecificsProvider.get();
      // The tooltips helper is built per injection from the app specifics.
      instance.liveBroadcastTooltipsHelper = (io.wondrous.sns.LiveBroadcastTooltipsHelper) new io.wondrous.sns.di.SnsLiveModule_ProvidesLiveBroadcastTooltipsHelperFactory(appSpecificsProvider).get();
      instance.imageLoader = imageLoaderProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.broadcast.end.streamer.BroadcastEndStreamerFragment instance) {
      // The streamer end screen gets the root factory, features, scoped flags and the image
      // loader.
      instance.viewModelFactory = viewModelFactory();
      instance.snsFeatures = featuresProvider.get();
      instance.liveFlags = liveFlagsProvider.get();
      instance.imageLoader = imageLoaderProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.rewards.SnsRewardsView instance) {
      // Only the image loader is injected.
      instance.imageLoader = imageLoaderProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.chat.store.RechargeBottomSheet instance) {
      // The recharge sheet gets the economy manager and app specifics.
      instance.economyManager = economyManagerProvider.get();
      instance.snsAppSpecifics = appSpecificsProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.LiveNotificationReceiver instance) {
      // The receiver gets app specifics, video repository and rx transformer at injection time.
      instance.mAppSpecifics = appSpecificsProvider.get();
      instance.mVideoRepository = videoRepoProvider.get();
      instance.mRxTransformer = rxTransformerProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.followers.FavoritesFragment instance) {
      // Favorites get the follow repository and the scoped tracker.
      instance.followRepository = followRepoProvider.get();
      instance.tracker = compositeSnsTrackerProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.live.filters.LiveFiltersActivity instance) {
      // Only the scoped tracker is injected.
      instance.tracker = compositeSnsTrackerProvider.get();
    }

    @Override
    public void inject(io.wondrous.sns.nav.SnsCoreNavActivity instance) {
      // Only the app specifics are injected.
      instance.appSpecifics = appSpecificsProvider.get();
    }

    @Override
    public io.wondrous.sns.streamhistory.StreamOverviewComponent streamOverviewComponent() {
      // Each accessor from here to googleRechargeDeps() returns a new, stateless inner holder; all
      // of them read this root's providers, so two calls give equal wiring.
      return new StreamOverviewComponentImpl();
    }

    @Override
    public io.wondrous.sns.liveonboarding.streamer.StreamerFirstGift streamerFirstGiftComponent() {
      // A new holder for the streamer first-gift dialog.
      return new StreamerFirstGiftImpl();
    }

    @Override
    public io.wondrous.sns.livetools.LiveToolsComponent liveToolsComponent() {
      // A new holder for the live tools dialog.
      return new LiveToolsComponentImpl();
    }

    @Override
    public io.wondrous.sns.feed2.LiveFeedComponent feedComponent() {
      // A new feed holder; its injectors build new data source factories on each call.
      return new LiveFeedComponentImpl();
    }

    @Override
    public io.wondrous.sns.nextdate.di.NextDateComponent nextDateComponent() {
      // A new holder for the next-date screens.
      return new NextDateComponentImpl();
    }

    @Override
    public io.wondrous.sns.di.CurrencyDeps currencyDeps() {
      // A new holder exposing only the economy manager.
      return new CurrencyDepsImpl();
    }

    @Override
    public io.wondrous.sns.di.GoogleRechargeDeps googleRechargeDeps() {
      // A new holder exposing only the economy manager.
      return new GoogleRechargeDepsImpl();
    }

    /** StreamOverviewComponent on the root graph. */
    public final class StreamOverviewComponentImpl implements io.wondrous.sns.streamhistory.StreamOverviewComponent {
      @Override
      public void inject(io.wondrous.sns.streamhistory.newfans.StreamNewFansFragment instance) {
        // The stream history list fragments get the root factory and the DEFAULT mini profile
        // manager.
        instance.miniProfileManager = miniProfileManagerProvider.get();
        instance.viewModelFactory = viewModelFactory();
        instance.imageLoader = imageLoaderProvider.get();
      }
      @Override
      public void inject(io.wondrous.sns.streamhistory.topgifters.StreamTopGiftersFragment instance) {
        instance.viewModelFactory = viewModelFactory();
        instance.imageLoader = imageLoaderProvider.get();
        instance.miniProfileManager = miniProfileManagerProvider.get();
      }
      @Override
      public void inject(io.wondrous.sns.streamhistory.history.TopGiftersView instance) {
        // Only the image loader is injected.
        instance.imageLoader = imageLoaderProvider.get();
      }
      @Override
      public void inject(io.wondrous.sns.streamhistory.viewers.StreamViewersFragment instance) {
        instance.viewModelFactory = viewModelFactory();
        instance.imageLoader = imageLoaderProvider.get();
        instance.miniProfileManager = miniProfileManagerProvider.get();
      }
      @Override
      public void inject(io.wondrous.sns.streamhistory.topgifters.StreamNoDiamondsFragment instance) {
        // Only the config repository is injected.
        instance.configRepository = configRepoProvider.get();
      }
    }

    /** StreamerFirstGift on the root graph. */
    public final class StreamerFirstGiftImpl implements io.wondrous.sns.liveonboarding.streamer.StreamerFirstGift {
      @Override
      public void inject(io.wondrous.sns.liveonboarding.streamer.StreamerFirstGiftDialog instance) {
        // Only the app specifics are injected.
        instance.appSpecifics = appSpecificsProvider.get();
      }
    }

    /** LiveToolsComponent on the root graph. */
    public final class LiveToolsComponentImpl implements io.wondrous.sns.livetools.LiveToolsComponent {
      @Override
      public void inject(io.wondrous.sns.livetools.LiveToolsDialogFragment instance) {
        instance.tracker = compositeSnsTrackerProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.navigationFactory = navigationControllerFactoryProvider.get();
        instance.appSpecifics = appSpecificsProvider.get();
        instance.snsFeatures = featuresProvider.get();
        // The feature theme is built per injection from its module factory.
        instance.featureTheme = ((io.wondrous.sns.theme.SnsFeatureTheme) new io.wondrous.sns.livetools.LiveToolsModule_ProvidesFeatureThemeFactory().get());
        instance.viewModelFactory = viewModelFactory();
      }
    }

    /** LiveFeedComponent on the root graph. */
    public final class LiveFeedComponentImpl extends io.wondrous.sns.feed2.LiveFeedComponent {
      @Override
      public void inject$app(io.wondrous.sns.feed2.LiveFeedForYouFragment instance) {
        // A new data source factory per injection from the repositories and a fresh location Lazy,
        // so this fragment's source reads the location at most once for itself.
        instance.dataSourceFactory = new io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedForYou.Factory(videoRepoProvider.get(), searchRepoProvider.get(), rxTransformerProvider.get(), locationLazy(), configRepoProvider.get());
        instance.defaultViewHolderFactory = feedViewHolderFactoryProvider.get();
        instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
        instance.liveFlags = liveFlagsProvider.get();
        instance.streamerProfileManager = streamerProfileManagerProvider.get();
        instance.navFactory = navigationControllerFactoryProvider.get();
        instance.appSpecifics = appSpecificsProvider.get();
        instance.viewModelFactory = viewModelFactory();
      }
      @Override
      public void inject(io.wondrous.sns.feed2.LiveFeedFavoriteFragment instance) {
        // The favorites fragment gets two data source factories: one for favorites and one for
        // suggested broadcasts.
        instance.dataSourceFactory = new io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedFavorite.Factory(videoRepoProvider.get(), configRepoProvider.get());
        instance.dataSourceFactorySuggested = new io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedSuggested.Factory(videoRepoProvider.get(), searchRepoProvider.get(), configRepoProvider.get(), rxTransformerProvider.get());
        instance.snsTracker = compositeSnsTrackerProvider.get();
        instance.defaultViewHolderFactory = feedViewHolderFactoryProvider.get();
        instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
        instance.liveFlags = liveFlagsProvider.get();
        instance.streamerProfileManager = streamerProfileManagerProvider.get();
        instance.navFactory = navigationControllerFactoryProvider.get();
        instance.appSpecifics = appSpecificsProvider.get();
        instance.viewModelFactory = viewModelFactory();
      }
      @Override
      public void inject$app(io.wondrous.sns.feed2.LiveFeedDiscoverFragment instance) {
        // The feed data source use case is passed as an inline provider that builds a new
        // DiscoverFeedDataSourceUseCase over the video repository on each get().
        instance.dataSourceFactory = new io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedDiscover.Factory(videoRepoProvider.get(), configRepoProvider.get(), new io.wondrous.sns.feed2.datasource.usecase.DiscoverStoriesDataUseCase(null, profileRepoProvider.get(), configRepoProvider.get()), locationLazy(), searchRepoProvider.get(), rxTransformerProvider.get(), () -> new io.wondrous.sns.feed2.datasource.usecase.DiscoverFeedDataSourceUseCase(videoRepoProvider.get()));
        instance.defaultViewHolderFactory = feedViewHolderFactoryProvider.get();
        instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
        instance.liveFlags = liveFlagsProvider.get();
        instance.streamerProfileManager = streamerProfileManagerProvider.get();
        instance.navFactory = navigationControllerFactoryProvider.get();
        instance.appSpecifics = appSpecificsProvider.get();
        instance.viewModelFactory = viewModelFactory();
      }
      @Override
      public void inject(io.wondrous.sns.feed2.LiveFeedNewFragment instance) {
        // The new-broadcasts feed source takes video, search, rx and config.
        instance.mDataSourceFactory = new io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedFresh.Factory(videoRepoProvider.get(), searchRepoProvider.get(), rxTransformerProvider.get(), configRepoProvider.get());
        instance.defaultViewHolderFactory = feedViewHolderFactoryProvider.get();
        instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
        instance.liveFlags = liveFlagsProvider.get();
        instance.streamerProfileManager = streamerProfileManagerProvider.get();
        instance.navFactory = navigationControllerFactoryProvider.get();
        instance.appSpecifics = appSpecificsProvider.get();
        instance.viewModelFactory = viewModelFactory();
      }
      @Override
      public void inject(io.wondrous.sns.feed2.FavoriteMarqueeMoreFragment instance) {
        // The favorites marquee source takes only video and config.
        instance.mDataSourceFactory = new io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedFavorite2.Factory(videoRepoProvider.get(), configRepoProvider.get());
        instance.defaultViewHolderFactory = feedViewHolderFactoryProvider.get();
        instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
        instance.liveFlags = liveFlagsProvider.get();
        instance.streamerProfileManager = streamerProfileManagerProvider.get();
        instance.navFactory = navigationControllerFactoryProvider.get();
        instance.appSpecifics = appSpecificsProvider.get();
        instance.viewModelFactory = viewModelFactory();
      }
      @Override
      public void inject(io.wondrous.sns.feed2.LiveFeedSpotlightFragment instance) {
        // The spotlight feed source takes video, search, rx and config.
        instance.mDataSourceFactory = new io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedSpotlight.Factory(videoRepoProvider.get(), searchRepoProvider.get(), rxTransformerProvider.get(), configRepoProvider.get());
        instance.defaultViewHolderFactory = feedViewHolderFactoryProvider.get();
        instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
        instance.liveFlags = liveFlagsProvider.get();
        instance.streamerProfileManager = streamerProfileManagerProvider.get();
        instance.navFactory = navigationControllerFactoryProvider.get();
        instance.appSpecifics = appSpecificsProvider.get();
        instance.viewModelFactory = viewModelFactory();
      }
      @Override
      public void inject(io.wondrous.sns.livepreview.foryou.ForYouPreviewFragment instance) {
        // The for-you preview gets the root factory, a new navigation controller factory and the
        // scoped tracker.
        instance.viewModelFactory = viewModelFactory();
        instance.navFactory = navigationControllerFactoryProvider.get();
        instance.configRepository = configRepoProvider.get();
        instance.tracker = compositeSnsTrackerProvider.get();
        instance.snsProfileRepository = profileRepoProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
        instance.appSpecifics = appSpecificsProvider.get();
      }
      @Override
      public void inject(io.wondrous.sns.feed2.StreamerSearchFragment instance) {
        instance.imageLoader = imageLoaderProvider.get();
        // Name and description search factories come from their own factory classes over the video
        // repository.
        instance.nameSearchFactory = new io.wondrous.sns.feed2.datasource.SnsDataSourceStreamerSearch_Factory_Factory(videoRepoProvider).get();
        instance.descriptionSearchFactory = new io.wondrous.sns.feed2.datasource.SnsDataSourceStreamerSearchDescription_Factory_Factory(videoRepoProvider).get();
        // feedViewHolderFactory and defaultViewHolderFactory are the same scoped object.
        instance.feedViewHolderFactory = feedViewHolderFactoryProvider.get();
        instance.defaultViewHolderFactory = feedViewHolderFactoryProvider.get();
        instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
        instance.liveFlags = liveFlagsProvider.get();
        instance.streamerProfileManager = streamerProfileManagerProvider.get();
        instance.navFactory = navigationControllerFactoryProvider.get();
        instance.appSpecifics = appSpecificsProvider.get();
        instance.viewModelFactory = viewModelFactory();
      }
      @Override
      public void inject(io.wondrous.sns.feed2.LiveFeedBattlesFragment instance) {
        // The battles feed source takes no config repository.
        instance.dataSourceFactory = new io.wondrous.sns.feed2.datasource.usecase.SnsDataSourceLiveFeedBattle.Factory(videoRepoProvider.get(), searchRepoProvider.get(), rxTransformerProvider.get());
        instance.defaultViewHolderFactory = feedViewHolderFactoryProvider.get();
        instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
        instance.liveFlags = liveFlagsProvider.get();
        instance.streamerProfileManager = streamerProfileManagerProvider.get();
        instance.navFactory = navigationControllerFactoryProvider.get();
        instance.appSpecifics = appSpecificsProvider.get();
        instance.viewModelFactory = viewModelFactory();
      }
      @Override
      public void inject(io.wondrous.sns.feed2.LiveFeedTrendingFragment instance) {
        // The trending source also takes the application.
        instance.dataSourceFactory = new io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedTrending.Factory(videoRepoProvider.get(), searchRepoProvider.get(), rxTransformerProvider.get(), configRepoProvider.get(), appContext);
        instance.defaultViewHolderFactory = feedViewHolderFactoryProvider.get();
        instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
        instance.liveFlags = liveFlagsProvider.get();
        instance.streamerProfileManager = streamerProfileManagerProvider.get();
        instance.navFactory = navigationControllerFactoryProvider.get();
        instance.appSpecifics = appSpecificsProvider.get();
        instance.viewModelFactory = viewModelFactory();
      }
      @Override
      public void inject(io.wondrous.sns.feed2.LiveFeedNearbyFragment instance) {
        // The roadblock trigger use case is built here as a plain object from its factory, not as
        // a view model.
        instance.dataSourceFactory = new io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedNearby.Factory(videoRepoProvider.get(), searchRepoProvider.get(), rxTransformerProvider.get(), locationLazy(), featuresProvider.get(), (io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase) new io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase_Factory(configRepoProvider, profileRepoProvider, settingsRepoProvider).get(), configRepoProvider.get());
        instance.defaultViewHolderFactory = feedViewHolderFactoryProvider.get();
        instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
        instance.liveFlags = liveFlagsProvider.get();
        instance.streamerProfileManager = streamerProfileManagerProvider.get();
        instance.navFactory = navigationControllerFactoryProvider.get();
        instance.appSpecifics = appSpecificsProvider.get();
        instance.viewModelFactory = viewModelFactory();
      }
      @Override
      public void inject$app(io.wondrous.sns.feed2.LiveFeedNextDateFragment instance) {
        // The next-date feed source takes a fresh location Lazy and no config.
        instance.dataSourceFactory = new io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedNextDate.Factory(videoRepoProvider.get(), searchRepoProvider.get(), rxTransformerProvider.get(), locationLazy());
        instance.imageLoader = imageLoaderProvider.get();
        instance.defaultViewHolderFactory = feedViewHolderFactoryProvider.get();
        instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
        instance.liveFlags = liveFlagsProvider.get();
        instance.streamerProfileManager = streamerProfileManagerProvider.get();
        instance.navFactory = navigationControllerFactoryProvider.get();
        instance.appSpecifics = appSpecificsProvider.get();
        instance.viewModelFactory = viewModelFactory();
      }
      @Override
      public void inject(io.wondrous.sns.feed2.LiveFeedTabsFragment instance) {
        // The tabs fragment gets the root factory, features, the scoped tracker and the scoped
        // permission tracker.
        instance.mAppSpecifics = appSpecificsProvider.get();
        instance.mViewModelFactory = viewModelFactory();
        instance.mImageLoader = imageLoaderProvider.get();
        instance.mFeatures = featuresProvider.get();
        instance.mNavFactory = navigationControllerFactoryProvider.get();
        instance.mTracker = compositeSnsTrackerProvider.get();
        instance.permissionStateEventsTracker = permissionStateEventsTrackerProvider.get();
      }
      @Override
      public void inject(io.wondrous.sns.feed2.LiveFeedNavigationFragment instance) {
        // The navigation fragment gets the parse profile repository and the DEFAULT streamer
        // profile manager.
        instance.mSnsFeatures = featuresProvider.get();
        instance.mAppSpecifics = appSpecificsProvider.get();
        instance.mNavFactory = navigationControllerFactoryProvider.get();
        instance.mTracker = compositeSnsTrackerProvider.get();
        instance.mViewModelFactory = viewModelFactory();
        instance.mProfileRepository = parseProfileRepoProvider.get();
        instance.mStreamerProfileViewManager = streamerProfileManagerProvider.get();
        instance.mConfigRepository = configRepoProvider.get();
      }
      @Override
      public void inject(sns.live.LiveNavigationFragment instance) {
        // Only the root factory is injected.
        instance.factory = viewModelFactory();
      }
    }

    /** NextDateComponent on the root graph. */
    public final class NextDateComponentImpl implements io.wondrous.sns.nextdate.di.NextDateComponent {
      @Override
      public void inject(io.wondrous.sns.nextdate.SuccessDateDialog instance) {
        // The success dialog receives the scoped sound manager.
        instance.rxTransformer = rxTransformerProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.soundManager = soundManagerProvider.get();
      }
      @Override
      public void inject(io.wondrous.sns.nextdate.streamer.StreamerNextDateFilterDialogFragment instance) {
        // The filter preference is built from the application per injection.
        instance.nextDateFilterPreference = new io.wondrous.sns.di.SnsLiveModule_ProvideNextDateFilterPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider).get();
        instance.appSpecifics = appSpecificsProvider.get();
        instance.viewModelFactory = viewModelFactory();
      }
      @Override
      public void inject(io.wondrous.sns.nextdate.dateshistory.DatesFragment instance) {
        // The dates fragment gets the root factory and DEFAULT mini profile manager.
        instance.viewModelFactory = viewModelFactory();
        instance.miniProfileManager = miniProfileManagerProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.appSpecifics = appSpecificsProvider.get();
      }
    }

    /** CurrencyDeps on the root graph. */
    public final class CurrencyDepsImpl implements io.wondrous.sns.di.CurrencyDeps {
      @Override
      public io.wondrous.sns.SnsEconomyManager economyManager() {
        // Asks the core component on each call and rejects null.
        return economyManagerProvider.get();
      }
    }

    /** GoogleRechargeDeps on the root graph. */
    public final class GoogleRechargeDepsImpl implements io.wondrous.sns.di.GoogleRechargeDeps {
      @Override
      public io.wondrous.sns.SnsEconomyManager economyManager() {
        // Same economy manager source as CurrencyDepsImpl.
        return economyManagerProvider.get();
      }
    }

    /**
     * Bound to one fragment: its view model factory adds the view models that take the fragment.
     */
    public final class SnsFragmentComponentImpl implements SnsFragmentComponent {
      public final Fragment fragment;
      /**
       * The bound fragment as an instance factory; the module factories below take it to derive
       * their inputs from that fragment.
       */
      public final InstanceFactory<Fragment> fragmentProvider;

      public SnsFragmentComponentImpl(Fragment fragment) {
        this.fragment = fragment;
        // create rejects null; the fragment builder and the chat factory both check before
        // reaching here.
        this.fragmentProvider = (InstanceFactory<Fragment>) InstanceFactory.create(fragment);
      }

      /**
       * Each call copies the root map and adds 51 fragment-bound providers built anew, so every
       * call creates a new factory and new providers.
       */
      public ViewModelProvider.Factory viewModelFactory() {
        // Copying keeps the cached root map free of fragment-bound entries; none of the keys put
        // below is already in it, so no root entry is replaced.
        Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> map = new LinkedHashMap<>(viewModelProvidersProvider.get());
        // The milestone args are read from the bound fragment; the remaining inputs come from root
        // providers.
        map.put(io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneViewModel_Factory(new io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneModule_ProvidesDiamondMilestoneArgsFactory(fragmentProvider), parseProfileRepoProvider, featuresProvider, configRepoProvider, subscriptionsRepoProvider));
        // The marquee's history args are read from the bound fragment.
        map.put(io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesMarqueeViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesMarqueeViewModel_Factory(new io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryModule_ProvidesDiamondMilestonesHistoryArgsFactory(fragmentProvider), milestonesRepoProvider, configRepoProvider));
        // Broadcast id and following flag come from the bound fragment, with the unscoped
        // broadcast and SnsTracker factories.
        map.put(io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerViewModel_Factory(new io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerModule_ProvidesBroadcastIdFactory(fragmentProvider), new io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerModule_ProvidesIsFollowingFactory(fragmentProvider), configRepoProvider, profileRepoProvider, videoRepoProvider, subscriptionsRepoProvider, providesBroadcastTrackerFactory, providesSnsTrackerProvider));
        // Bonus args from the bound fragment; the overlay preference wraps its own
        // shared-preferences factory.
        map.put(io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusViewModel_Factory(new io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusModule_ProvidesNewGifterBonusArgsFactory(fragmentProvider), new io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusOverlayPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), configRepoProvider, profileRepoProvider));
        // The battle-skip args come from the bound fragment; payments are read through the
        // payments repository.
        map.put(io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipViewModel.class, (javax.inject.Provider) new io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipViewModel_Factory(configRepoProvider, battlesRepoProvider, giftsRepoProvider, paymentsRepoProvider, new io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipModule_ProvidesArgsFactory(fragmentProvider)));
        // Key-use args come from the bound fragment.
        map.put(io.wondrous.sns.consumables.key.ConsumablesKeyViewModel.class, (javax.inject.Provider) new io.wondrous.sns.consumables.key.ConsumablesKeyViewModel_Factory(new io.wondrous.sns.consumables.key.ConsumablesKeyModule_ProvidesUseArgsFactory(fragmentProvider), giftsRepoProvider));
        // Mystery-box use args come from the bound fragment.
        map.put(io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxViewModel.class, (javax.inject.Provider) new io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxViewModel_Factory(new io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxModule_ProvidesUseArgsFactory(fragmentProvider), configRepoProvider, giftsRepoProvider, inventoryRepoProvider, paymentsRepoProvider));
        // Shoutout args come from the bound fragment.
        map.put(io.wondrous.sns.consumables.shoutout.ConsumablesShoutoutViewModel.class, (javax.inject.Provider) new io.wondrous.sns.consumables.shoutout.ConsumablesShoutoutViewModel_Factory(configRepoProvider, giftsRepoProvider, inventoryRepoProvider, paymentsRepoProvider, new io.wondrous.sns.consumables.shoutout.ConsumablesShoutoutModule_ProvidesArgsFactory(fragmentProvider)));
        // Streak-saver args come from the bound fragment.
        map.put(io.wondrous.sns.consumables.streaksaver.ConsumablesBattleStreakSaverViewModel.class, (javax.inject.Provider) new io.wondrous.sns.consumables.streaksaver.ConsumablesBattleStreakSaverViewModel_Factory(configRepoProvider, giftsRepoProvider, battlesRepoProvider, paymentsRepoProvider, new io.wondrous.sns.consumables.streaksaver.ConsumablesBattleStreakSaverModule_ProvidesArgsFactory(fragmentProvider)));
        // Multi-use args are the only input.
        map.put(io.wondrous.sns.consumables.useboost.ConsumablesMultiUseSelectorViewModel.class, (javax.inject.Provider) new io.wondrous.sns.consumables.useboost.ConsumablesMultiUseSelectorViewModel_Factory(new io.wondrous.sns.consumables.useboost.ConsumablesMultiUserSelectorModule_ProvidesMultiUseArgsFactory(fragmentProvider)));
        // Spotlight data comes from the bound fragment.
        map.put(io.wondrous.sns.consumables.usespotlight.ConsumablesUseSpotlightViewModel.class, (javax.inject.Provider) new io.wondrous.sns.consumables.usespotlight.ConsumablesUseSpotlightViewModel_Factory(new io.wondrous.sns.consumables.usespotlight.ConsumablesUseSpotlightModule_ProvideSpotlightDataFactory(fragmentProvider), configRepoProvider, spotlightsRepoProvider, profileRepoProvider, paymentsRepoProvider));
        // Drop-rate args come from the bound fragment.
        map.put(io.wondrous.sns.droprate.gift.GiftDropRateViewModel.class, (javax.inject.Provider) new io.wondrous.sns.droprate.gift.GiftDropRateViewModel_Factory(giftsRepoProvider, new io.wondrous.sns.droprate.gift.GiftDropRateModule_ProvideArgsFactory(fragmentProvider)));
        map.put(io.wondrous.sns.droprate.mysterybox.MysteryBoxDropRateViewModel.class, (javax.inject.Provider) new io.wondrous.sns.droprate.mysterybox.MysteryBoxDropRateViewModel_Factory(giftsRepoProvider, new io.wondrous.sns.droprate.mysterybox.MysteryBoxDropRateModule_ProvidesArgsFactory(fragmentProvider)));
        // The show-to-streamer flag is read from the bound fragment.
        map.put(io.wondrous.sns.levels.info.LevelsInfoViewModel.class, (javax.inject.Provider) new io.wondrous.sns.levels.info.LevelsInfoViewModel_Factory(new io.wondrous.sns.levels.info.LevelsInfoModule_ProvidesShowToStreamerFactory(fragmentProvider), configRepoProvider, levelsRepoProvider));
        // The mini profile reads fourteen repositories or helpers, two use cases and its args from
        // the bound fragment.
        map.put(io.wondrous.sns.miniprofile.MiniProfileViewModel.class, (javax.inject.Provider) new io.wondrous.sns.miniprofile.MiniProfileViewModel_Factory(parseProfileRepoProvider, bouncerRepoProvider, videoRepoProvider, profileRepoProvider, rxTransformerProvider, appSpecificsProvider, snsClockProvider, configRepoProvider, snsLeaderboardsRepoProvider, levelsRepoProvider, nextDateRepoProvider, nextGuestRepoProvider, relationsRepoProvider, featuresProvider, new io.wondrous.sns.broadcast.ReportBroadcasterUseCase_Factory(configRepoProvider, videoRepoProvider), new io.wondrous.sns.streamersubscription.IsUserSubscribedToCurrentUserUseCase_Factory(subscriptionsRepoProvider, profileRepoProvider), providesSnsTrackerProvider, subscriptionsRepoProvider, inventoryRepoProvider, new io.wondrous.sns.miniprofile.MiniProfileModule_ProvidesArgsFactory(fragmentProvider)));
        map.put(sns.bingo.receivedgift.ReceivedGiftViewModel.class, (javax.inject.Provider) new sns.bingo.receivedgift.ReceivedGiftViewModel_Factory(new sns.bingo.receivedgift.ReceivedGiftDialogModule_ProvidesArgsFactory(fragmentProvider), profileRepoProvider, giftsRepoProvider));
        // Three inputs come from the bound fragment (user id, whether a viewer tapped the banner,
        // icon placement); the contest helper is built directly.
        map.put(io.wondrous.sns.broadcast.contest.BroadcastContestPreviewViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.contest.BroadcastContestPreviewViewModel_Factory(new io.wondrous.sns.broadcast.contest.BroadcastTimedIconModule_ProvidesUserIdFactory(fragmentProvider), new io.wondrous.sns.broadcast.contest.BroadcastTimedIconModule_ProvidesIsBannerClickedByViewerFactory(fragmentProvider), new io.wondrous.sns.broadcast.contest.BroadcastTimedIconModule_ProvidesTimedIconPlacementFactory(fragmentProvider), contestsRepoProvider, configRepoProvider, new io.wondrous.sns.broadcast.BroadcastContestViewModel_Factory(featuresProvider, configRepoProvider), snsClockProvider));
        // Broadcast id, user id and broadcast source come from the bound fragment.
        map.put(io.wondrous.sns.broadcast.reportStream.ReportStreamViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.reportStream.ReportStreamViewModel_Factory(configRepoProvider, parseProfileRepoProvider, new io.wondrous.sns.broadcast.ReportBroadcasterUseCase_Factory(configRepoProvider, videoRepoProvider), mediaRepoProvider, new io.wondrous.sns.broadcast.reportStream.ReportStreamModule_ProvidesBroadcastIdFactory(fragmentProvider), new io.wondrous.sns.broadcast.reportStream.ReportStreamModule_ProvidesUserIdFactory(fragmentProvider), new io.wondrous.sns.broadcast.reportStream.ReportStreamModule_ProvidesBroadcastSourceFactory(fragmentProvider)));
        // The incoming call comes from the bound fragment.
        map.put(io.wondrous.sns.videocalling.incoming.IncomingVideoCallViewModel.class, (javax.inject.Provider) new io.wondrous.sns.videocalling.incoming.IncomingVideoCallViewModel_Factory(profileRepoProvider, videoCallRepoProvider, new io.wondrous.sns.videocalling.incoming.IncomingVideoCallModule_ProvidesVideoCallFactory(fragmentProvider), appSpecificsProvider, configRepoProvider, relationsRepoProvider, rxTransformerProvider));
        // The show being edited comes from the bound fragment.
        map.put(io.wondrous.sns.scheduledshows.create.CreateScheduledShowViewModel.class, (javax.inject.Provider) new io.wondrous.sns.scheduledshows.create.CreateScheduledShowViewModel_Factory(scheduledShowsRepoProvider, configRepoProvider, new io.wondrous.sns.scheduledshows.ScheduledShowsModule_ProvidesScheduledShowFactory(fragmentProvider)));
        // The history args factory is built twice, once for the user id the cache use case keys on
        // and once for the view model; both read the same bound fragment.
        map.put(io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryViewModel_Factory(new io.wondrous.sns.data.model.milestone.DiamondMilestonesCacheUseCase_Factory(new io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryModule_ProvideUserIdFactory(new io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryModule_ProvidesDiamondMilestonesHistoryArgsFactory(fragmentProvider)), milestonesRepoProvider), new io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryModule_ProvidesDiamondMilestonesHistoryArgsFactory(fragmentProvider), profileRepoProvider, configRepoProvider));
        // The payment type comes from the bound fragment; the oauth helper is passed unchecked.
        map.put(io.wondrous.sns.payments.webviewimpl.PaymentWebViewViewModel.class, (javax.inject.Provider) new io.wondrous.sns.payments.webviewimpl.PaymentWebViewViewModel_Factory(configRepoProvider, snsEconomyRepoProvider, oauthManagerProvider, economyManagerProvider, new io.wondrous.sns.payments.webviewimpl.PaymentWebViewModule_ProvidesPaymentTypeFactory(fragmentProvider)));
        // Six inputs come from the bound fragment (sort priority, progress bar, broadcast id,
        // screen source, broadcaster id, theme style); the rewards and roadblock view models are
        // built directly.
        map.put(io.wondrous.sns.consumables.ConsumablesViewModel.class, (javax.inject.Provider) new io.wondrous.sns.consumables.ConsumablesViewModel_Factory(economyManagerProvider, snsEconomyRepoProvider, featuresProvider, giftsRepoProvider, inventoryRepoProvider, vipRepoProvider, configRepoProvider, paymentsRepoProvider, new io.wondrous.sns.consumables.ConsumablesModule_ProvidesUseBoostPreferencePreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.consumables.ConsumablesModule_ProvidesSortOrderPriorityFactory(fragmentProvider), new io.wondrous.sns.consumables.ConsumablesModule_ProvidesLevelProgressBarFactory(fragmentProvider), new io.wondrous.sns.consumables.ConsumablesModule_ProvidesBroadcastIdFactory(fragmentProvider), new io.wondrous.sns.consumables.ConsumablesModule_ProvidesScreenSourceFactory(fragmentProvider), new io.wondrous.sns.consumables.ConsumablesModule_ProvidesBroadcasterIdFactory(fragmentProvider), new io.wondrous.sns.consumables.ConsumablesModule_ProvidesThemeStyleIdFactory(fragmentProvider), levelsRepoProvider, profileRepoProvider, new io.wondrous.sns.rewards.RewardsViewModel_Factory(rewardsRepoProvider, appSpecificsProvider), new io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel_Factory(new io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase_Factory(configRepoProvider, profileRepoProvider, settingsRepoProvider))));
        // Tracking menu source, entry point and session id come from the bound fragment; the
        // recharge menu source is a shared factory instance.
        map.put(io.wondrous.sns.consumables.purchase.PurchaseConsumablesViewModel.class, (javax.inject.Provider) new io.wondrous.sns.consumables.purchase.PurchaseConsumablesViewModel_Factory(economyManagerProvider, snsEconomyRepoProvider, featuresProvider, configRepoProvider, new io.wondrous.sns.consumables.purchase.PurchaseConsumablesModule_ProvidesPaymentProductUpdatesUseCaseFactoryFactory((dagger.internal.InstanceFactory) appContextProvider), io.wondrous.sns.consumables.purchase.PurchaseConsumablesModule_ProvidesRechargeMenuSourceFactory.InstanceHolder.INSTANCE, new io.wondrous.sns.consumables.purchase.PurchaseConsumablesModule_ProvidesTrackingMenuSourceFactory(fragmentProvider), new io.wondrous.sns.consumables.purchase.PurchaseConsumablesModule_ProvidesTrackingEntryPointFactory(fragmentProvider), providesSnsTrackerProvider, new io.wondrous.sns.consumables.purchase.PurchaseConsumablesModule_ProvidesSessionIdFactory(fragmentProvider), new io.wondrous.sns.rewards.RewardsViewModel_Factory(rewardsRepoProvider, appSpecificsProvider), new io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel_Factory(new io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase_Factory(configRepoProvider, profileRepoProvider, settingsRepoProvider))));
        // The use-boost preference wraps the scoped shared preferences; active boost data comes
        // from the bound fragment.
        map.put(io.wondrous.sns.consumables.useboost.ConsumablesUseBoostViewModel.class, (javax.inject.Provider) new io.wondrous.sns.consumables.useboost.ConsumablesUseBoostViewModel_Factory(giftsRepoProvider, paymentsRepoProvider, new io.wondrous.sns.consumables.useboost.ConsumablesUseBoostModule_ProvidesUseBoostPreferencePreferenceFactory(sharedPreferencesProvider), providesSnsTrackerProvider, configRepoProvider, new io.wondrous.sns.consumables.useboost.ConsumablesUseBoostModule_ProvidesActiveBoostDataFactory(fragmentProvider)));
        // Mystery-box args from the bound fragment; the payment updates factory takes the
        // application.
        map.put(io.wondrous.sns.consumables.mysterybox.PurchaseConsumablesMysteryBoxDetailsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.consumables.mysterybox.PurchaseConsumablesMysteryBoxDetailsViewModel_Factory(new io.wondrous.sns.consumables.mysterybox.ConsumablesMysteryBoxDetailsModule_ProvidesUseArgsFactory(fragmentProvider), new io.wondrous.sns.consumables.mysterybox.ConsumablesMysteryBoxDetailsModule_ProvidesPaymentProductUpdatesUseCaseFactoryFactory((dagger.internal.InstanceFactory) appContextProvider), io.wondrous.sns.consumables.mysterybox.ConsumablesMysteryBoxDetailsModule_ProvidesRechargeMenuSourceFactory.InstanceHolder.INSTANCE));
        // Title, tracking suppression and menu items come from the bound fragment; the application
        // instance factory is the last input.
        map.put(io.wondrous.sns.toolsmenu.ToolsMenuViewModel.class, (javax.inject.Provider) new io.wondrous.sns.toolsmenu.ToolsMenuViewModel_Factory(metadataRepoProvider, configRepoProvider, featuresProvider, profileRepoProvider, vipRepoProvider, new io.wondrous.sns.challenges.usecase.ChallengesGetUseCase_Factory(configRepoProvider, challengesRepoProvider), subscriptionsRepoProvider, appSpecificsProvider, snsEconomyRepoProvider, new io.wondrous.sns.toolsmenu.ToolsMenuModule_ProvidesTitleFactory(fragmentProvider), new io.wondrous.sns.toolsmenu.ToolsMenuModule_ProvidesSuppressTrackingFactory(fragmentProvider), new io.wondrous.sns.toolsmenu.ToolsMenuModule_ProvidesToolsMenuItemsFactory(fragmentProvider), snsClockProvider, providesSnsTrackerProvider, appContextProvider));
        // Args and media uploader come from the bound fragment; the level badge source use case
        // also reads it.
        map.put(io.wondrous.sns.streamerprofile.StreamerProfileViewModel.class, (javax.inject.Provider) new io.wondrous.sns.streamerprofile.StreamerProfileViewModel_Factory(metadataRepoProvider, videoRepoProvider, battlesRepoProvider, rxTransformerProvider, parseProfileRepoProvider, configRepoProvider, relationsRepoProvider, new io.wondrous.sns.streamerprofile.StreamerProfileModule_ProvidesLevelBadgeSourceUseCaseFactory(fragmentProvider, configRepoProvider, levelsRepoProvider), new io.wondrous.sns.broadcast.ReportBroadcasterUseCase_Factory(configRepoProvider, videoRepoProvider), subscriptionsRepoProvider, featuresProvider, new io.wondrous.sns.streamerprofile.notifications.ProfileNotificationsUseCase_Factory(configRepoProvider, new sns.live.broadcast.SnsPluginBroadcastUserRole_Factory((dagger.internal.InstanceFactory) appContextProvider), new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), new io.wondrous.sns.followers.notifications.usecase.FavoritesPushRemoteSettingsUseCase_Factory(configRepoProvider, profileRepoProvider, pushNotificationsRepositoryRepoProvider), new io.wondrous.sns.streamersubscription.IsUserSubscribedToCurrentUserUseCase_Factory(subscriptionsRepoProvider, profileRepoProvider), new io.wondrous.sns.streamerprofile.StreamerProfileModule_ProvidesArgsFactory(fragmentProvider), new io.wondrous.sns.streamerprofile.StreamerProfileModule_ProvidesMediaUploaderFactory(fragmentProvider)));
        // The paging factory takes the parse profile and bouncer repositories; no input here reads
        // the bound fragment.
        map.put(io.wondrous.sns.bouncers.BouncersViewModel.class, (javax.inject.Provider) new io.wondrous.sns.bouncers.BouncersViewModel_Factory(bouncerRepoProvider, providesSnsTrackerProvider, rxTransformerProvider, configRepoProvider, appSpecificsProvider, new io.wondrous.sns.bouncers.BouncersModule_ProvideBouncersFactoryFactory(parseProfileRepoProvider, bouncerRepoProvider)));
        // The broadcast id comes from the bound fragment.
        map.put(io.wondrous.sns.chat.shoutouts.ShoutoutsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.chat.shoutouts.ShoutoutsViewModel_Factory(new io.wondrous.sns.chat.shoutouts.ShoutoutsModule_ProvidesBroadcastIdFactory(fragmentProvider), configRepoProvider, videoRepoProvider, shoutoutsRepoProvider, providesBroadcastTrackerFactory, new io.wondrous.sns.chat.ShoutoutBalanceUseCase_Factory(inventoryRepoProvider)));
        map.put(io.wondrous.sns.broadcast.guest.menu.GuestMenuViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.guest.menu.GuestMenuViewModel_Factory(new io.wondrous.sns.broadcast.guest.menu.GuestMenuModule_ProvidesArgsFactory(fragmentProvider), configRepoProvider, parseProfileRepoProvider, metadataRepoProvider));
        map.put(io.wondrous.sns.streamer.settings.StreamerSettingsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.streamer.settings.StreamerSettingsViewModel_Factory(battlesRepoProvider, new io.wondrous.sns.streamer.settings.StreamerSettingsModule_ProvideStreamerSettingsFactory(fragmentProvider)));
        // Show type and device locales come from the bound fragment.
        map.put(io.wondrous.sns.scheduledshows.list.ScheduledShowsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.scheduledshows.list.ScheduledShowsViewModel_Factory(configRepoProvider, scheduledShowsRepoProvider, profileRepoProvider, searchRepoProvider, new io.wondrous.sns.scheduledshows.ScheduledShowsModule_ProvidesScheduledShowTypeFactory(fragmentProvider), new io.wondrous.sns.scheduledshows.ScheduledShowsModule_ProvidesDeviceLocalesFactory(fragmentProvider)));
        map.put(io.wondrous.sns.scheduledshows.details.ScheduledShowDetailsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.scheduledshows.details.ScheduledShowDetailsViewModel_Factory(new io.wondrous.sns.scheduledshows.ScheduledShowsModule_ProvidesScheduledShowsDetailsFactory(fragmentProvider), new io.wondrous.sns.scheduledshows.ScheduledShowsModule_ProvidesScheduledShowsTabFactory(fragmentProvider), providesSnsTrackerProvider, profileRepoProvider, scheduledShowsRepoProvider, configRepoProvider));
        // The interstitial gets the activity through a factory that derives it from the bound
        // fragment.
        map.put(io.wondrous.sns.ui.fragments.permissions.rationale.NotificationPermissionsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.ui.fragments.permissions.rationale.NotificationPermissionsViewModel_Factory(new io.wondrous.sns.ui.fragments.permissions.rationale.NotificationPermissionsInterstitial_Factory(new io.wondrous.sns.di.SnsFragmentComponent_FragmentModule_ActivityFromFragmentFactory(fragmentProvider), snsClockProvider, configRepoProvider)));
        map.put(io.wondrous.sns.block.BlockDurationMenuViewModel.class, (javax.inject.Provider) new io.wondrous.sns.block.BlockDurationMenuViewModel_Factory(new io.wondrous.sns.block.BlockDurationMenuModule_ProvidesArgsFactory(fragmentProvider), configRepoProvider));
        // The args factory is built twice, once for the view model and once for its paging source
        // factory, both over the bound fragment.
        map.put(io.wondrous.sns.blockedusers.bybouncer.BlockedUsersByBouncerViewModel.class, (javax.inject.Provider) new io.wondrous.sns.blockedusers.bybouncer.BlockedUsersByBouncerViewModel_Factory(relationsRepoProvider, rxTransformerProvider, appSpecificsProvider, new io.wondrous.sns.blockedusers.bybouncer.di.BlockedUsersByBouncerModule_ProvidesArgsFactory(fragmentProvider), new io.wondrous.sns.blockedusers.bybouncer.di.BlockedUsersByBouncerModule_ProvidesSourceFactoryFactory(relationsRepoProvider, new io.wondrous.sns.blockedusers.bybouncer.di.BlockedUsersByBouncerModule_ProvidesArgsFactory(fragmentProvider)), configRepoProvider));
        map.put(io.wondrous.sns.broadcast.contest.results.ContestResultsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.contest.results.ContestResultsViewModel_Factory(new io.wondrous.sns.broadcast.contest.results.ContestResultsModule_ProvidesIsBroadcastingFactory(fragmentProvider), contestsRepoProvider, profileRepoProvider, new io.wondrous.sns.di.SnsLiveModule_ProvidesContestsViewedPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)), configRepoProvider));
        map.put(io.wondrous.sns.liveonboarding.viewer.ViewerFirstGiftViewModel.class, (javax.inject.Provider) new io.wondrous.sns.liveonboarding.viewer.ViewerFirstGiftViewModel_Factory(new io.wondrous.sns.liveonboarding.viewer.ViewerFirstGiftModule_ProvidesGenderFactory(fragmentProvider), new io.wondrous.sns.liveonboarding.viewer.ViewerFirstGiftModule_ProvidesAvatarUrlFactory(fragmentProvider), new io.wondrous.sns.di.SnsLiveModule_ProvideViewerFirstGiftCooldownUseCaseFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), configRepoProvider, profileRepoProvider, snsClockProvider)));
        map.put(io.wondrous.sns.levels.grantxp.ViewerGrantedXpViewModel.class, (javax.inject.Provider) new io.wondrous.sns.levels.grantxp.ViewerGrantedXpViewModel_Factory(new io.wondrous.sns.levels.grantxp.ViewerGrantedXpModule_ProvidesStreamerIdFactory(fragmentProvider), new io.wondrous.sns.levels.grantxp.ViewerGrantedXpModule_ProvidesLevelBadgeFactory(fragmentProvider), new io.wondrous.sns.levels.grantxp.ViewerGrantedXpModule_ProvidesGrantedXpFactory(fragmentProvider), new io.wondrous.sns.levels.grantxp.ViewerGrantedXpModule_ProvidesGrantedXpBgColorFactory(fragmentProvider), profileRepoProvider, configRepoProvider));
        map.put(io.wondrous.sns.currency.CurrencyInfoViewModel.class, (javax.inject.Provider) new io.wondrous.sns.currency.CurrencyInfoViewModel_Factory(new io.wondrous.sns.currency.CurrencyInfoComponentModule_ProvidesCurrencyInfoFactory(fragmentProvider)));
        map.put(io.wondrous.sns.leaderboard.main.LeaderboardMainViewModel.class, (javax.inject.Provider) new io.wondrous.sns.leaderboard.main.LeaderboardMainViewModel_Factory(new io.wondrous.sns.leaderboard.main.LeaderboardMainModule_ProvideArgumentsFactory(fragmentProvider), configRepoProvider, contestsRepoProvider, profileRepoProvider, appSpecificsProvider, featuresProvider, snsClockProvider));
        map.put(io.wondrous.sns.mysterywheel.GameGiftViewModel.class, (javax.inject.Provider) new io.wondrous.sns.mysterywheel.GameGiftViewModel_Factory(new io.wondrous.sns.mysterywheel.GameGiftModule_ProvidesProductSourceFactory(fragmentProvider), new io.wondrous.sns.mysterywheel.GameGiftModule_ProvidesProductIdFactory(fragmentProvider), configRepoProvider, giftsRepoProvider, new io.wondrous.sns.mysterywheel.MysteryWheelDoNotShowPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider))));
        map.put(io.wondrous.sns.broadcast.end.extended.BroadcastEndExtendedViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.end.extended.BroadcastEndExtendedViewModel_Factory(new io.wondrous.sns.broadcast.end.extended.BroadcastEndViewerModule_ProvideUserIdFactory(fragmentProvider), metadataRepoProvider, videoRepoProvider, configRepoProvider, profileRepoProvider));
        map.put(io.wondrous.sns.broadcast.end.viewer.dialog.BroadcastEndViewerAllViewersViewModel.class, (javax.inject.Provider) new io.wondrous.sns.broadcast.end.viewer.dialog.BroadcastEndViewerAllViewersViewModel_Factory(new io.wondrous.sns.broadcast.end.viewer.dialog.BroadcastEndViewerAllViewersModule_ProvidesBroadcastIdFactory(fragmentProvider), new io.wondrous.sns.broadcast.end.viewer.dialog.BroadcastEndViewerAllViewersModule_ProvidesStreamerIdFactory(fragmentProvider)));
        map.put(io.wondrous.sns.announcements.show.ShowAnnouncementViewModel.class, (javax.inject.Provider) new io.wondrous.sns.announcements.show.ShowAnnouncementViewModel_Factory(new io.wondrous.sns.announcements.show.ShowAnnouncementModule_ProvidesShowFactory(fragmentProvider), new io.wondrous.sns.announcements.GetAnnouncementUseCase_Factory(announcementRepoProvider), profileRepoProvider, metadataRepoProvider));
        map.put(io.wondrous.sns.announcements.contest.ContestAnnouncementViewModel.class, (javax.inject.Provider) new io.wondrous.sns.announcements.contest.ContestAnnouncementViewModel_Factory(new io.wondrous.sns.announcements.contest.ContestAnnouncementModule_ProvidesContestFactory(fragmentProvider), new io.wondrous.sns.announcements.GetAnnouncementUseCase_Factory(announcementRepoProvider), contestsRepoProvider));
        map.put(io.wondrous.sns.economy.diamonddialog.DiamondDialogViewModel.class, (javax.inject.Provider) new io.wondrous.sns.economy.diamonddialog.DiamondDialogViewModel_Factory(new io.wondrous.sns.economy.diamonddialog.DiamondDialogModule_ProvidesIsBroadcasterFactory(fragmentProvider), new io.wondrous.sns.economy.diamonddialog.DiamondDialogModule_ProvidesShowBuyMoreFactory(fragmentProvider), economyManagerProvider, configRepoProvider));
        // The user id factory is built twice, for the view model and for its spotlights data
        // source factory.
        map.put(io.wondrous.sns.spotlights.SpotlightDetailsViewModel.class, (javax.inject.Provider) new io.wondrous.sns.spotlights.SpotlightDetailsViewModel_Factory(new io.wondrous.sns.spotlights.SpotlightModule_ProvideUserIdFactory(fragmentProvider), configRepoProvider, profileRepoProvider, new io.wondrous.sns.spotlights.SpotlightModule_ProvideSpotlightsDataSourceFactoryFactory(new io.wondrous.sns.spotlights.SpotlightModule_ProvideUserIdFactory(fragmentProvider), spotlightsRepoProvider)));
        map.put(io.wondrous.sns.socialmedia.SocialMediaInputViewModel.class, (javax.inject.Provider) new io.wondrous.sns.socialmedia.SocialMediaInputViewModel_Factory(new io.wondrous.sns.socialmedia.SocialMediaModule_ProvidesSocialMediaNameFactory(fragmentProvider), configRepoProvider, profileRepoProvider));
        map.put(io.wondrous.sns.claimcode.ClaimCodeSuccessViewModel.class, (javax.inject.Provider) new io.wondrous.sns.claimcode.ClaimCodeSuccessViewModel_Factory(new io.wondrous.sns.claimcode.ClaimCodeModule_ProvidesRewardListFactory(fragmentProvider), new io.wondrous.sns.claimcode.ClaimCodeModule_ProvidesIsAlreadyRedeemedFactory(fragmentProvider), configRepoProvider));
        // A new factory over this fresh map.
        return new com.selvetor.di.viewmodel.ViewModelFactory(map);
      }

      /**
       * Each accessor from here on returns a new inner holder; the holders keep no state, and
       * their injections use this subcomponent's fragment and its fragment-aware
       * viewModelFactory().
       */
      @Override
      public io.wondrous.sns.followers.FollowersComponent followersComponent() {
        return new FollowersComponentImpl();
      }

      @Override
      public io.wondrous.sns.followers.FollowingComponent followingComponent() {
        return new FollowingComponentImpl();
      }

      @Override
      public io.wondrous.sns.ui.livetab.LiveTabComponent liveTabComponent() {
        return new LiveTabComponentImpl();
      }

      @Override
      public io.wondrous.sns.currency.CurrencyInfoComponent currencyInfoComponent() {
        return new CurrencyInfoComponentImpl();
      }

      @Override
      public io.wondrous.sns.payments.PaymentComponent paymentComponent() {
        // A holder whose own accessors hand out one injector per payment method.
        return new PaymentComponentImpl();
      }

      @Override
      public io.wondrous.sns.socialmedia.SocialMediaComponent socialMediaComponent() {
        return new SocialMediaComponentImpl();
      }

      @Override
      public io.wondrous.sns.ui.ChatMessagesComponent chatMessagesComponent() {
        return new ChatMessagesComponentImpl();
      }

      @Override
      public io.wondrous.sns.leaderboard.main.LeaderboardMainComponent leaderboardMainComponent() {
        return new LeaderboardMainComponentImpl();
      }

      @Override
      public io.wondrous.sns.leaderboard.fragment.LeaderboardComponent leaderboardComponent() {
        return new LeaderboardComponentImpl();
      }

      @Override
      public io.wondrous.sns.economy.GiftMenuComponent giftMenuComponent() {
        return new GiftMenuComponentImpl();
      }

      @Override
      public io.wondrous.sns.chat.input.CustomizableGiftComponent customizableGiftComponent() {
        return new CustomizableGiftComponentImpl();
      }

      @Override
      public io.wondrous.sns.mysterywheel.GameGiftComponent gameGiftComponent() {
        return new GameGiftComponentImpl();
      }

      @Override
      public io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressComponent levelStreamerProgressComponent() {
        return new LevelStreamerProgressComponentImpl();
      }

      @Override
      public io.wondrous.sns.levels.progress.viewer.LevelViewerProgressComponent levelViewerProgressComponent() {
        return new LevelViewerProgressComponentImpl();
      }

      @Override
      public io.wondrous.sns.levels.info.LevelsInfoComponent levelsInfoComponent() {
        return new LevelsInfoComponentImpl();
      }

      @Override
      public io.wondrous.sns.levels.info.viewer.ViewerLevelUpInfoComponent viewerLevelUpInfoComponent() {
        return new ViewerLevelUpInfoComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.BroadcastComponent broadcastComponent() {
        return new BroadcastComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.end.extended.BroadcastEndExtendedComponent broadcastEndExtendedComponent() {
        return new BroadcastEndExtendedComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.end.viewer.dialog.BroadcastEndViewerAllViewersComponent broadcastEndViewerAllViewersComponent() {
        return new BroadcastEndViewerAllViewersComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerComponent broadcastEndViewerComponent() {
        return new BroadcastEndViewerComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.contest.BroadcastTimedIconComponent broadcastTimedIconComponent() {
        return new BroadcastTimedIconComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.contest.BroadcastContestPreviewComponent broadcastContestPreviewComponent() {
        return new BroadcastContestPreviewComponentImpl();
      }

      @Override
      public io.wondrous.sns.announcements.AnnouncementComponent announcementComponent() {
        // A holder whose accessors hand out the show and contest announcement injectors.
        return new AnnouncementComponentImpl();
      }

      @Override
      public io.wondrous.sns.droprate.gift.GiftDropRateComponent giftDropRateComponent() {
        return new GiftDropRateComponentImpl();
      }

      @Override
      public io.wondrous.sns.droprate.mysterybox.MysteryBoxDropRateComponent mysteryBoxDropRateComponent() {
        return new MysteryBoxDropRateComponentImpl();
      }

      @Override
      public io.wondrous.sns.marquee.LiveMarqueeComponent marqueeComponent() {
        return new LiveMarqueeComponentImpl();
      }

      @Override
      public io.wondrous.sns.economy.diamonddialog.DiamondDialogComponent diamondDialogComponent() {
        return new DiamondDialogComponentImpl();
      }

      @Override
      public io.wondrous.sns.rewards.RewardMenuComponent rewardMenuComponent() {
        return new RewardMenuComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.reportStream.ReportStreamComponent reportStreamComponent() {
        return new ReportStreamComponentImpl();
      }

      @Override
      public io.wondrous.sns.consumables.usespotlight.ConsumablesUseSpotlightComponent consumablesUseSpotlightComponent() {
        return new ConsumablesUseSpotlightComponentImpl();
      }

      @Override
      public io.wondrous.sns.spotlights.SpotlightComponent spotlightComponent() {
        return new SpotlightComponentImpl();
      }

      @Override
      public io.wondrous.sns.battles.tags.BattlesTagComponent battlesTagComponent() {
        return new BattlesTagComponentImpl();
      }

      @Override
      public io.wondrous.sns.battles.challenges.BattlesChallengesComponent battlesChallengesComponent() {
        return new BattlesChallengesComponentImpl();
      }

      @Override
      public io.wondrous.sns.battles.start.BattlesStartComponent battlesStartComponent() {
        return new BattlesStartComponentImpl();
      }

      @Override
      public io.wondrous.sns.battles.loading.BattlesLoadingComponent battlesLoadingComponent() {
        return new BattlesLoadingComponentImpl();
      }

      @Override
      public io.wondrous.sns.battles.topfans.BattleTopFansComponent battleTopFansComponent() {
        return new BattleTopFansComponentImpl();
      }

      @Override
      public io.wondrous.sns.battles.topfans.BattleTopFansTabsComponent battleTopFansComponentTabsComponent() {
        return new BattleTopFansTabsComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryComponent diamondMilestonesHistoryComponent() {
        return new DiamondMilestonesHistoryComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneComponent diamondMilestoneComponent() {
        return new DiamondMilestoneComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusComponent newGifterBonusComponent() {
        return new NewGifterBonusComponentImpl();
      }

      @Override
      public io.wondrous.sns.videocalling.VideoCallComponent videoCallComponent() {
        return new VideoCallComponentImpl();
      }

      @Override
      public io.wondrous.sns.videocalling.incoming.IncomingVideoCallComponent incomingVideoCallComponent() {
        return new IncomingVideoCallComponentImpl();
      }

      @Override
      public io.wondrous.sns.consumables.purchase.PurchaseConsumablesComponent purchaseConsumablesComponent() {
        return new PurchaseConsumablesComponentImpl();
      }

      @Override
      public io.wondrous.sns.consumables.ConsumablesComponent consumablesComponent() {
        return new ConsumablesComponentImpl();
      }

      @Override
      public io.wondrous.sns.consumables.key.ConsumablesKeyComponent consumablesKeyComponent() {
        return new ConsumablesKeyComponentImpl();
      }

      @Override
      public io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxComponent consumablesUseMysteryBoxComponent() {
        return new ConsumablesUseMysteryBoxComponentImpl();
      }

      @Override
      public io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipComponent consumablesBattleSkipComponent() {
        return new ConsumablesBattleSkipComponentImpl();
      }

      @Override
      public io.wondrous.sns.streamerprofile.StreamerProfileComponent streamerProfileComponent() {
        return new StreamerProfileComponentImpl();
      }

      @Override
      public io.wondrous.sns.streamerprofile.StreamerProfileBottomSheetComponent streamerProfileBottomSheetComponent() {
        return new StreamerProfileBottomSheetComponentImpl();
      }

      @Override
      public io.wondrous.sns.livebonus.LiveBonusAvailableDialogComponent liveBonusAvailableDialogComponent() {
        return new LiveBonusAvailableDialogComponentImpl();
      }

      @Override
      public io.wondrous.sns.miniprofile.MiniProfileComponent miniProfileComponent() {
        return new MiniProfileComponentImpl();
      }

      @Override
      public io.wondrous.sns.streamhistory.history.StreamHistoryComponent streamHistoryComponent() {
        return new StreamHistoryComponentImpl();
      }

      @Override
      public io.wondrous.sns.claimcode.ClaimCodeComponent claimCodeComponent() {
        return new ClaimCodeComponentImpl();
      }

      @Override
      public io.wondrous.sns.bouncers.BouncersComponent bouncersComponent() {
        return new BouncersComponentImpl();
      }

      @Override
      public io.wondrous.sns.blockedusers.BlockedUsersComponent blockedUsersComponent() {
        return new BlockedUsersComponentImpl();
      }

      @Override
      public io.wondrous.sns.streamer.effects.StreamerEffectsBottomSheetComponent streamerEffectsBottomSheetComponent() {
        return new StreamerEffectsBottomSheetComponentImpl();
      }

      @Override
      public io.wondrous.sns.consumables.useboost.ConsumablesUseBoostComponent consumablesUseBoostComponent() {
        return new ConsumablesUseBoostComponentImpl();
      }

      @Override
      public io.wondrous.sns.consumables.shoutout.ConsumablesShoutoutComponent consumablesShoutoutComponent() {
        return new ConsumablesShoutoutComponentImpl();
      }

      @Override
      public io.wondrous.sns.chat.shoutouts.ShoutoutsComponent shoutoutsComponent() {
        return new ShoutoutsComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.guest.navigation.GuestNavigationComponent guestNavigationComponent() {
        return new GuestNavigationComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.guest.request.GuestRequestsComponent guestRequestComponent() {
        return new GuestRequestsComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.guest.menu.GuestMenuComponent guestMenuComponent() {
        return new GuestMenuComponentImpl();
      }

      @Override
      public io.wondrous.sns.nextguest.navigation.NextGuestNavigationComponent nextGuestNavigationComponent() {
        return new NextGuestNavigationComponentImpl();
      }

      @Override
      public io.wondrous.sns.nextguest.settings.NextGuestSettingsComponent nextGuestSettingsComponent() {
        return new NextGuestSettingsComponentImpl();
      }

      @Override
      public io.wondrous.sns.consumables.streaksaver.ConsumablesBattleStreakSaverComponent consumablesBattleStreakSaverComponent() {
        return new ConsumablesBattleStreakSaverComponentImpl();
      }

      @Override
      public io.wondrous.sns.live.filters.di.SnsFiltersComponent filtersComponent() {
        return new SnsFiltersComponentImpl();
      }

      @Override
      public io.wondrous.sns.streamer.settings.StreamerSettingsComponent streamerSettingsComponent() {
        return new StreamerSettingsComponentImpl();
      }

      @Override
      public io.wondrous.sns.scheduledshows.ScheduledShowsComponent scheduledShowsComponent() {
        return new ScheduledShowsComponentImpl();
      }

      @Override
      public io.wondrous.sns.favorites.notifications.takeover.FavoriteNotificationsTakeoverComponent notificationsTakeoverComponent() {
        return new FavoriteNotificationsTakeoverComponentImpl();
      }

      @Override
      public io.wondrous.sns.ui.fragments.permissions.rationale.NotificationPermissionsComponent notificationPermissionsComponent() {
        return new NotificationPermissionsComponentImpl();
      }

      @Override
      public io.wondrous.sns.follower_blast.di.FollowerBlastComponent followerBlastComponent() {
        return new FollowerBlastComponentImpl();
      }

      @Override
      public io.wondrous.sns.block.BlockDurationMenuComponent blockDurationMenuComponent() {
        return new BlockDurationMenuComponentImpl();
      }

      @Override
      public io.wondrous.sns.blockedusers.bybouncer.di.BlockedUsersByBouncerComponent blockedUsersByBouncerComponent() {
        return new BlockedUsersByBouncerComponentImpl();
      }

      @Override
      public io.wondrous.sns.consumables.useboost.ConsumablesMultiUseSelectorComponent consumablesMultiUseSelectorComponent() {
        return new ConsumablesMultiUseSelectorComponentImpl();
      }

      @Override
      public io.wondrous.sns.consumables.mysterybox.PurchaseConsumablesMysteryBoxDetailsComponent consumablesMysteryBoxDetailsComponent() {
        return new PurchaseConsumablesMysteryBoxDetailsComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.contest.results.ContestResultDialogComponent contestResultDialogComponent() {
        return new ContestResultDialogComponentImpl();
      }

      @Override
      public io.wondrous.sns.broadcast.contest.results.ContestResultsComponent contestResultsComponent() {
        return new ContestResultsComponentImpl();
      }

      @Override
      public io.wondrous.sns.feed2.discover.DiscoverCategoryComponent discoverCategoryComponent() {
        return new DiscoverCategoryComponentImpl();
      }

      @Override
      public io.wondrous.sns.economy.reaction.ReactionGiftsPanelComponent reactionGiftsComponent() {
        return new ReactionGiftsPanelComponentImpl();
      }

      @Override
      public com.selvetor.safety.SafetyPledgeComponent safetyPledgeComponent() {
        return new SafetyPledgeComponentImpl();
      }

      @Override
      public io.wondrous.sns.payments.SnsRechargeAccountComponent rechargeComponent() {
        return new SnsRechargeAccountComponentImpl();
      }

      @Override
      public io.wondrous.sns.liveonboarding.viewer.ViewerFirstGiftComponent viewerFirstGiftComponent() {
        return new ViewerFirstGiftComponentImpl();
      }

      @Override
      public io.wondrous.sns.levels.grantxp.ViewerGrantedXpComponent viewerGrantedXpComponent() {
        return new ViewerGrantedXpComponentImpl();
      }

      @Override
      public io.wondrous.sns.overlays.viewer.ViewerLevelUpServiceComponent viewerLevelUpServiceComponent() {
        return new ViewerLevelUpServiceComponentImpl();
      }

      @Override
      public io.wondrous.sns.toolsmenu.ToolsMenuComponent toolsMenuComponent() {
        return new ToolsMenuComponentImpl();
      }

      @Override
      public io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueComponent liveOnboardingNueComponent() {
        return new LiveOnboardingNueComponentImpl();
      }

      /** FollowersComponent for the bound fragment. */
      public final class FollowersComponentImpl implements io.wondrous.sns.followers.FollowersComponent {
        @Override
        public void inject(io.wondrous.sns.followers.FollowersFragment instance) {
          instance.navFactory = navigationControllerFactoryProvider.get();
          // viewModelFactory() here resolves to the enclosing fragment subcomponent's method, so
          // the followers fragment gets the map that includes fragment-bound entries.
          instance.viewModelFactory = viewModelFactory();
          instance.imageLoader = imageLoaderProvider.get();
          instance.appSpecifics = appSpecificsProvider.get();
          instance.miniProfileViewManager = miniProfileManagerProvider.get();
          // StartBroadcastViewModel is kept in the fragment's own store, not the activity's, so it
          // is not shared with other fragments.
          instance.startBroadcastViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.StartBroadcastViewModel.class);
          // The theme is built per injection from the followers module factory.
          instance.injectedTheme = ((io.wondrous.sns.theme.SnsTheme) new io.wondrous.sns.followers.FollowersModule_ProvidesSnsThemeFactory().get());
        }
      }

      /** FollowingComponent for the bound fragment. */
      public final class FollowingComponentImpl implements io.wondrous.sns.followers.FollowingComponent {
        @Override
        public void inject(io.wondrous.sns.followers.FollowingFragment instance) {
          instance.snsTracker = compositeSnsTrackerProvider.get();
          instance.navFactory = navigationControllerFactoryProvider.get();
          instance.viewModelFactory = viewModelFactory();
          instance.imageLoader = imageLoaderProvider.get();
          instance.appSpecifics = appSpecificsProvider.get();
          instance.miniProfileViewManager = miniProfileManagerProvider.get();
          // The following fragment also keeps its own StartBroadcastViewModel in its store; it
          // gets the scoped tracker as well.
          instance.startBroadcastViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.StartBroadcastViewModel.class);
          instance.injectedTheme = ((io.wondrous.sns.theme.SnsTheme) new io.wondrous.sns.followers.FollowersModule_ProvidesSnsThemeFactory().get());
        }
      }

      /** LiveTabComponent for the bound fragment. */
      public final class LiveTabComponentImpl implements io.wondrous.sns.ui.livetab.LiveTabComponent {
        @Override
        public void inject(io.wondrous.sns.ui.livetab.LiveTabFragment instance) {
          // The tab view model is kept in the fragment's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.ui.livetab.LiveTabViewModel.class);
        }
      }

      /** CurrencyInfoComponent for the bound fragment. */
      public final class CurrencyInfoComponentImpl implements io.wondrous.sns.currency.CurrencyInfoComponent {
        @Override
        public void inject(io.wondrous.sns.currency.CurrencyInfoDialogFragment instance) {
          // Currency info comes from the bound fragment's arguments through the fragment-bound
          // entry.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.currency.CurrencyInfoViewModel.class);
        }
      }

      /** GooglePaymentComponent for the bound fragment. */
      public final class GooglePaymentComponentImpl implements io.wondrous.sns.payments.google.GooglePaymentComponent {
        @Override
        public void inject(io.wondrous.sns.payments.google.GooglePaymentFragment instance) {
          // A TypedViewModelFactory for one class: PaymentsViewModel gets a last-selected-product
          // preference built with this payment method's type.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, new com.selvetor.di.viewmodel.TypedViewModelFactory<io.wondrous.sns.payments.nativeimpl.PaymentsViewModel>(new io.wondrous.sns.payments.nativeimpl.PaymentsViewModel_Factory(new io.wondrous.sns.payments.prefs.LastSelectedProductIdPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), io.wondrous.sns.payments.google.GooglePaymentModule_ProvidePaymentTypeFactory.InstanceHolder.INSTANCE)))).get(io.wondrous.sns.payments.nativeimpl.PaymentsViewModel.class);
          instance.factory = new io.wondrous.sns.payments.nativeimpl.PaymentsDataSource.CreditCardFactory(paymentsRepoProvider.get());
          instance.economyManager = economyManagerProvider.get();
        }
        @Override
        public void inject(io.wondrous.sns.payments.google.GooglePaymentSelectorFragment instance) {
          // The selector only needs the economy manager.
          instance.economyManager = economyManagerProvider.get();
        }
      }

      /** PayPalPaymentComponent for the bound fragment. */
      public final class PayPalPaymentComponentImpl implements io.wondrous.sns.payments.paypal.PayPalPaymentComponent {
        @Override
        public void inject(io.wondrous.sns.payments.paypal.PayPalPaymentFragment instance) {
          // Same construction as the other payment fragments, with this method's payment type.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, new com.selvetor.di.viewmodel.TypedViewModelFactory<io.wondrous.sns.payments.nativeimpl.PaymentsViewModel>(new io.wondrous.sns.payments.nativeimpl.PaymentsViewModel_Factory(new io.wondrous.sns.payments.prefs.LastSelectedProductIdPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), io.wondrous.sns.payments.paypal.PayPalPaymentModule_ProvidePaymentTypeFactory.InstanceHolder.INSTANCE)))).get(io.wondrous.sns.payments.nativeimpl.PaymentsViewModel.class);
          instance.factory = new io.wondrous.sns.payments.nativeimpl.PaymentsDataSource.PaypalFactory(paymentsRepoProvider.get());
          instance.economyManager = economyManagerProvider.get();
        }
      }

      /** CreditCardPaymentComponent for the bound fragment. */
      public final class CreditCardPaymentComponentImpl implements io.wondrous.sns.payments.creditcard.CreditCardPaymentComponent {
        @Override
        public void inject(io.wondrous.sns.payments.creditcard.CreditCardPaymentFragment instance) {
          // Card payments: PaymentsViewModel with the card payment type.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, new com.selvetor.di.viewmodel.TypedViewModelFactory<io.wondrous.sns.payments.nativeimpl.PaymentsViewModel>(new io.wondrous.sns.payments.nativeimpl.PaymentsViewModel_Factory(new io.wondrous.sns.payments.prefs.LastSelectedProductIdPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), io.wondrous.sns.payments.creditcard.CreditCardPaymentModule_ProvidePaymentTypeFactory.InstanceHolder.INSTANCE)))).get(io.wondrous.sns.payments.nativeimpl.PaymentsViewModel.class);
          instance.factory = new io.wondrous.sns.payments.nativeimpl.PaymentsDataSource.CreditCardFactory(paymentsRepoProvider.get());
          instance.economyManager = economyManagerProvider.get();
        }
      }

      /** IapPaymentComponent for the bound fragment. */
      public final class IapPaymentComponentImpl implements io.wondrous.sns.payments.iap.IapPaymentComponent {
        @Override
        public void inject(io.wondrous.sns.payments.iap.IapPaymentFragment instance) {
          // In-app purchases: PaymentsViewModel with the in-app payment type and the in-app data
          // source factory.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, new com.selvetor.di.viewmodel.TypedViewModelFactory<io.wondrous.sns.payments.nativeimpl.PaymentsViewModel>(new io.wondrous.sns.payments.nativeimpl.PaymentsViewModel_Factory(new io.wondrous.sns.payments.prefs.LastSelectedProductIdPreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), io.wondrous.sns.payments.iap.IapPaymentModule_ProvidePaymentTypeFactory.InstanceHolder.INSTANCE)))).get(io.wondrous.sns.payments.nativeimpl.PaymentsViewModel.class);
          instance.factory = new io.wondrous.sns.payments.nativeimpl.PaymentsDataSource.IapFactory(paymentsRepoProvider.get());
          instance.economyManager = economyManagerProvider.get();
        }
      }

      /** PaymentWebViewComponent for the bound fragment. */
      public final class PaymentWebViewComponentImpl implements io.wondrous.sns.payments.webviewimpl.PaymentWebViewComponent {
        @Override
        public void inject(io.wondrous.sns.payments.webviewimpl.PaymentWebViewFragment instance) {
          // The web view view model reads the payment type from the bound fragment.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.payments.webviewimpl.PaymentWebViewViewModel.class);
          instance.snsTracker = compositeSnsTrackerProvider.get();
        }
      }

      /** PaymentComponent for the bound fragment. */
      public final class PaymentComponentImpl implements io.wondrous.sns.payments.PaymentComponent {
        @Override
        public io.wondrous.sns.payments.google.GooglePaymentComponent googleComponent() {
          // Each call returns a new injector holder for one payment method; all of them read this
          // fragment subcomponent's providers.
          return new GooglePaymentComponentImpl();
        }
        @Override
        public io.wondrous.sns.payments.paypal.PayPalPaymentComponent payPalComponent() {
          return new PayPalPaymentComponentImpl();
        }
        @Override
        public io.wondrous.sns.payments.creditcard.CreditCardPaymentComponent creditCardComponent() {
          return new CreditCardPaymentComponentImpl();
        }
        @Override
        public io.wondrous.sns.payments.iap.IapPaymentComponent iapComponent() {
          return new IapPaymentComponentImpl();
        }
        @Override
        public io.wondrous.sns.payments.webviewimpl.PaymentWebViewComponent webViewComponent() {
          return new PaymentWebViewComponentImpl();
        }
      }

      /** SocialMediaComponent for the bound fragment. */
      public final class SocialMediaComponentImpl implements io.wondrous.sns.socialmedia.SocialMediaComponent {
        @Override
        public void inject(io.wondrous.sns.socialmedia.SocialMediaFragment instance) {
          // The social media screens get the no-op theme.
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
          instance.snsImageLoader = imageLoaderProvider.get();
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.socialmedia.SocialMediaViewModel.class);
        }
        @Override
        public void inject(io.wondrous.sns.socialmedia.SocialMediaInputFragment instance) {
          // The input screen reads the social media name from the bound fragment.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.socialmedia.SocialMediaInputViewModel.class);
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
        }
      }

      /** ChatMessagesComponent for the bound fragment. */
      public final class ChatMessagesComponentImpl implements io.wondrous.sns.ui.ChatMessagesComponent {
        /** The broadcast's shared view models live on the broadcast activity. */
        @Override
        public void inject(io.wondrous.sns.ui.ChatMessagesFragment instance) {
          instance.mSnsFeatures = featuresProvider.get();
          // requireActivity() is called on the bound fragment, which must be attached or it throws
          // IllegalStateException.
          instance.mViewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.chat.ChatViewModel.class);
          // Each view model comes from the activity store with this fragment factory; if the store
          // already holds one, created through any factory, that instance is returned.
          instance.mGuestViewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.broadcast.guest.GuestViewModel.class);
          instance.mRoadblockViewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel.class);
          instance.mBroadcastViewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.broadcast.BroadcastViewModel.class);
          instance.mBattlesViewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.battles.BattlesViewModel.class);
          instance.mMiniProfileManager = miniProfileManagerProvider.get();
          instance.mTracker = compositeSnsTrackerProvider.get();
          instance.mImageLoader = imageLoaderProvider.get();
          instance.mAppSpecifics = appSpecificsProvider.get();
          // Animations are shared through the activity store with the broadcast helper, which asks
          // for the same class.
          instance.mAnimationsViewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.broadcast.BroadcastAnimationsViewModel.class);
        }
      }

      /** LeaderboardMainComponent for the bound fragment. */
      public final class LeaderboardMainComponentImpl implements io.wondrous.sns.leaderboard.main.LeaderboardMainComponent {
        @Override
        public void inject(io.wondrous.sns.leaderboard.main.LeaderboardMainFragment instance) {
          instance.snsImageLoader = imageLoaderProvider.get();
          // Arguments are read directly from the fragment through the module object, not through
          // the fragment instance factory.
          instance.leaderboardArgs = io.wondrous.sns.leaderboard.main.LeaderboardMainModule.INSTANCE.provideArguments(instance);
          instance.leaderboardMainViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.leaderboard.main.LeaderboardMainViewModel.class);
          // A new leaderboards tracker per injection over the scoped tracker.
          instance.leaderboardsTracker = new io.wondrous.sns.leaderboard.tracking.LeaderboardsRedshiftTracker(redshiftProvider.get());
        }
      }

      /** LeaderboardComponent for the bound fragment. */
      public final class LeaderboardComponentImpl implements io.wondrous.sns.leaderboard.fragment.LeaderboardComponent {
        @Override
        public void inject(io.wondrous.sns.leaderboard.fragment.LeaderboardFragment instance) {
          // The pages share the main leaderboard screen's view model (they are its child fragments).
          instance.mainViewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireParentFragment(), viewModelFactory()).get(io.wondrous.sns.leaderboard.main.LeaderboardMainViewModel.class);
          instance.leaderboardsTracker = new io.wondrous.sns.leaderboard.tracking.LeaderboardsRedshiftTracker(redshiftProvider.get());
          // The presenter is built once here; its model's leaderboard source and properties read
          // the bound fragment, and the source also takes six root providers.
          instance.presenter = (io.wondrous.sns.leaderboard.fragment.LeaderboardPresenter) new io.wondrous.sns.leaderboard.fragment.LeaderboardPresenter_Factory(fragmentProvider, new io.wondrous.sns.leaderboard.fragment.LeaderboardModel_Factory(new io.wondrous.sns.leaderboard.fragment.LeaderboardModule_ProvidesLeaderboardSourceFactory(fragmentProvider, leaderboardRepoProvider, videoRepoProvider, profileRepoProvider, contestsRepoProvider, configRepoProvider, snsClockProvider), profileRepoProvider, configRepoProvider, new io.wondrous.sns.leaderboard.fragment.LeaderboardModule_ProvidesPropertiesFactory(fragmentProvider))).get();
          instance.navFactory = navigationControllerFactoryProvider.get();
          instance.imageLoader = imageLoaderProvider.get();
          instance.profileRepository = parseProfileRepoProvider.get();
          instance.appSpecifics = appSpecificsProvider.get();
          instance.streamerProfileManager = streamerProfileManagerProvider.get();
          instance.configRepository = configRepoProvider.get();
        }
      }

      /** GiftMenuComponent for the bound fragment. */
      public final class GiftMenuComponentImpl implements io.wondrous.sns.economy.GiftMenuComponent {
        @Override
        public void inject(io.wondrous.sns.economy.GiftMenuDialogFragment.GiftMenuDependencies instance) {
          // Both view models come from the activity store, so the gift menu sees the same
          // instances as other screens that ask that store, such as the broadcast helper's
          // VideoAdsViewModel.
          instance.overlayContentViewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.ui.OverlayContentViewModel.class);
          instance.videoAdsViewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.broadcast.ads.VideoAdsViewModel.class);
        }
      }

      /** CustomizableGiftComponent for the bound fragment. */
      public final class CustomizableGiftComponentImpl implements io.wondrous.sns.chat.input.CustomizableGiftComponent {
        @Override
        public void inject(io.wondrous.sns.chat.input.CustomizableGiftFragment instance) {
          // Kept in this fragment's store; gifts and image loader are read at injection.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.customizable.viewmodel.CustomizableGiftViewModel.class);
          instance.giftsRepository = giftsRepoProvider.get();
          instance.imageLoader = imageLoaderProvider.get();
          instance.snsTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
        }
      }

      /** GameGiftComponent for the bound fragment. */
      public final class GameGiftComponentImpl implements io.wondrous.sns.mysterywheel.GameGiftComponent {
        @Override
        public void inject(io.wondrous.sns.mysterywheel.GameGiftDialog instance) {
          instance.imageLoader = imageLoaderProvider.get();
          // The game gift view model is kept in the dialog's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.mysterywheel.GameGiftViewModel.class);
        }
      }

      /** LevelStreamerProgressComponent for the bound fragment. */
      public final class LevelStreamerProgressComponentImpl implements io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressComponent {
        @Override
        public void inject(io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressFragment instance) {
          instance.imageLoader = imageLoaderProvider.get();
          instance.tracker = compositeSnsTrackerProvider.get();
          instance.snsTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
          // The navigator wraps a controller created for the bound fragment.
          instance.navigator = new io.wondrous.sns.levels.info.LevelStreamerInfoNavigator(navigationControllerFactoryProvider.get().create(fragment));
          // The view model goes through the module's providesViewModel with the fragment as owner,
          // and its user id comes from the bound fragment.
          instance.viewModel = io.wondrous.sns.levels.progress.common.LevelProgressModule_ProvidesViewModelFactory.providesViewModel(instance, new io.wondrous.sns.levels.progress.common.LevelProgressViewModel_Factory(new io.wondrous.sns.levels.progress.common.LevelProgressModule_ProvidesUserIdFactory(fragmentProvider), new io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressSource_Factory(levelsRepoProvider)));
          // The streamer-points format string; the viewer variant uses the XP format.
          instance.pointsFormatter = new io.wondrous.sns.levels.progress.common.LevelProgressPointsFormatter(instance.requireContext(), sns.core.R.string.sns_levels_sp_format);
        }
      }

      /** LevelViewerProgressComponent for the bound fragment. */
      public final class LevelViewerProgressComponentImpl implements io.wondrous.sns.levels.progress.viewer.LevelViewerProgressComponent {
        @Override
        public void inject(io.wondrous.sns.levels.progress.viewer.LevelViewerProgressFragment instance) {
          instance.imageLoader = imageLoaderProvider.get();
          instance.tracker = compositeSnsTrackerProvider.get();
          // The viewer progress theme comes from its module factory, unlike the streamer side's
          // no-op theme.
          instance.snsTheme = new io.wondrous.sns.levels.progress.viewer.LevelViewerProgressModule_ProvidesThemeFactory().get();
          instance.navigator = new io.wondrous.sns.levels.info.LevelViewerInfoNavigator(navigationControllerFactoryProvider.get().create(fragment));
          // Same construction as the streamer side, with the viewer levels source.
          instance.viewModel = io.wondrous.sns.levels.progress.common.LevelProgressModule_ProvidesViewModelFactory.providesViewModel(instance, new io.wondrous.sns.levels.progress.common.LevelProgressViewModel_Factory(new io.wondrous.sns.levels.progress.common.LevelProgressModule_ProvidesUserIdFactory(fragmentProvider), new io.wondrous.sns.levels.progress.viewer.LevelViewerProgressSource_Factory(levelsRepoProvider)));
          instance.pointsFormatter = new io.wondrous.sns.levels.progress.common.LevelProgressPointsFormatter(instance.requireContext(), sns.core.R.string.sns_levels_xp_format);
        }
      }

      /** LevelsInfoComponent for the bound fragment. */
      public final class LevelsInfoComponentImpl implements io.wondrous.sns.levels.info.LevelsInfoComponent {
        @Override
        public void inject(io.wondrous.sns.levels.info.LevelsInfoFragment instance) {
          // Nothing to inject: the call only rejects a null fragment with NullPointerException.
          dagger.internal.Preconditions.checkNotNull(instance);
        }
      }

      /** ViewerLevelUpInfoComponent for the bound fragment. */
      public final class ViewerLevelUpInfoComponentImpl implements io.wondrous.sns.levels.info.viewer.ViewerLevelUpInfoComponent {
        @Override
        public void inject(io.wondrous.sns.levels.info.viewer.LevelsViewerLevelUpInfoDialog instance) {
          instance.imageLoader = imageLoaderProvider.get();
          // The level-up info view model is kept in the dialog's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.levels.info.viewer.LevelsViewerLevelUpInfoViewModel.class);
        }
      }

      /** BroadcastComponent for the bound fragment. */
      public final class BroadcastComponentImpl implements io.wondrous.sns.broadcast.BroadcastComponent {
        @Override
        public void inject(io.wondrous.sns.BroadcastFragment instance) {
          instance.viewModelFactory = viewModelFactory();
          instance.imageLoader = imageLoaderProvider.get();
          instance.videoRepository = videoRepoProvider.get();
          instance.permissionStateEventsTracker = permissionStateEventsTrackerProvider.get();
          instance.appSpecifics = appSpecificsProvider.get();
          // The loading view model is kept in the broadcast fragment's own store.
          instance.battlesLoadingViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.battles.loading.BattlesLoadingViewModel.class);
          instance.configRepository = configRepoProvider.get();
          // The fragment view model is kept in its own store as well.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.BroadcastFragmentViewModel.class);
          instance.performanceTracer = perfTracerProvider.get();
          // The scoped broadcast tracker and the scoped sound manager are injected here.
          instance.broadcastTracker = broadcastTrackerProvider.get();
          instance.rxTransformer = rxTransformerProvider.get();
          instance.profileRepository = profileRepoProvider.get();
          instance.snsFeatures = featuresProvider.get();
          instance.soundManager = soundManagerProvider.get();
        }
      }

      /** BroadcastEndExtendedComponent for the bound fragment. */
      public final class BroadcastEndExtendedComponentImpl implements io.wondrous.sns.broadcast.end.extended.BroadcastEndExtendedComponent {
        @Override
        public void inject(io.wondrous.sns.broadcast.end.extended.BroadcastEndExtendedFragment instance) {
          // Suggestions with this screen's follow/broadcast sources (the viewer end screen has its own).
          instance.suggestedViewModel = new androidx.lifecycle.ViewModelProvider(instance, new com.selvetor.di.viewmodel.TypedViewModelFactory<io.wondrous.sns.broadcast.end.SuggestedViewModel>((javax.inject.Provider) new io.wondrous.sns.broadcast.end.SuggestedViewModel_Factory(profileRepoProvider, io.wondrous.sns.broadcast.end.extended.BroadcastEndViewerModule_ProvideFollowSourceFactory.InstanceHolder.INSTANCE, io.wondrous.sns.broadcast.end.extended.BroadcastEndViewerModule_ProvideBroadcastSourceFactory.InstanceHolder.INSTANCE, new io.wondrous.sns.broadcast.end.extended.BroadcastEndViewerModule_ProvideSuggestionFactoryFactory(videoRepoProvider, searchRepoProvider)))).get(io.wondrous.sns.broadcast.end.SuggestedViewModel.class);
          // The extended end view model reads the user id from the bound fragment.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.end.extended.BroadcastEndExtendedViewModel.class);
          // A navigation controller created for the bound fragment.
          instance.navigator = navigationControllerFactoryProvider.get().create(fragment);
          instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
          instance.snsImageLoader = imageLoaderProvider.get();
        }
      }

      /** BroadcastEndViewerAllViewersComponent for the bound fragment. */
      public final class BroadcastEndViewerAllViewersComponentImpl implements io.wondrous.sns.broadcast.end.viewer.dialog.BroadcastEndViewerAllViewersComponent {
        @Override
        public void inject(io.wondrous.sns.broadcast.end.viewer.dialog.BroadcastEndViewerAllViewersDialog instance) {
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.end.viewer.dialog.BroadcastEndViewerAllViewersViewModel.class);
        }
      }

      /** BroadcastEndViewerComponent for the bound fragment. */
      public final class BroadcastEndViewerComponentImpl implements io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerComponent {
        @Override
        public void inject(io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerFragment instance) {
          // Suggestions built with the viewer module's follow and broadcast sources and a
          // suggestion factory that also takes config.
          instance.suggestedViewModel = new androidx.lifecycle.ViewModelProvider(instance, new com.selvetor.di.viewmodel.TypedViewModelFactory<io.wondrous.sns.broadcast.end.SuggestedViewModel>((javax.inject.Provider) new io.wondrous.sns.broadcast.end.SuggestedViewModel_Factory(profileRepoProvider, io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerModule_ProvideFollowSourceFactory.InstanceHolder.INSTANCE, io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerModule_ProvideBroadcastSourceFactory.InstanceHolder.INSTANCE, new io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerModule_ProvideSuggestionFactoryFactory(videoRepoProvider, searchRepoProvider, configRepoProvider)))).get(io.wondrous.sns.broadcast.end.SuggestedViewModel.class);
          instance.appSpecificMethods = appSpecificsProvider.get();
          instance.features = featuresProvider.get();
          instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
          // The viewer end view model reads broadcast id and following flag from the bound
          // fragment.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerViewModel.class);
          instance.imageLoader = imageLoaderProvider.get();
          instance.navFactory = navigationControllerFactoryProvider.get();
        }
      }

      /** BroadcastContestPreviewComponent for the bound fragment: theme from its display mode, broadcast view model on the activity. */
      public final class BroadcastContestPreviewComponentImpl implements io.wondrous.sns.broadcast.contest.BroadcastContestPreviewComponent {
        @Override
        public void inject(io.wondrous.sns.broadcast.contest.BroadcastContestPreviewFragment instance) {
          // The preview view model is kept in this fragment's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.contest.BroadcastContestPreviewViewModel.class);
          instance.broadcastViewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.broadcast.BroadcastViewModel.class);
          instance.imageLoader = imageLoaderProvider.get();
          // Display mode and theme are both computed once, at injection.
          instance.snsTheme = io.wondrous.sns.broadcast.contest.BroadcastContestPreviewModule_ProvidesThemeFactory.providesTheme(io.wondrous.sns.broadcast.contest.BroadcastContestPreviewModule_ProvidesDisplayModeFactory.providesDisplayMode(instance));
        }
      }

      /** BroadcastTimedIconComponent for the bound fragment. */
      public final class BroadcastTimedIconComponentImpl implements io.wondrous.sns.broadcast.contest.BroadcastTimedIconComponent {
        @Override
        public void inject(io.wondrous.sns.broadcast.BroadcastTimedIconFragment instance) {
          // All three view models live in this fragment's own store, including BroadcastViewModel,
          // which the contest preview takes from the activity.
          instance.broadcastViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.BroadcastViewModel.class);
          instance.imageLoader = imageLoaderProvider.get();
          instance.bingoViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(sns.bingo.icon.BroadcastBingoViewModel.class);
          instance.contestsViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.contest.BroadcastContestPreviewViewModel.class);
          instance.snsTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
        }
      }

      /** ShowAnnouncementComponent for the bound fragment. */
      public final class ShowAnnouncementComponentImpl implements io.wondrous.sns.announcements.show.ShowAnnouncementComponent {
        @Override
        public void inject(io.wondrous.sns.announcements.show.ShowAnnouncementDialogFragment instance) {
          // The show view model reads its show from the bound fragment.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.announcements.show.ShowAnnouncementViewModel.class);
          instance.imageLoader = imageLoaderProvider.get();
          // A navigation controller created for the bound fragment.
          instance.navigationController = navigationControllerFactoryProvider.get().create(fragment);
          instance.streamerProfileViewManager = streamerProfileManagerProvider.get();
          instance.snsTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
        }
      }

      /** ContestAnnouncementComponent for the bound fragment. */
      public final class ContestAnnouncementComponentImpl implements io.wondrous.sns.announcements.contest.ContestAnnouncementComponent {
        @Override
        public void inject(io.wondrous.sns.announcements.contest.ContestAnnouncementDialogFragment instance) {
          // The contest view model reads its contest from the bound fragment.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.announcements.contest.ContestAnnouncementViewModel.class);
          instance.snsTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
        }
      }

      /** AnnouncementComponent for the bound fragment. */
      public final class AnnouncementComponentImpl implements io.wondrous.sns.announcements.AnnouncementComponent {
        @Override
        public io.wondrous.sns.announcements.show.ShowAnnouncementComponent showComponent() {
          return new ShowAnnouncementComponentImpl();
        }
        @Override
        public io.wondrous.sns.announcements.contest.ContestAnnouncementComponent contestComponent() {
          return new ContestAnnouncementComponentImpl();
        }
      }

      /** GiftDropRateComponent for the bound fragment. */
      public final class GiftDropRateComponentImpl implements io.wondrous.sns.droprate.gift.GiftDropRateComponent {
        @Override
        public void inject(io.wondrous.sns.droprate.gift.GiftDropRateDialog instance) {
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
          // The drop-rate view model is kept in the dialog's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.droprate.gift.GiftDropRateViewModel.class);
        }
      }

      /** MysteryBoxDropRateComponent for the bound fragment. */
      public final class MysteryBoxDropRateComponentImpl implements io.wondrous.sns.droprate.mysterybox.MysteryBoxDropRateComponent {
        @Override
        public void inject(io.wondrous.sns.droprate.mysterybox.MysteryBoxDropRateDialogFragment instance) {
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
          // The mystery-box drop-rate view model is kept in the dialog's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.droprate.mysterybox.MysteryBoxDropRateViewModel.class);
        }
      }

      /** LiveMarqueeComponent for the bound fragment. */
      public final class LiveMarqueeComponentImpl implements io.wondrous.sns.marquee.LiveMarqueeComponent {
        @Override
        public void inject(io.wondrous.sns.marquee.LiveMarqueeFragment instance) {
          instance.mLiveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
          instance.mImageLoader = imageLoaderProvider.get();
          // Marquee and join view models come from the activity store, shared with other screens
          // of that activity.
          instance.mMarqueeViewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.marquee.MarqueeViewModel.class);
          instance.mJoinViewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.service.BroadcastJoinViewModel.class);
          // The controller is cast to the Android implementation; the cast throws
          // ClassCastException if the factory returns another kind.
          instance.mNavigator = (io.wondrous.sns.util.navigation.AndroidNavigationController) navigationControllerFactoryProvider.get().create(fragment);
        }
      }

      /** DiamondDialogComponent for the bound fragment. */
      public final class DiamondDialogComponentImpl implements io.wondrous.sns.economy.diamonddialog.DiamondDialogComponent {
        @Override
        public void inject(io.wondrous.sns.economy.diamonddialog.DiamondDialogFragment instance) {
          // The diamond dialog reads its flags from the bound fragment.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.economy.diamonddialog.DiamondDialogViewModel.class);
        }
      }

      /** RewardMenuComponent for the bound fragment. */
      public final class RewardMenuComponentImpl implements io.wondrous.sns.rewards.RewardMenuComponent {
        @Override
        public void inject(io.wondrous.sns.rewards.RewardMenuFragment instance) {
          instance.appSpecifics = appSpecificsProvider.get();
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.rewards.RewardsMenuViewModel.class);
          // The reward theme is built per injection from its module factory.
          instance.snsTheme = ((io.wondrous.sns.theme.SnsTheme) new io.wondrous.sns.rewards.RewardModule_Companion_ProvidesSnsThemeFactory().get());
        }
      }

      /** ReportStreamComponent for the bound fragment. */
      public final class ReportStreamComponentImpl implements io.wondrous.sns.broadcast.reportStream.ReportStreamComponent {
        @Override
        public void inject(io.wondrous.sns.broadcast.reportStream.ReportStreamReasonsFragment instance) {
          instance.navigator = navigationControllerFactoryProvider.get().create(fragment);
          // Both report steps take ReportStreamViewModel from the activity store; whichever
          // fragment's subcomponent creates it first supplies the broadcast id, user id and source
          // from its bound fragment.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.broadcast.reportStream.ReportStreamViewModel.class);
        }
        @Override
        public void inject(io.wondrous.sns.broadcast.reportStream.ReportStreamDetailsFragment instance) {
          instance.imageLoader = imageLoaderProvider.get();
          // The details step reuses that same activity-store instance.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.broadcast.reportStream.ReportStreamViewModel.class);
          instance.appSpecifics = appSpecificsProvider.get();
        }
      }

      /** ConsumablesUseSpotlightComponent for the bound fragment. */
      public final class ConsumablesUseSpotlightComponentImpl implements io.wondrous.sns.consumables.usespotlight.ConsumablesUseSpotlightComponent {
        @Override
        public void inject(io.wondrous.sns.consumables.usespotlight.ConsumablesUseSpotlightDialogFragment instance) {
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
          // The spotlight view model is kept in the dialog's store.
          instance.spotlightViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.consumables.usespotlight.ConsumablesUseSpotlightViewModel.class);
          instance.imageLoader = imageLoaderProvider.get();
        }
      }

      /** SpotlightComponent for the bound fragment. */
      public final class SpotlightComponentImpl implements io.wondrous.sns.spotlights.SpotlightComponent {
        @Override
        public void inject(io.wondrous.sns.spotlights.SpotlightDetailsFragment instance) {
          // The spotlight details view model is kept in the fragment's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.spotlights.SpotlightDetailsViewModel.class);
          instance.imageLoader = imageLoaderProvider.get();
          instance.miniProfileManager = miniProfileManagerProvider.get();
        }
      }

      /** BattlesTagComponent for the bound fragment. */
      public final class BattlesTagComponentImpl implements io.wondrous.sns.battles.tags.BattlesTagComponent {
        @Override
        public void inject(io.wondrous.sns.battles.tags.BattlesTagDialog instance) {
          // The tag view model comes from the activity store.
          instance.model = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.battles.tags.BattlesTagViewModel.class);
          instance.snsTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
        }
        @Override
        public void inject(io.wondrous.sns.battles.duration.BattlesDurationDialog instance) {
          // BattlesDurationViewModel is built directly, not through a ViewModelProvider, so it is
          // a plain object held by the dialog's field; its preference wraps the scoped shared
          // preferences.
          instance.viewModel = new io.wondrous.sns.battles.duration.BattlesDurationViewModel(configRepoProvider.get(), profileRepoProvider.get(), new io.wondrous.sns.battles.prefs.BattlesLastChosenTimeOptionPreference(sharedPreferencesProvider.get()));
          instance.snsTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
        }
      }

      /** BattlesChallengesComponent for the bound fragment. */
      public final class BattlesChallengesComponentImpl implements io.wondrous.sns.battles.challenges.BattlesChallengesComponent {
        @Override
        public void inject(io.wondrous.sns.battles.challenges.BattlesChallengesFragment instance) {
          instance.appSpecifics = appSpecificsProvider.get();
          instance.imageLoader = imageLoaderProvider.get();
          instance.viewModelFactory = viewModelFactory();
          instance.profileManager = miniProfileManagerProvider.get();
          // The challenges view model is kept in the fragment's store; the fragment also receives
          // the factory itself.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.battles.challenges.BattlesChallengesViewModel.class);
        }
      }

      /** BattlesStartComponent for the bound fragment. */
      public final class BattlesStartComponentImpl implements io.wondrous.sns.battles.start.BattlesStartComponent {
        @Override
        public void inject(io.wondrous.sns.battles.start.BattlesStartDialog instance) {
          // The start view model comes from the activity store.
          instance.model = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.battles.start.BattlesStartViewModel.class);
          instance.appSpecifics = appSpecificsProvider.get();
          instance.imageLoader = imageLoaderProvider.get();
        }
      }

      /** BattlesLoadingComponent for the bound fragment. */
      public final class BattlesLoadingComponentImpl implements io.wondrous.sns.battles.loading.BattlesLoadingComponent {
        @Override
        public void inject(io.wondrous.sns.battles.loading.BattlesLoadingFragment instance) {
          // The loading view model is kept in the fragment's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.battles.loading.BattlesLoadingViewModel.class);
          instance.imageLoader = imageLoaderProvider.get();
        }
      }

      /** BattleTopFansComponent for the bound fragment. */
      public final class BattleTopFansComponentImpl implements io.wondrous.sns.battles.topfans.BattleTopFansComponent {
        @Override
        public void inject(io.wondrous.sns.battles.topfans.BattleTopFansFragment instance) {
          // Reads the parcelable under "data_parcelable"; requireArguments() throws
          // IllegalStateException when the fragment has no arguments. It must run before the next
          // line, whose factory reads instance.args.
          instance.args = instance.requireArguments().getParcelable("data_parcelable");
          // The factory lambda reads instance.args when the store first needs a view model; a
          // later injection of the same fragment reuses the stored one.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, new com.selvetor.di.viewmodel.TypedViewModelFactory<io.wondrous.sns.battles.topfans.BattleTopFansViewModel>(() -> new io.wondrous.sns.battles.topfans.BattleTopFansViewModel(profileRepoProvider.get(), configRepoProvider.get(), io.wondrous.sns.battles.topfans.BattleTopFansModule.providesFactory(instance.args, battlesRepoProvider.get())))).get(io.wondrous.sns.battles.topfans.BattleTopFansViewModel.class);
          // The diamond balance view model is shared with the parent fragment's store;
          // requireParentFragment() throws IllegalStateException when there is no parent fragment.
          instance.sharedAmountViewModel = new androidx.lifecycle.ViewModelProvider(instance.requireParentFragment(), viewModelFactory()).get(io.wondrous.sns.battles.topfans.BattleTopFansDiamondBalanceViewModel.class);
          instance.miniProfileManager = miniProfileManagerProvider.get();
          instance.imageLoader = imageLoaderProvider.get();
          instance.appSpecifics = appSpecificsProvider.get();
        }
      }

      /** BattleTopFansTabsComponent for the bound fragment. */
      public final class BattleTopFansTabsComponentImpl implements io.wondrous.sns.battles.topfans.BattleTopFansTabsComponent {
        @Override
        public void inject(io.wondrous.sns.battles.topfans.BattleTopFansTabFragment instance) {
          instance.args = instance.requireArguments().getParcelable("data_parcelable");
          // The tab keeps the balance view model in its own store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.battles.topfans.BattleTopFansDiamondBalanceViewModel.class);
        }
      }

      /** DiamondMilestonesHistoryComponent for the bound fragment. */
      public final class DiamondMilestonesHistoryComponentImpl implements io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryComponent {
        @Override
        public void inject(io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryFragment instance) {
          // The history view model is kept in the fragment's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryViewModel.class);
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
          instance.imageLoader = imageLoaderProvider.get();
          instance.miniProfileViewManager = miniProfileManagerProvider.get();
          instance.navFactory = navigationControllerFactoryProvider.get();
        }

        /** The marquee sets no theme of its own; its view model reads the bound fragment's args. */
        @Override
        public void inject(io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesMarqueeFragment instance) {
          instance.imageLoader = imageLoaderProvider.get();
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesMarqueeViewModel.class);
          instance.navFactory = navigationControllerFactoryProvider.get();
          instance.miniProfileViewManager = miniProfileManagerProvider.get();
        }
      }

      /** DiamondMilestoneComponent for the bound fragment. */
      public final class DiamondMilestoneComponentImpl implements io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneComponent {
        @Override
        public void inject(io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneFragment instance) {
          // Args read from the bound fragment here; the view model's own args come from a separate
          // factory over the same fragment.
          instance.args = (io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneArgs) new io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneModule_ProvidesDiamondMilestoneArgsFactory(fragmentProvider).get();
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneViewModel.class);
          instance.imageLoader = imageLoaderProvider.get();
          instance.tracker = compositeSnsTrackerProvider.get();
        }
        @Override
        public void inject(io.wondrous.sns.broadcast.diamond.milestone.battlesMilestone.BattlesMilestoneToastFragment instance) {
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneViewModel.class);
          // The toast sets args after its view model, the reverse of the milestone fragment's
          // order.
          instance.args = (io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneArgs) new io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneModule_ProvidesDiamondMilestoneArgsFactory(fragmentProvider).get();
          instance.imageLoader = imageLoaderProvider.get();
          instance.tracker = compositeSnsTrackerProvider.get();
        }
      }

      /** NewGifterBonusComponent for the bound fragment. */
      public final class NewGifterBonusComponentImpl implements io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusComponent {
        @Override
        public void inject(io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusFragment instance) {
          // Only args and image loader are injected.
          instance.args = (io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusArgs) new io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusModule_ProvidesNewGifterBonusArgsFactory(fragmentProvider).get();
          instance.imageLoader = imageLoaderProvider.get();
        }
      }

      /** VideoCallComponent for the bound fragment. */
      public final class VideoCallComponentImpl implements io.wondrous.sns.videocalling.VideoCallComponent {
        @Override
        public void inject(io.wondrous.sns.videocalling.VideoCallFragment instance) {
          instance.videoCallViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.videocalling.VideoCallViewModel.class);
          instance.appSpecifics = appSpecificsProvider.get();
          instance.serviceProviderFactory = (io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory) new io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory_Factory().get();
          // A new channel token manager from the video-call module, not the data component's
          // channelTokenManager().
          instance.channelTokenManager = (com.meetme.broadcast.data.tokens.ChannelTokenManager) new io.wondrous.sns.videocalling.VideoCallModule_ProvidesChannelTokenManagerFactory().get();
          // Video config derived from the config repository per injection.
          instance.videoConfig = (io.wondrous.sns.configurations.VideoConfig) new io.wondrous.sns.videocalling.VideoCallModule_ProvidesVideoConfigFactory(configRepoProvider).get();
          instance.imageLoader = imageLoaderProvider.get();
          instance.faceUnityLoadManager = (io.wondrous.sns.util.SnsFaceUnityAIDownloadManager) new io.wondrous.sns.di.SnsLiveModule_ProvideFaceUnityDownloadManagerFactory((dagger.internal.InstanceFactory) appContextProvider, fileLoaderProvider).get();
          instance.faceUnityLoadViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.feed2.FaceUnityAILoadViewModel.class);
          instance.snsLogger = compositeSnsTrackerProvider.get();
        }
        @Override
        public void inject(io.wondrous.sns.overlays.videocall.VideoCallServiceFragment instance) {
          // The answer-calls view model is kept in the service fragment's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.videocalling.AnswerCallsViewModel.class);
        }
      }

      /** IncomingVideoCallComponent for the bound fragment. */
      public final class IncomingVideoCallComponentImpl implements io.wondrous.sns.videocalling.incoming.IncomingVideoCallComponent {
        @Override
        public void inject(io.wondrous.sns.videocalling.incoming.IncomingVideoCallDialogFragment instance) {
          instance.appSpecifics = appSpecificsProvider.get();
          instance.imageLoader = imageLoaderProvider.get();
          // The incoming-call view model is kept in the dialog's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.videocalling.incoming.IncomingVideoCallViewModel.class);
        }
      }

      /** PurchaseConsumablesComponent for the bound fragment. */
      public final class PurchaseConsumablesComponentImpl implements io.wondrous.sns.consumables.purchase.PurchaseConsumablesComponent {
        @Override
        public void inject(io.wondrous.sns.consumables.purchase.PurchaseConsumablesDialogFragment instance) {
          // The purchase use case reads the bound fragment and gets purchase-flow fragments
          // through the scoped plugin registry; the recharge menu source is the module's shared
          // factory instance, also used on the next line.
          instance.purchaseUseCase = (io.wondrous.sns.consumables.purchase.PurchaseConsumableUseCase) new io.wondrous.sns.consumables.purchase.PurchaseConsumableUseCase_Factory(fragmentProvider, io.wondrous.sns.consumables.purchase.PurchaseConsumablesModule_ProvidesRechargeMenuSourceFactory.InstanceHolder.INSTANCE, new io.wondrous.sns.consumables.purchase.PurchaseConsumablesModule_ProvidesPurchaseFlowFragmentFactoryFactory(pluginRegistryProvider)).get();
          instance.rechargeMenuSource = (io.wondrous.sns.economy.RechargeMenuSource) io.wondrous.sns.consumables.purchase.PurchaseConsumablesModule_ProvidesRechargeMenuSourceFactory.InstanceHolder.INSTANCE.get();
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.consumables.purchase.PurchaseConsumablesViewModel.class);
        }
      }

      /** ConsumablesComponent for the bound fragment. */
      public final class ConsumablesComponentImpl implements io.wondrous.sns.consumables.ConsumablesComponent {
        @Override
        public void inject(io.wondrous.sns.consumables.ConsumablesDialogFragment instance) {
          // Injected before super.onAttach: AbsPurchasableMenuDialogFragmentKt.onCreate then finds this view model in the fragment's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.consumables.ConsumablesViewModel.class);
          // Levels and boost view models are kept in the dialog's store as well.
          instance.levelsViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.economy.LevelsGiftsViewModel.class);
          instance.activeStreamerBoostViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.boost.ActiveStreamerBoostViewModel.class);
        }
      }

      /** ConsumablesKeyComponent for the bound fragment. */
      public final class ConsumablesKeyComponentImpl implements io.wondrous.sns.consumables.key.ConsumablesKeyComponent {
        @Override
        public void inject(io.wondrous.sns.consumables.key.ConsumablesKeyDialogFragment instance) {
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
          instance.imageLoader = imageLoaderProvider.get();
          // The key view model is kept in the dialog's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.consumables.key.ConsumablesKeyViewModel.class);
        }
      }

      /** ConsumablesUseMysteryBoxComponent for the bound fragment. */
      public final class ConsumablesUseMysteryBoxComponentImpl implements io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxComponent {
        @Override
        public void inject(io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxDialogFragment instance) {
          // The mystery-box view model is kept in the dialog's store.
          instance.mysteryBoxViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxViewModel.class);
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
          instance.imageLoader = imageLoaderProvider.get();
        }
      }

      /** ConsumablesBattleSkipComponent for the bound fragment. */
      public final class ConsumablesBattleSkipComponentImpl implements io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipComponent {
        @Override
        public void inject(io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipFragment instance) {
          instance.imageLoader = imageLoaderProvider.get();
          // The battle-skip view model is kept in the fragment's store.
          instance.battleSkipViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipViewModel.class);
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
        }
        @Override
        public void inject(io.wondrous.sns.consumables.battleskip.ConsumablesPurchaseBattleSkipFragment instance) {
          instance.battleSkipViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipViewModel.class);
          // The purchase variant also receives the economy manager.
          instance.economyManager = economyManagerProvider.get();
          instance.imageLoader = imageLoaderProvider.get();
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
        }
      }

      /** StreamerProfileComponent for the bound fragment. */
      public final class StreamerProfileComponentImpl implements io.wondrous.sns.streamerprofile.StreamerProfileComponent {
        @Override
        public void inject(io.wondrous.sns.streamerprofile.StreamerProfileFragment instance) {
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.streamerprofile.StreamerProfileViewModel.class);
          // The fragment's args and the view model's args come from two separate factories over
          // the same bound fragment.
          instance.args = (io.wondrous.sns.streamerprofile.StreamerProfileArgs) new io.wondrous.sns.streamerprofile.StreamerProfileModule_ProvidesArgsFactory(fragmentProvider).get();
          instance.appSpecifics = appSpecificsProvider.get();
          instance.tracker = compositeSnsTrackerProvider.get();
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
          instance.miniProfileManager = miniProfileManagerProvider.get();
          instance.imageLoader = imageLoaderProvider.get();
          instance.features = featuresProvider.get();
        }
      }

      /** StreamerProfileBottomSheetComponent for the bound fragment. */
      public final class StreamerProfileBottomSheetComponentImpl implements io.wondrous.sns.streamerprofile.StreamerProfileBottomSheetComponent {
        @Override
        public void inject(io.wondrous.sns.streamerprofile.StreamerProfileBottomSheetDialogFragment instance) {
          // Only the args are injected for the bottom sheet.
          instance.args = (io.wondrous.sns.streamerprofile.StreamerProfileArgs) new io.wondrous.sns.streamerprofile.StreamerProfileModule_ProvidesArgsFactory(fragmentProvider).get();
        }
      }

      /** LiveBonusAvailableDialogComponent for the bound fragment. */
      public final class LiveBonusAvailableDialogComponentImpl implements io.wondrous.sns.livebonus.LiveBonusAvailableDialogComponent {
        @Override
        public void inject(io.wondrous.sns.livebonus.LiveBonusAvailableDialog instance) {
          instance.appSpecifics = appSpecificsProvider.get();
          // The bonus view model is kept in the dialog's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.livebonus.LiveBonusAvailableViewModel.class);
        }
      }

      /** MiniProfileComponent for the bound fragment. */
      public final class MiniProfileComponentImpl implements io.wondrous.sns.miniprofile.MiniProfileComponent {
        @Override
        public void inject(io.wondrous.sns.miniprofile.MiniProfileDialogFragment instance) {
          instance.args = (io.wondrous.sns.miniprofile.MiniProfileArgs) new io.wondrous.sns.miniprofile.MiniProfileModule_ProvidesArgsFactory(fragmentProvider).get();
          instance.features = featuresProvider.get();
          instance.imageLoader = imageLoaderProvider.get();
          instance.tracker = compositeSnsTrackerProvider.get();
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
          // The scoped broadcast tracker.
          instance.broadcastTracker = broadcastTrackerProvider.get();
          instance.mAppSpecifics = appSpecificsProvider.get();
          instance.mConfigRepository = configRepoProvider.get();
          instance.mEconomyManager = economyManagerProvider.get();
          instance.mGiftsRepository = giftsRepoProvider.get();
          instance.mEconomy = snsEconomyRepoProvider.get();
          // The mini profile view model is kept in the dialog's store.
          instance.mViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.miniprofile.MiniProfileViewModel.class);
        }
      }

      /** StreamHistoryComponent for the bound fragment. */
      public final class StreamHistoryComponentImpl implements io.wondrous.sns.streamhistory.history.StreamHistoryComponent {
        @Override
        public void inject(io.wondrous.sns.streamhistory.history.StreamHistoryFragment instance) {
          instance.appSpecifics = appSpecificsProvider.get();
          instance.miniProfileManager = miniProfileManagerProvider.get();
          instance.navFactory = navigationControllerFactoryProvider.get();
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.streamhistory.history.StreamHistoryViewModel.class);
          // The history fragment gets both its view model and the factory.
          instance.viewModelFactory = viewModelFactory();
          instance.snsFeatures = featuresProvider.get();
        }
      }

      /** ClaimCodeComponent for the bound fragment. */
      public final class ClaimCodeComponentImpl implements io.wondrous.sns.claimcode.ClaimCodeComponent {
        @Override
        public void inject(io.wondrous.sns.claimcode.ClaimCodeFragment instance) {
          // The claim-code view model is kept in the fragment's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.claimcode.ClaimCodeViewModel.class);
        }
        @Override
        public void inject(io.wondrous.sns.claimcode.ClaimCodeSuccessDialog instance) {
          // A navigation controller created for the bound fragment.
          instance.navigationController = navigationControllerFactoryProvider.get().create(fragment);
          instance.snsImageLoader = imageLoaderProvider.get();
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.claimcode.ClaimCodeSuccessViewModel.class);
        }
      }

      /** BouncersComponent for the bound fragment. */
      public final class BouncersComponentImpl implements io.wondrous.sns.bouncers.BouncersComponent {
        @Override
        public void inject(io.wondrous.sns.bouncers.BouncersFragment instance) {
          // The view model property is protected: set through the fragment's generated injector (same package).
          io.wondrous.sns.bouncers.BouncersFragment_MembersInjector.injectViewModel(instance, new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.bouncers.BouncersViewModel.class));
          // The bouncers fragment gets a new navigation controller factory.
          instance.navFactory = navigationControllerFactoryProvider.get();
          instance.miniProfileViewManager = miniProfileManagerProvider.get();
          instance.appSpecifics = appSpecificsProvider.get();
          instance.imageLoader = imageLoaderProvider.get();
          instance.snsTheme = ((io.wondrous.sns.theme.SnsTheme) new io.wondrous.sns.bouncers.BouncersModule_ProvidesSnsThemeFactory().get());
        }
      }

      /** BlockedUsersComponent for the bound fragment. */
      public final class BlockedUsersComponentImpl implements io.wondrous.sns.blockedusers.BlockedUsersComponent {
        @Override
        public void inject(io.wondrous.sns.blockedusers.BlockedUsersMainFragment instance) {
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.blockedusers.BlockedUsersViewModel.class);
          instance.imageLoader = imageLoaderProvider.get();
          // The feature theme is built per injection.
          instance.featureTheme = ((io.wondrous.sns.theme.SnsFeatureTheme) new io.wondrous.sns.blockedusers.BlockedUsersModule_ProvidesFeatureThemeFactory().get());
        }
      }

      /** StreamerEffectsBottomSheetComponent for the bound fragment. */
      public final class StreamerEffectsBottomSheetComponentImpl implements io.wondrous.sns.streamer.effects.StreamerEffectsBottomSheetComponent {
        @Override
        public void inject(io.wondrous.sns.streamer.effects.StreamerEffectsBottomSheetFragment instance) {
          // Only the effects sheet gets a view model; the touch-up sheet gets only a theme.
          instance.faceUnityLoadViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.feed2.FaceUnityAILoadViewModel.class);
          instance.snsTheme = ((io.wondrous.sns.theme.SnsTheme) new io.wondrous.sns.streamer.effects.StreamerEffectsBottomSheetComponentModule_ProvidesSnsThemeFactory().get());
        }
        @Override
        public void inject(io.wondrous.sns.streamer.effects.StreamerTouchUpBottomSheetFragment instance) {
          instance.snsTheme = ((io.wondrous.sns.theme.SnsTheme) new io.wondrous.sns.streamer.effects.StreamerEffectsBottomSheetComponentModule_ProvidesSnsThemeFactory().get());
        }
      }

      /** ConsumablesUseBoostComponent for the bound fragment. */
      public final class ConsumablesUseBoostComponentImpl implements io.wondrous.sns.consumables.useboost.ConsumablesUseBoostComponent {
        @Override
        public void inject(io.wondrous.sns.consumables.useboost.ConsumablesUseBoostDialogFragment instance) {
          // The boost view model is kept in the dialog's store.
          instance.boostViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.consumables.useboost.ConsumablesUseBoostViewModel.class);
          instance.imageLoader = imageLoaderProvider.get();
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
        }
      }

      /** ConsumablesShoutoutComponent for the bound fragment. */
      public final class ConsumablesShoutoutComponentImpl implements io.wondrous.sns.consumables.shoutout.ConsumablesShoutoutComponent {
        @Override
        public void inject(io.wondrous.sns.consumables.shoutout.ConsumablesShoutoutDialogFragment instance) {
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
          instance.imageLoader = imageLoaderProvider.get();
          // The shoutout view model is kept in the dialog's store.
          instance.shoutoutViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.consumables.shoutout.ConsumablesShoutoutViewModel.class);
        }
      }

      /** ShoutoutsComponent for the bound fragment. */
      public final class ShoutoutsComponentImpl implements io.wondrous.sns.chat.shoutouts.ShoutoutsComponent {
        @Override
        public void inject(io.wondrous.sns.chat.shoutouts.ShoutoutSendDialogFragment instance) {
          // The shoutouts view model is kept in the dialog's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.chat.shoutouts.ShoutoutsViewModel.class);
          instance.snsTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
        }
      }

      /** GuestNavigationComponent for the bound fragment. */
      public final class GuestNavigationComponentImpl implements io.wondrous.sns.broadcast.guest.navigation.GuestNavigationComponent {
        @Override
        public void inject(io.wondrous.sns.broadcast.guest.navigation.GuestNavigationFragment instance) {
          // The navigator is cast to GuestNavigatorImpl; the cast throws ClassCastException if the
          // factory returns another GuestNavigator.
          instance.guestNavigator = (io.wondrous.sns.broadcast.guest.navigation.GuestNavigatorImpl) new io.wondrous.sns.broadcast.guest.navigation.GuestNavigationModule_ProvidesGuestNavigatorFactory().get();
          instance.appSpecifics = appSpecificsProvider.get();
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.guest.navigation.GuestNavigationViewModel.class);
        }
      }

      /** GuestRequestsComponent for the bound fragment. */
      public final class GuestRequestsComponentImpl implements io.wondrous.sns.broadcast.guest.request.GuestRequestsComponent {
        @Override
        public void inject(io.wondrous.sns.broadcast.guest.request.GuestRequestsFragment instance) {
          instance.navigator = (io.wondrous.sns.broadcast.guest.navigation.GuestNavigator) new io.wondrous.sns.broadcast.guest.navigation.GuestNavigationModule_ProvidesGuestNavigatorFactory().get();
          // GuestViewModel comes from the requests fragment's own store, not the activity's, where
          // the broadcast helper and chat messages keep theirs.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.guest.GuestViewModel.class);
          instance.miniProfileManager = miniProfileManagerProvider.get();
          instance.imageLoader = imageLoaderProvider.get();
          instance.appSpecifics = appSpecificsProvider.get();
        }
        @Override
        public void inject(io.wondrous.sns.broadcast.guest.request.MultiGuestAddGuestFragment instance) {
          instance.imageLoader = imageLoaderProvider.get();
          // The add-guest fragment also keeps GuestViewModel in its own store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.guest.GuestViewModel.class);
          instance.miniProfileManager = miniProfileManagerProvider.get();
        }
      }

      /** GuestMenuComponent for the bound fragment. */
      public final class GuestMenuComponentImpl implements io.wondrous.sns.broadcast.guest.menu.GuestMenuComponent {
        @Override
        public void inject(io.wondrous.sns.broadcast.guest.menu.GuestMenuBottomSheetFragment instance) {
          // The guest menu view model is kept in the sheet's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.guest.menu.GuestMenuViewModel.class);
        }
      }

      /** NextGuestNavigationComponent for the bound fragment. */
      public final class NextGuestNavigationComponentImpl implements io.wondrous.sns.nextguest.navigation.NextGuestNavigationComponent {
        @Override
        public void inject(io.wondrous.sns.nextguest.navigation.NextGuestNavigationFragment instance) {
          // The fragment sits in the broadcast activity: it shares the activity's next-guest view models.
          instance.nextGuestNavigator = (io.wondrous.sns.nextguest.navigation.NextGuestNavigator) new io.wondrous.sns.nextguest.navigation.LiveNextGuestNavigator_Factory().get();
          // The navigation view model comes from the activity store.
          instance.navViewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.nextguest.navigation.LiveNextGuestNavigationViewModel.class);
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.nextguest.NextGuestLiveViewModel.class);
        }
      }

      /** NextGuestSettingsComponent for the bound fragment. */
      public final class NextGuestSettingsComponentImpl implements io.wondrous.sns.nextguest.settings.NextGuestSettingsComponent {
        @Override
        public void inject(io.wondrous.sns.nextguest.settings.NextGuestSettingsFragment instance) {
          // The settings fragment shares the activity's NextGuestLiveViewModel with the navigation
          // fragment and the broadcast helper.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.nextguest.NextGuestLiveViewModel.class);
        }
      }

      /** ConsumablesBattleStreakSaverComponent for the bound fragment. */
      public final class ConsumablesBattleStreakSaverComponentImpl implements io.wondrous.sns.consumables.streaksaver.ConsumablesBattleStreakSaverComponent {
        @Override
        public void inject(io.wondrous.sns.consumables.streaksaver.ConsumablesBattleStreakSaverFragment instance) {
          instance.imageLoader = imageLoaderProvider.get();
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
          // The streak-saver view model is kept in the fragment's store.
          instance.streakSaverViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.consumables.streaksaver.ConsumablesBattleStreakSaverViewModel.class);
        }
      }

      /** SnsFiltersComponent for the bound fragment. */
      public final class SnsFiltersComponentImpl implements io.wondrous.sns.live.filters.di.SnsFiltersComponent {
        @Override
        public void inject(io.wondrous.sns.live.filters.LiveFiltersFragment instance) {
          // Reads the builder's formatters component, which build() ensures is not null.
          instance.snsEthnicityFormatter = formattersComponent.ethnicityFormatter();
          instance.filtersViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.live.filters.LiveFiltersViewModel.class);
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
          instance.profileRepository = parseProfileRepoProvider.get();
        }
      }

      /** StreamerSettingsComponent for the bound fragment. */
      public final class StreamerSettingsComponentImpl implements io.wondrous.sns.streamer.settings.StreamerSettingsComponent {
        @Override
        public void inject(io.wondrous.sns.streamer.settings.StreamerSettingBottomSheetFragment instance) {
          // The settings view model is kept in the sheet's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.streamer.settings.StreamerSettingsViewModel.class);
          instance.tracker = compositeSnsTrackerProvider.get();
        }
      }

      /** ScheduledShowsComponent for the bound fragment. */
      public final class ScheduledShowsComponentImpl implements io.wondrous.sns.scheduledshows.ScheduledShowsComponent {
        @Override
        public void inject(io.wondrous.sns.scheduledshows.list.ScheduledShowsFragment instance) {
          // Kept in the activity's store: the show details dialog (shown in the same activity) shares it.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.scheduledshows.list.ScheduledShowsViewModel.class);
          instance.navigationController = navigationControllerFactoryProvider.get().create(fragment);
          instance.snsTracker = compositeSnsTrackerProvider.get();
          instance.appSpecifics = appSpecificsProvider.get();
          instance.snsImageLoader = imageLoaderProvider.get();
          // StartBroadcastViewModel is kept in the list fragment's own store.
          instance.startBroadcastViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.StartBroadcastViewModel.class);
        }
        @Override
        public void inject(io.wondrous.sns.scheduledshows.details.ScheduledShowDetailsFragment instance) {
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.scheduledshows.details.ScheduledShowDetailsViewModel.class);
          // The same activity-store instance the list fragment uses; whichever fragment creates it
          // first supplies the show type and locales from its bound fragment.
          instance.sharedShowsViewModel = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), viewModelFactory()).get(io.wondrous.sns.scheduledshows.list.ScheduledShowsViewModel.class);
          instance.sharedStartBroadcastViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.StartBroadcastViewModel.class);
          instance.appSpecifics = appSpecificsProvider.get();
          instance.snsImageLoader = imageLoaderProvider.get();
          instance.navigationController = navigationControllerFactoryProvider.get().create(fragment);
          instance.snsTracker = compositeSnsTrackerProvider.get();
          instance.streamerProfileManager = streamerProfileManagerProvider.get();
        }
        @Override
        public void inject(io.wondrous.sns.scheduledshows.create.CreateScheduledShowFragment instance) {
          // The create view model is kept in the fragment's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.scheduledshows.create.CreateScheduledShowViewModel.class);
        }
      }

      /** FavoriteNotificationsTakeoverComponent for the bound fragment. */
      public final class FavoriteNotificationsTakeoverComponentImpl implements io.wondrous.sns.favorites.notifications.takeover.FavoriteNotificationsTakeoverComponent {
        @Override
        public void inject(io.wondrous.sns.favorites.notifications.takeover.FavoriteNotificationsTakeoverFragment instance) {
          instance.snsTracker = compositeSnsTrackerProvider.get();
          // The takeover view model is kept in the fragment's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.favorites.notifications.takeover.FavoriteNotificationsTakeoverViewModel.class);
        }
      }

      /** NotificationPermissionsComponent for the bound fragment. */
      public final class NotificationPermissionsComponentImpl implements io.wondrous.sns.ui.fragments.permissions.rationale.NotificationPermissionsComponent {
        @Override
        public void inject(io.wondrous.sns.ui.fragments.permissions.rationale.NotificationPermissionsFragment instance) {
          // The permissions view model is kept in the fragment's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.ui.fragments.permissions.rationale.NotificationPermissionsViewModel.class);
          instance.configRepository = configRepoProvider.get();
        }
      }

      /** FollowerBlastComponent for the bound fragment. */
      public final class FollowerBlastComponentImpl implements io.wondrous.sns.follower_blast.di.FollowerBlastComponent {
        @Override
        public void inject(io.wondrous.sns.follower_blast.FollowerBlastDialogFragment instance) {
          // The follower blast view model is kept in the dialog's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.follower_blast.FollowerBlastViewModel.class);
          instance.snsTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
        }
      }

      /** BlockDurationMenuComponent for the bound fragment. */
      public final class BlockDurationMenuComponentImpl implements io.wondrous.sns.block.BlockDurationMenuComponent {
        @Override
        public void inject(io.wondrous.sns.block.BlockDurationMenuFragment instance) {
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.block.BlockDurationMenuViewModel.class);
          // Args from the bound fragment, the same source the view model reads.
          instance.args = (io.wondrous.sns.block.BlockDurationMenuFragment.Args) new io.wondrous.sns.block.BlockDurationMenuModule_ProvidesArgsFactory(fragmentProvider).get();
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
        }
      }

      /** BlockedUsersByBouncerComponent for the bound fragment. */
      public final class BlockedUsersByBouncerComponentImpl implements io.wondrous.sns.blockedusers.bybouncer.di.BlockedUsersByBouncerComponent {
        @Override
        public void inject(io.wondrous.sns.blockedusers.bybouncer.BlockedUsersByBouncerFragment instance) {
          instance.featureTheme = ((io.wondrous.sns.theme.SnsFeatureTheme) new io.wondrous.sns.blockedusers.bybouncer.di.BlockedUsersByBouncerModule_ProvidesFeatureThemeFactory().get());
          // Args from the bound fragment, set before the view model is requested.
          instance.args = (io.wondrous.sns.blockedusers.bybouncer.BlockedUsersByBouncerActivity.Args) new io.wondrous.sns.blockedusers.bybouncer.di.BlockedUsersByBouncerModule_ProvidesArgsFactory(fragmentProvider).get();
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.blockedusers.bybouncer.BlockedUsersByBouncerViewModel.class);
          instance.imageLoader = imageLoaderProvider.get();
        }
      }

      /** ConsumablesMultiUseSelectorComponent for the bound fragment. */
      public final class ConsumablesMultiUseSelectorComponentImpl implements io.wondrous.sns.consumables.useboost.ConsumablesMultiUseSelectorComponent {
        @Override
        public void inject(io.wondrous.sns.consumables.useboost.ConsumablesMultiUseSelectorDialogFragment instance) {
          // Args from the bound fragment.
          instance.args = (io.wondrous.sns.consumables.useboost.data.MultiUseArgs) new io.wondrous.sns.consumables.useboost.ConsumablesMultiUserSelectorModule_ProvidesMultiUseArgsFactory(fragmentProvider).get();
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.consumables.useboost.ConsumablesMultiUseSelectorViewModel.class);
        }
      }

      /** PurchaseConsumablesMysteryBoxDetailsComponent for the bound fragment. */
      public final class PurchaseConsumablesMysteryBoxDetailsComponentImpl implements io.wondrous.sns.consumables.mysterybox.PurchaseConsumablesMysteryBoxDetailsComponent {
        @Override
        public void inject(io.wondrous.sns.consumables.mysterybox.PurchaseConsumablesMysteryBoxDetailsDialogFragment instance) {
          // Same construction as the consumables purchase use case, with the mystery-box module's
          // menu source and flow factory.
          instance.injectedPurchaseUseCase = (io.wondrous.sns.consumables.purchase.PurchaseConsumableUseCase) new io.wondrous.sns.consumables.purchase.PurchaseConsumableUseCase_Factory(fragmentProvider, io.wondrous.sns.consumables.mysterybox.ConsumablesMysteryBoxDetailsModule_ProvidesRechargeMenuSourceFactory.InstanceHolder.INSTANCE, new io.wondrous.sns.consumables.mysterybox.ConsumablesMysteryBoxDetailsModule_ProvidesPurchaseFlowFragmentFactoryFactory(pluginRegistryProvider)).get();
          instance.mysteryBoxViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.consumables.mysterybox.PurchaseConsumablesMysteryBoxDetailsViewModel.class);
          instance.injectedImageLoader = imageLoaderProvider.get();
          instance.injectedTheme = io.wondrous.sns.theme.NoopTheme.INSTANCE;
        }
      }

      /** ContestResultDialogComponent for the bound fragment. */
      public final class ContestResultDialogComponentImpl implements io.wondrous.sns.broadcast.contest.results.ContestResultDialogComponent {
        @Override
        public void inject(io.wondrous.sns.broadcast.contest.results.ContestResultDialog instance) {
          // Only the image loader is injected.
          instance.imageLoader = imageLoaderProvider.get();
        }
      }

      /** ContestResultsComponent for the bound fragment. */
      public final class ContestResultsComponentImpl implements io.wondrous.sns.broadcast.contest.results.ContestResultsComponent {
        @Override
        public void inject(io.wondrous.sns.broadcast.contest.results.ContestResultsFragment instance) {
          // The results view model is kept in the fragment's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.contest.results.ContestResultsViewModel.class);
        }
      }

      /** DiscoverCategoryComponent for the bound fragment. */
      public final class DiscoverCategoryComponentImpl implements io.wondrous.sns.feed2.discover.DiscoverCategoryComponent {
        @Override
        public void inject(io.wondrous.sns.feed2.discover.DiscoverCategoryFragment instance) {
          // The category's args come in the fragment's arguments under "data_parcelable".
          io.wondrous.sns.feed2.discover.DiscoverCategoryArgs args = com.meetme.util.android.os.DataParcelableArgumentsKt.getParcelableDataExtra(instance.requireArguments());
          // Source and fullscreen card type come from the category args; the location Lazy is new
          // for this fragment.
          instance.dataSourceFactory = new io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedDiscoverCategory.Factory(videoRepoProvider.get(), args.getSource(), locationLazy(), searchRepoProvider.get(), args.getFullscreenCardType(), configRepoProvider.get());
          instance.defaultViewHolderFactory = feedViewHolderFactoryProvider.get();
          instance.liveBroadcastNavigator = liveBroadcastNavigatorProvider.get();
          instance.liveFlags = liveFlagsProvider.get();
          instance.streamerProfileManager = streamerProfileManagerProvider.get();
          instance.navFactory = navigationControllerFactoryProvider.get();
          instance.appSpecifics = appSpecificsProvider.get();
          instance.viewModelFactory = viewModelFactory();
        }
      }

      /** ReactionGiftsPanelComponent for the bound fragment. */
      public final class ReactionGiftsPanelComponentImpl extends io.wondrous.sns.economy.reaction.ReactionGiftsPanelComponent {
        @Override
        public void inject(io.wondrous.sns.economy.reaction.ReactionGiftsPanelFragment instance) {
          // The reaction theme is built per injection.
          instance.injectedTheme = ((io.wondrous.sns.theme.SnsTheme) new io.wondrous.sns.economy.reaction.ReactionGiftsPanelModule_ProvidesSnsThemeFactory().get());
          instance.imageLoader = imageLoaderProvider.get();
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.economy.reaction.ReactionGiftsPanelViewModel.class);
          // BroadcastViewModel and BattlesViewModel come from this fragment's own store.
          instance.broadcastViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.BroadcastViewModel.class);
          instance.battlesViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.battles.BattlesViewModel.class);
        }
      }

      /** SafetyPledgeComponent for the bound fragment. */
      public final class SafetyPledgeComponentImpl implements com.selvetor.safety.SafetyPledgeComponent {
        @Override
        public void inject(com.selvetor.safety.SafetyPledgeFragment instance) {
          instance.features = featuresProvider.get();
          instance.appSpecifics = appSpecificsProvider.get();
          instance.safetyPledgeViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(com.selvetor.safety.SafetyPledgeViewModel.class);
        }
      }

      /** SnsRechargeAccountComponent for the bound fragment. */
      public final class SnsRechargeAccountComponentImpl implements io.wondrous.sns.payments.SnsRechargeAccountComponent {
        @Override
        public void inject(io.wondrous.sns.payments.RechargeAccountFragment instance) {
          // A new default payment screen factory per injection, not taken from the graph.
          instance.paymentScreenFactory = new io.wondrous.sns.payments.DefaultPaymentScreenFactory();
          instance.economyManager = economyManagerProvider.get();
          instance.appSpecifics = appSpecificsProvider.get();
          instance.economyViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.economy.EconomyViewModel.class);
          // Both view models are kept in the fragment's store.
          instance.rechargeAccountViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.payments.RechargeAccountViewModel.class);
        }
      }

      /** ViewerFirstGiftComponent for the bound fragment. */
      public final class ViewerFirstGiftComponentImpl implements io.wondrous.sns.liveonboarding.viewer.ViewerFirstGiftComponent {
        @Override
        public void inject(io.wondrous.sns.liveonboarding.viewer.ViewerFirstGiftDialog instance) {
          // Both view models are kept in the dialog's store, separate from the activity-store
          // onboarding view model the broadcast helper holds.
          instance.viewerFirstGiftViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.liveonboarding.viewer.ViewerFirstGiftViewModel.class);
          instance.snsImageLoader = imageLoaderProvider.get();
          instance.liveOnboardingViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.liveonboarding.LiveOnboardingViewModel.class);
        }
      }

      /** ViewerGrantedXpComponent for the bound fragment. */
      public final class ViewerGrantedXpComponentImpl implements io.wondrous.sns.levels.grantxp.ViewerGrantedXpComponent {
        @Override
        public void inject(io.wondrous.sns.levels.grantxp.ViewerGrantedXpDialogFragment instance) {
          // The XP format string, as for the viewer progress.
          instance.pointsFormatter = new io.wondrous.sns.levels.progress.common.LevelProgressPointsFormatter(instance.requireContext(), sns.core.R.string.sns_levels_xp_format);
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.levels.grantxp.ViewerGrantedXpViewModel.class);
          instance.imageLoader = imageLoaderProvider.get();
          instance.tracker = compositeSnsTrackerProvider.get();
        }
      }

      /** ViewerLevelUpServiceComponent for the bound fragment. */
      public final class ViewerLevelUpServiceComponentImpl implements io.wondrous.sns.overlays.viewer.ViewerLevelUpServiceComponent {
        @Override
        public void inject(io.wondrous.sns.overlays.viewer.ViewerLevelUpServiceFragment instance) {
          instance.imageLoader = imageLoaderProvider.get();
          // The level-up service view model is kept in the fragment's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.overlays.viewer.ViewerLevelUpServiceViewModel.class);
        }
      }

      /** ToolsMenuComponent for the bound fragment. */
      public final class ToolsMenuComponentImpl implements io.wondrous.sns.toolsmenu.ToolsMenuComponent {
        @Override
        public void inject(io.wondrous.sns.toolsmenu.ToolsMenuDialogFragment instance) {
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.toolsmenu.ToolsMenuViewModel.class);
          instance.appSpecifics = appSpecificsProvider.get();
          instance.imageLoader = imageLoaderProvider.get();
          instance.navigationFactory = navigationControllerFactoryProvider.get();
          // The tools menu theme is built per injection.
          instance.snsTheme = ((io.wondrous.sns.theme.SnsTheme) new io.wondrous.sns.toolsmenu.ToolsMenuModule_ProvidesSnsThemeFactory().get());
        }
      }

      /** LiveOnboardingNueComponent for the bound fragment. */
      public final class LiveOnboardingNueComponentImpl implements io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueComponent {
        @Override
        public void inject(io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialog instance) {
          // The NUE view model is kept in the dialog's store.
          instance.viewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueViewModel.class);
        }
      }

      /** SnsChatComponent for the bound fragment. */
      public final class SnsChatComponentImpl implements io.wondrous.sns.chat.SnsChatComponent {
        @Override
        public void inject(io.wondrous.sns.chat.input.ChatInputFragment instance) {
          // All four view models are created in the chat input fragment's own store, not the
          // activity's.
          instance.broadcastViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.BroadcastViewModel.class);
          instance.battlesViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.battles.BattlesViewModel.class);
          instance.chatInputViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.chat.input.ChatInputViewModel.class);
          instance.videoAdsViewModel = new androidx.lifecycle.ViewModelProvider(instance, viewModelFactory()).get(io.wondrous.sns.broadcast.ads.VideoAdsViewModel.class);
          instance.snsFeatures = featuresProvider.get();
          instance.viewModelFactory = viewModelFactory();
          // The tooltips helper is built per injection from the app specifics.
          instance.liveBroadcastTooltipsHelper = (io.wondrous.sns.LiveBroadcastTooltipsHelper) new io.wondrous.sns.di.SnsLiveModule_ProvidesLiveBroadcastTooltipsHelperFactory(appSpecificsProvider).get();
          instance.snsAppSpecifics = appSpecificsProvider.get();
        }
      }

    }

    /**
     * Bound to one activity; the broadcast helper's injector puts its view models in that
     * activity's store.
     */
    public final class SnsActivityComponentImpl implements SnsActivityComponent {
      public final AppCompatActivity activity;

      public SnsActivityComponentImpl(AppCompatActivity activity) {
        this.activity = activity;
      }

      @Override
      public void inject(io.wondrous.sns.cashreward.CashRewardActivity instance) {
        // A new core fragment factory over an empty map.
        instance.fragmentFactory = coreFragmentFactoryProvider.get();
      }

      @Override
      public void inject(io.wondrous.sns.livetools.details.ProfileEditMyDetailsActivity instance) {
        instance.fragmentFactory = coreFragmentFactoryProvider.get();
      }

      @Override
      public LbahComponent lbahComponent() {
        // A new holder for the broadcast helper's injector.
        return new LbahComponentImpl();
      }

      /** LbahComponent on the root graph. */
      public final class LbahComponentImpl implements io.wondrous.sns.di.LbahComponent {
        @Override
        public void inject(io.wondrous.sns.LiveBroadcastActivityHelper instance) {
          // Most view models below are taken from the bound activity's store with the root
          // factory; fragments of the same activity that ask that store get these instances. The
          // activity must be attached to its application, or ViewModelProvider throws.
          instance.mServiceProviderFactory = (io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory) new io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory_Factory().get();
          instance.mConfigRepository = configRepoProvider.get();
          instance.mFeatures = featuresProvider.get();
          instance.mSnsProfileRepository = profileRepoProvider.get();
          instance.mAppSpecifics = appSpecificsProvider.get();
          instance.mLiveFlags = liveFlagsProvider.get();
          // The disk cache cleaner is built per injection.
          instance.mUnlockablesDiskCacheCleaner = (io.wondrous.sns.economy.UnlockablesDiskCacheCleaner) new io.wondrous.sns.economy.UnlockablesDiskCacheCleaner_Factory((dagger.internal.InstanceFactory) appContextProvider, configRepoProvider, snsClockProvider, new io.wondrous.sns.economy.GesturesPreferenceHelper_Factory((dagger.internal.InstanceFactory) appContextProvider)).get();
          instance.mGiftsRepository = giftsRepoProvider.get();
          instance.mInventoryRepository = inventoryRepoProvider.get();
          instance.mTracker = compositeSnsTrackerProvider.get();
          instance.mPurchaseInfoRepository = purchaseInfosRepoProvider.get();
          instance.mChatRepository = chatRepoProvider.get();
          instance.mPollsRepository = pollsRepoProvider.get();
          instance.mNavFactory = navigationControllerFactoryProvider.get();
          // The root factory, so fragment-bound view models are not in its map.
          instance.mViewModelFactory = viewModelFactory();
          instance.mImageLoader = imageLoaderProvider.get();
          instance.mGesturesPreferenceHelper = (io.wondrous.sns.economy.GesturesPreferenceHelper) new io.wondrous.sns.economy.GesturesPreferenceHelper_Factory((dagger.internal.InstanceFactory) appContextProvider).get();
          instance.mStreamerProfileViewManager = streamerProfileManagerProvider.get();
          // A video ads tracker built directly, separate from the one inside VideoAdsViewModel's
          // entry.
          instance.mVideoAdsTracker = (io.wondrous.sns.broadcast.ads.VideoAdsTracker) new io.wondrous.sns.broadcast.ads.VideoAdsTracker_Factory(providesSnsTrackerProvider, new io.wondrous.sns.broadcast.ads.VideoAdCompletedTimePreference_Factory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider)).get();
          // The reward menu tooltip preference takes the clock.
          instance.mRewardMenuTooltipPreference = new io.wondrous.sns.di.SnsLiveModule_ProvideRewardMenuTooltipPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider), snsClockProvider).get();
          instance.mLiveBroadcastTooltipsHelper = (io.wondrous.sns.LiveBroadcastTooltipsHelper) new io.wondrous.sns.di.SnsLiveModule_ProvidesLiveBroadcastTooltipsHelperFactory(appSpecificsProvider).get();
          instance.mProfileRepository = parseProfileRepoProvider.get();
          instance.mLiveBonusViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.livebonus.LiveBonusViewModel.class);
          instance.mSpotlightsViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.spotlights.SpotlightsViewModel.class);
          instance.mGuestNavViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.broadcast.guest.navigation.GuestNavigationViewModel.class);
          instance.mGoalsViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.goals.viewmodel.GoalsViewModel.class);
          instance.mOnboardingViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.liveonboarding.LiveOnboardingViewModel.class);
          instance.mVideoFeaturesViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.videofeatures.VideoFeaturesViewModel.class);
          // GuestViewModel in the activity store, shared with the chat messages fragment.
          instance.mGuestViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.broadcast.guest.GuestViewModel.class);
          instance.mFollowersViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.followers.FollowersViewModel.class);
          instance.mVideoEventsViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.broadcast.VideoEventsViewModel.class);
          instance.mLevelsViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.broadcast.BroadcastLevelsViewModel.class);
          instance.mVideoRepository = videoRepoProvider.get();
          instance.mVideoAdsViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.broadcast.ads.VideoAdsViewModel.class);
          instance.mStreamerTouchUpSelectedPreference = (io.wondrous.sns.streamer.effects.StreamerTouchUpSelectedPreference) new io.wondrous.sns.di.SnsLiveModule_ProvidesStreamerTouchUpSelectedPreferenceFactory(new io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory((dagger.internal.InstanceFactory) appContextProvider)).get();
          instance.mRoadblockViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel.class);
          // The event manager from its factory's shared INSTANCE.
          instance.mRuntimeBroadcastEventManager = io.wondrous.sns.broadcast.events.RuntimeBroadcastEventManager_Factory.InstanceHolder.INSTANCE.get();
          instance.mRxTransformer = rxTransformerProvider.get();
          instance.battlesViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.battles.BattlesViewModel.class);
          instance.activeStreamerBoostViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.broadcast.boost.ActiveStreamerBoostViewModel.class);
          instance.mRewardsMenuViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.rewards.RewardsMenuViewModel.class);
          instance.mRewardsViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.rewards.RewardsViewModel.class);
          instance.mBotwViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.botw.BotwViewModel.class);
          instance.mPollsEndViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.polls.end.PollsEndViewModel.class);
          instance.mPollsStartViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.polls.start.PollsStartViewModel.class);
          instance.mPollsVoteViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.polls.votes.PollsVoteViewModel.class);
          instance.premiumSubscriptionDefinition = premiumSubscriptionDefinitionProvider.get();
          instance.premiumSubscriptionNavigator = premiumSubscriptionNavigatorProvider.get();
          // The scoped broadcast tracker.
          instance.mBroadcastTracker = broadcastTrackerProvider.get();
          instance.mSnsClock = snsClockProvider.get();
          instance.mMiniProfileManager = miniProfileManagerProvider.get();
          // The animations manager is created for this activity, and its four members are set
          // through its members injector: the logger, the image loader, the scoped file loader and
          // the scoped sound manager.
          sns.anim.WindowAnimationsDisplayManager animationsManager = new sns.anim.WindowAnimationsDisplayManager(activity);
          sns.anim.WindowAnimationsDisplayManager_MembersInjector.injectMLogger(animationsManager, snsLoggerProvider.get());
          sns.anim.WindowAnimationsDisplayManager_MembersInjector.injectMImageLoader(animationsManager, imageLoaderProvider.get());
          sns.anim.WindowAnimationsDisplayManager_MembersInjector.injectMFileLoader(animationsManager, fileLoaderProvider.get());
          sns.anim.WindowAnimationsDisplayManager_MembersInjector.injectMSoundManager(animationsManager, soundManagerProvider.get());
          instance.mAnimationsManager = animationsManager;
          // Next-guest view models from the activity store, shared with the navigation and
          // settings fragments.
          instance.mNextGuestViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.nextguest.NextGuestLiveViewModel.class);
          instance.mNextGuestNavViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.nextguest.navigation.LiveNextGuestNavigationViewModel.class);
          instance.mChallengesOnboardingViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.challenges.onboarding.ChallengesOnboardingViewModel.class);
          instance.mRewardsProviderViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(sns.rewards.RewardsProviderViewModel.class);
          instance.overlayQueueViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.broadcast.OverlayQueueViewModel.class);
          instance.mAnimationsViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.broadcast.BroadcastAnimationsViewModel.class);
          // BroadcastViewModel in the activity store, shared with the chat messages and contest
          // preview fragments of the same activity.
          instance.mBroadcastViewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory()).get(io.wondrous.sns.broadcast.BroadcastViewModel.class);
        }
      }

    }

    /**
     * Lives as long as one broadcast; each chat component it makes is bound to its fragment.
     */
    public final class SnsLiveBroadcastComponentImpl implements SnsLiveBroadcastComponent {
      @Override
      public io.wondrous.sns.chat.SnsChatComponent.Factory chatComponent() {
        // Each factory call makes a new fragment subcomponent for the given fragment and returns
        // its chat injector; checkNotNull throws NullPointerException for a null fragment.
        return fragment -> new SnsFragmentComponentImpl(Preconditions.checkNotNull(fragment)).new SnsChatComponentImpl();
      }
    }
  }
}
