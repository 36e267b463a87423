/*
 * One-argument callback that reacts to observed values for a ChatInputFragment, choosing its
 * branch by classId. Branch 1 takes a plain Boolean; every other branch unwraps a LiveDataEvent
 * and acts only when getContentIfNotHandled returns non-null. The branches clear the chat input,
 * open the gift menu or the maintenance dialog, pass a censored message to the fragment callback,
 * send a local gift-sent broadcast, or forward content to another handler. Every branch returns
 * Unit.
 */
package io.wondrous.sns.chat.input

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.chat.input.dialogs.GiftMaintanenceDialog
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.economy.AbsGiftMenuDialogFragment
import io.wondrous.sns.economy.GiftMenuDialogFragment
import io.wondrous.sns.economy.RechargeMenuSource

class ChatInputFragmentLambda5(
    private val fragment: ChatInputFragment,
    private val classId: Int
) : (Any?) -> Any? {
    override fun invoke(object_: Any?): Any? {
        when (classId) {
            0 -> {
                object_ as LiveDataEvent<*>
                val content = object_.getContentIfNotHandled()
                if (content != null) {
                    // The content is cast to Boolean, and only true clears the text, hides the
                    // send-button tooltip and refreshes colours and visibility.
                    if (content as Boolean) {
                        val inputView = fragment.inputView
                        inputView.mChatInput.setText(null)
                        inputView.hideTooltip(sns.core.R.id.sns_tooltip_send_button)
                        inputView.setColorsAndVisibility()
                    }
                }
                return Unit
            }
            1 -> {
                object_ as Boolean
                // True opens the gift menu and clears the first-free-gift tooltip; false shows the
                // maintenance dialog instead.
                if (object_) {
                    val broadcastMode = fragment.broadcastMode
                    // The tag lookup stops a second menu from being shown while one is already in
                    // the child fragment manager; show below uses the same tag.
                    if (fragment.childFragmentManager.findFragmentByTag("GiftMenuDialogFragment") == null) {
                        // Either flag being set makes isBroadcasting true.
                        val isBroadcasting: Boolean = fragment.callback.isBroadcasting || fragment.callback.isGuestBroadcaster
                        val broadcasterId: String? = fragment.callback.broadcast.userDetails?.tmgUserId
                        // The builder is used only to hold broadcastMode for choosing the recharge
                        // source below.
                        val builder = GiftMenuDialogFragment.Companion.Builder()
                        builder.broadcastMode = broadcastMode
                        val arguments = AbsGiftMenuDialogFragment.createArguments(
                            false, isBroadcasting, false, fragment.isVideoAdShown, broadcasterId
                        )
                        val giftMenuFragment = GiftMenuDialogFragment()
                        // Copies the created arguments into a new Bundle so the recharge source
                        // can be added to it.
                        val bundle = Bundle(arguments)
                        // Single guest, multi guest, battle, next date and next guest modes each
                        // map to their own source; any other mode falls back to LIVE.
                        bundle.putSerializable(
                            "key_recharge_menu_source",
                            when (builder.broadcastMode) {
                                is BroadcastMode.SingleGuest -> RechargeMenuSource.GUEST
                                is BroadcastMode.MultiGuest -> RechargeMenuSource.MULTI_GUEST
                                is BroadcastMode.Battle -> RechargeMenuSource.BATTLES
                                is BroadcastMode.NextDate -> RechargeMenuSource.NEXT_DATE
                                is BroadcastMode.NextGuest -> RechargeMenuSource.NEXT_GUEST
                                else -> RechargeMenuSource.LIVE
                            }
                        )
                        giftMenuFragment.arguments = bundle
                        // No target fragment is set; only the request code is passed.
                        giftMenuFragment.setTargetFragment(null, sns.core.R.id.sns_request_broadcaster_gift)
                        giftMenuFragment.show(fragment.childFragmentManager, "GiftMenuDialogFragment")
                        fragment.openedGiftMenu = true
                    }
                    // This runs whether or not the menu was already showing.
                    fragment.clearFirstFreeGiftToolTip()
                } else {
                    GiftMaintanenceDialog.show(fragment.childFragmentManager)
                }
                return Unit
            }
            2 -> {
                object_ as LiveDataEvent<*>
                val content = object_.getContentIfNotHandled()
                if (content != null) {
                    // The content is cast to SnsChatMessage before being passed on.
                    val message = content as SnsChatMessage
                    fragment.callback.showCensoredChatMessage(message)
                }
                return Unit
            }
            3 -> {
                object_ as LiveDataEvent<*>
                val content = object_.getContentIfNotHandled()
                if (content != null) {
                    // Only the presence of content matters here; its value is not read, and the
                    // intent carries isGiftSend set to true.
                    val intent = Intent("action_gift_send")
                    intent.putExtra("isGiftSend", true)
                    LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
                }
                return Unit
            }
            4 -> {
                object_ as LiveDataEvent<*>
                val content = object_.getContentIfNotHandled()
                if (content != null) {
                    if (content as Boolean) {
                        // Only true content shows the dialog.
                        GiftMaintanenceDialog.show(fragment.childFragmentManager)
                    }
                }
                return Unit
            }
            else -> {
                object_ as LiveDataEvent<*>
                // The handler is built before the check, but it is invoked only with non-null
                // content.
                val handler = ChatInputFragmentLambda10(fragment, 29)
                val content = object_.getContentIfNotHandled()
                if (content != null) {
                    handler.invoke(content)
                }
                return Unit
            }
        }
    }
}
