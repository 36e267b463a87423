/*
 * Draws the privacy settings page as one scrolling column that holds a menu built from the view
 * model's current state. The state flow is collected into a Compose State, so each new
 * PrivacyState recomposes the screen and rebuilds every item with fresh initial values. Items are
 * grouped under category headers, and each add call is followed by the setDescription and setIcon
 * calls placed with it. Two toggles ask the view model's settings bridge whether they may be
 * changed and get a tinted premium icon when not. The membership badge toggle is added only when
 * two flags on simpleDi are both true.
 */
package com.rensavik.feature.settings.ui.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.commons.ui.menu.build
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.feature.settings.R
import com.rensavik.feature.settings.domain.PrivacySettings
import java.util.Locale

@Composable
fun PrivacyScreen() {
    // hiltViewModel scopes the view model to the current navigation or composition owner, so
    // recompositions reuse the same instance and its state.
    val viewModel = hiltViewModel<PrivacyViewModel>()
    // collectAsState without an initial value only works on a StateFlow, which supplies the first
    // value at once; each later emission recomposes this function.
    val state by viewModel.uiState.collectAsState()
    // Read once per composition; its answers decide the icons for the screenshot and invisible
    // toggles.
    val bridge = viewModel.settingsBridge

    // The whole menu scrolls as one block, and rememberScrollState keeps the scroll position
    // across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalPalette.current.background01)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The view model is handed to the builder, and build at the end renders all the queued
        // categories and items with the given modifier.
        HornetMenu.Builder(viewModel).apply {
            // Activities
            addCategory(stringResource(id = R.string.settings_privacy_activities_title).uppercase(Locale.ROOT))
            // initialValue is taken from the latest state on every recomposition, so a changed
            // flow value shows up here without any extra wiring.
            addToggleItem(
                id = PrivacySettings.ShareUpdates,
                label = stringResource(id = R.string.settings_privacy_activities_share_title),
                initialValue = state.sharePosts
            )
            // Category titles use Locale.ROOT when uppercased, so the result does not depend on
            // the device locale; for example "i" becomes "I" and not the Turkish dotted "İ".
            setDescription(stringResource(id = R.string.settings_privacy_activities_share_description))
            setIcon(R.drawable.ic_settings_posts)

            addToggleItem(
                id = PrivacySettings.DisableScreenshots,
                label = stringResource(id = R.string.settings_privacy_activities_screenshots_title),
                initialValue = state.disableScreenshots
            )
            setDescription(stringResource(id = R.string.settings_privacy_activities_screenshots_description))
            // The toggle is added in both branches; only its icon changes, with the premium icon
            // tinted flat_orange_02 when the bridge returns false.
            if (bridge.canToggleDisableScreenshots()) {
                setIcon(R.drawable.ic_settings_disable_screenshot)
            } else {
                setIcon(R.drawable.ic_settings_premium, colorResource(id = R.color.flat_orange_02))
            }

            // Notifications
            addCategory(stringResource(id = R.string.feature_settings_privacy_notifications_title).uppercase(Locale.ROOT))
            addToggleItem(
                id = PrivacySettings.DisplayPreview,
                label = stringResource(id = R.string.feature_settings_privacy_notifications_preview_title),
                initialValue = state.notificationPreview
            )
            setDescription(stringResource(id = R.string.feature_settings_privacy_notifications_preview_description))
            setIcon(R.drawable.ic_notification_content)

            addToggleItem(
                id = PrivacySettings.DisplayProfile,
                label = stringResource(id = R.string.feature_settings_privacy_notifications_profile_title),
                initialValue = state.notificationProfile
            )
            setDescription(stringResource(id = R.string.feature_settings_privacy_notifications_profile_description))
            setIcon(R.drawable.ic_settings_account)

            //Location
            addCategory(stringResource(id = R.string.settings_privacy_location_title).uppercase(Locale.ROOT))
            addToggleItem(
                id = PrivacySettings.ShowDistance,
                label = stringResource(id = R.string.settings_privacy_location_show_distance_title),
                initialValue = state.showDistance
            )
            setDescription(stringResource(id = R.string.settings_privacy_location_show_distance_description))
            setIcon(R.drawable.ic_settings_distance)

            // Profile
            addCategory(stringResource(id = R.string.settings_privacy_profile_title).uppercase(Locale.ROOT))
            addToggleItem(
                id = PrivacySettings.Invisible,
                label = stringResource(id = R.string.settings_privacy_profile_invisible_title),
                initialValue = state.invisible,
            )
            setDescription(stringResource(id = R.string.settings_privacy_profile_invisible_description))
            // Same rule as the screenshot toggle: the item stays, and only its icon marks whether
            // this account can change it.
            if (bridge.canToggleInvisible()) {
                setIcon(R.drawable.ic_invisible)
            } else {
                setIcon(R.drawable.ic_settings_premium, colorResource(id = R.color.flat_orange_02))
            }

            // Public profile
            addToggleItem(
                id = PrivacySettings.ShareProfile,
                label = stringResource(id = R.string.settings_privacy_profile_share_profile_title),
                initialValue = state.shareProfile,
            )
            setDescription("hrnt://${state.username}")
            setIcon(R.drawable.ic_settings_share)
            // Both flags must be true; if either is false the MembershipBadge item is left out of
            // the menu entirely, not shown as disabled.
            if (viewModel.simpleDi.isMembershipBadgesFeatureEnable && viewModel.simpleDi.hasPremium) {
                // Membership Badge
                addToggleItem(
                    id = PrivacySettings.MembershipBadge,
                    label = stringResource(id = R.string.membership_badge),
                    initialValue = state.membershipBadge,
                )
                setDescription(stringResource(R.string.membership_badge_description))
                setIcon(R.drawable.ic_setting_membership_badge)
            }

            // remember keeps a single lambda instance across recompositions, so this item receives
            // the same onClick every time.
            addDefaultItem(
                id = PrivacySettings.Consent,
                label = stringResource(id = R.string.settings_privacy_profile_consent_title),
                onClick = remember { {} }
            )
            setIcon(R.drawable.ic_settings_manage)

            addDefaultItem(
                id = PrivacySettings.RequestData,
                label = stringResource(id = R.string.settings_privacy_profile_personal_data_title),
                onClick = remember { {} }
            )
            setIcon(R.drawable.ic_settings_download)

            // Email
            addCategory(stringResource(id = R.string.settings_privacy_email_title).uppercase(Locale.ROOT))
            addToggleItem(
                id = PrivacySettings.Newsletter,
                label = stringResource(id = R.string.settings_privacy_email_newsletter_title),
                initialValue = state.newsletter
            )
            // Newsletter is the one toggle with no description call.
            setIcon(R.drawable.ic_settings_newsletter)
        }.build(Modifier.background(LocalPalette.current.background01).padding(10.dp))

        // Adds 100dp of empty space below the menu, so the last item can be scrolled clear of the
        // bottom edge.
        Spacer(Modifier.height(100.dp))
    }
}
