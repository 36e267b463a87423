/*
 * Wires the Parse data layer together. Builder collects a SnsParseApi, a social-network name and
 * an optional ChannelTokenManager, and build() hands them to ParseDataComponentImpl, whose
 * constructor assembles a graph of providers. The nested sub-API providers pull each API out of
 * the SnsParseApi on every call. The repositories, clock, cache factories, token manager and token
 * producer sit behind DoubleCheck, so each is created once per component and then reused. Every
 * accessor such as videoRepo() reads one of those cached providers, so no repository is built
 * until it is first requested.
 */
package io.wondrous.sns.data.parse.di;

import com.meetme.broadcast.data.tokens.ChannelTokenManager;
import com.meetme.broadcast.data.tokens.ChannelTokenProducer;
import com.meetme.util.time.SnsClock;

import io.wondrous.sns.api.parse.ParseBouncerApi;
import io.wondrous.sns.api.parse.ParseBroadcastApi;
import io.wondrous.sns.api.parse.ParseChatApi;
import io.wondrous.sns.api.parse.ParseClient;
import io.wondrous.sns.api.parse.ParseFollowApi;
import io.wondrous.sns.api.parse.ParseLeaderboardApi;
import io.wondrous.sns.api.parse.ParseProfileApi;
import io.wondrous.sns.api.parse.ParseVideoApi;
import io.wondrous.sns.api.parse.ParseVideoGuestApi;
import io.wondrous.sns.api.parse.SnsParseApi;
import io.wondrous.sns.data.BouncerRepository;
import io.wondrous.sns.data.BroadcastRepository;
import io.wondrous.sns.data.ChatRepository;
import io.wondrous.sns.data.FollowRepository;
import io.wondrous.sns.data.LeaderboardRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.VideoGuestRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.parse.converters.ParseConverter;
import io.wondrous.sns.data.parse.converters.ParseConverter_Factory;
import io.wondrous.sns.repo.SingleItemCache;
import io.wondrous.sns.repo.TimedCache;

import org.jetbrains.annotations.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import sns.tags.data.SnsTagsDataSource;

@DaggerGenerated
public final class DaggerParseDataComponent {
  private DaggerParseDataComponent() {}

  public static ParseDataComponent.Builder builder() {
    // The public constructor ignores its int argument and only reaches the private no-arg
    // constructor, so every call returns a fresh builder with all three fields null.
    return new Builder(0);
  }

  public static final class Builder implements ParseDataComponent.Builder {
    private SnsParseApi parseApi;

    private String socialNetwork;

    private ChannelTokenManager tokenManager;

    public Builder(int i) {
      this();
    }

    private Builder() {}

    @Override
    public Builder parseApi(SnsParseApi parseApi) {
      // A null argument fails at once with a NullPointerException, unlike tokenManager(), which
      // may leave its field null.
      this.parseApi = Preconditions.checkNotNull(parseApi);
      return this;
    }

    @Override
    public Builder socialNetwork(String socialNetwork) {
      this.socialNetwork = Preconditions.checkNotNull(socialNetwork);
      return this;
    }

    @Override
    public Builder tokenManager(@Nullable ChannelTokenManager tokenManager) {
      // Null is stored as-is, and build() does not check this field, so a component can be built
      // without a token manager.
      this.tokenManager = tokenManager;
      return this;
    }

    @Override
    public ParseDataComponent build() {
      // Throws IllegalStateException if parseApi() or socialNetwork() was never called, while
      // tokenManager() may be skipped entirely.
      Preconditions.checkBuilderRequirement(parseApi, SnsParseApi.class);
      Preconditions.checkBuilderRequirement(socialNetwork, String.class);
      return new ParseDataComponentImpl(parseApi, socialNetwork, tokenManager);
    }
  }

  /**
   * Each provider field is assigned in the constructor before any factory that takes it is
   * created. A field read before its assignment would not compile, so new wiring must keep that
   * order.
   */
  public static final class ParseDataComponentImpl implements ParseDataComponent {
    private final BouncerApiProvider parseApiBouncerApi;

    private final ClientProvider parseApiClient;

    private final ParseConverter_Factory parseConverterProvider;

    private final Provider<BouncerRepository> providesBouncerRepositoryProvider;

    private final Provider<BroadcastRepository> providesBroadcastRepositoryProvider;

    private final ChatApiProvider parseApiChatApi;

    private final Provider<ChatRepository> providesChatRepositoryProvider;

    private final FollowApiProvider parseApiFollowApi;

    private final Provider<FollowRepository> providesFollowRepositoryProvider;

    private final LeaderboardApiProvider parseApiLeaderboardApi;

    private final Provider<LeaderboardRepository> providesLeaderboardRepositoryProvider;

    private final ProfileApiProvider parseApiProfileApi;

    private final Provider<SnsClock> providesSnsClockProvider;

    private final Provider<TimedCache.Factory> providesCacheFactoryProvider;

    private final Provider<ProfileRepository> providesProfileRepositoryProvider;

    private final Provider<ChannelTokenManager> providesTokenManagerProvider;

    private final Provider<ChannelTokenManager> tokenManagerProvider;

    private final VideoGuestApiProvider parseApiVideoGuestApi;

    private final Provider<VideoGuestRepository> providesVideoGuestRepositoryProvider;

    private final VideoApiProvider parseApiVideoApi;

    /**
     * Always returns the socialNetwork string given to the builder, which build() has already
     * checked is set.
     */
    private final InstanceFactory socialNetworkProvider;

    private final Provider<VideoRepository> providesVideoRepositoryProvider;

    private final BroadcastApiProvider parseApiBroadcastApi;

    private final Provider<ChannelTokenProducer> providesTokenProducerProvider;

    private final Provider<SingleItemCache.Factory> providesSingleCacheFactoryProvider;

    private final Provider<SnsTagsDataSource> providesParseTagsDataSourceProvider;

    private final ParseDataComponentImpl parseDataComponentImpl = this;

    public ParseDataComponentImpl(SnsParseApi parseApiParam, String socialNetwork,
        ChannelTokenManager tokenManager) {

      // This provider is not cached: each get() calls parseApi.client() again and rejects a null
      // result.
      this.parseApiClient = new ClientProvider(parseApiParam);
      // createNullable lets a missing token manager pass through as null instead of failing when
      // the component is constructed.
      this.tokenManagerProvider = InstanceFactory.createNullable(tokenManager);
      // DoubleCheck memoizes, so the module's token-manager method runs at most once. That same
      // result is shared by the converter factory and the video guest and broadcast repositories.
      this.providesTokenManagerProvider = DoubleCheck.provider(ParseDataModule_ProvidesTokenManagerFactory.create(tokenManagerProvider));
      // The converter factory is not wrapped in DoubleCheck, so each repository factory that calls
      // get() receives its own new ParseConverter. Because the repositories are themselves scoped,
      // this happens once per repository.
      this.parseConverterProvider = ParseConverter_Factory.create(parseApiClient, providesTokenManagerProvider);
      this.parseApiBouncerApi = new BouncerApiProvider(parseApiParam);
      // Each repository follows the same pattern: the first call to its accessor builds it from a
      // converter and its sub-API, and later calls return that same instance.
      this.providesBouncerRepositoryProvider = DoubleCheck.provider(ParseDataModule_ProvidesBouncerRepositoryFactory.create(parseConverterProvider, parseApiBouncerApi));
      this.parseApiChatApi = new ChatApiProvider(parseApiParam);
      this.providesChatRepositoryProvider = DoubleCheck.provider(ParseDataModule_ProvidesChatRepositoryFactory.create(parseConverterProvider, parseApiChatApi));
      this.parseApiFollowApi = new FollowApiProvider(parseApiParam);
      this.providesFollowRepositoryProvider = DoubleCheck.provider(ParseDataModule_ProvidesFollowRepositoryFactory.create(parseConverterProvider, parseApiFollowApi));
      this.parseApiLeaderboardApi = new LeaderboardApiProvider(parseApiParam);
      this.providesLeaderboardRepositoryProvider = DoubleCheck.provider(ParseDataModule_ProvidesLeaderboardRepositoryFactory.create(parseConverterProvider, parseApiLeaderboardApi));
      this.parseApiProfileApi = new ProfileApiProvider(parseApiParam);
      // The clock is cached and feeds the TimedCache factory. That factory is in turn shared by
      // the profile and video repositories.
      this.providesSnsClockProvider = DoubleCheck.provider(ParseDataModule_ProvidesSnsClockFactory.create());
      this.providesCacheFactoryProvider = DoubleCheck.provider(ParseDataModule_ProvidesCacheFactoryFactory.create(providesSnsClockProvider));
      this.providesProfileRepositoryProvider = DoubleCheck.provider(ParseDataModule_ProvidesProfileRepositoryFactory.create(parseConverterProvider, parseApiProfileApi, providesCacheFactoryProvider));
      this.parseApiVideoGuestApi = new VideoGuestApiProvider(parseApiParam);
      this.providesVideoGuestRepositoryProvider = DoubleCheck.provider(ParseDataModule_ProvidesVideoGuestRepositoryFactory.create(parseConverterProvider, parseApiVideoGuestApi, providesTokenManagerProvider));
      this.parseApiVideoApi = new VideoApiProvider(parseApiParam);
      this.socialNetworkProvider = (InstanceFactory) InstanceFactory.create(socialNetwork);
      // ProvidesBroadcastMetricsFactory is not scoped, so the video and broadcast repositories
      // each trigger their own call to the module's metrics method. The raw client provider is
      // passed as well, besides the converter that was itself built from a client.
      this.providesVideoRepositoryProvider = DoubleCheck.provider(ParseDataModule_ProvidesVideoRepositoryFactory.create(parseConverterProvider, parseApiVideoApi, socialNetworkProvider, providesCacheFactoryProvider, ParseDataModule_ProvidesBroadcastMetricsFactory.create(), parseApiClient));
      this.parseApiBroadcastApi = new BroadcastApiProvider(parseApiParam);
      this.providesBroadcastRepositoryProvider = DoubleCheck.provider(ParseDataModule_ProvidesBroadcastRepositoryFactory.create(parseConverterProvider, parseApiBroadcastApi, ParseDataModule_ProvidesBroadcastMetricsFactory.create(), providesTokenManagerProvider));
      // The token producer gets the same scoped provider that videoGuestRepo() reads, so any video
      // guest repository it obtains is the instance that accessor returns.
      this.providesTokenProducerProvider = DoubleCheck.provider(ParseDataModule_ProvidesTokenProducerFactory.create(parseApiVideoApi, parseApiVideoGuestApi, providesVideoGuestRepositoryProvider));
      this.providesSingleCacheFactoryProvider = DoubleCheck.provider(ParseDataModule_ProvidesSingleCacheFactoryFactory.create());
      // Tags use their own cached SingleItemCache factory rather than the TimedCache factory used
      // for profiles and videos.
      this.providesParseTagsDataSourceProvider = DoubleCheck.provider(ParseDataModule_ProvidesParseTagsDataSourceFactory.create(parseApiVideoApi, providesSingleCacheFactoryProvider, parseConverterProvider));
    }

    @Override
    public BouncerRepository bouncerRepo() {
      return providesBouncerRepositoryProvider.get();
    }

    @Override
    public BroadcastRepository broadcastRepo() {
      return providesBroadcastRepositoryProvider.get();
    }

    @Override
    public ChatRepository chatRepo() {
      return providesChatRepositoryProvider.get();
    }

    @Override
    public FollowRepository followRepo() {
      return providesFollowRepositoryProvider.get();
    }

    @Override
    public LeaderboardRepository leaderboardRepo() {
      return providesLeaderboardRepositoryProvider.get();
    }

    @Override
    public ProfileRepository parseProfileRepo() {
      return providesProfileRepositoryProvider.get();
    }

    @Override
    public SnsTagsDataSource tagsSource() {
      return providesParseTagsDataSourceProvider.get();
    }

    @Override
    public ChannelTokenProducer tokenProducer() {
      // The producer is cached independently of the repositories and APIs it draws on.
      return providesTokenProducerProvider.get();
    }

    @Override
    public VideoGuestRepository videoGuestRepo() {
      return providesVideoGuestRepositoryProvider.get();
    }

    @Override
    public VideoRepository videoRepo() {
      return providesVideoRepositoryProvider.get();
    }

    /**
     * Adapts SnsParseApi.client() to Dagger's Provider. checkNotNullFromComponent throws
     * NullPointerException if the API returns null, so a missing client surfaces when a dependent
     * is first built rather than at build().
     */
    public static final class ClientProvider implements Provider<ParseClient> {
      private final SnsParseApi parseApi;

      public ClientProvider(SnsParseApi parseApi) {
        this.parseApi = parseApi;
      }

      @Override
      public ParseClient get() {
        ParseClient client = parseApi.client();
        Preconditions.checkNotNullFromComponent(client);
        return client;
      }
    }

    /**
     * Same shape as ClientProvider but for the bouncer API. The sub-API providers below differ
     * only in which SnsParseApi method they call.
     */
    public static final class BouncerApiProvider implements Provider<ParseBouncerApi> {
      private final SnsParseApi parseApi;

      public BouncerApiProvider(SnsParseApi parseApi) {
        this.parseApi = parseApi;
      }

      @Override
      public ParseBouncerApi get() {
        ParseBouncerApi api = parseApi.bouncerApi();
        Preconditions.checkNotNullFromComponent(api);
        return api;
      }
    }

    public static final class ChatApiProvider implements Provider<ParseChatApi> {
      private final SnsParseApi parseApi;

      public ChatApiProvider(SnsParseApi parseApi) {
        this.parseApi = parseApi;
      }

      @Override
      public ParseChatApi get() {
        ParseChatApi api = parseApi.chatApi();
        Preconditions.checkNotNullFromComponent(api);
        return api;
      }
    }

    public static final class FollowApiProvider implements Provider<ParseFollowApi> {
      private final SnsParseApi parseApi;

      public FollowApiProvider(SnsParseApi parseApi) {
        this.parseApi = parseApi;
      }

      @Override
      public ParseFollowApi get() {
        ParseFollowApi api = parseApi.followApi();
        Preconditions.checkNotNullFromComponent(api);
        return api;
      }
    }

    public static final class LeaderboardApiProvider implements Provider<ParseLeaderboardApi> {
      private final SnsParseApi parseApi;

      public LeaderboardApiProvider(SnsParseApi parseApi) {
        this.parseApi = parseApi;
      }

      @Override
      public ParseLeaderboardApi get() {
        ParseLeaderboardApi api = parseApi.leaderboardApi();
        Preconditions.checkNotNullFromComponent(api);
        return api;
      }
    }

    public static final class ProfileApiProvider implements Provider<ParseProfileApi> {
      private final SnsParseApi parseApi;

      public ProfileApiProvider(SnsParseApi parseApi) {
        this.parseApi = parseApi;
      }

      @Override
      public ParseProfileApi get() {
        ParseProfileApi api = parseApi.profileApi();
        Preconditions.checkNotNullFromComponent(api);
        return api;
      }
    }

    public static final class VideoGuestApiProvider implements Provider<ParseVideoGuestApi> {
      private final SnsParseApi parseApi;

      public VideoGuestApiProvider(SnsParseApi parseApi) {
        this.parseApi = parseApi;
      }

      @Override
      public ParseVideoGuestApi get() {
        ParseVideoGuestApi api = parseApi.videoGuestApi();
        Preconditions.checkNotNullFromComponent(api);
        return api;
      }
    }

    public static final class VideoApiProvider implements Provider<ParseVideoApi> {
      private final SnsParseApi parseApi;

      public VideoApiProvider(SnsParseApi parseApi) {
        this.parseApi = parseApi;
      }

      @Override
      public ParseVideoApi get() {
        ParseVideoApi api = parseApi.videoApi();
        Preconditions.checkNotNullFromComponent(api);
        return api;
      }
    }

    public static final class BroadcastApiProvider implements Provider<ParseBroadcastApi> {
      private final SnsParseApi parseApi;

      public BroadcastApiProvider(SnsParseApi parseApi) {
        this.parseApi = parseApi;
      }

      @Override
      public ParseBroadcastApi get() {
        ParseBroadcastApi api = parseApi.broadcastApi();
        Preconditions.checkNotNullFromComponent(api);
        return api;
      }
    }
  }
}
