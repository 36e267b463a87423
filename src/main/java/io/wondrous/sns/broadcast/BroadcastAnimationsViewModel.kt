/*
 * Holds the state behind broadcast gift animations: a priority queue of GiftAnimation entries that
 * the animations stream drains whenever incomingGiftMessageSubject fires, per-key queues of battle
 * gift messages held back until a reveal point, and LiveData and Rx outputs for chat, battle and
 * streamer messages. Live config fills the lo-fi cooldown, audio, chat and Rive fields on the main
 * thread. The top-level createAnimation turns a GiftMessage into sequence, Rive or Lottie media,
 * while the AnimationMediaCallbacks overrides update the playing flag as media start and end.
 */
package io.wondrous.sns.broadcast

import androidx.annotation.MainThread
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.GiftChatMessage
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.PublicChatConfig
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsGiftMessage
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.broadcast.chat.ChatMessage
import io.wondrous.sns.data.model.gifts.BattlesAttack
import io.wondrous.sns.data.model.gifts.BattlesHeal
import io.wondrous.sns.ui.LoFiAnimationMessagePreferenceHelper
import java.util.PriorityQueue
import java.util.Queue
import javax.inject.Inject
import kotlin.properties.Delegates
import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.AnimationMediaCallbacks
import io.wondrous.sns.ui.views.anim.MysteryWheelMediaProperties
import io.wondrous.sns.ui.views.anim.toAnimationMediaList
import sns.anim.scene.data.CustomMediaProperties
import sns.anim.scene.data.LottieAnimationMedia
import sns.anim.scene.data.RiveAnimationMedia
import sns.anim.scene.data.SequenceAnimationMedia

class BroadcastAnimationsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    val loFiAnimationMessagePreferenceHelper: LoFiAnimationMessagePreferenceHelper
) : RxViewModel(), AnimationMediaCallbacks {

    val showLoFiAnimationToast = MutableLiveData<LiveDataEvent<Boolean>>()

    /**
     * Delegates.notNull makes any read before the first live config emission throw
     * IllegalStateException, so readers must wait for config.
     */
    var loFiCoolDownInMillis by Delegates.notNull<Long>()
    var riveEnabled: Boolean = false
    var viewerGiftAudioEnabled: Boolean = false
    var publicChatConfig: PublicChatConfig? = null

    /**
     * Queue of incoming gift animations, ordered by decreasing priority and then by increasing
     * timestamp.
     */
    val queue = PriorityQueue<GiftAnimation>(5)

    // Gift animations and associated reveal events
    internal val battleGiftRevealQueue = ArrayMap<String, Queue<GiftMessage>>()
    /**
     * While true, battle gift reveals stay in battleGiftRevealQueue; turning it off through the
     * setter below flushes them.
     */
    var shouldQueueBattleGiftReveal = true

    // Whether gift audio is enabled for the streamer
    var streamerGiftAudioEnabled: Boolean = true

    /**
     * The JvmName keeps this function from clashing on the JVM with the setter generated for the
     * shouldQueueBattleGiftReveal property.
     */
    @JvmName("updateShouldQueueBattleGiftReveal")
    fun setShouldQueueBattleGiftReveal(shouldQueue: Boolean) {
        shouldQueueBattleGiftReveal = shouldQueue
        // Setting true only changes the flag; setting false reveals every waiting message, queue
        // by queue in map order, then empties the map so none is revealed twice.
        if (!shouldQueue) {
            battleGiftRevealQueue.forEach { (_, giftMessages) ->
                for (giftMessage in giftMessages) {
                    revealBattleGift(giftMessage)
                }
            }
            battleGiftRevealQueue.clear()
        }
    }

    val _battleAnimations = MutableLiveData<LiveDataEvent<GiftAnimation>>()
    val battleAnimations: LiveData<LiveDataEvent<GiftAnimation>>
        get() = _battleAnimations

    private val _battleMessages = MutableLiveData<LiveDataEvent<GiftMessage>>()
    val battleMessages: LiveData<LiveDataEvent<GiftMessage>>
        get() = _battleMessages

    val incomingGiftMessageSubject = BehaviorSubject.createDefault(Unit)
    /**
     * Each trigger snapshots the queue's size and removes that many heads, so items come out by
     * priority and not by snapshot order; with three queued gifts, three remove() calls emit them
     * highest priority first. The BehaviorSubject's default Unit drains the queue as soon as a
     * subscriber attaches.
     */
    val animations: Observable<GiftAnimation> =
        incomingGiftMessageSubject.switchMap {
            // This is a proxy observable for the gift animation queue
            Observable.fromIterable(queue.toList())
                .map {
                    // We must poll every item from the queue as they come.
                    queue.remove()
                }
        }

    // Emits when the gift animation queue is empty
    val giftAnimationQueueEmptySubj = PublishSubject.create<Unit>()
    /**
     * hide() exposes the subject as a plain Observable so callers cannot push values into it.
     */
    val animationQueueEmpty: Observable<Unit> = giftAnimationQueueEmptySubj.hide()

    // Emits whether an animation is playing or queued
    private val isPlayingOrHasQueuedAnimationsSubj = BehaviorSubject.createDefault(false)
    /**
     * Starts false; set true by onAnimationStarted and, through onAnimationEnded, stays true until
     * the last media ends.
     */
    val isPlayingOrHasQueuedAnimations = isPlayingOrHasQueuedAnimationsSubj

    internal val _streamerAnimatingMessages = MutableLiveData<LiveDataEvent<GiftMessage>>()
    val streamerAnimatingMessages: LiveData<LiveDataEvent<GiftMessage>>
        get() = _streamerAnimatingMessages

    internal val _chatMessages = MutableLiveData<LiveDataEvent<ChatMessage>>()
    val chatMessages: LiveData<LiveDataEvent<ChatMessage>>
        get() = _chatMessages

    init {
        // Work runs on the io scheduler but fields are assigned on the main thread, and the
        // subscription is held in disposables.
        disposables += configRepository
            .getLiveConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                loFiCoolDownInMillis = it.loFiAnimationToastCoolDownMillis
                viewerGiftAudioEnabled = it.giftAudioEnabledForViewer
                publicChatConfig = it.publicChatConfig
                riveEnabled = it.riveEnabled
            }
    }

    /**
     * LiveData.value must be set on the main thread; the chat message is posted before the battle
     * message.
     */
    @MainThread
    internal fun revealBattleGift(message: GiftMessage) {
        _chatMessages.value = LiveDataEvent(message.chatGiftMessage)
        _battleMessages.value = LiveDataEvent(message)
    }

    /**
     * The tag is called only when it is a two-argument function, with true meaning ended; isLast
     * makes the playing flag false.
     */
    override fun onAnimationEnded(animationMedia: AnimationMedia, isLast: Boolean) {
        (animationMedia.tag as? ((AnimationMedia, Boolean) -> Unit))?.invoke(animationMedia, true)
        isPlayingOrHasQueuedAnimationsSubj.onNext(!isLast)
    }

    /**
     * Same tag callback with false for a start, and the playing flag always becomes true.
     */
    override fun onAnimationStarted(animationMedia: AnimationMedia) {
        (animationMedia.tag as? ((AnimationMedia, Boolean) -> Unit))?.invoke(animationMedia, false)
        isPlayingOrHasQueuedAnimationsSubj.onNext(true)
    }

    /**
     * timestamp defaults to the moment of construction.
     */
    data class GiftMessage(
            val chatGiftMessage: GiftChatMessage,
            val snsGiftMessage: SnsGiftMessage,
            val gift: VideoGiftProduct,
            val guest: SnsUserDetails?,
            val isBroadcasting: Boolean,
            val isForGuest: Boolean,
            val withAudio: Boolean,
            val timestamp: Long = System.currentTimeMillis()
    ) {
        /**
         * Reduces the printed form to the gift id.
         */
        override fun toString() = gift.id
    }

    data class GiftAnimation(
            val productId: String,
            val receiverUserId: String,
            val animation: AnimationMedia,
            val isForGuest: Boolean,
            val battlesAttack: BattlesAttack? = null,
            val battlesHeal: BattlesHeal? = null,
            val timestamp: Long = System.currentTimeMillis()
    ) : Comparable<GiftAnimation> {

        /**
         * Higher animation priority sorts first; for example priority 5 against 3 gives
         * 3.compareTo(5), a negative value, so the priority 5 entry is polled first.
         */
        override fun compareTo(other: GiftAnimation): Int {
            // We want the gifts with the highest priority to arrive first in the queue.
            // So that's why we're reverting the arguments
            val animationCompare = other.animation.priority.compareTo(animation.priority)
            // Equal priorities fall back to arrival order, earlier timestamps first.
            return if (animationCompare == 0) {
                timestamp.compareTo(other.timestamp)
            } else {
                animationCompare
            }
        }

        override fun toString(): String {
            return productId
        }
    }

    companion object {
        @JvmStatic
        internal fun animationKey(message: GiftMessage): String {
            // Joins sender, receiver, gift id and winning id with no separator, so a null winning
            // id becomes the text "null"; the same sender, receiver, gift and outcome always map
            // to the same reveal queue.
            return "${message.snsGiftMessage.senderNetworkUserId}${message.snsGiftMessage.destinationUserId}${message.gift.id}${message.snsGiftMessage.giftAward?.winningId}"
        }
    }
}

/**
 * Returns null for a non-premium gift without a winning id, or when no media list can be built.
 */
internal fun createAnimation(
    message: BroadcastAnimationsViewModel.GiftMessage,
    onAnimationEnd: ((BroadcastAnimationsViewModel.GiftMessage, List<AnimationMedia>) -> Unit)?,
    useRive: Boolean
): AnimationMedia? {
    val snsGiftMessage = message.snsGiftMessage
    val withAudio = message.withAudio
    val gift = message.gift
    var result: SequenceAnimationMedia? = null

    // Gifts with an award play a sequence that ends on the winning option
    val winningId = snsGiftMessage.giftAward?.winningId
    // An award sequence is tried first; if toAnimationMediaList returns null here, control falls
    // through to the premium branches.
    if (winningId != null) {
        val mediaList = gift.toAnimationMediaList(withAudio, winningId)
        // The wrapped callback forwards this message and the full media list; the third argument
        // is the purchase amount as an Int.
        val sequence: AnimationMedia? = if (mediaList != null) {
            SequenceAnimationMedia(
                mediaList,
                onAnimationEnd?.let { callback -> { callback(message, mediaList) } },
                gift.purchaseValue.amount.toInt()
            )
        } else {
            null
        }
        if (sequence != null) {
            val productOptions = gift.productOptions
            if (productOptions != null) {
                // Options without a thumbnail are skipped; with options A (winning), B and C all
                // having thumbnails, otherThumbnails is [B, C] and winningThumbnail is A.
                val otherThumbnails = ArrayList<String>()
                var winningThumbnail: String? = null
                for ((key, option) in productOptions.options) {
                    val thumbnail = option.thumbnail ?: continue
                    if (key == winningId) {
                        winningThumbnail = thumbnail
                        continue
                    }
                    otherThumbnails.add(thumbnail)
                }
                // Wheel properties need at least one other thumbnail and the winning one;
                // otherwise any properties are cleared, while a null productOptions leaves them
                // untouched.
                sequence.properties = if (otherThumbnails.isNotEmpty() && winningThumbnail != null) {
                    MysteryWheelMediaProperties(otherThumbnails, winningThumbnail)
                } else {
                    null
                }
            }
            return sequence
        }
    }

    if (gift.isPremium) {
        // Rive is used only when enabled by the caller and present on the gift; sound is attached
        // only when withAudio is set.
        if (useRive && gift.riveAnimationMedia != null) {
            val riveAnimationMedia = gift.riveAnimationMedia!!
            val media = RiveAnimationMedia(
                riveAnimationMedia.source,
                if (withAudio) gift.soundUrl else null,
                onAnimationEnd?.let { callback -> { callback(message, emptyList()) } },
                gift.purchaseValue.amount.toInt()
            )
            // Only gifts whose type is "customizable-gift" get custom text, name and avatar.
            if (snsGiftMessage.type == "customizable-gift") {
                media.properties = message.createCustomProperties()
            }
            return media
        }
        val lottieAnimationMedia = gift.lottieAnimationMedia
        if (lottieAnimationMedia != null) {
            val mediaList = gift.toAnimationMediaList(withAudio, null)
            val sequence = if (mediaList != null) {
                SequenceAnimationMedia(
                    mediaList,
                    onAnimationEnd?.let { callback -> { callback(message, mediaList) } },
                    gift.purchaseValue.amount.toInt()
                )
            } else {
                null
            }
            if (sequence != null) {
                val media = sequence.media
                // Rebuilds the sequence with the same media list and the first sequence's tag,
                // keeping the purchase amount as the third argument.
                result = SequenceAnimationMedia(media, sequence.tag, gift.purchaseValue.amount.toInt())
                // Custom properties go on the first media only when the gift has exactly one
                // Lottie entry, and that media is cast to LottieAnimationMedia.
                if (lottieAnimationMedia.size == 1 && snsGiftMessage.type == "customizable-gift") {
                    (media.first() as LottieAnimationMedia).properties = message.createCustomProperties()
                }
            }
        }
    }
    return result
}

/**
 * Missing customizable text, participant name or avatar URL become empty strings rather than
 * nulls.
 */
internal fun BroadcastAnimationsViewModel.GiftMessage.createCustomProperties() : CustomMediaProperties {
    val snsGiftMessage = snsGiftMessage
    val chatGiftMessage = chatGiftMessage
    val customizableText = snsGiftMessage.customizableText.orEmpty()
    val userName = chatGiftMessage.getParticipantName().orEmpty()
    val userImageUrl = chatGiftMessage.getParticipantAvatarUrl().orEmpty()
    return CustomMediaProperties(customizableText, userImageUrl, userName)
}
