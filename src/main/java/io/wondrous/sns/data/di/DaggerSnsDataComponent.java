package io.wondrous.sns.data.di;

import io.wondrous.sns.inventory.UserVipTierUseCase;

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
import io.wondrous.sns.data.events.EventsRepository;
import io.wondrous.sns.economy.SnsEconomy;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import sns.live.subs.data.SubscriptionsRepository;
import sns.tags.data.SnsTagsDataSource;
import sns.tags.data.SnsTagsRepository;
import sns.tags.data.TagsSource;

/**
 * Entry point for the data component. Every repository it hands out is supplied from outside
 * through the builder; this class creates none of them itself. The only values worked out here are
 * the token manager and the tags repository.
 */
@DaggerGenerated
public final class DaggerSnsDataComponent {
  /**
   * Never instantiated; use builder().
   */
  private DaggerSnsDataComponent() {
  }

  public static SnsDataComponent.Builder builder() {
    // Each call returns a fresh builder with nothing set. The int argument is ignored.
    return new Builder(0);
  }

  /**
   * Holds the values collected by the builder in final fields. Each getter returns the same
   * instance on every call; the two factory-backed methods are the exception.
   */
  public static final class SnsDataComponentImpl implements SnsDataComponent {
    private final BattlesRepository battles;

    private final BroadcastRepository broadcast;

    private final ChallengesRepository challenges;

    private final ChatRepository chat;

    private final ClaimCodeRepository claimCode;

    private final ConfigRepository config;

    private final ConnectRepository connect;

    private final ContestsRepository contest;

    private final EventsRepository events;

    private final FollowRepository follow;

    private final GiftsRepository gifts;

    private final GoalsRepository goals;

    private final InventoryRepository inventory;

    private final LeaderboardRepository leaderboard;

    private final LevelRepository levels;

    private final MediaRepository media;

    private final MetadataRepository metadata;

    private final MilestonesRepository milestones;

    private final NextDateRepository nextDate;

    private final NextGuestRepository nextGuest;

    private final ProfileRepository profile;

    private final PaymentsRepository payments;

    private final PollsRepository polls;

    private final SnsProfileRepository profile2;

    private final PromotionRepository promotion;

    private final PurchaseInfoRepository purchaseInfos;

    private final RelationsRepository relations;

    private final RewardRepository rewards;

    private final ScheduledShowsRepository scheduledShows;

    private final SearchRepository search;

    private final SettingsRepository settings;

    private final SharedChatRepository sharedChat;

    private final ShoutoutsRepository shoutouts;

    private final SnsEconomy snsEconomy;

    private final SnsLeaderboardsRepository snsLeaderboards;

    private final StreamHistoryRepository streamHistory;

    private final SubscriptionsRepository subscriptions;

    /**
     * May be null: it comes from an optional builder input and is only forwarded to the tags
     * factory.
     */
    @Nullable
    private final Map<TagsSource, ? extends SnsTagsDataSource> tagsDataSource;

    private final VideoRepository video;

    private final VideoCallRepository videoCall;

    private final VideoGuestRepository videoGuest;

    /**
     * May be null for the same reason. It is never returned as is; it only reaches callers through
     * the factory in channelTokenManager().
     */
    @Nullable
    private final ChannelTokenManager tokenManager;

    private final PushNotificationsRepository pushNotificationsRepository;

    private final SpotlightsRepository spotlightsRepository;

    private final BouncerRepository bouncer;

    private final VipRepository vip;

    private final AnnouncementRepository announcements;

    private final BingoRepository bingo;

    /**
     * Field initializers run before the constructor body, so this self-reference is already set by
     * the time useCases() can be called. It is the reference handed to each ComponentImpl.
     */
    private final SnsDataComponentImpl snsDataComponentImpl = this;

    /**
     * The constructor is public and only assigns fields. Calling it directly skips every null
     * check the builder makes, so only build() guarantees that the required repositories are
     * non-null.
     */
    public SnsDataComponentImpl(AnnouncementRepository announcements, BattlesRepository battles,
        BingoRepository bingo, BouncerRepository bouncer, BroadcastRepository broadcast,
        ChallengesRepository challenges, ChatRepository chat, ClaimCodeRepository claimCode,
        ConfigRepository config, ConnectRepository connect, ContestsRepository contest,
        EventsRepository events, FollowRepository follow, GiftsRepository gifts, GoalsRepository goals,
        InventoryRepository inventory, LeaderboardRepository leaderboard, LevelRepository levels,
        MediaRepository media, MetadataRepository metadata, MilestonesRepository milestones,
        NextDateRepository nextDate, NextGuestRepository nextGuest, PaymentsRepository payments,
        PollsRepository polls, ProfileRepository profile, SnsProfileRepository profile2,
        PromotionRepository promotion, PurchaseInfoRepository purchaseInfos,
        PushNotificationsRepository pushNotificationsRepository, RelationsRepository relations,
        RewardRepository rewards, ScheduledShowsRepository scheduledShows, SearchRepository search,
        SettingsRepository settings, SharedChatRepository sharedChat, ShoutoutsRepository shoutouts,
        SnsEconomy snsEconomy, SnsLeaderboardsRepository snsLeaderboards,
        SpotlightsRepository spotlightsRepository, StreamHistoryRepository streamHistory,
        SubscriptionsRepository subscriptions, Map<TagsSource, ? extends SnsTagsDataSource> tagsDataSource,
        ChannelTokenManager tokenManager, VideoRepository video, VideoCallRepository videoCall,
        VideoGuestRepository videoGuest, VipRepository vip) {
      this.announcements = announcements;
      this.battles = battles;
      this.bingo = bingo;
      this.bouncer = bouncer;
      this.broadcast = broadcast;
      this.challenges = challenges;
      // The order of these assignments does not matter, because none of them reads another field.
      this.tokenManager = tokenManager;
      this.config = config;
      this.chat = chat;
      this.claimCode = claimCode;
      this.connect = connect;
      this.contest = contest;
      this.events = events;
      this.follow = follow;
      this.gifts = gifts;
      this.goals = goals;
      this.inventory = inventory;
      this.leaderboard = leaderboard;
      this.levels = levels;
      this.media = media;
      this.metadata = metadata;
      this.milestones = milestones;
      this.nextDate = nextDate;
      this.nextGuest = nextGuest;
      this.profile = profile;
      this.payments = payments;
      this.polls = polls;
      this.profile2 = profile2;
      this.promotion = promotion;
      this.purchaseInfos = purchaseInfos;
      this.pushNotificationsRepository = pushNotificationsRepository;
      this.relations = relations;
      this.rewards = rewards;
      this.scheduledShows = scheduledShows;
      this.search = search;
      this.settings = settings;
      this.sharedChat = sharedChat;
      this.shoutouts = shoutouts;
      this.snsEconomy = snsEconomy;
      this.snsLeaderboards = snsLeaderboards;
      this.spotlightsRepository = spotlightsRepository;
      this.streamHistory = streamHistory;
      this.subscriptions = subscriptions;
      this.tagsDataSource = tagsDataSource;
      this.video = video;
      this.videoCall = videoCall;
      this.videoGuest = videoGuest;
      this.vip = vip;
    }

    @Override
    public AnnouncementRepository announcement() {
      return announcements;
    }

    @Override
    public BattlesRepository battles() {
      return battles;
    }

    /**
     * The getter name bingoRepo() differs from the builder method bingo(...). Both refer to the
     * same field.
     */
    @Override
    public BingoRepository bingoRepo() {
      return bingo;
    }

    @Override
    public BouncerRepository bouncer() {
      return bouncer;
    }

    @Override
    public BroadcastRepository broadcast() {
      return broadcast;
    }

    @Override
    public ChallengesRepository challenges() {
      return challenges;
    }

    @Override
    public ChannelTokenManager channelTokenManager() {
      // Not stored in a field. Each call goes back through the module factory with the nullable
      // tokenManager from the builder and the required config. If no token manager was supplied,
      // the factory receives null here, so what comes back in that case is decided by the factory,
      // not by this component.
      return SnsDataComponent_DataModule_ProvidesTokenManagerFactory.providesTokenManager(tokenManager, config);
    }

    @Override
    public ChatRepository chat() {
      return chat;
    }

    @Override
    public ClaimCodeRepository claimCode() {
      return claimCode;
    }

    @Override
    public ConfigRepository config() {
      return config;
    }

    @Override
    public ConnectRepository connect() {
      return connect;
    }

    /**
     * The builder sets this through contest(...), but the getter is contests().
     */
    @Override
    public ContestsRepository contests() {
      return contest;
    }

    @Override
    public EventsRepository events() {
      return events;
    }

    @Override
    public FollowRepository follow() {
      return follow;
    }

    @Override
    public GiftsRepository gifts() {
      return gifts;
    }

    @Override
    public GoalsRepository goals() {
      return goals;
    }

    @Override
    public InventoryRepository inventory() {
      return inventory;
    }

    @Override
    public LeaderboardRepository leaderboard() {
      return leaderboard;
    }

    @Override
    public LevelRepository levels() {
      return levels;
    }

    @Override
    public MediaRepository media() {
      return media;
    }

    @Override
    public MetadataRepository metadata() {
      return metadata;
    }

    @Override
    public MilestonesRepository milestones() {
      return milestones;
    }

    @Override
    public NextDateRepository nextDate() {
      return nextDate;
    }

    @Override
    public NextGuestRepository nextGuest() {
      return nextGuest;
    }

    /**
     * The method names do not match the fields: parseProfile() returns the ProfileRepository, and
     * profile() below returns the SnsProfileRepository stored in profile2.
     */
    @Override
    public ProfileRepository parseProfile() {
      return profile;
    }

    @Override
    public PaymentsRepository payments() {
      return payments;
    }

    @Override
    public PollsRepository polls() {
      return polls;
    }

    @Override
    public SnsProfileRepository profile() {
      return profile2;
    }

    @Override
    public PromotionRepository promotions() {
      return promotion;
    }

    @Override
    public PurchaseInfoRepository purchaseInfos() {
      return purchaseInfos;
    }

    @Override
    public PushNotificationsRepository pushNotificationsRepository() {
      return pushNotificationsRepository;
    }

    @Override
    public RelationsRepository relations() {
      return relations;
    }

    @Override
    public RewardRepository rewards() {
      return rewards;
    }

    @Override
    public ScheduledShowsRepository scheduledShows() {
      return scheduledShows;
    }

    @Override
    public SearchRepository search() {
      return search;
    }

    @Override
    public SettingsRepository settings() {
      return settings;
    }

    @Override
    public SharedChatRepository sharedChat() {
      return sharedChat;
    }

    @Override
    public ShoutoutsRepository shoutouts() {
      return shoutouts;
    }

    @Override
    public SnsEconomy snsEconomy() {
      return snsEconomy;
    }

    @Override
    public SnsLeaderboardsRepository snsLeaderboards() {
      return snsLeaderboards;
    }

    @Override
    public SpotlightsRepository spotlights() {
      return spotlightsRepository;
    }

    @Override
    public StreamHistoryRepository streamHistory() {
      return streamHistory;
    }

    @Override
    public SubscriptionsRepository subscriptions() {
      return subscriptions;
    }

    @Override
    public SnsTagsRepository tagsRepository() {
      // Like channelTokenManager(), this goes through the factory on every call instead of caching
      // a result. The map passed in may be null, because tagsDataSource() is the one map input
      // that build() never checks.
      return SnsDataComponent_DataModule_ProvidesTagsRepositoryFactory.providesTagsRepository(tagsDataSource);
    }

    @Override
    public SnsUseCases.Component useCases() {
      // Creates a new use-case component on every call. Each one holds a reference back to this
      // data component, so use cases always see the same repository instances that this component
      // returns.
      return new ComponentImpl(snsDataComponentImpl);
    }

    @Override
    public VideoRepository video() {
      return video;
    }

    @Override
    public VideoCallRepository videoCall() {
      return videoCall;
    }

    @Override
    public VideoGuestRepository videoGuest() {
      return videoGuest;
    }

    @Override
    public VipRepository vip() {
      return vip;
    }
  }

  /**
   * Use-case subcomponent. Its only state is the parent data component passed in at construction.
   * It does not copy any repositories, so it always matches whatever the parent exposes.
   */
  public static final class ComponentImpl implements SnsUseCases.Component {
    private final ComponentImpl componentImpl = this;

    private final SnsDataComponentImpl snsDataComponentImpl;

    public ComponentImpl(SnsDataComponentImpl snsDataComponentImpl) {
      this.snsDataComponentImpl = snsDataComponentImpl;
    }

    /**
     * A new use case on each call, over the parent's inventory repository.
     */
    @Override
    public UserVipTierUseCase vipTierUpgradeUseCase() {
      return new UserVipTierUseCase(snsDataComponentImpl.inventory);
    }
  }

  /**
   * Collects the component inputs one at a time and is not checked until build(). Its fields are
   * mutable, so one builder should not be filled from several threads without outside
   * coordination.
   */
  public static final class Builder implements SnsDataComponent.Builder {
    private AnnouncementRepository announcements;

    private BattlesRepository battles;

    private BingoRepository bingo;

    private BouncerRepository bouncer;

    private BroadcastRepository broadcast;

    private ChallengesRepository challenges;

    private ChatRepository chat;

    private ClaimCodeRepository claimCode;

    private ConfigRepository config;

    private ConnectRepository connect;

    private ContestsRepository contest;

    private EventsRepository events;

    private FollowRepository follow;

    private GiftsRepository gifts;

    private GoalsRepository goals;

    private InventoryRepository inventory;

    private LeaderboardRepository leaderboard;

    private LevelRepository levels;

    private MediaRepository media;

    private MetadataRepository metadata;

    private MilestonesRepository milestones;

    private NextDateRepository nextDate;

    private NextGuestRepository nextGuest;

    private ProfileRepository profile;

    private PaymentsRepository payments;

    private PollsRepository polls;

    private SnsProfileRepository profile2;

    private PromotionRepository promotion;

    private PurchaseInfoRepository purchaseInfos;

    private RelationsRepository relations;

    private RewardRepository rewards;

    private ScheduledShowsRepository scheduledShows;

    private SearchRepository search;

    private SettingsRepository settings;

    private SharedChatRepository sharedChat;

    private ShoutoutsRepository shoutouts;

    private SnsEconomy snsEconomy;

    private SnsLeaderboardsRepository snsLeaderboards;

    private StreamHistoryRepository streamHistory;

    private SubscriptionsRepository subscriptions;

    private Map<TagsSource, ? extends SnsTagsDataSource> tagsDataSource;

    private VideoRepository video;

    private VideoCallRepository videoCall;

    private VideoGuestRepository videoGuest;

    private ChannelTokenManager tokenManager;

    private PushNotificationsRepository pushNotificationsRepository;

    private SpotlightsRepository spotlightsRepository;

    private VipRepository vip;

    private Builder() {
    }

    /**
     * The argument has no effect; this constructor only delegates to the private no-arg
     * constructor.
     */
    public Builder(int i) {
      this();
    }

    /**
     * Every setter returns this so calls can be chained. All of them except tokenManager() and
     * tagsDataSource() reject null when they are called, not later in build().
     */
    @Override
    public Builder announcements(AnnouncementRepository announcementRepository) {
      this.announcements = Preconditions.checkNotNull(announcementRepository);
      return this;
    }

    @Override
    public Builder battles(BattlesRepository battlesRepository) {
      this.battles = Preconditions.checkNotNull(battlesRepository);
      return this;
    }

    @Override
    public Builder bingo(BingoRepository bingoRepository) {
      this.bingo = Preconditions.checkNotNull(bingoRepository);
      return this;
    }

    @Override
    public Builder bouncer(BouncerRepository bouncerRepository) {
      this.bouncer = Preconditions.checkNotNull(bouncerRepository);
      return this;
    }

    @Override
    public Builder broadcast(BroadcastRepository broadcastRepository) {
      this.broadcast = Preconditions.checkNotNull(broadcastRepository);
      return this;
    }

    @Override
    public Builder challenges(ChallengesRepository challengesRepository) {
      this.challenges = Preconditions.checkNotNull(challengesRepository);
      return this;
    }

    @Override
    public Builder chat(ChatRepository chatRepository) {
      this.chat = Preconditions.checkNotNull(chatRepository);
      return this;
    }

    @Override
    public Builder claimCode(ClaimCodeRepository claimCodeRepository) {
      this.claimCode = Preconditions.checkNotNull(claimCodeRepository);
      return this;
    }

    @Override
    public Builder config(ConfigRepository configRepository) {
      this.config = Preconditions.checkNotNull(configRepository);
      return this;
    }

    @Override
    public Builder connect(ConnectRepository connectRepository) {
      this.connect = Preconditions.checkNotNull(connectRepository);
      return this;
    }

    @Override
    public Builder contest(ContestsRepository contestsRepository) {
      this.contest = Preconditions.checkNotNull(contestsRepository);
      return this;
    }

    @Override
    public Builder events(EventsRepository eventsRepository) {
      this.events = Preconditions.checkNotNull(eventsRepository);
      return this;
    }

    @Override
    public Builder follow(FollowRepository followRepository) {
      this.follow = Preconditions.checkNotNull(followRepository);
      return this;
    }

    @Override
    public Builder gifts(GiftsRepository giftsRepository) {
      this.gifts = Preconditions.checkNotNull(giftsRepository);
      return this;
    }

    @Override
    public Builder goals(GoalsRepository goalsRepository) {
      this.goals = Preconditions.checkNotNull(goalsRepository);
      return this;
    }

    @Override
    public Builder inventory(InventoryRepository inventoryRepository) {
      this.inventory = Preconditions.checkNotNull(inventoryRepository);
      return this;
    }

    @Override
    public Builder leaderboard(LeaderboardRepository leaderboardRepository) {
      this.leaderboard = Preconditions.checkNotNull(leaderboardRepository);
      return this;
    }

    @Override
    public Builder levels(LevelRepository levelRepository) {
      this.levels = Preconditions.checkNotNull(levelRepository);
      return this;
    }

    @Override
    public Builder media(MediaRepository mediaRepository) {
      this.media = Preconditions.checkNotNull(mediaRepository);
      return this;
    }

    @Override
    public Builder metadata(MetadataRepository metadataRepository) {
      this.metadata = Preconditions.checkNotNull(metadataRepository);
      return this;
    }

    @Override
    public Builder milestones(MilestonesRepository milestonesRepository) {
      this.milestones = Preconditions.checkNotNull(milestonesRepository);
      return this;
    }

    @Override
    public Builder nextDate(NextDateRepository nextDateRepository) {
      this.nextDate = Preconditions.checkNotNull(nextDateRepository);
      return this;
    }

    @Override
    public Builder nextGuest(NextGuestRepository nextGuestRepository) {
      this.nextGuest = Preconditions.checkNotNull(nextGuestRepository);
      return this;
    }

    @Override
    public Builder payments(PaymentsRepository paymentsRepository) {
      this.payments = Preconditions.checkNotNull(paymentsRepository);
      return this;
    }

    @Override
    public Builder polls(PollsRepository pollsRepository) {
      this.polls = Preconditions.checkNotNull(pollsRepository);
      return this;
    }

    @Override
    public Builder profile(ProfileRepository profileRepository) {
      this.profile = Preconditions.checkNotNull(profileRepository);
      return this;
    }

    /**
     * This is an overload of profile(ProfileRepository). The parameter's static type decides which
     * field is set, so a bare null literal would be ambiguous and would not compile. The value set
     * here is read back through profile(), not parseProfile().
     */
    @Override
    public Builder profile(SnsProfileRepository snsProfileRepository) {
      this.profile2 = Preconditions.checkNotNull(snsProfileRepository);
      return this;
    }

    @Override
    public Builder promotion(PromotionRepository promotionRepository) {
      this.promotion = Preconditions.checkNotNull(promotionRepository);
      return this;
    }

    @Override
    public Builder purchaseInfos(PurchaseInfoRepository purchaseInfoRepository) {
      this.purchaseInfos = Preconditions.checkNotNull(purchaseInfoRepository);
      return this;
    }

    @Override
    public Builder relations(RelationsRepository relationsRepository) {
      this.relations = Preconditions.checkNotNull(relationsRepository);
      return this;
    }

    @Override
    public Builder rewards(RewardRepository rewardRepository) {
      this.rewards = Preconditions.checkNotNull(rewardRepository);
      return this;
    }

    @Override
    public Builder scheduledShows(ScheduledShowsRepository scheduledShowsRepository) {
      this.scheduledShows = Preconditions.checkNotNull(scheduledShowsRepository);
      return this;
    }

    @Override
    public Builder search(SearchRepository searchRepository) {
      this.search = Preconditions.checkNotNull(searchRepository);
      return this;
    }

    @Override
    public Builder settings(SettingsRepository settingsRepository) {
      this.settings = Preconditions.checkNotNull(settingsRepository);
      return this;
    }

    @Override
    public Builder sharedChat(SharedChatRepository sharedChatRepository) {
      this.sharedChat = Preconditions.checkNotNull(sharedChatRepository);
      return this;
    }

    @Override
    public Builder shoutouts(ShoutoutsRepository shoutoutsRepository) {
      this.shoutouts = Preconditions.checkNotNull(shoutoutsRepository);
      return this;
    }

    @Override
    public Builder snsEconomy(SnsEconomy snsEconomy) {
      this.snsEconomy = Preconditions.checkNotNull(snsEconomy);
      return this;
    }

    @Override
    public Builder snsLeaderboards(SnsLeaderboardsRepository snsLeaderboardsRepository) {
      this.snsLeaderboards = Preconditions.checkNotNull(snsLeaderboardsRepository);
      return this;
    }

    @Override
    public Builder streamHistory(StreamHistoryRepository streamHistoryRepository) {
      this.streamHistory = Preconditions.checkNotNull(streamHistoryRepository);
      return this;
    }

    @Override
    public Builder subscriptions(SubscriptionsRepository subscriptionsRepository) {
      this.subscriptions = Preconditions.checkNotNull(subscriptionsRepository);
      return this;
    }

    /**
     * Same as tokenManager(): a null map, or never calling this setter, is allowed and reaches the
     * tags factory as null.
     */
    @Override
    public Builder tagsDataSource(
        @Nullable Map<TagsSource, ? extends SnsTagsDataSource> tagDataSourceMap) {
      this.tagsDataSource = tagDataSourceMap;
      return this;
    }

    @Override
    public Builder video(VideoRepository videoRepository) {
      this.video = Preconditions.checkNotNull(videoRepository);
      return this;
    }

    @Override
    public Builder videoCall(VideoCallRepository videoCallRepository) {
      this.videoCall = Preconditions.checkNotNull(videoCallRepository);
      return this;
    }

    @Override
    public Builder videoGuest(VideoGuestRepository videoGuestRepository) {
      this.videoGuest = Preconditions.checkNotNull(videoGuestRepository);
      return this;
    }

    /**
     * This setter has no null check, and build() has no requirement for it, so the token manager
     * may be left unset or set to null.
     */
    @Override
    public Builder tokenManager(@Nullable ChannelTokenManager channelTokenManager) {
      this.tokenManager = channelTokenManager;
      return this;
    }

    @Override
    public Builder pushNotificationsRepository(PushNotificationsRepository pushNotificationsRepository) {
      this.pushNotificationsRepository = Preconditions.checkNotNull(pushNotificationsRepository);
      return this;
    }

    @Override
    public Builder spotlightsRepository(SpotlightsRepository spotlightsRepository) {
      this.spotlightsRepository = Preconditions.checkNotNull(spotlightsRepository);
      return this;
    }

    @Override
    public Builder vip(VipRepository vipRepository) {
      this.vip = Preconditions.checkNotNull(vipRepository);
      return this;
    }

    /**
     * Every input except tokenManager and tagsDataSource must have been set, or build() fails at
     * the first missing one, in the order of the checks below. Calling build() again returns a new
     * component that shares the same repository instances. Calling a setter twice keeps only the
     * last value.
     */
    @Override
    public SnsDataComponent build() {
      // These checks catch setters that were never called. A null passed to a setter is already
      // rejected by checkNotNull in that setter, before build() runs.
      Preconditions.checkBuilderRequirement(announcements, AnnouncementRepository.class);
      Preconditions.checkBuilderRequirement(battles, BattlesRepository.class);
      Preconditions.checkBuilderRequirement(bingo, BingoRepository.class);
      Preconditions.checkBuilderRequirement(bouncer, BouncerRepository.class);
      Preconditions.checkBuilderRequirement(broadcast, BroadcastRepository.class);
      Preconditions.checkBuilderRequirement(challenges, ChallengesRepository.class);
      Preconditions.checkBuilderRequirement(chat, ChatRepository.class);
      Preconditions.checkBuilderRequirement(claimCode, ClaimCodeRepository.class);
      Preconditions.checkBuilderRequirement(config, ConfigRepository.class);
      Preconditions.checkBuilderRequirement(connect, ConnectRepository.class);
      Preconditions.checkBuilderRequirement(contest, ContestsRepository.class);
      Preconditions.checkBuilderRequirement(events, EventsRepository.class);
      Preconditions.checkBuilderRequirement(follow, FollowRepository.class);
      Preconditions.checkBuilderRequirement(gifts, GiftsRepository.class);
      Preconditions.checkBuilderRequirement(goals, GoalsRepository.class);
      Preconditions.checkBuilderRequirement(inventory, InventoryRepository.class);
      Preconditions.checkBuilderRequirement(leaderboard, LeaderboardRepository.class);
      Preconditions.checkBuilderRequirement(levels, LevelRepository.class);
      Preconditions.checkBuilderRequirement(media, MediaRepository.class);
      Preconditions.checkBuilderRequirement(metadata, MetadataRepository.class);
      Preconditions.checkBuilderRequirement(milestones, MilestonesRepository.class);
      Preconditions.checkBuilderRequirement(nextDate, NextDateRepository.class);
      Preconditions.checkBuilderRequirement(nextGuest, NextGuestRepository.class);
      Preconditions.checkBuilderRequirement(payments, PaymentsRepository.class);
      Preconditions.checkBuilderRequirement(polls, PollsRepository.class);
      Preconditions.checkBuilderRequirement(profile, ProfileRepository.class);
      Preconditions.checkBuilderRequirement(profile2, SnsProfileRepository.class);
      Preconditions.checkBuilderRequirement(promotion, PromotionRepository.class);
      Preconditions.checkBuilderRequirement(purchaseInfos, PurchaseInfoRepository.class);
      Preconditions.checkBuilderRequirement(pushNotificationsRepository, PushNotificationsRepository.class);
      Preconditions.checkBuilderRequirement(relations, RelationsRepository.class);
      Preconditions.checkBuilderRequirement(rewards, RewardRepository.class);
      Preconditions.checkBuilderRequirement(scheduledShows, ScheduledShowsRepository.class);
      Preconditions.checkBuilderRequirement(search, SearchRepository.class);
      Preconditions.checkBuilderRequirement(settings, SettingsRepository.class);
      Preconditions.checkBuilderRequirement(sharedChat, SharedChatRepository.class);
      Preconditions.checkBuilderRequirement(shoutouts, ShoutoutsRepository.class);
      Preconditions.checkBuilderRequirement(snsEconomy, SnsEconomy.class);
      Preconditions.checkBuilderRequirement(snsLeaderboards, SnsLeaderboardsRepository.class);
      Preconditions.checkBuilderRequirement(spotlightsRepository, SpotlightsRepository.class);
      Preconditions.checkBuilderRequirement(streamHistory, StreamHistoryRepository.class);
      Preconditions.checkBuilderRequirement(subscriptions, SubscriptionsRepository.class);
      Preconditions.checkBuilderRequirement(video, VideoRepository.class);
      Preconditions.checkBuilderRequirement(videoCall, VideoCallRepository.class);
      Preconditions.checkBuilderRequirement(videoGuest, VideoGuestRepository.class);
      Preconditions.checkBuilderRequirement(vip, VipRepository.class);
      // Arguments are passed by position, so this list must follow the constructor's parameter
      // order: tagsDataSource comes before tokenManager, and profile comes before profile2.
      return new SnsDataComponentImpl(announcements, battles, bingo, bouncer, broadcast, challenges, chat,
          claimCode, config, connect, contest, events, follow, gifts, goals, inventory, leaderboard, levels,
          media, metadata, milestones, nextDate, nextGuest, payments, polls, profile, profile2, promotion,
          purchaseInfos, pushNotificationsRepository, relations, rewards, scheduledShows, search, settings,
          sharedChat, shoutouts, snsEconomy, snsLeaderboards, spotlightsRepository, streamHistory,
          subscriptions, tagsDataSource, tokenManager, video, videoCall, videoGuest, vip);
    }
  }
}
