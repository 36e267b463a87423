/*
 * Wires the TMG network stack and its API objects into one component. The builder takes the
 * caller's OkHttpClient, config, logger and app characteristics, and TmgApiComponentImpl turns
 * them into a graph of providers that each API getter reads from. Most providers are memoized with
 * DoubleCheck, so one HTTP client, one Retrofit, one Gson and one instance of most APIs are built
 * on first use and reused by every later getter and dependent. Control runs from build() through
 * the constructor's three initialize steps, which only link providers; nothing is built until a
 * getter calls get(). The realtime branch has its own Gson and client, and it shares the
 * OAuth-backed user API with the metadata API and the websocket producer.
 */
package io.wondrous.sns.api.tmg.di;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.wondrous.sns.api.tmg.TmgApiConfig;
import io.wondrous.sns.api.tmg.TmgApiFactory;
import io.wondrous.sns.api.tmg.announcement.TmgAnnouncementApi;
import io.wondrous.sns.api.tmg.battles.TmgBattlesApi;
import io.wondrous.sns.api.tmg.challenges.TmgChallengesApi;
import io.wondrous.sns.api.tmg.chat.TmgChatApi;
import io.wondrous.sns.api.tmg.claimcode.TmgClaimCodeApi;
import io.wondrous.sns.api.tmg.config.TmgConfigApi;
import io.wondrous.sns.api.tmg.connect.TmgConnectApi;
import io.wondrous.sns.api.tmg.contests.TmgContestApi;
import io.wondrous.sns.api.tmg.devicecheck.TmgDeviceCheckApi;
import io.wondrous.sns.api.tmg.economy.TmgEconomyApi;
import io.wondrous.sns.api.tmg.events.TmgEventsApi;
import io.wondrous.sns.api.tmg.generator.TmgApiGeneratorBuilder;
import io.wondrous.sns.api.tmg.gift.bingo.TmgBingoApi;
import io.wondrous.sns.api.tmg.gifts.TmgGiftsApi;
import io.wondrous.sns.api.tmg.goals.TmgGoalsApi;
import io.wondrous.sns.api.tmg.internal.LanguageHeaderInterceptor;
import io.wondrous.sns.api.tmg.internal.LanguageHeaderInterceptor_Factory;
import io.wondrous.sns.api.tmg.internal.ServerDateInterceptor;
import io.wondrous.sns.api.tmg.internal.UserAgentInterceptor;
import io.wondrous.sns.api.tmg.inventory.TmgInventoryApi;
import io.wondrous.sns.api.tmg.leaderboards.TmgLeaderboardsApi;
import io.wondrous.sns.api.tmg.levels.TmgLevelsApi;
import io.wondrous.sns.api.tmg.live.TmgLiveApi;
import io.wondrous.sns.api.tmg.media.TmgMediaApi;
import io.wondrous.sns.api.tmg.media.TmgMediaUploadApi;
import io.wondrous.sns.api.tmg.metadata.TmgInternalMetadataApi;
import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi;
import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi_Factory;
import io.wondrous.sns.api.tmg.milestones.TmgMilestonesApi;
import io.wondrous.sns.api.tmg.nextdate.TmgNextDateApi;
import io.wondrous.sns.api.tmg.nextguest.TmgNextGuestApi;
import io.wondrous.sns.api.tmg.notifications.TmgNotificationsApi;
import io.wondrous.sns.api.tmg.onboarding.TmgOnboardingApi;
import io.wondrous.sns.api.tmg.payments.TmgPaymentsApi;
import io.wondrous.sns.api.tmg.polls.TmgPollsApi;
import io.wondrous.sns.api.tmg.profile.TmgProfileApi;
import io.wondrous.sns.api.tmg.promotion.TmgPromotionApi;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApiImpl;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApiImpl_Factory;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeConfig;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeModule_ProvidesRealtimeApiFactory;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeModule_ProvidesRealtimeClientFactory;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeModule_ProvidesRealtimeConfigFactory;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeModule_ProvidesRealtimeGsonFactory;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeModule_ProvidesTopicEventObservableFactory;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeModule_ProvidesWebsocketProducerFactory;
import io.wondrous.sns.api.tmg.realtime.TopicEvent;
import io.wondrous.sns.api.tmg.realtime.internal.SimpleWebsocketProducer;
import io.wondrous.sns.api.tmg.realtime.internal.SimpleWebsocketProducer_Factory;
import io.wondrous.sns.api.tmg.realtime.internal.WebsocketProducer;
import io.wondrous.sns.api.tmg.relations.TmgRelationsApi;
import io.wondrous.sns.api.tmg.relations.internal.RelationsApi;
import io.wondrous.sns.api.tmg.rewards.TmgRewardApi;
import io.wondrous.sns.api.tmg.scheduledshows.TmgScheduledShowsApi;
import io.wondrous.sns.api.tmg.search.TmgSearchApi;
import io.wondrous.sns.api.tmg.sharedchat.TmgSharedChatApi;
import io.wondrous.sns.api.tmg.shoutouts.TmgShoutoutApi;
import io.wondrous.sns.api.tmg.spotlight.TmgSpotlightsApi;
import io.wondrous.sns.api.tmg.streamhistory.TmgStreamHistoryApi;
import io.wondrous.sns.api.tmg.subscriptions.TmgSubscriptionsApi;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.api.tmg.user.TmgUserApiOauth;
import io.wondrous.sns.api.tmg.user.TmgUserApiOauth_Factory;
import io.wondrous.sns.api.tmg.verification.TmgVerificationApi;
import io.wondrous.sns.api.tmg.videocall.TmgVideoCallApi;
import io.wondrous.sns.api.tmg.videofeatures.TmgVideoFeaturesApi;
import io.wondrous.sns.api.tmg.vip.TmgVipApi;
import io.wondrous.sns.api.tmg.web.TmgWebApi;
import io.wondrous.sns.api.tmg.web.TmgWebApiOAuth;
import io.wondrous.sns.api.tmg.web.TmgWebApiOAuth_Factory;
import io.wondrous.sns.logger.SnsLogger;
import io.wondrous.sns.oauth.OAuthInterceptor;
import io.wondrous.sns.oauth.OAuthWebUrl;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Entry point holding only the static builder() factory; the private constructor below keeps it
 * from being instantiated, so every component is obtained through builder().build().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTmgApiComponent {
  private DaggerTmgApiComponent() {
  }

  // Returns a fresh Builder on each call, so two components built from two builders share no
  // providers and get separate HTTP clients, Retrofit instances and API objects.
  public static TmgApiComponent.Builder builder() {
    return new Builder();
  }

  // Collects the seven inputs before build(). Four are required (config, client, logger,
  // appCharacteristics) and are null-checked both when set and again in build(); three
  // (applicationLifecycle, realtimeConfig, topicEvents) are marked @Nullable and may be left unset
  // or set to null.
  public static final class Builder implements TmgApiComponent.Builder {
    /**
     * Optional; stays null unless set, and is later wrapped with InstanceFactory.createNullable so
     * the websocket producer factory can receive a null lifecycle.
     */
    private LifecycleOwner applicationLifecycle;

    private TmgApiConfig config;

    private TmgRealtimeConfig realtimeConfig;

    private OkHttpClient client;

    private SnsLogger logger;

    private AppCharacteristics appCharacteristics;

    /**
     * Optional stream of topic events; when unset it reaches the topic-event module method as null
     * through a nullable instance provider.
     */
    private Observable<TopicEvent> topicEvents;

    @Override
    public Builder applicationLifecycle(@Nullable LifecycleOwner applicationLifecycle) {
      // Stores the argument as given, with no null check, because this input is declared
      // @Nullable; calling again simply replaces the earlier value.
      this.applicationLifecycle = applicationLifecycle;
      return this;
    }

    @Override
    public Builder config(TmgApiConfig config) {
      // Preconditions.checkNotNull throws NullPointerException right away, so a null config fails
      // at the setter rather than later in build().
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder realtimeConfig(@Nullable TmgRealtimeConfig realtimeConfig) {
      // Accepts null; the realtime config flows through a nullable instance provider and then
      // through the realtime module's config method, which is rerun on each get() because it is
      // not memoized.
      this.realtimeConfig = realtimeConfig;
      return this;
    }

    @Override
    public Builder client(OkHttpClient client) {
      // The caller's client is rejected here if null; it is the base for both the main API client
      // and the separate realtime client built later.
      this.client = Preconditions.checkNotNull(client);
      return this;
    }

    @Override
    public Builder logger(SnsLogger logger) {
      // Rejects null here; the same logger object is kept both as a plain field on the component
      // and inside a provider that feeds the realtime API.
      this.logger = Preconditions.checkNotNull(logger);
      return this;
    }

    @Override
    public Builder appCharacteristics(AppCharacteristics appCharacteristics) {
      // Rejects null here; the app characteristics feed only the user-agent interceptor provider.
      this.appCharacteristics = Preconditions.checkNotNull(appCharacteristics);
      return this;
    }

    @Override
    public Builder topicEvents(@Nullable Observable<TopicEvent> topicEvents) {
      // Stores the stream as given with no null check, since this input is declared @Nullable.
      this.topicEvents = topicEvents;
      return this;
    }

    /**
     * Builds the component from the values collected so far; the builder can be reused, but each
     * call creates a new, independent component with its own memoized instances.
     */
    @Override
    public TmgApiComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type if a required
      // setter was never called; the checks run in this order, so with several missing, the app
      // characteristics error is the one reported.
      Preconditions.checkBuilderRequirement(appCharacteristics, AppCharacteristics.class);
      Preconditions.checkBuilderRequirement(config, TmgApiConfig.class);
      Preconditions.checkBuilderRequirement(client, OkHttpClient.class);
      Preconditions.checkBuilderRequirement(logger, SnsLogger.class);
      // The argument order here must match the TmgApiComponentImpl constructor, which puts
      // realtimeConfig before client and topicEvents before applicationLifecycle, unlike the
      // setter order above.
      return new TmgApiComponentImpl(appCharacteristics, config, realtimeConfig, client, logger, topicEvents, applicationLifecycle);
    }
  }

  // Exposes the component's shared Gson and Retrofit to callers that create further API objects
  // themselves. It holds no providers of its own, so every instance created from one component
  // hands out the same memoized Gson and Retrofit.
  public static final class TmgApiFactoryImpl implements TmgApiFactory {
    private final TmgApiComponentImpl tmgApiComponentImpl;

    private final TmgApiFactoryImpl tmgApiFactoryImpl = this;

    public TmgApiFactoryImpl(TmgApiComponentImpl tmgApiComponentImpl) {
      this.tmgApiComponentImpl = tmgApiComponentImpl;
    }

    @Override
    public TmgApiGeneratorBuilder generatorBuilder() {
      // Creates a new builder on each call but passes it the component's memoized Gson and
      // Retrofit, so anything it produces uses the same HTTP client, interceptors and JSON
      // settings as the built-in APIs.
      return new TmgApiGeneratorBuilder(tmgApiComponentImpl.providesGsonProvider.get(), tmgApiComponentImpl.providesRetrofitProvider.get());
    }

    @Override
    public Gson gson() {
      // Returns the same Gson used by Retrofit and by the APIs that take Gson directly, not the
      // separate realtime Gson.
      return tmgApiComponentImpl.providesGsonProvider.get();
    }
  }

  // Holds one provider per dependency. The constructor only links the providers, and each object
  // is built on the first get() that needs it, directly or through a dependent. Most links are
  // wrapped in DoubleCheck, which caches the first result with double-checked locking so
  // concurrent first calls still yield one instance.
  public static final class TmgApiComponentImpl implements TmgApiComponent {
    /**
     * Kept as a plain field so logger() can return the caller's object without going through a
     * provider.
     */
    private final SnsLogger logger;

    /**
     * Self-reference handed to each TmgApiFactoryImpl so that factory reads this component's
     * providers.
     */
    private final TmgApiComponentImpl tmgApiComponentImpl = this;

    /**
     * Receives the builder's already-checked inputs; the three nullable ones may arrive as null.
     */
    public TmgApiComponentImpl(AppCharacteristics appCharacteristics, TmgApiConfig config,
        TmgRealtimeConfig realtimeConfig, OkHttpClient client, SnsLogger loggerParam,
        Observable<TopicEvent> topicEvents, LifecycleOwner applicationLifecycle) {
      this.logger = loggerParam;
      // The three steps must run in this order because later steps read provider fields set
      // earlier, for example the Retrofit, Gson, user-agent, OAuth and config providers set in
      // initialize(). Reordering would pass null providers into factory create calls, and the
      // failure would only show once a dependent is requested.
      initialize(appCharacteristics, config, realtimeConfig, client, loggerParam, topicEvents, applicationLifecycle);
      initialize2(appCharacteristics, config, realtimeConfig, client, loggerParam, topicEvents, applicationLifecycle);
      initialize3(appCharacteristics, config, realtimeConfig, client, loggerParam, topicEvents, applicationLifecycle);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppCharacteristics appCharacteristics, final TmgApiConfig config,
        final TmgRealtimeConfig realtimeConfig, final OkHttpClient client,
        final SnsLogger loggerParam, final Observable<TopicEvent> topicEvents,
        final LifecycleOwner applicationLifecycle) {
      // InstanceFactory.create rejects null and always returns the given object; the required
      // builder inputs use it, while the optional ones use createNullable further down.
      this.clientProvider = InstanceFactory.create(client);
      this.appCharacteristicsProvider = InstanceFactory.create(appCharacteristics);
      // Memoized, so the main HTTP client and the realtime client receive the same user-agent
      // interceptor instance.
      this.providesTmgUserAgentInterceptorProvider = DoubleCheck.provider(TmgApiModule_ProvidesTmgUserAgentInterceptorFactory.create(appCharacteristicsProvider));
      this.languageHeaderInterceptorProvider = DoubleCheck.provider(LanguageHeaderInterceptor_Factory.create());
      // One ServerDelayManager per component, shared by the server-date interceptor below and by
      // delayManager(), so both see the same object.
      this.providesServerDelayManagerProvider = DoubleCheck.provider(TmgApiModule_ProvidesServerDelayManagerFactory.create());
      this.providesServerDateInterceptorProvider = DoubleCheck.provider(TmgApiModule_ProvidesServerDateInterceptorFactory.create(providesServerDelayManagerProvider));
      this.configProvider = InstanceFactory.create(config);
      // The main HTTP client is produced by the module from the caller's client, the three
      // interceptor providers and the config; it is memoized, so Retrofit and the OAuth
      // interceptor share one instance.
      this.providesOkHttpClientProvider = DoubleCheck.provider(TmgApiModule_ProvidesOkHttpClientFactory.create(clientProvider, providesTmgUserAgentInterceptorProvider, languageHeaderInterceptorProvider, providesServerDateInterceptorProvider, configProvider));
      // The main Gson; Retrofit and every API factory that takes a Gson argument share this one
      // instance.
      this.providesGsonProvider = DoubleCheck.provider(TmgApiModule_ProvidesGsonFactory.create());
      // One Retrofit per component, built from the main HTTP client and Gson; every API provider
      // that takes it creates its service from this shared instance.
      this.providesRetrofitProvider = DoubleCheck.provider(TmgApiModule_ProvidesRetrofitFactory.create(providesOkHttpClientProvider, providesGsonProvider));
      this.providesAnnouncementProvider = DoubleCheck.provider(TmgApiModule_ProvidesAnnouncementFactory.create(providesRetrofitProvider));
      this.providesShoutoutApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesShoutoutApiFactory.create(providesRetrofitProvider));
      this.providesProfileProvider = DoubleCheck.provider(TmgApiModule_ProvidesProfileFactory.create(providesRetrofitProvider));
      // Battles, like chat, live, levels, video call, polls and scheduled shows, also receives the
      // shared Gson in addition to Retrofit.
      this.providesBattlesProvider = DoubleCheck.provider(TmgApiModule_ProvidesBattlesFactory.create(providesRetrofitProvider, providesGsonProvider));
      this.providesConfigProvider = DoubleCheck.provider(TmgApiModule_ProvidesConfigFactory.create(providesRetrofitProvider));
      this.providesContestApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesContestApiFactory.create(providesRetrofitProvider));
      // Built from the main HTTP client, not the caller's raw client; memoized, so the user API
      // and the web URL provider share one OAuth interceptor.
      this.providesOAuthInterceptorProvider = DoubleCheck.provider(TmgApiModule_ProvidesOAuthInterceptorFactory.create(providesOkHttpClientProvider));
      // The user API depends on both the OAuth interceptor and the profile API; it is reused by
      // metadata, the websocket producer and the realtime API, as well as by userApi().
      this.tmgUserApiOauthProvider = DoubleCheck.provider(TmgUserApiOauth_Factory.create(providesOAuthInterceptorProvider, providesProfileProvider));
      this.providesMetaDataApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesMetaDataApiFactory.create(providesRetrofitProvider));
      // The raw Provider cast lets the TmgUserApiOauth provider be passed where this factory
      // declares a differently typed provider; the cast is unchecked, which the method's
      // suppression covers.
      this.tmgMetadataApiProvider = DoubleCheck.provider(TmgMetadataApi_Factory.create((Provider) tmgUserApiOauthProvider, providesMetaDataApiProvider));
      this.providesChatProvider = DoubleCheck.provider(TmgApiModule_ProvidesChatFactory.create(providesRetrofitProvider, providesGsonProvider));
      this.providesEventsApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesEventsApiFactory.create(providesRetrofitProvider));
      this.providesLiveProvider = DoubleCheck.provider(TmgApiModule_ProvidesLiveFactory.create(providesRetrofitProvider, providesGsonProvider));
      this.providesGiftsApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesGiftsApiFactory.create(providesRetrofitProvider));
      this.providesTmgBingoApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesTmgBingoApiFactory.create(providesRetrofitProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final AppCharacteristics appCharacteristics, final TmgApiConfig config,
        final TmgRealtimeConfig realtimeConfig, final OkHttpClient client,
        final SnsLogger loggerParam, final Observable<TopicEvent> topicEvents,
        final LifecycleOwner applicationLifecycle) {
      this.providesEconomyProvider = DoubleCheck.provider(TmgApiModule_ProvidesEconomyFactory.create(providesRetrofitProvider));
      this.providesRelationsApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesRelationsApiFactory.create(providesRetrofitProvider));
      this.providesLeaderboardsApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesLeaderboardsApiFactory.create(providesRetrofitProvider));
      // The logger enters the graph only here and is read by the realtime API factory; other APIs
      // do not take it.
      this.loggerProvider = InstanceFactory.create(loggerParam);
      // A second Gson, separate from the main one, so the realtime and websocket code can use
      // different JSON settings without affecting Retrofit.
      this.providesRealtimeGsonProvider = DoubleCheck.provider(TmgRealtimeModule_ProvidesRealtimeGsonFactory.create());
      // The realtime client is built from the caller's raw client and only the user-agent
      // interceptor, not from the main HTTP client, so the language and server-date interceptors
      // are not given to it.
      this.providesRealtimeClientProvider = DoubleCheck.provider(TmgRealtimeModule_ProvidesRealtimeClientFactory.create(clientProvider, providesTmgUserAgentInterceptorProvider));
      // createNullable accepts null, so a missing realtime config does not fail here; get() then
      // returns null.
      this.realtimeConfigProvider = InstanceFactory.createNullable(realtimeConfig);
      // Not wrapped in DoubleCheck, so each get() reruns the module's config method on the
      // nullable config instead of caching its result.
      this.providesRealtimeConfigProvider = TmgRealtimeModule_ProvidesRealtimeConfigFactory.create(realtimeConfigProvider);
      // The websocket producer needs the realtime client, the shared user API, the realtime Gson,
      // the main config and the realtime config; it is created once and then reused.
      this.simpleWebsocketProducerProvider = DoubleCheck.provider(SimpleWebsocketProducer_Factory.create(providesRealtimeClientProvider, (Provider) tmgUserApiOauthProvider, providesRealtimeGsonProvider, configProvider, providesRealtimeConfigProvider));
      this.applicationLifecycleProvider = InstanceFactory.createNullable(applicationLifecycle);
      // The module chooses the exposed WebsocketProducer from the simple producer, the realtime
      // config and the possibly null lifecycle; the result is memoized, so this choice is made
      // only on the first get().
      this.providesWebsocketProducerProvider = DoubleCheck.provider(TmgRealtimeModule_ProvidesWebsocketProducerFactory.create(simpleWebsocketProducerProvider, providesRealtimeConfigProvider, applicationLifecycleProvider));
      this.topicEventsProvider = InstanceFactory.createNullable(topicEvents);
      // Like the realtime config, this is left unmemoized, so the module method runs again on each
      // get() with the possibly null topic stream.
      this.providesTopicEventObservableProvider = TmgRealtimeModule_ProvidesTopicEventObservableFactory.create(topicEventsProvider);
      // The realtime implementation ties together the logger, user API, realtime Gson, websocket
      // producer and topic stream; it is memoized, so one connection owner serves the whole
      // component.
      this.tmgRealtimeApiImplProvider = DoubleCheck.provider(TmgRealtimeApiImpl_Factory.create(loggerProvider, (Provider) tmgUserApiOauthProvider, providesRealtimeGsonProvider, providesWebsocketProducerProvider, providesTopicEventObservableProvider));
      // The exposed realtime API is derived from the implementation and the realtime config, and
      // memoized, so realtimeApi() returns the same object on every call.
      this.providesRealtimeApiProvider = DoubleCheck.provider(TmgRealtimeModule_ProvidesRealtimeApiFactory.create(tmgRealtimeApiImplProvider, providesRealtimeConfigProvider));
      this.providesStreamHistoryApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesStreamHistoryApiFactory.create(providesRetrofitProvider));
      this.providesLevelsApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesLevelsApiFactory.create(providesRetrofitProvider, providesGsonProvider));
      this.providesNextDateApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesNextDateApiFactory.create(providesRetrofitProvider));
      this.providesNextGuestApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesNextGuestApiFactory.create(providesRetrofitProvider));
      this.providesPaymentApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesPaymentApiFactory.create(providesRetrofitProvider));
      this.providesVideoCallApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesVideoCallApiFactory.create(providesRetrofitProvider, providesGsonProvider));
      this.providesRewardApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesRewardApiFactory.create(providesRetrofitProvider));
      this.providesInventoryApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesInventoryApiFactory.create(providesRetrofitProvider));
      this.providesTmgPollsApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesTmgPollsApiFactory.create(providesRetrofitProvider, providesGsonProvider));
      this.providesTmgGoalsApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesTmgGoalsApiFactory.create(providesRetrofitProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize3(final AppCharacteristics appCharacteristics, final TmgApiConfig config,
        final TmgRealtimeConfig realtimeConfig, final OkHttpClient client,
        final SnsLogger loggerParam, final Observable<TopicEvent> topicEvents,
        final LifecycleOwner applicationLifecycle) {
      this.providesVideoFeaturesApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesVideoFeaturesApiFactory.create(providesRetrofitProvider));
      this.providesTmgPromotionApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesTmgPromotionApiFactory.create(providesRetrofitProvider));
      this.providesTmgOnboardingApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesTmgOnboardingApiFactory.create(providesRetrofitProvider));
      this.providesVerificationApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesVerificationApiFactory.create(providesRetrofitProvider));
      this.providesTmgClaimCodeApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesTmgClaimCodeApiFactory.create(providesRetrofitProvider));
      this.providesSharedChatApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesSharedChatApiFactory.create(providesRetrofitProvider));
      this.providesNotificationApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesNotificationApiFactory.create(providesRetrofitProvider));
      this.providesTmgDeviceCheckApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesTmgDeviceCheckApiFactory.create(providesRetrofitProvider));
      this.providesTmgScheduledShowsApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesTmgScheduledShowsApiFactory.create(providesRetrofitProvider, providesGsonProvider));
      this.providesConnectApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesConnectApiFactory.create(providesRetrofitProvider));
      this.providesMediaApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesMediaApiFactory.create(providesRetrofitProvider));
      // The media upload API is the only API provider here created with no dependencies, so it
      // does not use the shared Retrofit or HTTP client.
      this.providesMediaUploadApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesMediaUploadApiFactory.create());
      // The OAuth web URL is built from the same memoized OAuth interceptor as the user API, so
      // both share one interceptor instance.
      this.providesOAuthWebUrlProvider = DoubleCheck.provider(TmgApiModule_ProvidesOAuthWebUrlFactory.create(providesOAuthInterceptorProvider));
      // The web API depends only on the OAuth web URL, not on Retrofit.
      this.tmgWebApiOAuthProvider = DoubleCheck.provider(TmgWebApiOAuth_Factory.create(providesOAuthWebUrlProvider));
      this.providesChallengesApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesChallengesApiFactory.create(providesRetrofitProvider));
      this.providesSearchApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesSearchApiFactory.create(providesRetrofitProvider));
      this.providesTmgSpotlightsApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesTmgSpotlightsApiFactory.create(providesRetrofitProvider));
      this.providesSubscriptionsApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesSubscriptionsApiFactory.create(providesRetrofitProvider));
      this.providesTmgMilestonesApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesTmgMilestonesApiFactory.create(providesRetrofitProvider));
      this.providesTmgVipApiProvider = DoubleCheck.provider(TmgApiModule_ProvidesTmgVipApiFactory.create(providesRetrofitProvider));
    }

    @Override
    public TmgApiFactory apiFactory() {
      // Creates a new wrapper on each call; the Gson and Retrofit it hands out are still the
      // component's memoized instances.
      return new TmgApiFactoryImpl(tmgApiComponentImpl);
    }

    @Override
    public TmgRealtimeApi realtimeApi() {
      // Triggers the whole realtime chain on the first call; later calls return the cached
      // instance.
      return providesRealtimeApiProvider.get();
    }

    @Override
    public TmgUserApi userApi() {
      // Exposes the OAuth user implementation through the TmgUserApi type; it is the same instance
      // used inside metadata and realtime.
      return tmgUserApiOauthProvider.get();
    }

    @Override
    public TmgWebApi webApi() {
      return tmgWebApiOAuthProvider.get();
    }

    @Override
    public TmgMetadataApi broadcastApi() {
      // Returns the metadata API, which wraps the user API and the internal metadata service; the
      // getter name differs from the type.
      return tmgMetadataApiProvider.get();
    }

    @Override
    public TmgChatApi chatApi() {
      return providesChatProvider.get();
    }

    @Override
    public TmgEventsApi eventsApi() {
      return providesEventsApiProvider.get();
    }

    @Override
    public TmgLiveApi liveApi() {
      return providesLiveProvider.get();
    }

    @Override
    public TmgGiftsApi giftsApi() {
      return providesGiftsApiProvider.get();
    }

    @Override
    public TmgPaymentsApi paymentsApi() {
      return providesPaymentApiProvider.get();
    }

    @Override
    public TmgInventoryApi inventoryApi() {
      return providesInventoryApiProvider.get();
    }

    @Override
    public TmgEconomyApi tmgEconomyApi() {
      return providesEconomyProvider.get();
    }

    @Override
    public TmgRelationsApi tmgRelationsApi() {
      // Unlike the other getters, this builds a new TmgRelationsApi on each call and passes the
      // provider itself rather than an instance; the RelationsApi behind that provider is still
      // memoized, so all wrappers share one service object.
      return new TmgRelationsApi(providesRelationsApiProvider);
    }

    @Override
    public TmgVerificationApi verificationApi() {
      return providesVerificationApiProvider.get();
    }

    @Override
    public TmgPollsApi pollsApi() {
      return providesTmgPollsApiProvider.get();
    }

    @Override
    public TmgGoalsApi goalsApi() {
      return providesTmgGoalsApiProvider.get();
    }

    @Override
    public TmgVideoFeaturesApi videoFeaturesApi() {
      return providesVideoFeaturesApiProvider.get();
    }

    @Override
    public TmgMediaApi mediaApi() {
      return providesMediaApiProvider.get();
    }

    @Override
    public TmgPromotionApi promotionApi() {
      return providesTmgPromotionApiProvider.get();
    }

    @Override
    public TmgMediaUploadApi mediaUploadApi() {
      return providesMediaUploadApiProvider.get();
    }

    @Override
    public ServerDelayManager delayManager() {
      // Returns the same ServerDelayManager that the server-date interceptor was built with.
      return providesServerDelayManagerProvider.get();
    }

    @Override
    public TmgConnectApi connectApi() {
      return providesConnectApiProvider.get();
    }

    @Override
    public TmgSharedChatApi sharedChatApi() {
      return providesSharedChatApiProvider.get();
    }

    @Override
    public TmgNextGuestApi nextGuestApi() {
      return providesNextGuestApiProvider.get();
    }

    @Override
    public TmgNextDateApi nextDateApi() {
      return providesNextDateApiProvider.get();
    }

    @Override
    public TmgRewardApi rewardApi() {
      return providesRewardApiProvider.get();
    }

    @Override
    public TmgBattlesApi battlesApi() {
      return providesBattlesProvider.get();
    }

    @Override
    public TmgStreamHistoryApi tmgStreamHistoryApi() {
      return providesStreamHistoryApiProvider.get();
    }

    @Override
    public TmgScheduledShowsApi scheduledShowsApi() {
      return providesTmgScheduledShowsApiProvider.get();
    }

    @Override
    public TmgLevelsApi levelsApi() {
      return providesLevelsApiProvider.get();
    }

    @Override
    public TmgVideoCallApi videoCallApi() {
      return providesVideoCallApiProvider.get();
    }

    @Override
    public TmgAnnouncementApi announcementApi() {
      return providesAnnouncementProvider.get();
    }

    @Override
    public TmgOnboardingApi onboardingApi() {
      return providesTmgOnboardingApiProvider.get();
    }

    @Override
    public TmgShoutoutApi shoutoutApi() {
      return providesShoutoutApiProvider.get();
    }

    @Override
    public TmgBingoApi bingoApi() {
      return providesTmgBingoApiProvider.get();
    }

    @Override
    public TmgNotificationsApi notificationsApi() {
      return providesNotificationApiProvider.get();
    }

    @Override
    public TmgConfigApi configApi() {
      return providesConfigProvider.get();
    }

    @Override
    public TmgContestApi contestApi() {
      return providesContestApiProvider.get();
    }

    @Override
    public TmgChallengesApi challengesApi() {
      return providesChallengesApiProvider.get();
    }

    @Override
    public TmgLeaderboardsApi tmgLeaderboardsApi() {
      return providesLeaderboardsApiProvider.get();
    }

    @Override
    public TmgSearchApi searchApi() {
      return providesSearchApiProvider.get();
    }

    @Override
    public TmgSpotlightsApi spotlightsApi() {
      return providesTmgSpotlightsApiProvider.get();
    }

    @Override
    public TmgSubscriptionsApi subscriptionsApi() {
      return providesSubscriptionsApiProvider.get();
    }

    @Override
    public TmgDeviceCheckApi tmgDeviceCheckApi() {
      return providesTmgDeviceCheckApiProvider.get();
    }

    @Override
    public TmgClaimCodeApi claimCodeApi() {
      return providesTmgClaimCodeApiProvider.get();
    }

    @Override
    public TmgMilestonesApi milestonesApi() {
      return providesTmgMilestonesApiProvider.get();
    }

    @Override
    public TmgProfileApi profileApi() {
      return providesProfileProvider.get();
    }

    @Override
    public SnsLogger logger() {
      // Returns the builder's logger directly, the same object held by loggerProvider.
      return logger;
    }

    @Override
    public TmgVipApi vipApi() {
      return providesTmgVipApiProvider.get();
    }

    /**
     * Provider fields assigned once in the initialize steps and only read afterwards; their
     * declaration order does not matter, but their assignment order does.
     */
    private Provider<TmgAnnouncementApi> providesAnnouncementProvider;

    private Provider<TmgApiConfig> configProvider;

    private Provider<TmgBattlesApi> providesBattlesProvider;

    private Provider<TmgChallengesApi> providesChallengesApiProvider;

    private Provider<TmgChatApi> providesChatProvider;

    private Provider<TmgConfigApi> providesConfigProvider;

    private Provider<TmgConnectApi> providesConnectApiProvider;

    private Provider<TmgContestApi> providesContestApiProvider;

    private Provider<TmgEconomyApi> providesEconomyProvider;

    private Provider<TmgEventsApi> providesEventsApiProvider;

    private Provider<LifecycleOwner> applicationLifecycleProvider;

    private Provider<TmgGiftsApi> providesGiftsApiProvider;

    private Provider<TmgInventoryApi> providesInventoryApiProvider;

    private Provider<TmgLeaderboardsApi> providesLeaderboardsApiProvider;

    private Provider<TmgLevelsApi> providesLevelsApiProvider;

    private Provider<TmgLiveApi> providesLiveProvider;

    private Provider<TmgMediaApi> providesMediaApiProvider;

    private Provider<TmgMediaUploadApi> providesMediaUploadApiProvider;

    private Provider<TmgInternalMetadataApi> providesMetaDataApiProvider;

    private Provider<TmgMetadataApi> tmgMetadataApiProvider;

    private Provider<TmgNextDateApi> providesNextDateApiProvider;

    private Provider<TmgNextGuestApi> providesNextGuestApiProvider;

    private Provider<TmgNotificationsApi> providesNotificationApiProvider;

    private Provider<TmgOnboardingApi> providesTmgOnboardingApiProvider;

    private Provider<TmgPaymentsApi> providesPaymentApiProvider;

    private Provider<TmgPollsApi> providesTmgPollsApiProvider;

    private Provider<TmgProfileApi> providesProfileProvider;

    private Provider<TmgPromotionApi> providesTmgPromotionApiProvider;

    private Provider<TmgRealtimeApiImpl> tmgRealtimeApiImplProvider;

    private Provider<TmgRealtimeApi> providesRealtimeApiProvider;

    private Provider<OkHttpClient> providesRealtimeClientProvider;

    /**
     * Raw nullable wrapper of the builder's realtime config, read only by the module's config
     * method in the field below.
     */
    private Provider<TmgRealtimeConfig> realtimeConfigProvider;

    /**
     * Module-derived realtime config handed to the websocket producer, the producer selector and
     * the realtime API provider.
     */
    private Provider<TmgRealtimeConfig> providesRealtimeConfigProvider;

    private Provider<Gson> providesRealtimeGsonProvider;

    private Provider<WebsocketProducer> providesWebsocketProducerProvider;

    /**
     * Raw nullable wrapper of the builder's topic stream; consumers read the derived observable in
     * the next field instead.
     */
    private Provider<Observable<TopicEvent>> topicEventsProvider;

    private Provider<Observable<TopicEvent>> providesTopicEventObservableProvider;

    private Provider<SimpleWebsocketProducer> simpleWebsocketProducerProvider;

    /**
     * Wraps the caller's own client unchanged; both the main and realtime clients are derived from
     * it.
     */
    private Provider<OkHttpClient> clientProvider;

    private Provider<RelationsApi> providesRelationsApiProvider;

    private Provider<TmgRewardApi> providesRewardApiProvider;

    /**
     * Shared Retrofit behind most API providers; built lazily on the first request for any of
     * them.
     */
    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<TmgSearchApi> providesSearchApiProvider;

    private Provider<ServerDateInterceptor> providesServerDateInterceptorProvider;

    private Provider<ServerDelayManager> providesServerDelayManagerProvider;

    private Provider<TmgSharedChatApi> providesSharedChatApiProvider;

    private Provider<TmgShoutoutApi> providesShoutoutApiProvider;

    private Provider<AppCharacteristics> appCharacteristicsProvider;

    private Provider<TmgSpotlightsApi> providesTmgSpotlightsApiProvider;

    private Provider<TmgStreamHistoryApi> providesStreamHistoryApiProvider;

    private Provider<TmgSubscriptionsApi> providesSubscriptionsApiProvider;

    /**
     * The main client after the module has combined the caller's client with the interceptors and
     * config; the OAuth interceptor and Retrofit depend on this one, not on clientProvider.
     */
    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<TmgBingoApi> providesTmgBingoApiProvider;

    private Provider<TmgClaimCodeApi> providesTmgClaimCodeApiProvider;

    private Provider<TmgDeviceCheckApi> providesTmgDeviceCheckApiProvider;

    private Provider<TmgGoalsApi> providesTmgGoalsApiProvider;

    private Provider<TmgMilestonesApi> providesTmgMilestonesApiProvider;

    private Provider<TmgScheduledShowsApi> providesTmgScheduledShowsApiProvider;

    private Provider<TmgVipApi> providesTmgVipApiProvider;

    /**
     * Main Gson, distinct from providesRealtimeGsonProvider; TmgApiFactoryImpl.gson() returns this
     * one.
     */
    private Provider<Gson> providesGsonProvider;

    /**
     * Typed as the concrete OAuth class, so consumers expecting other provider types receive it
     * through raw casts.
     */
    private Provider<TmgUserApiOauth> tmgUserApiOauthProvider;

    private Provider<OAuthInterceptor> providesOAuthInterceptorProvider;

    private Provider<TmgVerificationApi> providesVerificationApiProvider;

    private Provider<TmgVideoCallApi> providesVideoCallApiProvider;

    private Provider<TmgVideoFeaturesApi> providesVideoFeaturesApiProvider;

    private Provider<TmgWebApiOAuth> tmgWebApiOAuthProvider;

    private Provider<OAuthWebUrl> providesOAuthWebUrlProvider;

    private Provider<UserAgentInterceptor> providesTmgUserAgentInterceptorProvider;

    private Provider<LanguageHeaderInterceptor> languageHeaderInterceptorProvider;

    /**
     * Nullness was already checked by the builder, so InstanceFactory.create here always succeeds.
     */
    private Provider<SnsLogger> loggerProvider;
  }
}
