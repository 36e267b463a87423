/*
 * Renders the single "more" tile that ends the reaction gift list. It is built with one Unit item,
 * so there is always exactly one row. Tapping that row calls listener, which the fragment maps to
 * showMoreSelectedSubject.
 */
package io.wondrous.sns.economy.reaction

import android.view.View
import android.view.ViewGroup
import com.meetme.util.android.recyclerview.BindableRecyclerAdapter
import com.meetme.util.android.recyclerview.RecyclerViewHolder
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class ReactionGiftsPanelMoreAdapter(val listener: () -> Unit) :
    BindableRecyclerAdapter<Unit, View, RecyclerViewHolder<Unit, View>>(listOf(Unit)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder<Unit, View> =
        ReactionGiftsPanelMoreViewHolder(parent.inflate(false, R.layout.sns_gift_reaction_panel_item)).apply {
            itemView.setOnClickListener {
                listener()
            }
        }

    /**
     * This overload takes its arguments in reversed order and delegates to the standard one, so
     * both paths attach the click listener.
     */
    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): RecyclerViewHolder<Unit, View> =
        onCreateViewHolder(parent, viewType)
}
