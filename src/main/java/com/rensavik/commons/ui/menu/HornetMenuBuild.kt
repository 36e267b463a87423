package com.rensavik.commons.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Draws the menu this builder holds, one group per category (see [build]). */
@Composable
fun HornetMenu.Builder.build(modifier: Modifier = Modifier, spacing: Dp = 20.dp) = build(menuInput = this, modifier = modifier, spacing = spacing)
