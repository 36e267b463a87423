/*
 * Holds one row content lambda, created once with the object and shared by every caller, that
 * draws the cancel label in the error label colour and minor header style.
 */
package com.rensavik.feature.discover.ui.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.feature.discover.R

internal object ComposableSingletonsDiscoverSearchScreenKt {
    // Cancel label shown inside the search text button
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        TextNoPadding(
            text = stringResource(R.string.cancel),
            color = colorResource(R.color.error_label),
            style = HornetFontStyle.MinorHeader
        )
    }
}
