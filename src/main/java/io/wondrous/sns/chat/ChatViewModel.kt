/*
 * Builds the chat state for a live broadcast screen. An abstract base turns the live, levels,
 * consumables and subscription configs into plain flags and shared RxJava streams. A concrete
 * injected subclass follows one chat's history, messages, gifts and participants. Config values
 * reach mutable fields through subscriptions made at construction, and createChatMessageOptions,
 * setDefaultAllowedTypes and toChatMessage read those fields, so their results depend on which
 * configs have emitted so far. Video changes enter through snsVideo and drive the streamer id,
 * stream description and subscriber colour streams. Join and subscriber events enter through
 * publish subjects and leave as chat message observables gated by config.
 */
package io.wondrous.sns.chat

import io.wondrous.sns.data.config.ShoutoutsConfig
import io.wondrous.sns.BouncerJoinChatMessage
import io.wondrous.sns.JoinChatMessage
import io.wondrous.sns.data.config.JoinNotificationsConfig
import com.meetme.util.concurrent.ConcurrentHashSet
import com.meetme.utils.rxjava.combineWith
import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.switchIfTrueOrElseEmptyOption
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.BotwRank
import io.wondrous.sns.data.model.ChatHighlightType
import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.BattleStreamer
import io.wondrous.sns.data.config.NewViewerJoinMessageText
import io.wondrous.sns.data.model.broadcast.chat.ChatMessage
import io.wondrous.sns.data.model.broadcast.chat.StreamDescriptionChatMessage
import io.wondrous.sns.data.model.levels.Level

import sns.live.subs.data.SubsChatColor
import sns.live.subs.data.SubscriberBadgeUrl
import sns.live.subs.data.SubscriptionsRepository
import sns.option.Option
import javax.inject.Inject
import java.util.concurrent.ConcurrentHashMap
import java.util.LinkedList
import sns.option.toOption
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.SnsGiftMessage
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsChat
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.customizable.CustomizableGiftDataSource
import io.wondrous.sns.data.SnsLeaderboardsRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.ChatRepository
import io.wondrous.sns.ScmChatMessage
import io.wondrous.sns.GiftChatMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.meetme.util.time.SnsClock
import androidx.lifecycle.MutableLiveData

/**
 * Base that wires config repositories into flags and streams for subclasses and the chat screen;
 * every flag set from config starts at false or empty until its stream emits.
 */
abstract class ChatViewModelKt(
    features: SnsFeatures,
    configRepository: ConfigRepository,
    subscriptionsRepository: SubscriptionsRepository,
    profileRepository: SnsProfileRepository,
    protected val appSpecifics: SnsAppSpecifics
) : RxViewModel() {

    companion object {}

    /**
     * Inputs for createChatMessageOptions, gathered ahead of time so options can be built for each
     * message without going back to the repositories.
     */
    data class MessageEventSettings(
        val leaderboard: List<SnsTopFansLeaderboardViewer>,
        val levels: List<Level>,

        val isBossAnimationEnabled: Boolean,
        val isGiftHighlightEnabled: Boolean,

        val rsvpBadgeUrl: Option<String>,

        val subscriberBadgeUrl: Option<SubscriberBadgeUrl>,
        val isNewViewerDecorationsEnabled: Boolean
    )

    /**
     * A join event paired with its prebuilt display options; messageText stays null when no custom
     * text is given.
     */
    data class ViewerJoinMessage(
        val chatMessage: SnsChatMessage,
        val messageText: String? = null,
        val chatMessageOptions: ChatMessageOptions
    )

    /**
     * Derives per-message display options from the sender's top-fan position, level, source group,
     * badges and battle direction; it also reads levelsEnabledForViewer and battleStreamers, so
     * the result follows whatever those fields hold at call time.
     */
    fun createChatMessageOptions(
        message: SnsChatMessage,
        settings: MessageEventSettings
    ): ChatMessageOptions {
        val participant = message.getParticipant()

        val sourceGroupName = message.getSourceGroupName()
        val senderNetworkUserId = message.getSenderNetworkUserId()

        val leaderboard = settings.leaderboard

        val leaderboardCount = leaderboard.size
        /**
         * -1 marks a sender who is not among the top three fans.
         */
        var indexInTopFans = -1
        /**
         * Only the first three leaderboard entries are checked: with 5 entries indices 0 to 2 are
         * scanned, with 2 entries only 0 and 1, and an empty list leaves -1.
         */
        for (i in 0 until (if (leaderboardCount > 3) 3 else leaderboardCount)) {
            val viewer = leaderboard[i]
            // The first entry whose tmgUserId equals the sender's network user id wins.
            if (viewer.userDetails.tmgUserId == senderNetworkUserId) {
                indexInTopFans = i
                break
            }
        }

        /**
         * For example, a sender found at index 1 gets SILVER, and a sender not found gets NONE.
         */
        val rank = when (indexInTopFans) {
            0 -> BotwRank.GOLD
            1 -> BotwRank.SILVER
            2 -> BotwRank.BRONZE
            else -> BotwRank.NONE
        }

        val viewerLevelId = participant.viewerLevelId()
        /**
         * A level is looked up only while levels are enabled for viewers; it is null when they are
         * disabled or when no level id matches the participant's.
         */
        val level = if (levelsEnabledForViewer) {
            settings.levels.find { it.id == viewerLevelId }
        } else {
            null
        }

        /**
         * The base always answers NONE, and subclasses may override getChatHighlightType.
         */
        val highlightType = getChatHighlightType(sourceGroupName)

        val isBossAnimationEnabled = settings.isBossAnimationEnabled
        val isGiftHighlightEnabled = settings.isGiftHighlightEnabled

        val rsvpUrl = settings.rsvpBadgeUrl.orNull()

        val isSubscriber = participant.isSubscriber
        /**
         * Null when the participant carries no "subscriber" badge.
         */
        val streamerSubscriberLevel: String? = participant.getBadge("subscriber")?.subType
        val subscriberBadgeUrl = settings.subscriberBadgeUrl.orNull()

        val newViewerDecorationsEnabled = settings.isNewViewerDecorationsEnabled

        val chatMessageDestinationId = message.destinationUserId
        val currentBattleStreamers = battleStreamers
        /**
         * A message counts as incoming from the battle when its destination is the user id of the
         * first battle streamer; it is false when no streamers are set or the message has no
         * destination.
         */
        val isIncomingBattleMessage: Boolean = if (currentBattleStreamers != null && chatMessageDestinationId != null) {
            currentBattleStreamers[0].userId == chatMessageDestinationId
        } else {
            false
        }

        return ChatMessageOptions(
            rank,
            level,
            sourceGroupName,
            highlightType,
            isBossAnimationEnabled,
            isGiftHighlightEnabled,
            rsvpUrl,
            streamerSubscriberLevel,
            subscriberBadgeUrl,
            newViewerDecorationsEnabled,
            isIncomingBattleMessage
        )
    }

    /**
     * Override hook mapping a message's source group to a highlight; the base never highlights.
     */
    open fun getChatHighlightType(sourceGroupName: String?): ChatHighlightType = ChatHighlightType.NONE

    // ----------------------------------------------------------------------------------------
    // SnsVideo
    // ----------------------------------------------------------------------------------------

    @JvmField
    val snsVideo = BehaviorSubject.create<Option<SnsVideo>>()

    /**
     * Unwraps the present videos from snsVideo, moves delivery to the io scheduler and drops a
     * video equal to the one just before it.
     */
    @JvmField
    protected val snsVideoUpdates: Observable<SnsVideo> = snsVideo.defined()
        .observeOn(Schedulers.io())
        .distinctUntilChanged()

    /**
     * Starts as none; currentBattle hides the subject, so readers cannot push values into it.
     */
    @JvmField
    val battleSubject = BehaviorSubject.createDefault<Option<*>>(Option.none<Any>())
    val currentBattle: Observable<Option<*>> = battleSubject.hide()

    // ----------------------------------------------------------------------------------------
    // Configs
    // ----------------------------------------------------------------------------------------

    @JvmField
    val liveConfig = configRepository.getLiveConfig()
        .replay()
        .refCount()

    /**
     * Set from outside this class; only index 0 is read, by createChatMessageOptions.
     */
    @JvmField
    var battleStreamers: List<BattleStreamer>? = null

    /**
     * Written by the levelsConfig subscription in init, and read when options, allowed types and
     * message styles are built.
     */
    @JvmField
    var levelsEnabledForViewer = false

    /** Gradient categories of the gift pills (levels config), empty until the config emits. */
    var mGiftPillGradientCategory: List<String> = emptyList()

    /**
     * A concurrent set, so lookups can run while setDefaultAllowedTypes rebuilds it.
     */
    @JvmField
    val allowedMessageTypes = ConcurrentHashSet<String>()

    /**
     * Id of the last broadcast checked for a description, which lets each broadcast's description
     * be emitted only once.
     */
    @JvmField
    var previousBroadcastId: String? = null

    /** Rebuilds the allowed message types from the flags (after the broadcast changes). */
    fun setDefaultAllowedTypes() {
        // Clearing first makes a flag that turned false drop its type; for example, levels on with
        // every other flag off leaves only "viewer-level".
        allowedMessageTypes.clear()
        if (levelsEnabledForViewer) allowedMessageTypes.add("viewer-level")
        if (newViewerJoinedMessageTypeEnabled) allowedMessageTypes.add("new-viewer")
        if (spBoostActivatedMessageEnabled) allowedMessageTypes.add("streamer-sp-boost-activated")
        if (newSubscriberMessageTypeEnabled) allowedMessageTypes.add("subscriber")
    }

    /**
     * Follows the new-viewer chat join message config via init.
     */
    @JvmField
    var newViewerJoinedMessageTypeEnabled = false

    /**
     * True only when the streamer subscriptions feature and its config allow it, via init.
     */
    @JvmField
    var newSubscriberMessageTypeEnabled = false

    /**
     * Follows the consumables config via init.
     */
    @JvmField
    var spBoostActivatedMessageEnabled = false

    /**
     * A single signal both clears streamDescription for current subscribers and triggers
     * consumeStreamDescription.
     */
    protected val consumeStreamDescriptionSubject = PublishSubject.create<Unit>()

    /**
     * Fed by callers with prebuilt join events that viewerJoinMessage filters by config.
     */
    protected val onViewerJoinMessageSubject = PublishSubject.create<ViewerJoinMessage>()
    /**
     * Fed with new-viewer join events that newViewerJoinedMessage passes on only while new-viewer
     * notifications are enabled.
     */
    protected val onNewViewerJoinMessageSubject = PublishSubject.create<ViewerJoinMessage>()

    /**
     * replay().refCount() shares one upstream subscription among all subscribers while any remain,
     * and replays past values to late ones.
     */
    protected val streamerSubscriptionConfig: Observable<Boolean> = liveConfig.map { it.streamerSubscriptionConfig.enabled }
        .replay()
        .refCount()

    /**
     * The feature flag is read once, at construction, and never re-read.
     */
    private val streamerSubscriptionsEnabled = Observable.just(features.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS))
        .replay()
        .refCount()

    protected val newViewerNotificationsConfig = liveConfig.map { it.newViewerNotificationsConfig }
        .replay()
        .refCount()

    init {
        disposables.add(
            configRepository.levelsConfig
                .map { it.enabledForViewer }
                .subscribe { levelsEnabledForViewer = it }
        )
        disposables.add(
            configRepository.levelsConfig
                .map { it.giftPillGradientCategory }
                .subscribe { mGiftPillGradientCategory = it }
        )
        disposables.add(
            configRepository.consumablesConfig
                .map { it.spBoostActivatedMessageEnabled }
                .subscribe { spBoostActivatedMessageEnabled = it }
        )
        // Gates the subscription config's enabled flag behind the feature flag.
        disposables.add(
            streamerSubscriptionsEnabled
                .switchIfTrue { streamerSubscriptionConfig }
                .subscribe { newSubscriberMessageTypeEnabled = it }
        )
        disposables.add(
            newViewerNotificationsConfig
                .map { it.chatJoinMessage.enabled }
                .subscribe { newViewerJoinedMessageTypeEnabled = it }
        )
    }

    /**
     * Declared after init, which is fine because init never reads it.
     */
    private val streamDescriptionEnabled: Observable<Boolean> = liveConfig.map { it.streamDescriptionConfig.enabled }
        .replay()
        .refCount()

    @JvmField
    protected val joinNotificationsConfig: Observable<Boolean> = liveConfig.map { it.joinNotificationsConfig.viewerEnabled }
        .replay()
        .refCount()

    /**
     * The same feature-then-config chain as in init, shared here as the subscriber decoration flag
     * for join messages.
     */
    private val joinNotificationsEnabled: Observable<Boolean> = streamerSubscriptionsEnabled
        .switchIfTrue { streamerSubscriptionConfig }
        .replay()
        .refCount()

    /**
     * Yields an Option of the badge URL pattern, built from the subscription config behind the
     * feature flag.
     */
    @JvmField
    protected val subscriberBadgeUrlPattern: Observable<Option<SubscriberBadgeUrl>> = streamerSubscriptionsEnabled
        .switchIfTrueOrElseEmptyOption {
            liveConfig.map { it.streamerSubscriptionConfig.badgeUrl.toOption() }
        }

    /**
     * None when the video has no user details or tmgUserId; shared so every dependent stream uses
     * one mapping.
     */
    private val streamerUserId = snsVideoUpdates.map { video ->
            video.userDetails?.tmgUserId?.let { Option.some(it) } ?: Option.none<String>()
        }.replay().refCount()

    /**
     * Subscribes upstream on the io scheduler.
     */
    @JvmField
    protected val currentUserId: Observable<String> = profileRepository.currentUserId()
        .subscribeOn(Schedulers.io())

    /**
     * Decorations are considered only when the current user is not the streamer, then only when
     * the feature and the join notification decoration config are on.
     */
    @JvmField
    protected val newViewerDecorationsEnabled: Observable<Boolean> = currentUserId
        .combineWith(streamerUserId.defined()) { current, streamer ->
            current != streamer
        }
        .switchIfTrue {
            // A separate replay(1).refCount() over the constant feature flag.
            streamerSubscriptionsEnabled.replay(1)
                .refCount()
                .switchIfTrue {
                    liveConfig.map { it.streamerSubscriptionConfig.subscriberConfig.joinNotificationDecorationEnabled }
                }
        }

    /**
     * Requires the feature and the subscription config; the colour then follows the current
     * streamer's subscription settings, switching to the new streamer whenever the video changes.
     */
    val subscriberChatColor: Observable<Option<SubsChatColor>> = streamerSubscriptionsEnabled
        .switchIfTrue {
            liveConfig.map { it.streamerSubscriptionConfig.enabled }
        }
        .switchIfTrueOrElseEmptyOption {
            // The chat colour the streamer chose for subscribers (its light variant).
            streamerUserId.defined()
                .switchMap { streamerId -> subscriptionsRepository.settings(streamerId) }
                .map { it.chatColor.light.toOption() }
        }

    /**
     * Shared so both the enabled flag and the URL come from one config mapping.
     */
    private val rsvpBadgeConfig = liveConfig.map { it.rsvpBadgeConfig }
        .replay()
        .refCount()

    /**
     * Whether the RSVP badge is on, taken straight from its config.
     */
    val rsvpBadgeEnabled: Observable<Boolean> = rsvpBadgeConfig.map { it.enabled }

    /**
     * A missing chat image URL becomes an empty string rather than null.
     */
    @JvmField
    protected val rsvpBadgeUrl = rsvpBadgeConfig.map { it.chatImageUrl.orEmpty() }
        .replay()
        .refCount()

    // ----------------------------------------------------------------------------------------
    // Chat messages
    // ----------------------------------------------------------------------------------------

    // Emits the description of a newly shown broadcast, or none once it has been consumed
    val streamDescription: Observable<Option<ChatMessage>> = snsVideo
        .withLatestFrom(streamDescriptionEnabled, BiFunction { video: Option<SnsVideo>, enabled: Boolean ->
            val broadcast = video.orNull()
            // withLatestFrom drops videos that arrive before streamDescriptionEnabled has emitted.
            // previousBroadcastId is updated even when the broadcast has no description, so a
            // second emission of the same broadcast yields none.
            if (enabled && broadcast != null && broadcast.objectId != previousBroadcastId) {
                previousBroadcastId = broadcast.objectId
                broadcast.streamDescription?.let { description ->
                    val details = broadcast.userDetails
                    // A missing streamer name becomes an empty string, while the picture may stay
                    // null.
                    Option.some<ChatMessage>(StreamDescriptionChatMessage(description, details?.fullName.orEmpty(), details?.profilePicSquare))
                } ?: Option.none<ChatMessage>()
            } else {
                Option.none<ChatMessage>()
            }
        })
        .mergeWith(consumeStreamDescriptionSubject.map { Option.none<ChatMessage>() })

    /**
     * The current [streamDescription], taken each time [consumeStreamDescriptionSubject] fires.
     */
    val consumeStreamDescription: Observable<ChatMessage> = consumeStreamDescriptionSubject
        .switchMap { streamDescription.take(1) }
        .defined()

    /**
     * Each live config emission is mapped to its shoutouts section, without sharing.
     */
    val shoutoutsConfig: Observable<ShoutoutsConfig> = liveConfig.map { it.shoutoutsConfig }

    /**
     * The chat row of a viewer joining, by the join notifications config (the tree's rule,
     * ChatViewModelKtLambda42 case 0): a top gifter always gets it, a bouncer gets the bouncer row
     * while bouncerEnabled, anyone else only while viewerEnabled. The subscriber decoration
     * follows whether streamer subscriptions are on.
     */
    val viewerJoinMessage: Observable<ChatMessage> =
        onViewerJoinMessageSubject.withLatestFrom(
            liveConfig.map { it.joinNotificationsConfig },
            joinNotificationsEnabled,
            Function3 { joinMessage: ViewerJoinMessage, notificationsConfig: JoinNotificationsConfig, isSubscriberDecorationEnabled: Boolean ->
                val chatMessage = joinMessage.chatMessage
                val participant = chatMessage.participant
                val chatMessageOptions = joinMessage.chatMessageOptions
                val messageText = joinMessage.messageText
                val topGifterEnabled = notificationsConfig.topGifterEnabled
                // The order of the cases matters: a bouncer holding a topGifter badge gets the
                // regular join row, and a plain viewer gets a row only while viewerEnabled.
                val message: ChatMessage? = when {
                    participant.hasBadgeType("topGifter") ->
                        JoinChatMessage(chatMessage, chatMessageOptions, messageText, isSubscriberDecorationEnabled, topGifterEnabled)
                    participant.isBouncer && notificationsConfig.bouncerEnabled ->
                        BouncerJoinChatMessage(chatMessage, chatMessageOptions, messageText, isSubscriberDecorationEnabled, topGifterEnabled)
                    notificationsConfig.viewerEnabled ->
                        JoinChatMessage(chatMessage, chatMessageOptions, messageText, isSubscriberDecorationEnabled, topGifterEnabled)
                    else -> null
                }
                // A null result becomes none and is filtered out, and join events that come before
                // both configs have emitted are dropped by withLatestFrom.
                message.toOption()
            }
        ).defined()

    /**
     * switchMap subscribes to the join subject only while the config is enabled; events sent while
     * it is disabled are lost, not queued.
     */
    val newViewerJoinedMessage: Observable<Pair<ViewerJoinMessage, NewViewerJoinMessageText>> = newViewerNotificationsConfig
        .map { it.enabled }
        .switchMap { enabled ->
            if (enabled) onNewViewerJoinMessageSubject else Observable.empty()
        }.withLatestFrom(newViewerNotificationsConfig.map { it.chatJoinMessage.text },
            // The text variant is turned into the shown text by the chat screen.
            BiFunction { message: ViewerJoinMessage, messageText: NewViewerJoinMessageText ->
                Pair(message, messageText)
            })

    /**
     * Fed with new subscriber chat messages from outside this class.
     */
    @JvmField
    val newSubscriberMessageSubject = PublishSubject.create<SnsChatMessage>()

    /**
     * Fires for every subscriber message, whatever the config or the participant.
     */
    val newSubscriberAdded = newSubscriberMessageSubject.map { Unit }

    /**
     * Passes a message only when the feature and newSubscriberChatMessageEnabled are on and its
     * participant is a subscriber.
     */
    val newSubscriberAlert: Observable<SnsChatMessage> = streamerSubscriptionsEnabled
        .switchIfTrue {
            liveConfig.map { it.streamerSubscriptionConfig.newSubscriberChatMessageEnabled }
        }
        .replay()
        .refCount()
        .switchIfTrueOrEmpty {
            newSubscriberMessageSubject
        }.flatMap { message ->
            if (message.getParticipant().isSubscriber) Observable.just(message) else Observable.empty()
        }.map {
            it
        }
}

/**
 * The chat of one broadcast: loads and follows its messages, gifts and participants, and keeps
 * the settings the chat screen needs to show them.
 */
class ChatViewModel @Inject constructor(
    appSpecifics: SnsAppSpecifics,
    @JvmField val mChatRepository: ChatRepository,
    @JvmField val mProfileRepository: ProfileRepository,
    snsProfileRepository: SnsProfileRepository,
    @JvmField val mGiftsRepository: GiftsRepository,
    configRepository: ConfigRepository,
    private val leaderboardRepository: SnsLeaderboardsRepository,
    private val levelRepository: LevelRepository,
    private val giftMessageUseCase: GiftMessageUseCase,
    features: SnsFeatures,
    @JvmField val mClock: SnsClock,
    private val customizableGiftDataSource: CustomizableGiftDataSource,
    private val metadataRepository: MetadataRepository,
    subscriptionsRepository: SubscriptionsRepository
) : ChatViewModelKt(features, configRepository, subscriptionsRepository, snsProfileRepository, appSpecifics) {

    /**
     * Holds the current chat and may hold null.
     */
    @JvmField
    val mChat = MutableLiveData<SnsChat?>()

    /** Regular messages, as they arrive (the loaded history first). */
    @JvmField
    val mMessages = MutableLiveData<Option<List<ChatMessage>>>()

    /** Gift messages of the loaded history. */
    @JvmField
    val mGiftMessages = MutableLiveData<Option<List<ChatMessage>>>()

    /**
     * Posts participants that arrive marked as banned from participantEvents.
     */
    @JvmField
    val mBannedParticipant = MutableLiveData<Option<SnsEventDetails<SnsChatParticipant>>>()

    /**
     * Posts every non-banned participant change.
     */
    @JvmField
    val mParticipantUpdated = MutableLiveData<Option<SnsChatParticipant>>()

    /**
     * Receives participant clicks, which are exposed read-only through
     * mParticipantToShowObservable.
     */
    @JvmField
    val mParticipantClickSubject: PublishSubject<ParticipantClickEvent> = PublishSubject.create()

    /** Participants whose mini profile should open. */
    @JvmField
    val mParticipantToShowObservable: Observable<ParticipantClickEvent> = mParticipantClickSubject.hide()

    /** The live subscriptions of the current chat; cleared when the chat is left. */
    @JvmField
    val mSubscriptionDisposables = CompositeDisposable()

    /**
     * Only written from outside this class.
     */
    @JvmField
    var mIsBouncer = false

    /**
     * Kept in step with currentBattle by init; it selects the battle gift catalogue and turns off
     * gift highlights in toChatMessage.
     */
    @JvmField
    var mIsInBattle = false

    /** Timestamps of the non-premium gifts each participant sent, by participant object id. */
    @JvmField
    val mStaticGiftSuppressions = HashMap<String, LinkedList<Long>>()

    /**
     * The live and battle static gift limits start at 0 and are filled by the config subscriptions
     * in init.
     */
    @JvmField
    var mStaticGiftsAllowedForLive = 0

    @JvmField
    var mStaticGiftsTimeframeLive = 0

    @JvmField
    var mStaticGiftsAllowedForBattles = 0

    @JvmField
    var mStaticGiftsTimeframeBattles = 0

    /**
     * Set by the style methods from levelsEnabledForViewer and the snooper levels option;
     * toChatMessage reads it for the level badge.
     */
    @JvmField
    var mLevelsInChatEnabledForViewer = false

    /**
     * Copied from the live config's new-comment flag.
     */
    @JvmField
    var mIsChatNewCommentFeatureEnabled = false

    /**
     * Private so that only this class can push gift messages.
     */
    private val giftChatMessages = PublishSubject.create<ChatMessage>()

    /** Gift messages as they arrive while the chat is followed. */
    @JvmField
    val mGiftChatMessageObservable: Observable<ChatMessage> = giftChatMessages.hide()

    /** Whether gifts may be sent from the chat: the economy is on. */
    @JvmField
    val mOnGetChatTipGiftsEnabled: Observable<Boolean> = configRepository.economyConfig
        .map { it.isEnabled }
        .distinctUntilChanged()
        .subscribeOn(Schedulers.io())

    /** Asks the chat to show the stream's tags. */
    @JvmField
    val mTriggerStreamTagsMessage: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Keyed by participant object id; a concurrent map, since lookups may run off the thread that
     * updates it.
     */
    private val participants = ConcurrentHashMap<String, SnsChatParticipant>()

    /**
     * Written only through setIsChatOnScreen.
     */
    private var isChatOnScreen = false

    /**
     * Read by toChatMessage at build time, so a style change affects only messages built after it.
     */
    private var chatMessageConfig = ChatMessageConfig()

    /**
     * The empty error handlers mean a failing config stream stops silently, and the fields keep
     * their last values.
     */
    init {
        addDisposable(
            configRepository.liveConfig
                .subscribeOn(Schedulers.io())
                .subscribe({ config ->
                    mStaticGiftsAllowedForLive = config.staticGiftsAllowedInChat
                    mStaticGiftsTimeframeLive = config.staticGiftsInChatTimeframeInSeconds
                    mIsChatNewCommentFeatureEnabled = config.isChatNotifyNewCommentsEnabled
                }, { })
        )
        addDisposable(
            configRepository.battlesConfig
                .subscribeOn(Schedulers.io())
                .subscribe({ config ->
                    mStaticGiftsAllowedForBattles = config.staticGiftsAllowedInChat
                    mStaticGiftsTimeframeBattles = config.staticGiftsInChatTimeframeInSeconds
                }, { })
        )
        // Any Some counts as being in a battle, whatever it holds.
        addDisposable(currentBattle.subscribe { battle -> mIsInBattle = battle is Option.Some })
    }

    /**
     * A participant seen in this chat, by object id, user id or name; null when none matches.
     */
    fun findParticipant(id: String): SnsChatParticipant? =
        participants[id] ?: participants.values.firstOrNull { it.userId == id || it.fullName == id }

    fun setIsChatOnScreen(onScreen: Boolean) {
        isChatOnScreen = onScreen
    }

    /** Messages built from now on follow the given styles. */
    fun changeChatMessageStyles(config: ChatMessageConfig) {
        chatMessageConfig = config
        // Combines the flags at call time, for example levels off with snooper levels on gives
        // true; a later levels config change does not update it until the styles are set again.
        mLevelsInChatEnabledForViewer = levelsEnabledForViewer || config.shouldShowSnooperLevels
    }

    /** Back to the default message styles. */
    fun invalidateChatMessageStyles() {
        chatMessageConfig = ChatMessageConfig()
        // Falls back to the config flag alone, as it stands at the moment of the call.
        mLevelsInChatEnabledForViewer = levelsEnabledForViewer
    }

    /** The current battle while it is the one with this id, else none. */
    fun loadBattle(battleId: String): Observable<Option<SnsBattle>> =
        currentBattle.map { battle ->
            val current = battle.orNull() as? SnsBattle
            // A battle that is not an SnsBattle, or one with another id, maps to none.
            if (current != null && current.battleId == battleId) Option.Some(current) else Option.None
        }

    /** A new stream description: the chat shows it again. */
    fun consumeNewStreamDescription(event: LiveDataEvent<SnsVideo?>?) {
        // Does nothing when the event is null or yields no content.
        event?.contentIfNotHandled?.let { video ->
            snsVideo.onNext(video.toOption())
            // The video is pushed first, so the fresh streamDescription subscription made on this
            // signal starts from it; existing subscribers get a none from the same signal.
            consumeStreamDescriptionSubject.onNext(Unit)
        }
    }

    /**
     * Loads the chat's history and follows its new messages, gifts and participant changes until
     * [mSubscriptionDisposables] is cleared.
     */
    fun subscribeToChat(chatName: String) {
        // clear rather than dispose, so the container stays usable for the new chat while the
        // previous chat's streams stop.
        mSubscriptionDisposables.clear()
        mSubscriptionDisposables.add(
            mChatRepository.getChatMessages(chatName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ history ->
                    history.forEach { remember(it.participant) }
                    // The first list holds the gifts, for example a history of text, gift, text
                    // gives two messages and one gift.
                    val (gifts, messages) = history.partition { it is SnsGiftMessage }
                    // The whole history replaces the value here, while later events set one-item
                    // lists, so observers must append rather than replace.
                    mMessages.value = Option.Some(messages.map { toChatMessage(it) })
                    mGiftMessages.value = Option.Some(gifts.map { toChatMessage(it) })
                }, { })
        )
        mSubscriptionDisposables.add(
            mChatRepository.messageEvents(chatName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    val message = event.value
                    // Only creations are shown, and any other status is ignored.
                    if (message != null && event.status == Event.Status.CREATE) {
                        remember(message.participant)
                        mMessages.value = Option.Some(listOf(toChatMessage(message)))
                    }
                }, { })
        )
        mSubscriptionDisposables.add(
            mChatRepository.giftEvents(chatName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    val gift = event.value
                    if (gift != null && event.status == Event.Status.CREATE) {
                        remember(gift.participant)
                        // Live gifts go to the gift subject instead of LiveData, unlike the
                        // history gifts.
                        giftChatMessages.onNext(toChatMessage(gift))
                    }
                }, { })
        )
        mSubscriptionDisposables.add(
            mChatRepository.participantEvents(chatName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    val participant = event.value ?: return@subscribe
                    // A participant is remembered before being posted, so findParticipant can
                    // resolve it when the update is handled.
                    remember(participant)
                    // A banned participant goes only to mBannedParticipant and never to
                    // mParticipantUpdated.
                    if (participant.isBanned) {
                        mBannedParticipant.value = Option.Some(SnsEventDetails(participant))
                    } else {
                        mParticipantUpdated.value = Option.Some(participant)
                    }
                }, { })
        )
    }

    override fun onCleared() {
        // Stops the chat streams before the base class cleans up its own disposables.
        mSubscriptionDisposables.dispose()
        super.onCleared()
    }

    /** Known participants are forgotten when the chat is cleared. */
    fun clearParticipants() {
        // Later lookups fail until new events remember participants again.
        participants.clear()
    }

    /** A message shown only on this device (e.g. the user's own censored message), not sent. */
    fun showLocalMessage(message: SnsChatMessage) {
        // Goes through the same conversion as received messages, so it takes the current styles
        // and battle state.
        mMessages.value = Option.Some(listOf(toChatMessage(message)))
    }

    /**
     * A null participant or one without an object id is skipped, and the same id overwrites the
     * earlier entry.
     */
    private fun remember(participant: SnsChatParticipant?) {
        participant?.objectId?.let { participants[it] = participant }
    }

    /**
     * Highlights are off during a battle unless premium styles are forced, for example in battle
     * without forcing gives false.
     */
    private fun toChatMessage(message: SnsChatMessage): ChatMessage {
        val options = ChatMessageOptions(
            sourceGroupName = message.sourceGroupName,
            giftHighlightEnabled = !mIsInBattle || chatMessageConfig.shouldForceRequestPremiumStyles
        )
        return if (message is SnsGiftMessage) {
            // The message text is used as the gift id, looked up in the battle or the regular
            // catalogue; when no gift is found the image URL is null.
            val gift = if (mIsInBattle) mGiftsRepository.getBattlesGiftById(message.text) else mGiftsRepository.getGiftById(message.text)
            GiftChatMessage(message, options, message.customizableText, gift?.productImageUrl)
        } else {
            // The level badge follows mLevelsInChatEnabledForViewer as it stands when the message
            // is built.
            ScmChatMessage(message, options).also { it.setShowLevelBadge(mLevelsInChatEnabledForViewer) }
        }
    }
}
