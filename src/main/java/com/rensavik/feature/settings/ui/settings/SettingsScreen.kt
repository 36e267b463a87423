/*
 * Builds the main settings screen as one scrolling column: a HornetMenu builder is filled row by
 * row and then rendered, followed by an optional version and debug footer. The Hilt view model
 * supplies both a collected UI state and a settings bridge. The bridge is queried during
 * composition for premium status, ads, buzz message and HornetX settings, which decide which rows
 * appear and how the premium row is labelled and iconed. Privacy, video chat and support rows
 * navigate through the passed NavHostController to SettingsRoute destinations.
 */
package com.rensavik.feature.settings.ui.settings

import com.rensavik.feature.settings.ui.SettingsRoute
import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.rensavik.commons.extensions.bounceClick
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.commons.ui.menu.build
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.commons.utils.IAppInfo
import com.rensavik.feature.settings.R
import com.rensavik.feature.settings.domain.MainSettings
import java.util.Date

/**
 * When info is null, the version and debug footer at the bottom are not drawn.
 */
@Composable
fun SettingsScreen(
    navController: NavHostController,
    info: IAppInfo?
) {
    val colors = LocalPalette.current
    val viewModel: SettingsViewModel = hiltViewModel()
    val settingsBridge = viewModel.settingsBridge
    // Collected as Compose state, so the screen recomposes when uiState emits; only
    // pauseBuzzMessage is read from it here.
    val state by viewModel.uiState.collectAsState()

    // The menu and the footer scroll together as one column on the palette background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background01)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows are added in display order, and each add...Item call is followed directly by the
        // setIcon and setActionIcon calls for that row, so keep those calls together when moving a
        // row.
        HornetMenu.Builder(viewModel).apply {
            // Like the later addCategory(null) calls, this one separates the rows after it from
            // those before; here Account stands in a group of its own.
            addCategory(null)

            addDefaultItem(
                id = MainSettings.Account,
                label = stringResource(R.string.settings_title_account),
                onClick = {}
            )

            setIcon(R.drawable.ic_settings_account)
            setActionIcon(com.rensavik.feature.settings.R.drawable.ic_arrow_forward, com.rensavik.feature.settings.R.color.flat_grey_03)

            // The premium config is read once, and its flags are copied into locals that drive
            // both the title and the icon choice below.
            val premiumCfg = settingsBridge.getPremiumConfig()
            val premium = premiumCfg.isPremiumActive
            val premiumTiered = premiumCfg.isTieredPremiumActive
            val premiumTieredWeb = premiumCfg.isTieredPremiumWeb
            val showMax = premiumCfg.shouldShowMax
            val hasMax = premiumCfg.hasMax

            // These are declared without values and assigned in the when blocks; Kotlin requires
            // every branch to assign them, so a new branch without an assignment won't compile.
            val title: String
            val iconId: Int
            val iconColor: Int

            // The first matching branch wins, so order matters: tiered web premium, a Max offer
            // and Max ownership all outrank any cancellation state. For example, a cancelled plan
            // with premium true and no Max flags gets the valid-until title, while the same
            // cancelled plan with premium and tiered both false gets upgrade-to-premium.
            when {
                premiumTieredWeb ->
                    title = stringResource(R.string.feature_settings_premium_active)

                showMax ->
                    title = stringResource(R.string.feature_settings_upgrade_to_max)

                hasMax ->
                    title = stringResource(R.string.feature_settings_max_active)

                // The date uses the device's medium date format from the current context;
                // validUntil is converted to epoch milliseconds to build a java.util.Date.
                premiumCfg.isPremiumCancelled && (premium || premiumTiered) ->
                    title = stringResource(R.string.feature_settings_premium_valid_until) +
                        " " +
                        premiumCfg.validUntil?.let { validUntil ->
                            DateFormat.getMediumDateFormat(LocalContext.current).format(Date(validUntil.toInstant().toEpochMilli()))
                        }

                premiumCfg.isPremiumCancelled && !premium && !premiumTiered ->
                    title = stringResource(R.string.feature_settings_upgrade_to_premium)

                premium ->
                    title = stringResource(R.string.feature_settings_premium_active)

                // This branch is reached only when the plan is not cancelled and premium is false.
                // A non-tiered user whose store identifier is anything but "web" is offered the
                // upgrade, while a tiered user, or one with identifier "web", falls through to
                // manage-membership.
                premiumCfg.appStoreIdentifier != "web" && !premiumTiered ->
                    title = stringResource(R.string.feature_settings_upgrade_to_premium)

                else ->
                    title = stringResource(R.string.feature_settings_manage_membership)
            }

            // Max owners and Max offers share the highlighted Max icon, whichever title was picked
            // above.
            val isGoMax = showMax || hasMax

            when {
                isGoMax -> {
                    iconId = Integer.valueOf(R.drawable.ic_go_max_highlighted_small)
                    iconColor = Integer.valueOf(R.color.transparent)
                }
                else -> {
                    iconId = Integer.valueOf(R.drawable.ic_settings_premium)
                    iconColor = Integer.valueOf(R.color.flat_orange_03)
                }
            }

            addCategory(null)
            addDefaultItem(
                id = MainSettings.Premium,
                label = title,
                onClick = {}
            )

            // The Max icon is given Color.Unspecified instead of a color resource; the other case
            // passes the orange color resource id.
            if (isGoMax) {
                setIcon(iconId as Int, Color.Unspecified)
            } else {
                setIcon(iconId, iconColor)
            }

            // Show ads setting
            if (!premiumTiered && !premium) {
                // This row is shown only when neither premium nor tiered premium is active; its
                // starting value comes from the bridge.
                addCategory(null)

                addToggleItem(
                    id = MainSettings.ShowAds,
                    initialValue = settingsBridge.getAdsEnabled(),
                    label = stringResource(R.string.settings_title_ads),
                    onToggle = {}
                )

                // This uses the same icon id and color that were chosen for the premium row.
                if (isGoMax) {
                    setIcon(iconId as Int, Color.Unspecified)
                } else {
                    setIcon(iconId, iconColor)
                }
            }

            // Buzz message Setting
            if (settingsBridge.isBuzzMessageFeatureEnabled()) {
                // This row is shown only when the bridge reports the feature enabled; its initial
                // value is read from the collected pauseBuzzMessage state.
                addCategory(null)
                addToggleItem(
                    id = MainSettings.BuzzMessage,
                    label = stringResource(R.string.feature_settings_title_buzz_message),
                    initialValue = state.pauseBuzzMessage,
                    onToggle = null
                )
                setIcon(R.drawable.ic_buzz_message_color, Color.Unspecified)
            }

            val hornetXConfig = settingsBridge.getHornetXConfig()
            // A null config makes isNullOrEmpty true, so the HornetX row appears only when the
            // config exists and settingsCta is non-empty.
            if (hornetXConfig?.settingsCta.isNullOrEmpty().not()) {
                addCategory(null)
                // The label falls back to the bundled string when settingsText is null.
                addDefaultItem(
                    id = MainSettings.HornetX,
                    label = settingsBridge.getHornetXConfig()?.settingsText ?: stringResource(R.string.settings_title_hornetx)
                )
                setIcon(R.drawable.ic_settings_hornetx, Color.Unspecified)
                setActionIcon(com.rensavik.feature.settings.R.drawable.ic_arrow_forward, com.rensavik.feature.settings.R.color.flat_grey_03)
            }

            // Privacy through Block list form one group, since no addCategory call sits between
            // them; Privacy and Video chat navigate to their SettingsRoute destinations.
            addCategory(null)
            addDefaultItem(
                id = MainSettings.Privacy,
                label = stringResource(R.string.settings_title_privacy),
                onClick = {
                    navController.navigate(SettingsRoute.Privacy)
                }
            )
            setIcon(R.drawable.ic_settings_privacy)
            setActionIcon(com.rensavik.feature.settings.R.drawable.ic_arrow_forward, com.rensavik.feature.settings.R.color.flat_grey_03)

            addDefaultItem(
                id = MainSettings.Notifications,
                label = stringResource(R.string.settings_title_notifications),
                onClick = {}
            )
            setIcon(R.drawable.ic_settings_notification)
            setActionIcon(com.rensavik.feature.settings.R.drawable.ic_arrow_forward, com.rensavik.feature.settings.R.color.flat_grey_03)

            addDefaultItem(
                id = MainSettings.Sounds,
                label = stringResource(R.string.settings_title_sounds),
                onClick = {}
            )
            setIcon(R.drawable.ic_sounds)
            setActionIcon(com.rensavik.feature.settings.R.drawable.ic_arrow_forward, com.rensavik.feature.settings.R.color.flat_grey_03)

            addDefaultItem(
                id = MainSettings.VideoChat,
                label = stringResource(R.string.settings_title_video_chat),
                onClick = {
                    navController.navigate(SettingsRoute.VideoChat)
                }
            )
            setIcon(R.drawable.ic_settings_video_chat)
            setActionIcon(com.rensavik.feature.settings.R.drawable.ic_arrow_forward, com.rensavik.feature.settings.R.color.flat_grey_03)

            addDefaultItem(
                id = MainSettings.PhotoKeys,
                label = stringResource(R.string.settings_title_private_photos),
                onClick = {}
            )
            setIcon(R.drawable.ic_settings_photo_keys)
            setActionIcon(com.rensavik.feature.settings.R.drawable.ic_arrow_forward, com.rensavik.feature.settings.R.color.flat_grey_03)

            addDefaultItem(
                id = MainSettings.BlockList,
                label = stringResource(R.string.settings_title_blocked),
                onClick = {}
            )
            setIcon(R.drawable.ic_settings_blocked)
            setActionIcon(com.rensavik.feature.settings.R.drawable.ic_arrow_forward, com.rensavik.feature.settings.R.color.flat_grey_03)

            addCategory(null)
            // Support stands alone in the last group and navigates to SettingsRoute.Support.
            addDefaultItem(
                id = MainSettings.Help,
                label = stringResource(R.string.settings_title_support),
                onClick = {
                    navController.navigate(SettingsRoute.Support)
                }
            )
            setIcon(R.drawable.ic_settings_support)
            setActionIcon(com.rensavik.feature.settings.R.drawable.ic_arrow_forward, com.rensavik.feature.settings.R.color.flat_grey_03)
        }.build(
            modifier = Modifier
                .background(colors.background01)
                .padding(16.dp),
            0.dp
        )

        // The footer is drawn only for alpha or beta builds; clicking the DEBUG label calls
        // openDebug on the bridge.
        if (info != null && (info.isAlpha || info.isBeta)) {
            Text(
                text = info.appVersionName,
                modifier = Modifier.fillMaxWidth(),
                color = colors.text03,
                textAlign = TextAlign.Center,
            )

            Text(
                text = "DEBUG",
                modifier = Modifier
                    .bounceClick { viewModel.settingsBridge.openDebug() }
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                color = colors.text03.copy(alpha = 0.5f),
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
        }

        // This leaves 64dp of empty space below the last element inside the scrolling column.
        Spacer(Modifier.height(64.dp))
    }
}
