/*
 * Shows a boost-video switch row for a post, backed by BoostVideoPostViewModel. The first overload
 * renders only when the model's feature and visibility flags are both true, reads its state and
 * passes it to the stateless overload, which picks the icon, subtitle and dimming. Toggling writes
 * the new value back into the model, so the switch's shown state always comes from the model.
 * Turning the switch on with no available boosts starts the purchase flow and resets it to off.
 */
package com.rensavik.android.features.boost_video.post

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices.PIXEL_5
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.android.commons.components.compose.IconAndLabelsSwitchComposable
import com.rensavik.android.commons.di.SimpleDi

@Composable
fun BoostVideoPostComposable(
    modifier: Modifier = Modifier,
    model: BoostVideoPostViewModel = viewModel(),
    isChecked: Boolean = false
) {
    // Both flags are Compose state, so a change to either recomposes this and shows or hides the
    // whole row.
    if (model.isFeatureEnabled.value && model.isVisibleState.value) {
        // The callback is remembered with the model as its key, so recompositions reuse one lambda
        // and a new one is built only for a different model instance.
        BoostVideoPostComposable(
            modifier = modifier,
            boosts = model.boostsState.value,
            isEnabled = model.enableState.value,
            isChecked = model.isChecked.value,
            onCheckedChange = remember(model) {
                { isChecked: Boolean ->
                    model.isChecked.value = isChecked
                    // Only the off-to-on change checks boosts; turning the switch off needs no
                    // check.
                    if (model.isChecked.value) {
                        // Without available boosts, open the purchase flow and leave the switch off
                        model.entitlementState.value?.metadata?.availableBoosts
                            ?.takeIf { it > 0 }
                            ?: run {
                                // A null router skips the purchase, but the switch is still reset
                                // below. A null entitlement or metadata, or 0 boosts, all lead
                                // here.
                                SimpleDi.router()?.purchaseEntitlement("post_video_boost", null)
                                model.isChecked.value = false
                            }
                    }
                }
            }
        )
    }
}

@Composable
fun BoostVideoPostComposable(
    modifier: Modifier = Modifier,
    boosts: Int,
    isEnabled: Boolean,
    isChecked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    // Branch order matters: with isEnabled false and 3 boosts, the disabled icon wins.
    val drawable = when {
        isEnabled.not() -> R.drawable.ic_boost_disable_black
        boosts > 0 -> R.drawable.ic_boost_has_boosts
        else -> R.drawable.ic_boost_has_no_boosts
    }

    val title: String = stringResource(R.string.boost_video)
    // Any count of 0 or below uses the "appear" text.
    val subTitle: String = when {
        boosts > 0 -> {
            // For 3 boosts, the plural is lowercased and "3 " is put in front of it before it
            // fills the available-text format.
            val qBoost = pluralStringResource(id = R.plurals.q_boost, count = boosts).lowercase()
            stringResource(R.string.boost_on_create_subtext_available, "$boosts $qBoost")
        }

        else -> stringResource(R.string.boost_on_create_subtext_appear)
    }

    Surface {
        // A disabled row is drawn at 0.3 alpha, on top of the switch's own disabled state.
        IconAndLabelsSwitchComposable(
            modifier = modifier.alpha(if (isEnabled) 1f else 0.3f),
            icon = drawable,
            title = title,
            subtitle = subTitle,
            checked = isChecked,
            enabled = isEnabled,
            onCheckedChange = onCheckedChange
        )
    }
}

/**
 * Both previews render the same fixed content, a checked but disabled row.
 */
@Preview(name = "Phone - Portrait", device = PIXEL_5, backgroundColor = 0xFFFBF7F8, showBackground = true)
@Preview(name = "Phone - Portrait - Selected", device = PIXEL_5, backgroundColor = 0xFFFBF7F8, showBackground = true)
@Composable
fun BoostVideoPostComposablePreview() {
    Surface {
        IconAndLabelsSwitchComposable(
            modifier = Modifier,
            icon = R.drawable.ic_boost_has_boosts,
            title = "Boost Your Video",
            subtitle = "Availble: 5 boosts.",
            checked = true,
            enabled = false,
            onCheckedChange = {}
        )
    }
}
