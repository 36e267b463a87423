/*
 * Builds the cells of the reaction gifts panel. Every cell inflates the reaction item layout and
 * gets a holder that shares the adapter's image loader and click listener.
 */
package io.wondrous.sns.economy.reaction

import android.view.ViewGroup

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.ui.adapters.OnProductClickListener
import io.wondrous.sns.ui.adapters.ProductAdapter
import io.wondrous.sns.util.extensions.inflate

import sns.core.R

class ReactionGiftsPanelAdapter(
    imageLoader: SnsImageLoader,
    val listener: OnProductClickListener<VideoGiftProduct>,
) : ProductAdapter<VideoGiftProduct, ReactionGiftsPanelViewHolder>(imageLoader) {

    /**
     * The view type is ignored, so every item uses the same layout and holder class.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionGiftsPanelViewHolder {
        val view = parent.inflate(false, R.layout.sns_gift_reaction_panel_item)
        return ReactionGiftsPanelViewHolder(view, imageLoader, listener)
    }
}
