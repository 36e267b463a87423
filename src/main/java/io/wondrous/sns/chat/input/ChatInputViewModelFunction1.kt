/*
 * Packs several unrelated single-argument steps of the chat input into one function type, picking
 * the step by classId and reading its captured values from first and second, whose meaning changes
 * with the id. Ids 0 and 1 build Single streams that send a gift or a text message, 2 and 3 drive
 * the send-button tooltip and subscription navigation, and 4 records a gift-sent event. Ids 5 and
 * 6 return Boolean checks, and any other id builds a zipped Observable. Each branch casts its
 * inputs, so an id paired with the wrong arguments throws ClassCastException.
 */
package io.wondrous.sns.chat.input

import androidx.core.os.bundleOf
import com.meetme.utils.rxjava.defined
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.chat.input.view.SnsInputView
import io.wondrous.sns.data.ChatRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.model.SnsChat
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.gifts.NewGifterPreference
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.tracking.TrackingEvent
import it.sephiroth.android.library.tooltip.Tooltip
import sns.live.ext.tooltip.CompositeTooltipExtension
import sns.live.ext.tooltip.TooltipRequest
import sns.live.subs.nav.SnsStreamerSubscriptionPurchaseNavigator
import sns.live.subs.nav.SubscriptionParams
import sns.option.Option

/**
 * Single-argument function whose behaviour is selected by [classId]; [first] and [second]
 * hold the values captured for the selected behaviour.
 */
class ChatInputViewModelFunction1(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?
) : Function1<Any?, Any?> {

    /**
     * This secondary constructor puts the view model into second, so branches that read second as
     * ChatInputViewModel must be built this way, or with the primary constructor and the model
     * passed as second.
     */
    constructor(model: ChatInputViewModel?, first: Any?, classId: Int) : this(classId, first, model)

    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                val repository = first as GiftsRepository
                val model = second as ChatInputViewModel
                val gift = p1 as ChatInputViewModel.OutgoingGift
                val product = gift.product
                val broadcast = gift.broadcast
                val userDetails = broadcast.userDetails
                // Without recipient details there is no user id to send to, so the repository is
                // never called and an UNKNOWN error result is emitted instead.
                if (userDetails != null) {
                    // Sends the order with the broadcaster's user id and the broadcast id.
                    // SendGiftErrorMapper turns failures into SentGiftResult.Error values, so
                    // subscribers get a result instead of an error signal, and the call is
                    // subscribed on the io scheduler.
                    repository.sendBroadcasterGift(
                        product.id,
                        userDetails.tmgUserId,
                        broadcast.objectId,
                        product.purchaseValue,
                        gift.customizableText,
                        gift.productTrackingInfo
                    )
                        .map(ChatInputRxFunction(OutgoingGiftFunction(gift, 1), 1))
                        .onErrorReturn(SendGiftErrorMapper(gift, model))
                        .subscribeOn(Schedulers.io())
                } else {
                    Single.just(
                        ChatInputViewModel.SentGiftResult.Error(gift, ChatInputViewModel.SendGiftError.UNKNOWN)
                    )
                }
            }
            1 -> {
                val repository = first as ChatRepository
                val message = second as ChatInputViewModel.OutgoingMessage
                val chat = p1 as SnsChat
                // The chat's name selects where the text goes, and the captured outgoing message
                // is also passed to the mapping step.
                repository.sendText(chat.name, message.message)
                    .map(ChatInputRxFunction(OutgoingMessageFunction(message, 1), 2))
            }
            2 -> {
                val fragment = first as ChatInputFragment
                val extension = second as CompositeTooltipExtension
                // A show request replaces any tooltip on the send button, a hide request only
                // removes it, and any other request type throws.
                when (val request = p1 as TooltipRequest) {
                    is TooltipRequest.TooltipShowRequest -> {
                        val inputView = fragment.inputView
                        val tooltipId = sns.core.R.id.sns_tooltip_send_button
                        // Any tooltip already shown under this id is hidden first, so a new
                        // request replaces the old one instead of stacking on it.
                        inputView.hideTooltip(tooltipId)
                        val builder = inputView.mTooltipHelper.createTooltipBuilder(tooltipId)
                        builder.withStyleId(
                            resolveAttribute(sns.core.R.attr.snsSendGiftButtonTooltipStyle, 0, inputView.context)
                        )
                        // Anchors the tooltip above the send button container, at the offset that
                        // SnsInputView computes for it.
                        builder.anchor(SnsInputView.getPointViewOffset(inputView.mSendBtnContainer), Tooltip.Gravity.TOP)
                        builder.text = request.message
                        builder.overlay = false
                        val closePolicy = Tooltip.ClosePolicy()
                        closePolicy.insidePolicy(true, true)
                        closePolicy.outsidePolicy(true, false)
                        // The request's autoDismissMs goes to the close policy together with the
                        // touch rules set just above.
                        builder.closePolicy(closePolicy, request.autoDismissMs)
                        inputView.showTooltip(tooltipId, builder)
                        // The extension is told the request's id only after showTooltip has been
                        // called.
                        extension.onTooltipShown(request.id)
                    }
                    is TooltipRequest.TooltipHideRequest ->
                        fragment.inputView.hideTooltip(sns.core.R.id.sns_tooltip_send_button)
                    else -> throw NoWhenBranchMatchedException()
                }
                // This step is run for its side effects, so the branch yields Unit.
                Unit
            }
            3 -> {
                val navigator = first as SnsStreamerSubscriptionPurchaseNavigator?
                val fragment = second as ChatInputFragment
                val streamerId = p1 as String
                // With no navigator the branch does nothing and still returns Unit.
                if (navigator != null) {
                    fragment.requireContext()
                    fragment.childFragmentManager
                    SubscriptionParams(streamerId, "chat_upsell")
                    navigator.navigateToStreamerSubscriptionPurchase()
                }
                Unit
            }
            4 -> {
                val model = second as ChatInputViewModel
                val product = first as VideoGiftProduct
                // Reports the product name, its amount as an Int under value and as a Double under
                // price, and its currency code. Null category tags are sent as an empty list.
                model.tracker.track(
                    TrackingEvent.GIFT_SENT,
                    bundleOf(
                        "item_name" to product.name,
                        "value" to product.purchaseValue.amount.toInt(),
                        "price" to product.purchaseValue.amount.toDouble(),
                        "currency" to product.purchaseValue.currencyCode,
                        "categories" to (product.categoryTags ?: emptyList())
                    )
                )
                Unit
            }
            5 -> {
                val option = first as Option<*>
                val user = second as SnsUser
                // Returns true only when the broadcast id matches the current video, the user id
                // matches the given user, and hasNewGifterBonus is exactly true; a null flag
                // counts as false.
                val information = p1 as NewGifterPreference.BroadcastInformation
                // An empty option yields null here, so the broadcast id is then compared with
                // null.
                val video = option.orNull() as SnsVideo?
                information.broadcastId == video?.objectId &&
                    information.userId == user.objectId &&
                    information.hasNewGifterBonus == true
            }
            6 -> {
                val text = first as String
                val model = second as ChatInputViewModel
                // The count and the last text live on the view model, so each call changes shared
                // state and the outcome depends on the order of calls.
                val threshold = p1 as Int
                var duplicate = false
                // A threshold of zero disables duplicate message detection
                if (threshold != 0) {
                    // A repeat raises the counter, while a new text becomes lastMessage and resets
                    // the count. With threshold 2, sending hi three times gives counts 0, 1 and 2,
                    // so only the third send is flagged.
                    if (text == model.lastMessage) {
                        model.duplicateMessageCount++
                    } else {
                        model.lastMessage = text
                        model.duplicateMessageCount = 0
                    }
                    if (model.duplicateMessageCount >= threshold) {
                        duplicate = true
                    }
                }
                duplicate
            }
            else -> {
                val model = second as ChatInputViewModel
                val repository = first as InventoryRepository
                // Zip pairs the nth item of each source, so a result appears only after the
                // filtered broadcast, the bonus config and the inventory have each emitted one
                // more item.
                Observable.zip(
                    model.currentBroadcastSubject.defined()
                        .filter(ChatInputRxFunction(ChatInputFragmentFunction(17), 19)),
                    model.newGifterBonusConfig,
                    repository.userInventory,
                    ChatInputRxFunction(ChatInputViewModelFunction3(1), 20)
                )
            }
        }
    }

}
