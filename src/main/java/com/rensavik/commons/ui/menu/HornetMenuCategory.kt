/*
 * Holds a menu section header, given as title text or composable content.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.runtime.Composable

class HornetMenuCategory(
    val title: String? = null,
    val content: @Composable (() -> Unit)? = null,
)
