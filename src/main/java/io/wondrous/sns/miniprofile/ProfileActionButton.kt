/*
 * Picks the one moderation action a mini-profile button offers for the shown user, then draws it.
 * setupButton sets buttonType by running a fixed-priority decision over the self, admin-config,
 * ban-permission, mute and follow flags. It then maps that type to text, icon and optional
 * background resources and shows the button, or hides it for NONE. A click passes the current
 * buttonType to the listener, except for ADMIN, which has no click listener. ChatEnablement is a
 * separate value that combines two messaging flags.
 */
package io.wondrous.sns.miniprofile

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import sns.core.R

class ProfileActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatButton(context, attrs, defStyleAttr) {

    enum class ButtonType { NONE, ADMIN_KICK, BLOCK, KICK, REPORT, ADMIN }

    /**
     * Only setupButton assigns this, so it stays NONE until the first call.
     */
    var buttonType: ButtonType = ButtonType.NONE
        private set
    var listener: OnProfileActionButtonClick? = null

    @JvmOverloads
    fun setupButton(
        isSelf: Boolean,
        isFollowing: Boolean,
        isCurrentUser: Boolean,
        isIncognitoUser: Boolean,
        canProfileReport: Boolean,
        isHostMuted: Boolean,
        hostConfigs: SnsLiveAdminConfigs?,
        selfConfigs: SnsLiveAdminConfigs?,
        hostId: String?,
        hasError: Boolean = false,
        isEmsModeActive: Boolean = false
    ) {
        // Branches are checked top to bottom and the first match wins: viewing yourself beats
        // everything, and a host admin config beats any ban permission. For example, a viewer with
        // canAdminBan and a host id but hasError true falls through to the later branches.
        buttonType = when {
            isSelf -> ButtonType.NONE
            hostConfigs?.isAdmin == true -> ButtonType.ADMIN
            hostId != null && selfConfigs?.canAdminBan == true && !hasError -> ButtonType.ADMIN_KICK
            // For the current or incognito user BLOCK is the default. The inner rules apply only
            // when canProfileReport is false and the host config does not set showBlockAndReport,
            // or when the user is followed, or when the host is muted outside EMS mode.
            isCurrentUser || isIncognitoUser -> when {
                (!canProfileReport && hostConfigs?.showBlockAndReport != true) ||
                    isFollowing ||
                    (isHostMuted && !isEmsModeActive) -> when {
                    // Example: host muted, hostId present and EMS off gives KICK, even for an
                    // incognito or followed user.
                    isHostMuted && hostId != null && !isEmsModeActive -> ButtonType.KICK
                    isIncognitoUser -> ButtonType.REPORT
                    // A followed, non-incognito user who does not get KICK ends as NONE.
                    !isFollowing -> ButtonType.BLOCK
                    else -> ButtonType.NONE
                }
                else -> ButtonType.BLOCK
            }
            else -> ButtonType.NONE
        }
        // -1 means the resource is left unchanged
        val backgroundResId: Int
        val textResId: Int
        val iconResId: Int
        when (buttonType) {
            ButtonType.NONE -> {
                // Returns before setting text, icon or click listener, so those keep whatever a
                // previous call set.
                visibility = GONE
                return
            }
            ButtonType.REPORT -> {
                backgroundResId = -1
                textResId = sns.common.ui.R.string.sns_common_report
                iconResId = R.drawable.ic_report
            }
            ButtonType.ADMIN_KICK -> {
                backgroundResId = -1
                textResId = R.string.sns_bouncer_kick_out
                iconResId = R.drawable.ic_kick
            }
            ButtonType.BLOCK -> {
                backgroundResId = -1
                textResId = sns.common.ui.R.string.sns_common_block
                iconResId = R.drawable.ic_kick
            }
            ButtonType.KICK -> {
                backgroundResId = -1
                textResId = R.string.sns_bouncer_kick_out
                iconResId = R.drawable.ic_kick
            }
            ButtonType.ADMIN -> {
                backgroundResId = R.drawable.sns_mini_profile_admin_btn_bg
                textResId = R.string.sns_mini_profile_admin
                iconResId = -1
            }
        }
        if (backgroundResId != -1) {
            setBackgroundResource(backgroundResId)
        }
        if (textResId != -1) {
            setText(textResId)
        }
        if (iconResId != -1) {
            setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, iconResId), null, null, null)
        }
        visibility = VISIBLE
        if (buttonType == ButtonType.ADMIN) {
            setOnClickListener(null)
        } else {
            // The lambda reads buttonType and listener at click time, so a listener assigned after
            // this call is still used.
            setOnClickListener { listener?.onClick(buttonType) }
        }
    }

    /**
     * Whether the shown user can be messaged from the profile: chat actions are available for the
     * user's network, and the user accepts messages.
     */
    data class ChatEnablement(val isMessagingAvailable: Boolean, val acceptsMessages: Boolean) {
        val isEnabled: Boolean get() = isMessagingAvailable && acceptsMessages
    }

    interface OnProfileActionButtonClick {
        fun onClick(type: ButtonType)
    }
}
