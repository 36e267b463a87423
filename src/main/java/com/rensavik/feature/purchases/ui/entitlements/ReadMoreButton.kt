/*
 * Renders the shared read-more label as tappable text. The caller's modifier is extended with a
 * clickable that forwards each tap to `onClick`, and the text is tinted with the subtext label
 * color from this module's resources.
 */
package com.rensavik.feature.purchases.ui.entitlements

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.feature.purchases.R

@Composable
fun ReadMoreButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    val finalModifier = modifier.clickable { onClick() }

    TextNoPadding(
        stringResource(R.string.global_read_more),
        finalModifier,
        color = colorResource(com.rensavik.feature.purchases.R.color.subtext_label)
    )
}
