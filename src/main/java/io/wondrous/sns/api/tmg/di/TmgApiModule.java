/*
 * Wires the TMG HTTP stack for Dagger. A base OkHttpClient supplied elsewhere is extended into a
 * @Named client with header, date, socket-stats, timeout and host interceptors, and that client
 * plus one shared Gson feed a single Retrofit instance. Most API providers turn a Retrofit service
 * interface into an implementation through that Retrofit. Several wrap the raw service together
 * with an error converter built on the same Gson, so error bodies are parsed with the same type
 * adapters as normal responses. The OAuthInterceptor is pulled out of the finished @Named client,
 * and OAuthWebUrl is built on it. Every provider is @Singleton, so within one component each
 * object is created once and shared.
 */
package io.wondrous.sns.api.tmg.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ReflectionAccessFilter;
import com.meetme.gson.adapters.kotlin.KotlinTypeAdapterFactory;
import com.meetme.gson.adapters.runtime.RuntimeTypeAdapterFactory;

import io.wondrous.sns.api.model.JsonPatch;
import io.wondrous.sns.api.tmg.TmgApiConfig;
import io.wondrous.sns.api.tmg.announcement.TmgAnnouncementApi;
import io.wondrous.sns.api.tmg.announcement.TmgAnnouncementTypeAdapterFactory;
import io.wondrous.sns.api.tmg.battles.TmgBattlesApi;
import io.wondrous.sns.api.tmg.battles.internal.TmgBattlesWrapperApi;
import io.wondrous.sns.api.tmg.challenges.TmgChallengesApi;
import io.wondrous.sns.api.tmg.chat.TmgChatApi;
import io.wondrous.sns.api.tmg.chat.internal.TmgChatWrapperApi;
import io.wondrous.sns.api.tmg.claimcode.TmgClaimCodeApi;
import io.wondrous.sns.api.tmg.common.retrofit.TmgCompositeCallAdapterFactory;
import io.wondrous.sns.api.tmg.common.retrofit.TmgErrorTypeConverterFactory;
import io.wondrous.sns.api.tmg.common.retrofit.TmgRxJava2ErrorCallAdapterFactory;
import io.wondrous.sns.api.tmg.config.TmgConfigApi;
import io.wondrous.sns.api.tmg.config.internal.ConfigWithExperimentsTypeAdapterFactory;
import io.wondrous.sns.api.tmg.connect.TmgConnectApi;
import io.wondrous.sns.api.tmg.contests.TmgContestApi;
import io.wondrous.sns.api.tmg.devicecheck.TmgDeviceCheckApi;
import io.wondrous.sns.api.tmg.economy.TmgEconomyApi;
import io.wondrous.sns.api.tmg.economy.model.ConsumablesResponseItem;
import io.wondrous.sns.api.tmg.economy.model.TmgProductAward;
import io.wondrous.sns.api.tmg.events.TmgEventsApi;
import io.wondrous.sns.api.tmg.exception.giftorders.GiftOrderErrorConverter;
import io.wondrous.sns.api.tmg.exception.giftorders.battles.BattleVoteErrorConverter;
import io.wondrous.sns.api.tmg.exception.scheduledshows.TmgScheduledShowsErrorConverter;
import io.wondrous.sns.api.tmg.gift.bingo.TmgBingoApi;
import io.wondrous.sns.api.tmg.gifts.TmgGiftsApi;
import io.wondrous.sns.api.tmg.gifts.internal.TmgGiftsInternalApi;
import io.wondrous.sns.api.tmg.goals.TmgGoalsApi;
import io.wondrous.sns.api.tmg.internal.LanguageHeaderInterceptor;
import io.wondrous.sns.api.tmg.internal.MutableHostInterceptor;
import io.wondrous.sns.api.tmg.internal.ServerDateInterceptor;
import io.wondrous.sns.api.tmg.internal.SocketStatsInterceptor;
import io.wondrous.sns.api.tmg.internal.TimeoutInterceptor;
import io.wondrous.sns.api.tmg.internal.UserAgentInterceptor;
import io.wondrous.sns.api.tmg.inventory.TmgInventoryApi;
import io.wondrous.sns.api.tmg.leaderboards.TmgLeaderboardsApi;
import io.wondrous.sns.api.tmg.levels.LevelsErrorConvertor;
import io.wondrous.sns.api.tmg.levels.TmgLevelsApi;
import io.wondrous.sns.api.tmg.levels.TmgLevelsWrapperApi;
import io.wondrous.sns.api.tmg.live.TmgLiveApi;
import io.wondrous.sns.api.tmg.live.internal.LiveApi;
import io.wondrous.sns.api.tmg.media.TmgMediaApi;
import io.wondrous.sns.api.tmg.media.TmgMediaUploadApi;
import io.wondrous.sns.api.tmg.media.TmgMediaUploadApiImpl;
import io.wondrous.sns.api.tmg.media.response.TmgMediaUploadInfo;
import io.wondrous.sns.api.tmg.metadata.TmgInternalMetadataApi;
import io.wondrous.sns.api.tmg.metadata.adapter.SafeTmgMetadataFeaturesAdapterFactory;
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBroadcastFeature;
import io.wondrous.sns.api.tmg.milestones.TmgMilestonesApi;
import io.wondrous.sns.api.tmg.nextdate.TmgNextDateApi;
import io.wondrous.sns.api.tmg.nextguest.TmgNextGuestApi;
import io.wondrous.sns.api.tmg.notifications.TmgNotificationsApi;
import io.wondrous.sns.api.tmg.notifications.request.TmgPushEventBody;
import io.wondrous.sns.api.tmg.notifications.request.TmgPushOpenEventBody;
import io.wondrous.sns.api.tmg.notifications.request.TmgPushReceivedEventBody;
import io.wondrous.sns.api.tmg.onboarding.TmgOnboardingApi;
import io.wondrous.sns.api.tmg.payments.TmgPaymentsApi;
import io.wondrous.sns.api.tmg.payments.error.TmgSaleAuthException;
import io.wondrous.sns.api.tmg.payments.model.TmgSku;
import io.wondrous.sns.api.tmg.polls.TmgPollsApi;
import io.wondrous.sns.api.tmg.polls.TmgPollsWrapperApi;
import io.wondrous.sns.api.tmg.polls.internal.PollErrorConverter;
import io.wondrous.sns.api.tmg.profile.TmgProfileApi;
import io.wondrous.sns.api.tmg.profile.TmgProfileBatchDeserializer;
import io.wondrous.sns.api.tmg.profile.response.TmgBatchProfile;
import io.wondrous.sns.api.tmg.promotion.TmgPromotionApi;
import io.wondrous.sns.api.tmg.relations.internal.RelationsApi;
import io.wondrous.sns.api.tmg.rewards.TmgRewardApi;
import io.wondrous.sns.api.tmg.rewards.response.TmgFyberResponse;
import io.wondrous.sns.api.tmg.rewards.response.TmgIronsourceResponse;
import io.wondrous.sns.api.tmg.rewards.response.TmgMopubResponse;
import io.wondrous.sns.api.tmg.rewards.response.TmgRewardResponse;
import io.wondrous.sns.api.tmg.scheduledshows.TmgScheduledShowsApi;
import io.wondrous.sns.api.tmg.scheduledshows.TmgScheduledShowsWrapperApi;
import io.wondrous.sns.api.tmg.search.TmgSearchApi;
import io.wondrous.sns.api.tmg.sharedchat.TmgSharedChatApi;
import io.wondrous.sns.api.tmg.sharedchat.TmgSharedMessageTypeDeserializer;
import io.wondrous.sns.api.tmg.sharedchat.model.TmgSharedMessageType;
import io.wondrous.sns.api.tmg.shoutouts.TmgShoutoutApi;
import io.wondrous.sns.api.tmg.spotlight.TmgSpotlightsApi;
import io.wondrous.sns.api.tmg.streamhistory.TmgStreamHistoryApi;
import io.wondrous.sns.api.tmg.subscriptions.TmgSubscriptionsApi;
import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscription;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.api.tmg.user.TmgUserApiOauth;
import io.wondrous.sns.api.tmg.verification.TmgVerificationApi;
import io.wondrous.sns.api.tmg.videocall.TmgVideoCallApi;
import io.wondrous.sns.api.tmg.videocall.internal.TmgVideoCallWrapperApi;
import io.wondrous.sns.api.tmg.videofeatures.TmgVideoFeaturesApi;
import io.wondrous.sns.api.tmg.vip.TmgVipApi;
import io.wondrous.sns.api.tmg.web.TmgWebApi;
import io.wondrous.sns.api.tmg.web.TmgWebApiOAuth;
import io.wondrous.sns.oauth.OAuthInterceptor;
import io.wondrous.sns.oauth.OAuthWebUrl;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import sns.api.tmg.R;
import dagger.Binds;
import dagger.Provides;

@dagger.Module
abstract class TmgApiModule {

    private static final String TAG = "TmgApi";

    /**
     * Whenever TmgUserApi is injected, Dagger hands out the TmgUserApiOauth instance instead, so
     * TmgUserApiOauth itself must be something Dagger knows how to construct.
     */
    @Binds
    public abstract TmgUserApi bindsUserApi(TmgUserApiOauth api);

    /**
     * Same aliasing for the web API: every request for TmgWebApi resolves to TmgWebApiOAuth.
     */
    @Binds
    public abstract TmgWebApi bindsWebApi(TmgWebApiOAuth api);

    @Singleton
    @Provides
    public static TmgAnnouncementApi providesAnnouncement(Retrofit retrofit) {
        return retrofit.create(TmgAnnouncementApi.class);
    }

    /**
     * The battles service is wrapped together with a BattleVoteErrorConverter built on the shared
     * Gson; callers receive the wrapper, not the bare Retrofit proxy.
     */
    @Singleton
    @Provides
    public static TmgBattlesApi providesBattles(Retrofit retrofit, Gson gson) {
        return new TmgBattlesWrapperApi(retrofit.create(TmgBattlesApi.class),
                new BattleVoteErrorConverter(gson));
    }

    @Singleton
    @Provides
    public static TmgChallengesApi providesChallengesApi(Retrofit retrofit) {
        return retrofit.create(TmgChallengesApi.class);
    }

    /**
     * The chat, live and video-call providers all pair their service with a
     * GiftOrderErrorConverter, and each one creates its own converter instance from the same Gson.
     */
    @Singleton
    @Provides
    public static TmgChatApi providesChat(Retrofit retrofit, Gson gson) {
        return new TmgChatWrapperApi(retrofit.create(TmgChatApi.class), new GiftOrderErrorConverter(gson));
    }

    @Singleton
    @Provides
    public static TmgConfigApi providesConfig(Retrofit retrofit) {
        return retrofit.create(TmgConfigApi.class);
    }

    @Singleton
    @Provides
    public static TmgConnectApi providesConnectApi(Retrofit retrofit) {
        return retrofit.create(TmgConnectApi.class);
    }

    @Singleton
    @Provides
    public static TmgContestApi providesContestApi(Retrofit retrofit) {
        return retrofit.create(TmgContestApi.class);
    }

    @Singleton
    @Provides
    public static TmgEconomyApi providesEconomy(Retrofit retrofit) {
        return retrofit.create(TmgEconomyApi.class);
    }

    @Singleton
    @Provides
    public static TmgEventsApi providesEventsApi(Retrofit retrofit) {
        return retrofit.create(TmgEventsApi.class);
    }

    /**
     * Gifts uses TmgGiftsInternalApi as the Retrofit interface and exposes it through the concrete
     * TmgGiftsApi class, so the injected type is not itself a Retrofit proxy.
     */
    @Singleton
    @Provides
    public static TmgGiftsApi providesGiftsApi(Retrofit retrofit) {
        return new TmgGiftsApi(retrofit.create(TmgGiftsInternalApi.class));
    }

    /**
     * Builds the one Gson used by Retrofit's converter and by every error converter in this
     * module. When GsonBuilder creates the Gson, later-registered adapters and factories take
     * precedence, so if two registrations below claim the same type, the one further down the
     * chain wins.
     */
    @Singleton
    @Provides
    public static Gson providesGson() {
        // Reward responses are polymorphic: the value of the JSON "provider" field picks the
        // subclass. For example, {"provider":"fyber", ...} is read as TmgFyberResponse, so a
        // TmgRewardResponse field or return type can hold any of the three registered providers.
        RuntimeTypeAdapterFactory<TmgRewardResponse> rewardResponseRuntimeTypeAdapterFactory;
        rewardResponseRuntimeTypeAdapterFactory = new RuntimeTypeAdapterFactory<>(
                TmgRewardResponse.class,
                "provider",
                true
        );
        // Each label is matched against the "provider" value, so a new provider has to be
        // registered here with its subclass and label before its responses can be read as that
        // subclass.
        rewardResponseRuntimeTypeAdapterFactory.registerSubtype(TmgMopubResponse.class, "mopub");
        rewardResponseRuntimeTypeAdapterFactory.registerSubtype(TmgFyberResponse.class, "fyber");
        rewardResponseRuntimeTypeAdapterFactory.registerSubtype(TmgIronsourceResponse.class, "ironsource");

        // Push event bodies use the same runtime-type mechanism, keyed on a field named
        // "not-applicable", with each subclass registered under its own simple class name as the
        // label.
        RuntimeTypeAdapterFactory<TmgPushEventBody> pushEventFactory = new RuntimeTypeAdapterFactory<>(
                TmgPushEventBody.class,
                "not-applicable",
                true
        );
        pushEventFactory.registerSubtype(TmgPushReceivedEventBody.class, "TmgPushReceivedEventBody");
        pushEventFactory.registerSubtype(TmgPushOpenEventBody.class, "TmgPushOpenEventBody");

        // Reflection into inaccessible JDK internals is blocked, so a JDK type with no registered
        // adapter fails with an exception instead of being read through its private fields. The
        // JsonPatch adapter is registered by hierarchy, so it also covers subclasses of JsonPatch.
        // Gson consults hierarchy adapters only after all the plain adapters and factories
        // registered here.
        return new GsonBuilder()
                .addReflectionAccessFilter(ReflectionAccessFilter.BLOCK_INACCESSIBLE_JAVA)
                .registerTypeAdapterFactory(new KotlinTypeAdapterFactory())
                .registerTypeAdapterFactory(new ConfigWithExperimentsTypeAdapterFactory())
                .registerTypeAdapter(TmgSharedMessageType.class, new TmgSharedMessageTypeDeserializer())
                .registerTypeAdapter(TmgBatchProfile.class, new TmgProfileBatchDeserializer())
                .registerTypeAdapterFactory(new SafeTmgMetadataFeaturesAdapterFactory())
                .registerTypeAdapterFactory(TmgSnsBroadcastFeature.createTypeAdapterFactory())
                .registerTypeAdapterFactory(rewardResponseRuntimeTypeAdapterFactory)
                .registerTypeAdapterFactory(pushEventFactory)
                .registerTypeAdapterFactory(TmgAnnouncementTypeAdapterFactory.create())
                .registerTypeAdapterFactory(TmgSku.createTypeAdapterFactory())
                .registerTypeAdapterFactory(TmgSubscription.createTypeAdapterFactory())
                .registerTypeAdapterFactory(TmgProductAward.createTypeAdapterFactory())
                .registerTypeAdapterFactory(ConsumablesResponseItem.createTypeAdapterFactory())
                .registerTypeAdapterFactory(TmgSaleAuthException.createTypeAdapterFactory())
                .registerTypeHierarchyAdapter(JsonPatch.class, JsonPatch.createTypeAdapter())
                .registerTypeAdapterFactory(TmgMediaUploadInfo.createTypeAdapterFactory())
                .create();
    }

    @Singleton
    @Provides
    public static TmgInventoryApi providesInventoryApi(Retrofit retrofit) {
        return retrofit.create(TmgInventoryApi.class);
    }

    @Singleton
    @Provides
    public static TmgLeaderboardsApi providesLeaderboardsApi(Retrofit retrofit) {
        return retrofit.create(TmgLeaderboardsApi.class);
    }

    /**
     * Levels, polls and scheduled shows each have a dedicated converter type; each wrapper gets
     * its own converter instance built on the shared Gson.
     */
    @Singleton
    @Provides
    public static TmgLevelsApi providesLevelsApi(Retrofit retrofit, Gson gson) {
        return new TmgLevelsWrapperApi(retrofit.create(TmgLevelsApi.class), new LevelsErrorConvertor(gson));
    }

    /**
     * TmgLiveApi is constructed directly around the separate LiveApi interface: LiveApi is the
     * type Retrofit implements, and TmgLiveApi is what callers inject.
     */
    @Singleton
    @Provides
    public static TmgLiveApi providesLive(Retrofit retrofit, Gson gson) {
        return new TmgLiveApi(retrofit.create(LiveApi.class), new GiftOrderErrorConverter(gson));
    }

    @Singleton
    @Provides
    public static TmgMediaApi providesMediaApi(Retrofit retrofit) {
        return retrofit.create(TmgMediaApi.class);
    }

    @Singleton
    @Provides
    public static TmgMediaUploadApi providesMediaUploadApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Tags sockets with the same resource id as the @Named client, so upload traffic is
        // counted under the same socket tag as the other API calls.
        builder.addInterceptor(new SocketStatsInterceptor(R.id.sns_socket_tag_api_tmg));
        // Lets OkHttp retry after a connectivity problem, such as a failed route or a stale pooled
        // connection.
        builder.retryOnConnectionFailure(true);

        return new TmgMediaUploadApiImpl(new OkHttpClient(builder));
    }

    @Singleton
    @Provides
    public static TmgInternalMetadataApi providesMetaDataApi(Retrofit retrofit) {
        return retrofit.create(TmgInternalMetadataApi.class);
    }

    @Singleton
    @Provides
    public static TmgNextDateApi providesNextDateApi(Retrofit retrofit) {
        return retrofit.create(TmgNextDateApi.class);
    }

    @Singleton
    @Provides
    public static TmgNextGuestApi providesNextGuestApi(Retrofit retrofit) {
        return retrofit.create(TmgNextGuestApi.class);
    }

    @Singleton
    @Provides
    public static TmgNotificationsApi providesNotificationApi(Retrofit retrofit) {
        return retrofit.create(TmgNotificationsApi.class);
    }

    @Singleton
    @Provides
    public static OAuthInterceptor providesOAuthInterceptor(@Named OkHttpClient client) {
        for (Interceptor interceptor : client.interceptors()) {
            if (interceptor instanceof OAuthInterceptor) {
                return (OAuthInterceptor) interceptor;
            }
        }

        // providesOkHttpClient adds no OAuthInterceptor, so this throws unless the injected base
        // client already carried one. The exception surfaces when Dagger first resolves
        // OAuthInterceptor or anything that depends on it, such as OAuthWebUrl.
        throw new IllegalArgumentException("Invalid httpClient; OAuthInterceptor is required.");
    }

    @Singleton
    @Provides
    public static OAuthWebUrl providesOAuthWebUrl(OAuthInterceptor oAuthInterceptor) {
        return new OAuthWebUrl(oAuthInterceptor);
    }

    /**
     * Derives the API client from the injected base OkHttpClient. newBuilder keeps the base
     * client's settings, connection pool and interceptors, and the interceptors added here are
     * appended after them.
     */
    @Named
    @Singleton
    @Provides
    public static OkHttpClient providesOkHttpClient(OkHttpClient okHttpClient,
            UserAgentInterceptor userAgentInterceptor,
            LanguageHeaderInterceptor languageHeaderInterceptor,
            ServerDateInterceptor serverDateInterceptor,
            TmgApiConfig tmgApiConfig) {
        OkHttpClient.Builder builder = okHttpClient.newBuilder();

        // HTTP/2 and web-socket connections made through this client send a ping every 30 seconds,
        // and OkHttp fails the connection when a ping gets no reply in time.
        builder.pingInterval(30, TimeUnit.SECONDS);

        // These are appended after the base client's interceptors. On an outgoing request they run
        // after those, in the order added here, so TimeoutInterceptor sits closest to the network;
        // responses pass back through them in reverse order.
        builder.addInterceptor(userAgentInterceptor);
        builder.addInterceptor(languageHeaderInterceptor);
        builder.addInterceptor(serverDateInterceptor);
        builder.addInterceptor(new SocketStatsInterceptor(R.id.sns_socket_tag_api_tmg));
        builder.addInterceptor(new TimeoutInterceptor());

        // Index 0 places the host interceptor before even the interceptors inherited from the base
        // client, so whatever it changes on the request is already in place when all the others
        // run.
        MutableHostInterceptor mutableHost = new MutableHostInterceptor(tmgApiConfig);

        // Inserted at the head of the chain, ahead of every other interceptor
        builder.interceptors().add(0, mutableHost);

        // Builds a new client from the copied builder; the injected base client is left unchanged
        // and keeps its own interceptor list.
        OkHttpClient updatedClient = new OkHttpClient(builder);

        return updatedClient;
    }

    private static void dumpClientInterceptors(OkHttpClient updatedClient) {
    }

    @Singleton
    @Provides
    public static TmgPaymentsApi providesPaymentApi(Retrofit retrofit) {
        return retrofit.create(TmgPaymentsApi.class);
    }

    @Singleton
    @Provides
    public static TmgProfileApi providesProfile(Retrofit retrofit) {
        return retrofit.create(TmgProfileApi.class);
    }

    @Singleton
    @Provides
    public static RelationsApi providesRelationsApi(Retrofit retrofit) {
        return retrofit.create(RelationsApi.class);
    }

    /**
     * Every Retrofit service in this module is created from this instance, so the converter and
     * call-adapter choices made here apply to all of them.
     */
    @Singleton
    @Provides
    public static Retrofit providesRetrofit(@Named OkHttpClient httpClient, Gson gson) {
        // The error-converting call adapter receives a one-element, immutable list holding
        // TmgErrorTypeConverterFactory.
        List errorConverters = Collections.singletonList(new TmgErrorTypeConverterFactory());
        // The composite starts with the standard RxJava2 factory, and the TMG error factory is
        // then added to the list returned by getFactories, after the RxJava2 one.
        TmgCompositeCallAdapterFactory callAdapterFactory = new TmgCompositeCallAdapterFactory(RxJava2CallAdapterFactory.create());
        callAdapterFactory.getFactories().add(new TmgRxJava2ErrorCallAdapterFactory(errorConverters));

        // Retrofit tries converter factories in the order they were added. ScalarsConverterFactory
        // answers first for String, primitive and boxed types, so a method returning String gets
        // the raw body. Only other types fall through to Gson, which accepts any type and so has
        // to stay last.
        return new Retrofit.Builder()
                .baseUrl("http://unknown") // The base URL will be set in the MutableHostInterceptor
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }

    @Singleton
    @Provides
    public static TmgRewardApi providesRewardApi(Retrofit retrofit) {
        return retrofit.create(TmgRewardApi.class);
    }

    @Singleton
    @Provides
    public static TmgSearchApi providesSearchApi(Retrofit retrofit) {
        return retrofit.create(TmgSearchApi.class);
    }

    /**
     * ServerDelayManager is a singleton, so this interceptor and anything else that injects
     * ServerDelayManager share one instance.
     */
    @Singleton
    @Provides
    public static ServerDateInterceptor providesServerDateInterceptor(ServerDelayManager serverDelayManager) {
        return new ServerDateInterceptor(serverDelayManager);
    }

    @Singleton
    @Provides
    public static ServerDelayManager providesServerDelayManager() {
        return new ServerDelayManager();
    }

    @Singleton
    @Provides
    public static TmgSharedChatApi providesSharedChatApi(Retrofit retrofit) {
        return retrofit.create(TmgSharedChatApi.class);
    }

    @Singleton
    @Provides
    public static TmgShoutoutApi providesShoutoutApi(Retrofit retrofit) {
        return retrofit.create(TmgShoutoutApi.class);
    }

    @Singleton
    @Provides
    public static TmgStreamHistoryApi providesStreamHistoryApi(Retrofit retrofit) {
        return retrofit.create(TmgStreamHistoryApi.class);
    }

    @Singleton
    @Provides
    public static TmgSubscriptionsApi providesSubscriptionsApi(Retrofit retrofit) {
        return retrofit.create(TmgSubscriptionsApi.class);
    }

    @Singleton
    @Provides
    public static TmgBingoApi providesTmgBingoApi(Retrofit retrofit) {
        return retrofit.create(TmgBingoApi.class);
    }

    @Singleton
    @Provides
    public static TmgClaimCodeApi providesTmgClaimCodeApi(Retrofit retrofit) {
        return retrofit.create(TmgClaimCodeApi.class);
    }

    @Singleton
    @Provides
    public static TmgDeviceCheckApi providesTmgDeviceCheckApi(Retrofit retrofit) {
        return retrofit.create(TmgDeviceCheckApi.class);
    }

    @Singleton
    @Provides
    public static TmgGoalsApi providesTmgGoalsApi(Retrofit retrofit) {
        return retrofit.create(TmgGoalsApi.class);
    }

    @Singleton
    @Provides
    public static TmgMilestonesApi providesTmgMilestonesApi(Retrofit retrofit) {
        return retrofit.create(TmgMilestonesApi.class);
    }

    @Singleton
    @Provides
    public static TmgOnboardingApi providesTmgOnboardingApi(Retrofit retrofit) {
        return retrofit.create(TmgOnboardingApi.class);
    }

    @Singleton
    @Provides
    public static TmgPollsApi providesTmgPollsApi(Retrofit retrofit, Gson gson) {
        return new TmgPollsWrapperApi(retrofit.create(TmgPollsApi.class), new PollErrorConverter(gson));
    }

    @Singleton
    @Provides
    public static TmgPromotionApi providesTmgPromotionApi(Retrofit retrofit) {
        return retrofit.create(TmgPromotionApi.class);
    }

    @Singleton
    @Provides
    public static TmgScheduledShowsApi providesTmgScheduledShowsApi(Retrofit retrofit, Gson gson) {
        return new TmgScheduledShowsWrapperApi(retrofit.create(TmgScheduledShowsApi.class), new TmgScheduledShowsErrorConverter(gson));
    }

    @Singleton
    @Provides
    public static TmgSpotlightsApi providesTmgSpotlightsApi(Retrofit retrofit) {
        return retrofit.create(TmgSpotlightsApi.class);
    }

    /**
     * Turns the injected AppCharacteristics into a user-agent string once; because the provider is
     * a singleton, the interceptor is built a single time with that fixed string.
     */
    @Singleton
    @Provides
    public static UserAgentInterceptor providesTmgUserAgentInterceptor(AppCharacteristics appCharacteristics) {
        String modifiedUserAgent = AppCharacteristicsKt.toUserAgentComponent(appCharacteristics);
        return new UserAgentInterceptor(modifiedUserAgent);
    }

    @Singleton
    @Provides
    public static TmgVipApi providesTmgVipApi(Retrofit retrofit) {
        return retrofit.create(TmgVipApi.class);
    }

    @Singleton
    @Provides
    public static TmgVerificationApi providesVerificationApi(Retrofit retrofit) {
        return retrofit.create(TmgVerificationApi.class);
    }

    /**
     * The video-call service gets its own GiftOrderErrorConverter, the same converter type used by
     * the chat and live providers.
     */
    @Singleton
    @Provides
    public static TmgVideoCallApi providesVideoCallApi(Retrofit retrofit, Gson gson) {
        return new TmgVideoCallWrapperApi(retrofit.create(TmgVideoCallApi.class), new GiftOrderErrorConverter(gson));
    }

    /**
     * Like most providers here, returns the Retrofit proxy itself with no wrapper, so errors reach
     * callers only through the call adapters configured in providesRetrofit.
     */
    @Singleton
    @Provides
    public static TmgVideoFeaturesApi providesVideoFeaturesApi(Retrofit retrofit) {
        return retrofit.create(TmgVideoFeaturesApi.class);
    }
}
