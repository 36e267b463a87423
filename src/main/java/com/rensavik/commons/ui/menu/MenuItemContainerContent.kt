package com.rensavik.commons.ui.menu

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.rensavik.commons.ui.theme.CustomColorsPalette

import kotlin.jvm.internal.Ref

// Content of a menu item container: the item laid out in a full-width constraint layout
internal fun menuItemContainerContent(
    item: HornetMenuItem,
    spacing: Dp,
    holder: Ref.ObjectRef<Any?>,
    grouping: MenuItemGrouping,
    index: Int,
    palette: CustomColorsPalette
): @Composable BoxScope.() -> Unit = {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
    }
}
