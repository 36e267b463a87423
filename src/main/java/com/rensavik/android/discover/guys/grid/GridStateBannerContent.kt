/*
 * Fills the banner row under the top bar using the grid state and the explore entitlement. The row
 * can show a travel banner, an explore status display, or both side by side. When both are shown,
 * the travel banner switches to its compact square form so the status display can take the
 * remaining width.
 */
package com.rensavik.android.discover.guys.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.utils.rippleClickable
import com.rensavik.feature.discover.ui.travel.TravelBanner
import com.rensavik.feature.discover.ui.travel.TravelBannerCompact

import org.threeten.bp.ZonedDateTime

class GridStateBannerContent(
    private val fragment: DiscoverGuysGridComposeFragment,
    private val discoverBarState: MutableState<DiscoverGridState>,
    private val exploreProfileState: MutableState<Entitlement>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            // Entitlement metadata is used only when the member list is the Location type; for any
            // other list type, no explore status is shown.
            val metadata =
                if (discoverBarState.value.memberListType is GuysMemberList.Location) {
                    exploreProfileState.value?.metadata
                } else {
                    null
                }
            discoverBarState.value.travelModeData?.let { travelModeData ->
                if (travelModeData.expiresAt?.isAfter(ZonedDateTime.now()) == true) {
                    // Without explore metadata the full travel banner is shown; with it, a 52.dp
                    // square compact banner is shown instead.
                    if (metadata == null) {
                        TravelBanner(
                            modifier = Modifier.rippleClickable(onClick = remember { GridStateBannerTravelClick() }),
                            travelModeData = travelModeData,
                            expiringAt = travelModeData.expiresAt!!,
                            fragment = fragment
                        )
                    } else {
                        TravelBannerCompact(
                            modifier = Modifier.height(52.dp).aspectRatio(1f)
                                .rippleClickable(onClick = remember { GridStateBannerCompactClick() }),
                            fragment = fragment
                        )
                    }
                }
            }
            // weight(1f) gives the status display the width that is left after any compact travel
            // banner and the 8.dp spacing.
            metadata?.let {
                ExploreProfileStatusDisplay(
                    modifier = Modifier
                        .weight(1f)
                        .height(52.dp)
                        .fillMaxWidth(0.90f)
                        .zIndex(2f)
                        .rippleClickable(onClick = remember(fragment) { GridStateBannerExploreClick(fragment) }),
                    metadata = metadata
                )
            }
        }
    }
}
