/*
 * Renders a switch row for boosting a moment, choosing its icon and subtitle from how many boosts
 * are left.
 */
package com.rensavik.android.commons.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

import com.rensavik.android.R

@Composable
fun BoostIconAndLabelsSwitchComposable(
    applicable: Boolean,
    modifier: Modifier?,
    boostCount: Int
) {
    // A count of zero or below picks the no-boosts icon and the appear subtext; a null modifier
    // falls back to the empty Modifier.
    IconAndLabelsSwitchComposable(
        icon = if (boostCount > 0) R.drawable.ic_boost_has_boosts else R.drawable.ic_boost_has_no_boosts,
        title = stringResource(R.string.boost_moment),
        subtitle = if (boostCount > 0) {
            // With boostCount 3, the count is joined to the lowercased plural word, and the result
            // is the format argument of the available subtext.
            val itemLeft = "$boostCount ${pluralStringResource(id = R.plurals.q_boost, boostCount).lowercase()}"
            stringResource(id = R.string.boost_on_create_subtext_available, itemLeft)
        } else {
            stringResource(id = R.string.boost_on_create_subtext_appear)
        },
        modifier = modifier ?: Modifier,
        checked = applicable,
        onCheckedChange = null
    )
}
