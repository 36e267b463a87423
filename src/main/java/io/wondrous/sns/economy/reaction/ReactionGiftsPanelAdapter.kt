package io.wondrous.sns.economy.reaction

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.ui.adapters.OnProductClickListener
import io.wondrous.sns.ui.adapters.ProductAdapter
import io.wondrous.sns.util.extensions.inflate

import sns.core.R

/**
 * Only the item layout and view holder differ from ProductAdapter. Clicks go to listener.
 */
class ReactionGiftsPanelAdapter(
    imageLoader: SnsImageLoader,
    val listener: OnProductClickListener<VideoGiftProduct>,
) : ProductAdapter(imageLoader) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(false, R.layout.sns_gift_reaction_panel_item)
        return ReactionGiftsPanelViewHolder(view, imageLoader, listener)
    }
}
