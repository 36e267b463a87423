/*
 * Holds a ComposeView so a list row can show Compose content.
 */
package com.rensavik.android.features.notifications.revamped

import androidx.compose.ui.platform.ComposeView

import com.rensavik.commons.base.HornetViewHolder

class ComposeViewHolder(val composeView: ComposeView) : HornetViewHolder(composeView)
