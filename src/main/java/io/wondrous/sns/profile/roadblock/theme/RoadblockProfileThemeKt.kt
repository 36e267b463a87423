package io.wondrous.sns.profile.roadblock.theme

import io.wondrous.sns.theme.SnsAttributeTheme
import io.wondrous.sns.theme.SnsOverlayTheme
import io.wondrous.sns.theme.internal.SnsApplyThemeOverlay
import sns.profile.roadblock.R

/**
 * Built from the snsProfileRoadblockTheme attribute, with the Theme_vPaaS_ProfileRoadblock overlay
 * as its default. The arguments are positional, so their order matters.
 */
val roadblockTheme = SnsApplyThemeOverlay(
        SnsAttributeTheme(
                R.attr.snsProfileRoadblockTheme,
                SnsOverlayTheme(
                        R.style.Theme_vPaaS_ProfileRoadblock,
                        emptyList(),
                        false
                ),
                true
        )
)
