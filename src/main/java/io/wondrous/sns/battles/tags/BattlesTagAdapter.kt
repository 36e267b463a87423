/*
 * Single-choice list of battle tags: tapping a row selects it, tells the listener and redraws
 * every row so the highlight moves. The selected position is held by the adapter and starts at
 * NO_POSITION, and the click handler needs the attached RecyclerView to turn a tapped view into
 * its position.
 */
package io.wondrous.sns.battles.tags

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.recyclerview.RecyclerAdapter
import io.wondrous.sns.data.model.battles.SnsTag
import sns.battles.res.R

class BattlesTagAdapter(
    var listener: BattlesTagAdapterListener?) : RecyclerAdapter<Any, RecyclerView.ViewHolder>() {

    /**
     * Set on attach; while it is null, taps on rows are ignored.
     */
    private var recyclerView: RecyclerView? = null
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.sns_battle_tag_item, parent, false)

        view.setOnClickListener {
            val position = recyclerView?.getChildAdapterPosition(it)

            // A tap with no resolvable position is skipped, and tapping the already selected tag
            // neither notifies nor redraws.
            if (position != null && position != RecyclerView.NO_POSITION) {
                if (selectedPosition != position) {
                    selectedPosition = position
                    listener?.onTagSelected(mItems[position] as SnsTag)

                    // A full refresh rebinds all rows, which clears the old highlight and sets the
                    // new one through onBindViewHolder.
                    notifyDataSetChanged()
                }
            }
        }
        return BattlesTagViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as BattlesTagViewHolder)) {
            val tag = mItems[position] as SnsTag
            this.tag.text = this.tag.resources.getString(R.string.sns_battle_hashtag, tag.displayName)
            // Selection is tracked by index, so after the items change the highlight stays on the
            // same position.
            this.tag.isSelected = selectedPosition == position
        }
    }

    interface BattlesTagAdapterListener {

        fun onTagSelected(tag: SnsTag?)
    }
}
