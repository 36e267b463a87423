/*
 * Draws the settings page of the video chat navigation. A first card holds switches for blocking
 * all video calls, for call vibration and for high-priority notifications, plus a row that opens
 * the blocked-user list. A second card shows the remaining call balance and, when a balance
 * exists, a top-up button. The block-all switch and the balance read the view model's UI state
 * through a state that wraps it, while the two notification switches read and write fragment-held
 * preference states through PreferenceToggleListener. Taps on the block-all switch and the top-up
 * button go to the view model, and the block-list row goes to the navigation controller.
 */
package com.rensavik.android.fragments.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rensavik.android.R
import com.rensavik.android.utils.TimeFormattingUtil
import com.rensavik.commons.ui.literTextColor
import com.rensavik.commons.utils.rippleClickable
import org.threeten.bp.temporal.ChronoUnit

/**
 * All fields are supplied by VideoChatNavGraph; the three MutableState values are shared with the
 * fragment, so an update made here is seen wherever they are read.
 */
class VideoChatRouteContent(

    private val cornerRadius: Dp,
    private val horizontalPadding: Dp,
    private val uiState: MutableState<MutableState<SettingsViewModel.SettingsUiState>>,
    private val vibrateEnabled: MutableState<Boolean>,
    private val highPriorityEnabled: MutableState<Boolean>,
    private val navigationController: NavHostController,
    private val fragment: VideoChatSettingsFragment,
    private val videoBlockEnabled: Boolean

) {

    /**
     * Called from the settings destination's composable lambda; recomposes when any State read
     * below changes, such as the nested uiState or the two switch states.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Vertical stack with 8 dp gaps: call section title, call settings card, balance title,
        // balance card and the optional top-up button.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // Section title, drawn outside the card with a 9 dp start inset.
            Text(
                modifier = Modifier
                    .padding(start = 9.dp)
                   ,
                color = literTextColor,
                text = stringResource(R.string.settings_video_call_title),

                )
            // Card holding the three switches and the block-list link; background is applied
            // before padding so the rounded fill covers the padded area.
            Column(
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.hornet_background_default),
                        shape = RoundedCornerShape(cornerRadius)
                    )
                    .padding(horizontal = horizontalPadding, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // In each switch row, weight(1f) on the label makes it take the free width, so the
                // switch stays at the row's end.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_video_chat_camera_on),
                        contentDescription = "Video Blocked",
                        modifier = Modifier.size(28.dp),
                        tint = colorResource(R.color.hornet_almost_black)
                    )
                    Text(
                        text = stringResource(R.string.settings_video_call_block_all),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 4.dp),
                        textAlign = TextAlign.Start
                    )
                    // Shows the view model's videoBlockedAll. A tap only forwards the new value to
                    // setVideoBlockedAll, so the switch moves when that UI state changes, not on
                    // its own.
                    Switch(
                        checked = uiState.value.value.videoBlockedAll,
                        onCheckedChange = { blocked ->
                            fragment.viewModel.setVideoBlockedAll(blocked)
                        },
                        modifier = Modifier,
                        enabled = videoBlockEnabled
                    )
                }

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_video_chat_vibrate),
                        contentDescription = "High Priority Notifications",
                        modifier = Modifier.size(28.dp),
                        tint = colorResource(R.color.hornet_almost_black)
                    )
                    Text(
                        text = stringResource(R.string.settings_video_call_alerts),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 4.dp),
                        textAlign = TextAlign.Start
                    )
                    // Index 0 makes the listener write the callNotificationsVibrate key and update
                    // vibrateEnabled, which this switch reads, so it flips right after the write.
                    Switch(
                        checked = vibrateEnabled.value,
                        onCheckedChange = PreferenceToggleListener(
                            fragment,
                            vibrateEnabled,
                            0
                        ),
                        modifier = Modifier,
                        enabled = videoBlockEnabled
                    )
                }

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Notifications,
                        contentDescription = "Video Call Vibrate",
                        modifier = Modifier.size(28.dp),
                        tint = colorResource(R.color.hornet_almost_black)
                    )
                    Text(
                        text = stringResource(R.string.settings_video_call_use_high_priority),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 4.dp),
                        textAlign = TextAlign.Start
                    )
                    // Index 1, like any non-zero index, targets the highPriorityCallNotifications
                    // key.
                    Switch(
                        checked = highPriorityEnabled.value,
                        onCheckedChange = PreferenceToggleListener(
                            fragment,
                            highPriorityEnabled,
                            1
                        ),
                        modifier = Modifier,
                        enabled = videoBlockEnabled
                    )
                }

                // Divider separates the switches from the navigation row below.
                Divider()

                // Fixed 35 dp height; the whole row is the tap target.
                Row(
                    modifier = Modifier
                        .height(35.dp)
                        .rippleClickable {
                            // Pushes the block-list route registered in VideoChatNavGraph on top
                            // of this page, so going back returns here.
                            navigationController.navigate(fragment.VIDEO_CHAT_BLOCK_LIST)
                        },
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.settings_video_call_block_list),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Start
                    )
                    Icon(
                        painter = painterResource(R.drawable.sns_ic_arrow_right_24dp),
                        contentDescription = "Video Blocked",
                        modifier = Modifier.size(30.dp),
                        tint = colorResource(R.color.gray_aa)
                    )
                }
            }




            // Balance section title; the same string is also the label inside the balance row
            // below.
            Text(
                modifier = Modifier
                    .padding(start = 9.dp),

                color = literTextColor,
                text = stringResource(R.string.settings_video_call_balance),

                )

            // Balance card: icon, label with weight(1f), then the remaining amount at the end.
            Row(
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.hornet_background_default),
                        shape = RoundedCornerShape(cornerRadius)
                    )
                    .padding(horizontal = horizontalPadding, vertical = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_video_chat_camera_on),
                    contentDescription = "Call Balance",
                    modifier = Modifier.size(28.dp),
                    tint = colorResource(R.color.hornet_almost_black)
                )
                Text(
                    text = stringResource(R.string.settings_video_call_balance),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 4.dp),
                    textAlign = TextAlign.Start
                )



                // The balance is converted with toLong and formatted by TimeFormattingUtil with
                // ChronoUnit.MINUTES, while a null balance skips formatting and leaves null.
                // requireContext throws if the fragment is not attached.
                var accountBalance = uiState.value.value.videoBalance?.let { videoBalance ->
                    fragment.requireContext().let { context ->
                        TimeFormattingUtil.secondsToLocalisedUnitDuration(
                            context,
                            videoBalance.toLong(),
                            ChronoUnit.MINUTES
                        )
                    }
                }
                // With no balance the infinity sign is shown instead, so the remaining text always
                // has a value.
                accountBalance = accountBalance ?: "\u221E"

                // The formatted balance or the infinity sign is the format argument of the
                // remaining-balance string.
                Text(
                    text = stringResource(R.string.settings_video_call_remaining, accountBalance),
                    modifier = Modifier
                        .padding(start = 4.dp),
                    color = colorResource(R.color.hornet_almost_black),
                    textAlign = TextAlign.Start
                )
            }


            // Same null check as above: the top-up button appears only when a balance value
            // exists, never next to the infinity sign.
            if (uiState.value.value.videoBalance != null) {

                // Clip comes before background so the orange fill takes the pill shape of
                // RoundedCornerShape(50), and the click comes before padding so the whole padded
                // button responds and ripples.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(50))
                        .background(colorResource(R.color.hornet_orange))
                        .rippleClickable {
                            // The top-up is handled by the view model; this page shows a new
                            // balance only once uiState changes.
                            fragment.viewModel.topUpVideoBalance()
                        }
                        .padding(horizontal = 5.dp, vertical = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.settings_video_call_top_up),
                        color = colorResource(R.color.white),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

        }
    }
}
