/*
 * Builds the lazy SNS data component from two required data components, tmg and parse, plus an
 * optional channel token manager and an optional tags source map. The Builder collects these
 * inputs, and build() checks the two required ones before creating LazySnsDataComponentImpl. Most
 * repository accessors forward straight to one of the two components and null-check the result on
 * every call, holding no cache of their own. The channel token manager and the tags repository are
 * the exceptions: their module factories are wrapped in DoubleCheck, so each is created on first
 * request and reused afterwards.
 */
package io.wondrous.sns.live.di;

import com.meetme.broadcast.data.tokens.AsyncChannelTokenManager;
import com.meetme.broadcast.data.tokens.ChannelTokenManager;

import io.wondrous.sns.data.AnnouncementRepository;
import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.BingoRepository;
import io.wondrous.sns.data.BouncerRepository;
import io.wondrous.sns.data.BroadcastRepository;
import io.wondrous.sns.data.ChallengesRepository;
import io.wondrous.sns.data.ChatRepository;
import io.wondrous.sns.data.ClaimCodeRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ConnectRepository;
import io.wondrous.sns.data.ContestsRepository;
import io.wondrous.sns.data.FollowRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.GoalsRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.inventory.UserVipTierUseCase;
import io.wondrous.sns.data.LeaderboardRepository;
import io.wondrous.sns.data.LevelRepository;
import io.wondrous.sns.data.MediaRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.MilestonesRepository;
import io.wondrous.sns.data.NextDateRepository;
import io.wondrous.sns.data.NextGuestRepository;
import io.wondrous.sns.data.PaymentsRepository;
import io.wondrous.sns.data.PollsRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.PromotionRepository;
import io.wondrous.sns.data.PurchaseInfoRepository;
import io.wondrous.sns.data.PushNotificationsRepository;
import io.wondrous.sns.data.RelationsRepository;
import io.wondrous.sns.data.RewardRepository;
import io.wondrous.sns.data.ScheduledShowsRepository;
import io.wondrous.sns.data.SearchRepository;
import io.wondrous.sns.data.SettingsRepository;
import io.wondrous.sns.data.SharedChatRepository;
import io.wondrous.sns.data.ShoutoutsRepository;
import io.wondrous.sns.data.SnsLeaderboardsRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.SpotlightsRepository;
import io.wondrous.sns.data.StreamHistoryRepository;
import io.wondrous.sns.data.VideoCallRepository;
import io.wondrous.sns.data.VideoGuestRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.VipRepository;
import io.wondrous.sns.data.di.SnsUseCases;
import io.wondrous.sns.data.di.TmgDataComponent;
import io.wondrous.sns.data.events.EventsRepository;
import io.wondrous.sns.data.parse.di.ParseDataComponent;
import io.wondrous.sns.economy.SnsEconomy;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import sns.live.subs.data.SubscriptionsRepository;
import sns.tags.data.SnsTagsDataSource;
import sns.tags.data.SnsTagsRepository;
import sns.tags.data.TagsSource;

@DaggerGenerated
public final class DaggerLazySnsDataComponent {

    /**
     * The class is only a holder; callers reach it through the static builder() entry point.
     */
    private DaggerLazySnsDataComponent() {
    }

    /**
     * Each call returns a new, empty Builder, so settings from one build chain do not carry into
     * another.
     */
    public static LazySnsDataComponent.Builder builder() {
        return new Builder();
    }

    /**
     * useCases() returns a new one on every call; each builds its use case over the inventory it
     * was given.
     */
    public static final class ComponentImpl implements SnsUseCases.Component {
        /**
         * Captured once at construction; each use case this instance creates shares this same
         * repository reference.
         */
        private final InventoryRepository inventoryRepository;

        ComponentImpl(InventoryRepository inventoryRepository) {
            this.inventoryRepository = inventoryRepository;
        }

        @Override
        public UserVipTierUseCase vipTierUpgradeUseCase() {
            // Built fresh on each call, so two calls yield two distinct use cases over the same
            // inventory.
            return new UserVipTierUseCase(inventoryRepository);
        }
    }

    public static final class LazySnsDataComponentImpl implements LazySnsDataComponent {
        /**
         * Wiring order matters here: the config provider must exist before the token manager
         * factory that takes it, and both optional inputs are wrapped in nullable instance
         * factories so that a missing token manager or tags map reaches the module factories as
         * null instead of failing during construction.
         */
        public LazySnsDataComponentImpl(TmgDataComponent tmgDataComponent, ParseDataComponent parseDataComponent,
                ChannelTokenManager tokenManager, Map<TagsSource, ? extends SnsTagsDataSource> tagsDataSource) {
            this.tmgDataComponent = tmgDataComponent;
            this.parseDataComponent = parseDataComponent;
            // createNullable accepts a null token manager, so leaving it unset on the Builder does
            // not fail here.
            InstanceFactory provideProvider = (InstanceFactory) InstanceFactory.createNullable(tokenManager);
            // Defers tmgDataComponent.configRepo() until the token manager factory asks for it,
            // instead of resolving config while the component is being built.
            configRepoProvider = new ConfigRepoProvider(tmgDataComponent);
            // DoubleCheck caches the first result, so the token manager is built once per
            // component, on the first get(), and that same object is returned afterwards.
            providesTokenManagerProvider = 
                    DoubleCheck.provider(
                            new LazyModule_ProvidesTokenManagerFactory(provideProvider, configRepoProvider));
            // Same nullable wrapping for the tags map; a null map is later replaced by an empty
            // one inside the tags repository factory.
            InstanceFactory provideProvider2 = (InstanceFactory) InstanceFactory.createNullable(tagsDataSource);
            // Memoized like the token manager, so every tagsRepository() call on this component
            // returns one shared CompositeTagsRepository.
            providesTagsRepositoryProvider = 
                    DoubleCheck.provider(
                            new LazyModule_ProvidesTagsRepositoryFactory(provideProvider2));
        }

        /**
         * Source for most repositories; accessors call into it on each request instead of storing
         * the results.
         */
        public final TmgDataComponent tmgDataComponent;

        /**
         * Source for the Parse-backed repositories such as bouncer, chat, follow, leaderboard,
         * video and broadcast.
         */
        public final ParseDataComponent parseDataComponent;

        /**
         * Used only by the token manager factory; config() itself bypasses this provider and calls
         * tmgDataComponent directly.
         */
        public final Provider<ConfigRepository> configRepoProvider;

        public final Provider<ChannelTokenManager> providesTokenManagerProvider;

        public final Provider<SnsTagsRepository> providesTagsRepositoryProvider;

        @Override
        public AnnouncementRepository announcement() {
            // checkNotNullFromComponent throws NullPointerException if the tmg component hands
            // back null, so a missing repository fails at this call rather than later in the
            // caller; every forwarding accessor below follows the same pattern.
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.announcementRepo());
        }

        @Override
        public BouncerRepository bouncer() {
            // Parse-backed: taken from parseDataComponent, not from tmgDataComponent.
            return Preconditions.checkNotNullFromComponent(parseDataComponent.bouncerRepo());
        }

        @Override
        public ChatRepository chat() {
            return Preconditions.checkNotNullFromComponent(parseDataComponent.chatRepo());
        }

        @Override
        public ConfigRepository config() {
            // Calls configRepo() again instead of reusing configRepoProvider; both paths end at
            // the same tmg method.
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.configRepo());
        }

        @Override
        public EventsRepository events() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.eventsRepo());
        }

        @Override
        public FollowRepository follow() {
            return Preconditions.checkNotNullFromComponent(parseDataComponent.followRepo());
        }

        @Override
        public GiftsRepository gifts() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.giftsRepo());
        }

        @Override
        public LeaderboardRepository leaderboard() {
            return Preconditions.checkNotNullFromComponent(parseDataComponent.leaderboardRepo());
        }

        @Override
        public SnsLeaderboardsRepository snsLeaderboards() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.snsLeaderboardsRepo());
        }

        @Override
        public PaymentsRepository payments() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.paymentsRepository());
        }

        @Override
        public ProfileRepository parseProfile() {
            // Two profile sources exist: parseProfile() reads the Parse component while profile()
            // below reads the tmg component, and they return different repository types.
            return Preconditions.checkNotNullFromComponent(parseDataComponent.parseProfileRepo());
        }

        @Override
        public SnsProfileRepository profile() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.profileRepo());
        }

        @Override
        public PromotionRepository promotions() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.promotionRepository());
        }

        @Override
        public PurchaseInfoRepository purchaseInfos() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.purchaseInfoRepo());
        }

        @Override
        public VideoRepository video() {
            return Preconditions.checkNotNullFromComponent(parseDataComponent.videoRepo());
        }

        @Override
        public VideoGuestRepository videoGuest() {
            return Preconditions.checkNotNullFromComponent(parseDataComponent.videoGuestRepo());
        }

        @Override
        public VideoCallRepository videoCall() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.videoCallRepo());
        }

        @Override
        public ClaimCodeRepository claimCode() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.claimCodeRepository());
        }

        @Override
        public RelationsRepository relations() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.relationsRepo());
        }

        @Override
        public ChannelTokenManager channelTokenManager() {
            // Returns the cached result of the token manager factory; unlike the forwarding
            // accessors, no null check is applied here.
            return providesTokenManagerProvider.get();
        }

        @Override
        public MediaRepository media() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.mediaRepository());
        }

        @Override
        public MilestonesRepository milestones() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.milestonesRepository());
        }

        @Override
        public PushNotificationsRepository pushNotificationsRepository() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.pushNotificationsRepository());
        }

        @Override
        public ConnectRepository connect() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.connectRepository());
        }

        @Override
        public InventoryRepository inventory() {
            // Also the inventory that useCases() hands to each new use case component.
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.inventoryRepository());
        }

        @Override
        public LevelRepository levels() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.levelRepository());
        }

        @Override
        public MetadataRepository metadata() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.metadataRepository());
        }

        @Override
        public PollsRepository polls() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.pollsRepository());
        }

        @Override
        public ContestsRepository contests() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.contestRepo());
        }

        @Override
        public GoalsRepository goals() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.goalsRepository());
        }

        @Override
        public RewardRepository rewards() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.rewardRepository());
        }

        @Override
        public ChallengesRepository challenges() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.challengesRepository());
        }

        @Override
        public BingoRepository bingoRepo() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.bingoRepo());
        }

        @Override
        public BattlesRepository battles() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.battlesRepo());
        }

        @Override
        public SpotlightsRepository spotlights() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.spotlightsRepository());
        }

        @Override
        public VipRepository vip() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.vipRepository());
        }

        @Override
        public BroadcastRepository broadcast() {
            // Parse-backed, like bouncer and chat.
            return Preconditions.checkNotNullFromComponent(parseDataComponent.broadcastRepo());
        }

        @Override
        public SnsTagsRepository tagsRepository() {
            // Returns the memoized tags repository; no per-call null check is applied.
            return providesTagsRepositoryProvider.get();
        }

        @Override
        public ShoutoutsRepository shoutouts() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.shoutoutsRepo());
        }

        @Override
        public SharedChatRepository sharedChat() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.sharedChatRepository());
        }

        @Override
        public ScheduledShowsRepository scheduledShows() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.scheduledShowsRepository());
        }

        @Override
        public SnsEconomy snsEconomy() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.snsEconomy());
        }

        @Override
        public StreamHistoryRepository streamHistory() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.streamHistoryRepository());
        }

        @Override
        public SubscriptionsRepository subscriptions() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.subscriptionsRepository());
        }

        /**
         * A fresh instance per call over this component's inventory; callers must not rely on
         * getting the same one twice.
         */
        @Override
        public SnsUseCases.Component useCases() {
            // Goes through inventory(), so a null inventory from the tmg component fails the null
            // check before the use case component is created.
            return new ComponentImpl(inventory());
        }

        @Override
        public NextDateRepository nextDate() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.nextDateRepository());
        }

        @Override
        public NextGuestRepository nextGuest() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.nextGuestRepository());
        }

        @Override
        public SearchRepository search() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.searchRepository());
        }

        @Override
        public SettingsRepository settings() {
            return Preconditions.checkNotNullFromComponent(tmgDataComponent.settingsRepository());
        }

        /**
         * Adapts the tmg component's configRepo() into a Provider so it can be handed to the token
         * manager factory; each get() calls through again without caching.
         */
        public static final class ConfigRepoProvider implements Provider<ConfigRepository> {
            public final TmgDataComponent tmgDataComponent;

            public ConfigRepoProvider(TmgDataComponent tmgDataComponent) {
                this.tmgDataComponent = tmgDataComponent;
            }

            @Override
            public ConfigRepository get() {
                return Preconditions.checkNotNullFromComponent(tmgDataComponent.configRepo());
            }
        }
    }

    /**
     * Mutable holder for build inputs; setters return this for chaining and may be called in any
     * order before build().
     */
    public static final class Builder implements LazySnsDataComponent.Builder {

        /**
         * Required; build() fails if this is still null.
         */
        public ParseDataComponent parseDataComponent;

        /**
         * Optional; may stay null until build().
         */
        public Map<TagsSource, ? extends SnsTagsDataSource> tagsDataSource;

        /**
         * Required; build() fails if this is still null.
         */
        public TmgDataComponent tmgDataComponent;

        /**
         * Optional; stays null unless tokenManager() is called with a value.
         */
        public ChannelTokenManager tokenManager;

        @Override
        public LazySnsDataComponent.Builder parse(ParseDataComponent parseComponent) {
            // Rejects null at once with NullPointerException, so a null parse component never
            // reaches build().
            this.parseDataComponent = Preconditions.checkNotNull(parseComponent);
            return this;
        }

        @Override
        public LazySnsDataComponent build() {
            // checkBuilderRequirement throws IllegalStateException when a required component was
            // never set; tmg is checked before parse, so with both missing the error names
            // TmgDataComponent.
            Preconditions.checkBuilderRequirement(tmgDataComponent, TmgDataComponent.class);
            Preconditions.checkBuilderRequirement(parseDataComponent, ParseDataComponent.class);
            // Token manager and tags map pass through as they are, possibly null. Each build()
            // creates a new component from the builder's current fields, so later setter calls
            // affect only later builds.
            return new LazySnsDataComponentImpl(tmgDataComponent, parseDataComponent, tokenManager, tagsDataSource);
        }

        @Override
        public LazySnsDataComponent.Builder tokenManager(@Nullable AsyncChannelTokenManager tokenManager) {
            this.tokenManager = tokenManager;
            return this;
        }

        @Override
        public LazySnsDataComponent.Builder tagsDataSource(
                @Nullable Map<TagsSource, ? extends SnsTagsDataSource> tagsDataSource) {
            // Null is accepted; the tags repository factory turns it into an empty map.
            this.tagsDataSource = tagsDataSource;
            return this;
        }

        @Override
        public LazySnsDataComponent.Builder tmg(TmgDataComponent tmgComponent) {
            // Checked eagerly like parse(), so a null tmg component fails at this setter rather
            // than at build().
            this.tmgDataComponent = Preconditions.checkNotNull(tmgComponent);
            return this;
        }
    }
}
