/*
 * Draws the support settings screen as a menu built on the view model, followed by the bridge's
 * info display. Help and Jobs always appear. Feedback appears only with an active premium or
 * tiered premium config, and Debug only after the info display is tapped. The privacy policy and
 * terms items sit in a final group.
 */
package com.rensavik.feature.settings.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.commons.ui.menu.build
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.feature.settings.R
import com.rensavik.feature.settings.domain.SupportSettings
import com.rensavik.feature.settings.ui.settings.SettingsViewModel

@Composable
internal fun SupportScreen(viewModel: SettingsViewModel) {
    val bridge = viewModel.settingsBridge
    val colors = LocalPalette.current
    // The debug section stays hidden until the info display is tapped (the bridge reports taps on it). The flag is
    // remembered only while this screen is composed, so it resets on leaving.
    val debugEnabled = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.background(colors.background01).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Each setIcon and setDescription call directly follows the addDefaultItem above it, so
        // moving an item means moving those calls with it.
        HornetMenu.Builder(viewModel).apply {
            // addCategory(null) opens a group with no title. It is called again before Debug and
            // before the legal items, giving up to three groups.
            addCategory(null)

            addDefaultItem(
                SupportSettings.Help,
                stringResource(id = R.string.settings_support_title_help)
            ) {}
            setIcon(R.drawable.ic_settings_help)

            addDefaultItem(
                SupportSettings.Jobs,
                stringResource(id = R.string.settings_support_title_jobs)
            ) {}
            setIcon(R.drawable.ic_settings_job)

            // Read on every composition. For example, isPremiumActive true with
            // isTieredPremiumActive false still shows Feedback.
            val premiumConfig = bridge.getPremiumConfig()

            if (premiumConfig.isTieredPremiumActive || premiumConfig.isPremiumActive) {
                addDefaultItem(
                    SupportSettings.Feedback,
                    stringResource(id = R.string.settings_support_title_feedback),
                ) {}
                setIcon(R.drawable.ic_settings_feedback)
                setDescription(stringResource(id = R.string.settings_feedback_subtitle))
            }

            // Reading the state here makes the menu recompose once the tap sets it. The Debug
            // label is a literal, not a string resource.
            if (debugEnabled.value) {
                addCategory(null)
                addDefaultItem(
                    SupportSettings.Debug,
                    "Debug"
                ) {}
            }

            addCategory(null)

            addDefaultItem(
                SupportSettings.PrivacyPolicy,
                stringResource(id = R.string.settings_support_privacy_policy)
            ) {}
            setIcon(R.drawable.ic_privacy_policy)

            addDefaultItem(
                SupportSettings.TermsOfService,
                stringResource(id = R.string.settings_support_terms_of_service)
            ) {}
            setIcon(R.drawable.ic_terms)
        }.build(Modifier.background(colors.background01).padding(10.dp), 0.dp)

        // Drawn under the menu at full width with 20 dp above and below. Repeated taps only set
        // the flag to true again.
        bridge.SettingsInfoDisplay(modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp), onClick = { debugEnabled.value = true })
    }
}
