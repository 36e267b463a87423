package com.rensavik.android.features.feed.campaign

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.rensavik.commons.base.HornetViewHolder

/**
 * The ComposeView is both the item view and the exposed composeView.
 */
class FeedCampaignCardCarouselViewHolder(context: Context, val composeView: ComposeView) : HornetViewHolder(composeView) {
    companion object
}
