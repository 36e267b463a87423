/*
 * Renders the video chat settings page as one column holding a menu that is built from the view
 * model's state. The screen collects the view model's uiState, and each new emission recomposes
 * the menu. Three toggle rows take their checked values from that state, and one row navigates to
 * the block list route. A read-only row shows the remaining balance, and a button row offers a
 * top-up. Menu items are keyed by VideoChatSettings values, and the builder is given the view
 * model itself. The balance text is formatted through TimeFormattingUtils, whose unit names are
 * shared static fields filled on first use.
 */
package com.rensavik.feature.settings.ui.video_chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.commons.ui.menu.build
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.commons.utils.TimeFormattingUtils
import com.rensavik.feature.settings.R
import com.rensavik.feature.settings.domain.VideoChatSettings
import org.threeten.bp.Duration
import org.threeten.bp.temporal.ChronoUnit

@Composable
fun VideoChatScreen(
    navController: NavHostController
) {
    val viewModel: VideoChatViewModel = hiltViewModel()
    // Delegated with by, so every read of state gets the latest collected value, and a new
    // emission triggers recomposition of this screen.
    val state by viewModel.uiState.collectAsState()

    Column(
        modifier = Modifier
            .background(LocalPalette.current.background01)
            .fillMaxSize()
    ) {
        // The builder is given the view model, and build is called once every item has been added,
        // using the padded background modifier and a 0.dp argument.
        HornetMenu.Builder(viewModel).apply {
            addToggleItem(
                VideoChatSettings.BlockAll,
                stringResource(R.string.settings_video_chat_block_all_title),
                state.blockAll,
                null
            )

            setIcon(R.drawable.ic_video_chat_camera_on)

            addToggleItem(
                VideoChatSettings.CallAlerts,
                stringResource(R.string.settings_video_chat_call_alerts_title),
                state.callAlerts,
                null
            )

            setIcon(R.drawable.ic_video_chat_vibrate)

            addToggleItem(
                VideoChatSettings.PriorityNotifications,
                stringResource(R.string.settings_video_chat_priority_notifications_title),
                state.priorityNotifications,
                null
            )

            setIcon(R.drawable.ic_settings_notification)

            // Has no toggle value; tapping it pushes the VideoChatBlockList route onto the shared
            // navController back stack.
            addDefaultItem(
                VideoChatSettings.BlockedList,
                stringResource(R.string.settings_video_chat_block_list_title),
                onClick = { navController.navigate(com.rensavik.feature.settings.ui.SettingsRoute.VideoChatBlockList) }
            )

            setIcon(R.drawable.ic_chat_video_call_missed)
            setActionIcon(R.drawable.ic_arrow_forward, R.color.flat_grey_03)

            // uppercase() with no locale argument uses the device's default locale for the
            // category header.
            addCategory(stringResource(R.string.settings_video_chat_balance_title).uppercase())

            // A null balance is shown as "∞". Any other balance is shown as whole minutes.
            // Shown read-only: the title row carries the remaining time as its description.
            addDefaultItem(
                VideoChatSettings.Balance,
                stringResource(R.string.settings_video_chat_balance_title),
            )
            // The formatted string resource receives either the formatted minutes text or the
            // infinity sign as its single argument.
            setDescription(
                stringResource(
                    R.string.settings_video_call_remaining,
                    state.balance?.let { balance ->
                        val context = LocalContext.current
                        val unit = ChronoUnit.MINUTES
                        // Unit names are taken once from the framework's own string resources
                        if (!TimeFormattingUtils.set) {
                            val resources = context.resources
                            TimeFormattingUtils.min = resources.getString(resources.getIdentifier("minute", "string", "android"))
                            resources.getString(resources.getIdentifier("second", "string", "android"))
                            TimeFormattingUtils.hour = resources.getString(resources.getIdentifier("hour", "string", "android"))
                            TimeFormattingUtils.day = resources.getString(resources.getIdentifier("day", "string", "android"))
                            TimeFormattingUtils.mins = resources.getString(resources.getIdentifier("minutes", "string", "android"))
                            TimeFormattingUtils.secs = resources.getString(resources.getIdentifier("seconds", "string", "android"))
                            TimeFormattingUtils.hours = resources.getString(resources.getIdentifier("hours", "string", "android"))
                            TimeFormattingUtils.days = resources.getString(resources.getIdentifier("days", "string", "android"))
                            TimeFormattingUtils.set = true
                        }
                        // Treats balance as a count of seconds; converting through Duration and
                        // back returns the same number.
                        val seconds = Duration.ofSeconds(balance).seconds
                        if (unit == ChronoUnit.DAYS) {
                            TimeFormattingUtils.getStringForDuration(seconds / 86400L, ChronoUnit.DAYS)
                        } else if (unit == ChronoUnit.HOURS) {
                            TimeFormattingUtils.getStringForDuration(seconds / 3600L, ChronoUnit.HOURS)
                        } else {
                            // unit is MINUTES, so this branch is the one taken, and integer
                            // division drops partial minutes: a balance of 150 gives 2, and 59
                            // gives 0.
                            TimeFormattingUtils.getStringForDuration(seconds / 60L, unit)
                        }
                    } ?: "∞"
                )
            )

            setIcon(R.drawable.ic_video_chat_camera_on)

            addCategory(null)

            addButtonItem(
                VideoChatSettings.TopUp,
                stringResource(R.string.settings_video_chat_top_up_title)
            )

            setBackgroundColor(R.color.flat_orange_02)
            setLabelColor(R.color.flat_white_01)
        }.build(
            Modifier
                .background(LocalPalette.current.background01)
                .padding(10.dp),
            0.dp
        )
    }
}

@Composable
fun BlockedCallerScreen() {
    HornetTheme(false) {

    }
}
