package com.rensavik.feature.discover.ui.explore

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.feature.discover.R

// Content of the cancel text button: the cancel label in the error colour.
internal val lambda549389200: @Composable RowScope.() -> Unit = {
    TextNoPadding(
        text = stringResource(R.string.cancel),
        color = colorResource(id = R.color.error_label),
        style = HornetFontStyle.MinorHeader,
    )
}
