/*
 * Updates a ConversationInputFragment's send button and typing state. Branch 0 maps the current
 * message type to the input listener's start or stop typing calls, plus a send button animation or
 * the chat gift flow. Any other index shows or hides the button from a Boolean, with an animation.
 */
package io.wondrous.sns.conversation

import android.view.View
import android.widget.ImageButton
import com.meetme.util.android.Bundles
import com.meetme.util.android.PreferenceHelper
import io.wondrous.sns.ui.fragments.ChatGiftEducationDialogFragment

class ConversationInputFragmentCallback7(private val fragment: ConversationInputFragment, private val button: ImageButton, private val i: Int) : Function1<Any?, Any> {

    override fun invoke(it: Any?) {
        when (i) {
            0 -> {
                val conversationMessageType = it as ConversationMessageType?
                fragment.onInputListener?.apply {
                    when (conversationMessageType) {
                        // A null message type means typing stopped, and the button is not
                        // animated.
                        null -> onStopTyping()
                        ConversationMessageType.CHAT_STICKERS -> {
                            onStartTyping()
                            button.clearAnimation()
                            button.startAnimation(fragment.sendVisibleAnimation);
                        }
                        ConversationMessageType.TEXT_CHAT -> {
                            onStartTyping()
                            button.clearAnimation()
                            button.startAnimation(fragment.sendVisibleAnimation);
                        }
                        ConversationMessageType.TEXT_CHAT_GIFT -> {
                            onStartTyping()
                            // The education dialog is shown while this preference reads false;
                            // once it reads true, the gift picker opens directly.
                            if (!PreferenceHelper.getPreference(fragment.context, "sns_has_chat_gift_education_shown")) {
                                ChatGiftEducationDialogFragment().apply {
                                    val builder = Bundles.Builder()
                                    builder.bundle.putString(ChatGiftEducationDialogFragment.ARG_FAR_USER_NAME, fragment.farUserName)
                                    builder.bundle.putSerializable(ChatGiftEducationDialogFragment.ARG_FAR_USER_GENDER, fragment.farUserGender)
                                    // The far user's name and gender are placed in the dialog's
                                    // arguments before it is shown.
                                    arguments = builder.build()
                                }.show(fragment.childFragmentManager, ConversationInputFragment.FRAGMENT_CHAT_GIFT_EDUCATION_MENU)
                            } else {
                                fragment.showGiftPickerDialog()
                            }
                        }
                        else -> onStartTyping()
                    }
                }
            }
            else -> {
                val displayed = it as Boolean
                val sendGoneAnimation = fragment.sendGoneAnimation

                button.clearAnimation()

                // The button changes and the fade-in starts only on a real switch from GONE;
                // hiding just attaches the gone animation without starting it.
                if (displayed) {
                    if (button.visibility == View.GONE) {
                        button.visibility = View.VISIBLE
                        button.startAnimation(fragment.sendVisibleAnimation)
                    }
                } else if (button.visibility == View.VISIBLE) {
                    button.visibility = View.GONE
                    button.animation = sendGoneAnimation
                }
            }
        }
    }
}
