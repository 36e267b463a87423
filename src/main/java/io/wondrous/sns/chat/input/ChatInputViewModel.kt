/*
 * Turns chat input events for a live broadcast into guarded sends. Messages, gifts and new gifter
 * bonus requests each enter through a subject and pass through Rx chains that read live and
 * economy config, subscription status and stored preferences. Messages are checked against the
 * chat type and a duplicate threshold before the chat repository sends them. Gifts go to the gifts
 * repository, and their results fan out into a success stream and per-error streams. Most derived
 * streams are replayed and reference counted, and the init block holds the new gifter bonus chains
 * through addDisposable.
 */
package io.wondrous.sns.chat.input

import android.annotation.SuppressLint

import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmptyOption
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.switchIfTrueOrElseEmptyOption
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.meetme.utils.rxjava.toResult
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures

import androidx.core.os.bundleOf
import com.meetme.utils.rxjava.defined
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.chat.ShoutoutBalanceUseCase
import io.wondrous.sns.chat.prefs.SnsGiftsIconAnimatePreference
import io.wondrous.sns.chat.shoutouts.ShoutoutsTooltipShownPreference
import io.wondrous.sns.data.ChatRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.config.NewGifterBonusConfig
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.gifts.NewGifterPreference
import io.wondrous.sns.tracking.TrackingEvent
import sns.option.toOption
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.BroadcastTracker

import javax.inject.Inject

import sns.live.subs.data.SubscriptionsRepository
import sns.option.Option
import io.wondrous.sns.data.exception.GuidelineViolationException
import io.wondrous.sns.data.exception.InsufficientBalanceException
import io.wondrous.sns.gifts.RecipientAccountLockedException
import io.wondrous.sns.gifts.SenderAccountLockedException

/**
 * You can use this to place a message/gift into the pipeline and it will handle if the
 * gift/message is allowed based on the users account and what the streamer has permitted.
 *
 * Example `viewModel.outgoingMessage.onNext(OutgoingMessage(broadcast, "message"))`
 *
 * You can also listen for the result of these on `viewModel.sentMessage` or `viewModel.sentGiftSuccess`
 */
class ChatInputViewModel @Inject constructor(
        giftsRepository: GiftsRepository,
        chatRepository: ChatRepository,
        economyManager: SnsEconomyManager,
        configRepository: ConfigRepository,
        profileRepository: ProfileRepository,
        val giftsIconAnimatePreference: SnsGiftsIconAnimatePreference,
        val shoutoutsTooltipShownPreference: ShoutoutsTooltipShownPreference,
        val tracker: SnsTracker,
        val broadcastTracker: BroadcastTracker,
        val subscriptionsRepository: SubscriptionsRepository,
        val shoutoutBalanceUseCase: ShoutoutBalanceUseCase,
        inventoryRepository: InventoryRepository,
        val newGifterPreference: NewGifterPreference,
        snsFeatures: SnsFeatures
) : RxViewModel() {

    /**
     * Shared state between checkedMessages, which counts repeats of lastMessage, and
     * showDuplicateMessageError, which resets the count once a duplicate is blocked.
     */
    var duplicateMessageCount = 0
    var lastMessage: String? = null

    val battleEnabledSubject = BehaviorSubject.createDefault(false)
    /**
     * Has no default value, so chatType emits nothing while subscriptions are enabled until this
     * subject gets its first value.
     */
    val isSubOnlyChatEnabledSubject = BehaviorSubject.create<Boolean>()
    val onSubscriptionClickedSubject = PublishSubject.create<Unit>()
    val giftButtonClick = PublishSubject.create<Unit>()
    /**
     * Starts as None, so combineLatest and take(1) readers of the current broadcast get a value at
     * once, even before any broadcast is set.
     */
    val currentBroadcastSubject = BehaviorSubject.createDefault<Option<SnsVideo>>(Option.None)

    val outgoingMessage = PublishSubject.create<OutgoingMessage>()
    val outgoingGift = PublishSubject.create<OutgoingGift>()

    /**
     * share() makes every subscriber of the result streams use one send per gift. A gift pushed
     * while nothing subscribes to the results is not sent, which is why onSendGift subscribes
     * first.
     */
    private val sentGiftResult = outgoingGift.flatMapSingle { gift ->
        val userDetails = gift.broadcast.userDetails
        if (userDetails != null) {
            // Send errors are turned into an Error result by onErrorReturn instead of reaching
            // flatMapSingle, so one failed gift does not end the pipeline for later gifts.
            giftsRepository.sendBroadcasterGift(
                gift.product.id,
                userDetails.tmgUserId,
                gift.broadcast.objectId,
                gift.product.purchaseValue,
                gift.customizableText,
                gift.productTrackingInfo
            ).map { res -> SentGiftResult.Success(gift, res) as SentGiftResult }.onErrorReturn { throwable ->
                SendGiftErrorMapper(gift, this).apply(throwable) as SentGiftResult
            }.subscribeOn(Schedulers.io())
        } else {
            // Without recipient details nothing is sent.
            Single.just<SentGiftResult>(SentGiftResult.Error(gift, SendGiftError.UNKNOWN))
        }
    }.share()

    /**
     * replay().refCount() fetches each config once while anything listens and hands the last value
     * to late subscribers. When the last subscriber leaves, the upstream is disposed and fetched
     * again on the next subscription.
     */
    private val economyConfig = configRepository.getEconomyConfig().replay().refCount()
    private val liveConfig = configRepository.getLiveConfig().replay().refCount()

    val subscriptionsConfig = liveConfig.map { it.streamerSubscriptionConfig }.replay().refCount()

    /**
     * The feature flag is read once, when the view model is constructed.
     */
    private val isSubscriptionsEnabled = Observable.just(snsFeatures.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS))
            .switchIfTrue { subscriptionsConfig.map { it.enabled } }
            .replay().refCount()

    /**
     * Maps the current broadcast to an Option of its streamer's tmgUserId, which is None when the
     * broadcast has no user details.
     */
    val streamerId = currentBroadcastSubject
            .switchIfDefinedOrElseEmptyOption { broadcast ->
                Observable.just(broadcast.userDetails?.tmgUserId.toOption())
            }
            .replay().refCount()

    /**
     * A failed status lookup becomes None, and the final map turns None into false, so errors read
     * as not subscribed.
     */
    val isSubscribedToStreamer = isSubscriptionsEnabled
            .switchIfTrueOrElseEmptyOption { streamerId }
            .switchIfDefinedOrElseEmptyOption { streamerId ->
                subscriptionsRepository.status(streamerId)
                    .subscribeOn(Schedulers.io())
                    .map<Option<Boolean>> { Option.Some(it.subscribed) }
                    .onErrorReturnItem(Option.None)
            }
            .map { it.orNull() == true }
            .replay().refCount()

    val chatType = isSubscriptionsEnabled
            .switchMap { isSubscriptionsEnabled ->
                if (isSubscriptionsEnabled) {
                    // With subscriber-only chat on (set by the broadcast), a subscriber writes in
                    // SUBSCRIBERS_ONLY chat and anyone else can't write. Any other case is DEFAULT.
                    Observable.combineLatest(isSubscribedToStreamer, isSubOnlyChatEnabledSubject,
                        BiFunction { isSubscribed: Boolean, isSubOnlyChatEnabled: Boolean ->
                            if (isSubOnlyChatEnabled) {
                                // For example, with sub-only chat on, a subscribed user gets
                                // SUBSCRIBERS_ONLY and a non-subscriber gets DISABLED.
                                if (isSubscribed) ChatType.SUBSCRIBERS_ONLY else ChatType.DISABLED
                            } else {
                                ChatType.DEFAULT
                            }
                        })
                } else {
                    Observable.just(ChatType.DEFAULT)
                }
            }
            .distinctUntilChanged()
            .replay().refCount()

    val outgoingNewGifterBonus = PublishSubject.create<Option<SnsVideo>>()
    val newGifterBonusConfig = liveConfig.map { it.newGifterBonusConfig }

    /**
     * Sends the bonus to the streamer of the broadcast, when the user's inventory holds every
     * item the bonus requires. switchMap drops an in-flight claim when a newer request arrives.
     */
    private val claimNewGifterBonus = outgoingNewGifterBonus
            .defined()
            .switchMap { broadcast ->
                Observable.zip(
                    Observable.just(broadcast),
                    newGifterBonusConfig.take(1),
                    inventoryRepository.getUserInventory().take(1),
                    Function3 { video: SnsVideo, config: NewGifterBonusConfig, inventory: UserInventory ->
                        Triple(video, config, inventory)
                    })
            }
            .switchMapCompletable { (video, config, inventory) ->
                val userDetails = video.userDetails
                // An empty inventoryRequireAll list always passes containsAll. For example,
                // requirements [a, b] against skus [a, b, c] pass, while [a, d] fail.
                if (inventory.skus.containsAll(config.inventoryRequireAll) && userDetails != null) {
                    giftsRepository.sendNewGifterBonus(userDetails.tmgUserId, video.objectId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                } else {
                    // This error ends the claim chain and reaches the error handler subscribed in
                    // init.
                    Completable.error(UnableToSendNewGifterBonusException())
                }
            }

    val shoutoutsConfig = liveConfig
        .map { it.shoutoutsConfig }
        .replay()
        .refCount()

    private val shoutoutsEnabled = shoutoutsConfig
        .map { it.isEnabled }
        .switchIfTrue { isSubscribedToStreamer }
        .replay()
        .refCount()

    /**
     * combineLatest emits only after both inputs have emitted, and shows shoutouts only when they
     * are enabled and the chat is not DISABLED for the user.
     */
    val showShoutouts = Observable.combineLatest(
            shoutoutsEnabled,
            chatType,
            BiFunction { shoutoutsEnabled: Boolean, chatType: ChatType ->
                shoutoutsEnabled && chatType != ChatType.DISABLED
            })
        .replay()
        .refCount()

    /**
     * The preference is read each time showShoutouts emits true. Setting it on the first true
     * makes later reads emit false, so the tooltip is shown once while the preference persists.
     */
    val showShoutoutsTooltip = showShoutouts
        .switchIfTrue { Observable.just(shoutoutsTooltipShownPreference.get().not()) }
        .map { show ->
            if (show) {
                shoutoutsTooltipShownPreference.set(true)
            }
            show
        }

    /**
     * Returns if the user can send gifts
     */
    val isGiftsEnabled = economyConfig
            .map { it.isGiftsEnabled }
            .share()

    /**
     * An update stores the gift icon's animate flag, so it stays set until the icon animated;
     * without an update the stored flag is returned.
     */
    val giftsUpdated = giftsRepository.getGiftsRefreshedStatus(GiftSource.VIDEO)
        .map { status ->
            if (status.hasUpdate) {
                giftsIconAnimatePreference.set(true)
                true
            } else {
                giftsIconAnimatePreference.get()
            }
        }
        .subscribeOn(Schedulers.io())

    /**
     * currentBroadcastSubject always holds a value, so each click emits once and is tracked once
     * for each subscriber of this stream.
     */
    val showGiftMenu = giftButtonClick
        .flatMap { currentBroadcastSubject.take(1) }
        .map { Unit }
        .doOnNext { tracker.track(TrackingEvent.LIVE_OPENED_GIFT_MENU) }

    /**
     * Show the tooltip on the gift button
     */
    val toggleGiftIconAnimation = Observable.concat(
            Observable.just(giftsIconAnimatePreference.get()),
            Observable.merge(
                isGiftsEnabled
                    .filter { enabled -> enabled }
                    .flatMap {
                        // Reading and then clearing the flag means one stored update yields a
                        // single animation, even if gifts become enabled again later.
                        val shouldShowTooltip = giftsIconAnimatePreference.get()
                        if (shouldShowTooltip) {
                            giftsIconAnimatePreference.set(false)
                        }
                        Observable.just(shouldShowTooltip)
                    },
                showGiftMenu.map { false }
            )
        )
        .filter { it }

    val isGiftsInMaintenance = Observable.defer {
        Observable.just(false)
    }
    /**
     * Both values come from the public chat config of the live config, replayed from liveConfig.
     */
    val characterLimit = liveConfig.map { it.publicChatConfig.characterLimit }
    val duplicateMessageThreshold = liveConfig.map { it.publicChatConfig.duplicateThreshold }
    /**
     * A message passes unless the chat is DISABLED for the user. Messages sent before chatType has
     * emitted are dropped.
     */
    val outgoingMessageOption = outgoingMessage.withLatestFrom(chatType, BiFunction<OutgoingMessage, ChatType, Option<OutgoingMessage>> { message, type ->
        if (type != ChatType.DISABLED) Option.Some(message) else Option.None
    }).replay().refCount()
    /**
     * Each click on the subscription button emits the current streamer id, or nothing if the
     * broadcast has no user details.
     */
    val showSubscriptionPurchase: Observable<String> = isSubscriptionsEnabled.switchIfTrueOrEmpty {
        onSubscriptionClickedSubject
            .flatMap { streamerId.take(1) }
            .flatMap { option ->
                option.orNull()?.let { Observable.just(it) } ?: Observable.empty()
            }
    }

    // Pairs each outgoing message with whether it is a blocked duplicate of the previous one
    private val checkedMessages = outgoingMessageOption
        .filter { it.orNull() != null }
        .map { it.orNull()!! }
        .flatMap { message ->
            duplicateMessageThreshold.take(1).map { threshold ->
                // A threshold of zero disables duplicate message detection
                if (threshold == 0) return@map message to false
                // Example with threshold 2: starting from a different last message, "hi" sets the
                // count to 0, a second "hi" sets it to 1, and a third sets it to 2, which is
                // blocked.
                if (message.message == lastMessage) {
                    duplicateMessageCount++
                } else {
                    duplicateMessageCount = 0
                }
                // Updated on every checked message, so a different message in between restarts the
                // count.
                lastMessage = message.message
                message to (duplicateMessageCount >= threshold)
            }
        }
        .share()

    /**
     * The reset only runs while this stream is subscribed. After it, the next repeat of the same
     * text counts 1 again and passes at threshold 2.
     */
    val showDuplicateMessageError = checkedMessages
        .map { (_, isDuplicate) -> isDuplicate }
        .doOnNext { isDuplicate ->
            if (isDuplicate) {
                duplicateMessageCount = 0
            }
        }

    /**
     * Clears the input for every message that was not blocked as a duplicate.
     */
    val clearInput = checkedMessages.map { (_, isDuplicate) -> !isDuplicate }

    /**
     * Each message first resolves its chat by name, then sends the text, and the result is wrapped
     * with the broadcast and the original text.
     */
    val sentMessage = checkedMessages
        .filter { (_, isDuplicate) -> !isDuplicate }
        .flatMap { (outgoingMessage, _) ->
            // The broadcast's chat is named after the broadcast's object id.
            chatRepository.getChatByName(outgoingMessage.broadcast.objectId)
                    .flatMap { chat -> chatRepository.sendText(chat.name, outgoingMessage.message) }
                    .map { chatMessage -> SentMessage(outgoingMessage.broadcast, outgoingMessage.message, chatMessage) }
                    .toObservable()
                    .toResult()
        }
        .success()
        .share()

    /**
     * Emits the sent chat message when the server marked it CENSORED.
     */
    val showCensoredChatMessageError = sentMessage
        .filter { it.chatMessage.status == SnsChatMessage.Status.CENSORED }
        .map { it.chatMessage }

    /**
     * share() makes the bonus removal run once per successful gift, however many streams listen.
     */
    val sentGiftSuccess = sentGiftResult.ofType(SentGiftResult.Success::class.java)
            .doOnNext {
                newGifterPreference.removeNewGifterBonus()
            }
            .share()

    /**
     * Needs the current user before it emits. The broadcast always has a value because its subject
     * starts as None.
     */
    val hasNewGifterBonus: Observable<Boolean> =
        Observable.combineLatest(profileRepository.getCurrentUser().toObservable(), currentBroadcastSubject, BiFunction<SnsUser, Option<SnsVideo>, Pair<SnsUser, Option<SnsVideo>>> { user, video -> user to video })
            .switchMap { (user, broadcast) ->
                newGifterBonusConfig.map { config ->
                    val information = newGifterPreference.get()
                    // For example, a stored record for user U on broadcast B with the flag true
                    // gives true only while U is current, B is the current broadcast and the
                    // config is enabled. A null flag gives false.
                    val video = broadcast.orNull()
                    config.enabled && video != null &&
                        information.broadcastId == video.objectId &&
                        information.userId == user.objectId &&
                        information.hasNewGifterBonus == true
                }
            }

    val showGiftSent = sentGiftSuccess.map { it.gift.product }
    private val sentGiftError = sentGiftResult.ofType(SentGiftResult.Error::class.java).share()
    /**
     * Like the other mapErrorEvent streams, this emits for every gift error: true for MAINTENANCE
     * and false for any other error.
     */
    val showGiftsUnavailableError = mapErrorEvent(sentGiftError) { it == SendGiftError.MAINTENANCE }
    /**
     * Unlike the boolean error streams, this one emits only for insufficient balance, and it emits
     * the gift's product.
     */
    val showInsufficientBalanceError = sentGiftError.filter { it.error == SendGiftError.INSUFFICIENT_BALANCE }.map { it.gift.product }
    val showRecipientAccountLockedError = sentGiftError.map { it.error == SendGiftError.RECIPIENT_LOCKED }
    val showGifterAccountLockedError = mapErrorEvent(sentGiftError) { it == SendGiftError.SENDER_LOCKED }
    val showGiftRateLimitExceededError = mapErrorEvent(sentGiftError) { it == SendGiftError.RATE_LIMIT_EXCEEDED }
    val showGuidelineViolationError = mapErrorEvent(sentGiftError) { it == SendGiftError.GUIDELINE_VIOLATION }
    val showUnknownSentGiftError = mapErrorEvent(sentGiftError) { it == SendGiftError.UNKNOWN }

    /**
     * Emit on this when the input is closed on all tabs.
     */
    val inputClosed = PublishSubject.create<Unit>()
    /**
     * Emits the latest gifts-enabled flag on each close. A close is dropped until isGiftsEnabled
     * has emitted.
     */
    val closeGiftDialogs = inputClosed.withLatestFrom(isGiftsEnabled, BiFunction<Unit, Boolean, Boolean> { _, b -> b })

    init {
        // Each inventory update holding the bonus consumable of the current bonus config makes the
        // bonus available for the current broadcast. withLatestFrom drops it if the current user
        // has not emitted yet. Otherwise the current broadcast is forwarded on the main thread.
        addDisposable(
            newGifterBonusConfig.distinctUntilChanged()
                .switchMap { config ->
                    inventoryRepository.inventoryUpdates()
                        .filterValue()
                        .filter { inventory -> config.consumableKey?.let { inventory.skus.contains(it) } ?: false }
                        .map { Unit }
                }
                .withLatestFrom(
                    profileRepository.getCurrentUser().toObservable(),
                    currentBroadcastSubject,
                    Function3<Unit, SnsUser, Option<SnsVideo>, Triple<Unit, SnsUser, Option<SnsVideo>>> { claimed, user, broadcast ->
                        Triple(claimed, user, broadcast)
                    })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (_, user, broadcast) ->
                    if (broadcast.isDefined) {
                        // Stores the user, broadcast and a true flag that hasNewGifterBonus
                        // compares against. Without a defined broadcast nothing is stored.
                        newGifterPreference.set(NewGifterPreference.BroadcastInformation(user.objectId, broadcast.get().objectId, true))
                    }
                    // Forwards the broadcast Option as it is, including None.
                    outgoingNewGifterBonus.onNext(broadcast)
                }
        )

        // A claim error terminates claimNewGifterBonus, so no further claims run through it in
        // this view model; the stored bonus is kept for the user's next gift.
        addDisposable(
            claimNewGifterBonus.subscribe(
                { newGifterPreference.removeNewGifterBonus() },
                { error -> tracker.trackException(error) }
            )
        )
    }

    /**
     * Sends a gift through the chat and tracks it once it was sent
     */
    @SuppressLint("CheckResult")
    fun onSendGift(broadcast: SnsVideo, product: VideoGiftProduct, trackingInfo: ProductTrackingInfo, customizableText: String? = null) {
        // Results are matched to this exact instance by identity, so another gift with equal
        // fields does not trigger this tracking.
        val gift = OutgoingGift(broadcast, product, trackingInfo, customizableText)
        addDisposable(sentGiftSuccess
            .filter { it.gift === gift }
            .takeUntil(sentGiftError.filter { it.gift === gift })
            .take(1)
            .subscribe {
            // The value field truncates the amount to an Int, while price keeps it as a Double.
            // Null category tags are sent as an empty list.
            tracker.track(
                TrackingEvent.GIFT_SENT,
                bundleOf(
                    "item_name" to product.name,
                    "value" to product.purchaseValue.amount.toInt(),
                    "price" to product.purchaseValue.amount.toDouble(),
                    "currency" to product.purchaseValue.currencyCode,
                    "categories" to (product.categoryTags ?: emptyList())
                )
            )
        })
        // Sent after subscribing, so a result that arrives at once still ends the subscription.
        outgoingGift.onNext(gift)
    }

    /**
     * A message request for a broadcast, pushed through outgoingMessage.
     */
    data class OutgoingMessage(val broadcast: SnsVideo, val message: String)
    data class OutgoingGift(
        val broadcast: SnsVideo,
        val product: VideoGiftProduct,
        val productTrackingInfo: ProductTrackingInfo,
        val customizableText: String? = null
    )

    /**
     * Pairs the original request data with the chat message the repository returned, whose status
     * drives the censored error.
     */
    data class SentMessage(val broadcast: SnsVideo, val message: String, val chatMessage: SnsChatMessage)

    /**
     * Reasons a gift send can fail. Each Error result carries one, and the show error streams test
     * it.
     */
    enum class SendGiftError {
        GUIDELINE_VIOLATION,
        INSUFFICIENT_BALANCE,
        INVALID_GIFT,
        MAINTENANCE,
        RATE_LIMIT_EXCEEDED,
        RECIPIENT_LOCKED,
        SENDER_LOCKED,
        UNKNOWN
    }

    /**
     * Success carries the boolean the repository returned for the send. Both variants keep the
     * gift instance so onSendGift can match by identity.
     */
    sealed class SentGiftResult {
        data class Success(val gift: OutgoingGift, val success: Boolean) : SentGiftResult()
        data class Error(val gift: OutgoingGift, val error: SendGiftError) : SentGiftResult()
    }

    companion object {
        /**
         * Emits for every error, true only when isEvent accepts it. For example, a
         * RATE_LIMIT_EXCEEDED error emits true on showGiftRateLimitExceededError and false on
         * showUnknownSentGiftError.
         */
        @JvmStatic
        fun mapErrorEvent(errors: Observable<SentGiftResult.Error>, isEvent: (SendGiftError) -> Boolean): Observable<Boolean> =
            errors.map { isEvent(it.error) }
    }
}
