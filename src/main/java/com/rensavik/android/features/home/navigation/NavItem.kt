/*
 * Holds the label and icon sources of one navigation entry: drawable resources, image vectors or,
 * for custom entries, a composable that receives a Modifier.
 */
package com.rensavik.android.features.home.navigation

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

data class NavItem(
    val label: String,
    @DrawableRes val iconResUnselected: Int? = null,
    @DrawableRes val iconResSelected: Int? = null,
    val vectorUnselected: ImageVector? = null,
    val vectorSelected: ImageVector? = null,
    val isCustom: Boolean = false,
    val iconComposable: (@Composable (Modifier) -> Unit)? = null
)
