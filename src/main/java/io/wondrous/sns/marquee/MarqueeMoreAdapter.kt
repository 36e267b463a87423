/*
 * Supplies the single "more" tile for the marquee's merge adapter. It inflates the tile from its
 * layout, makes it square at tileSizeDp converted to pixels when that size is positive, and
 * attaches the click listener to the tile.
 */
package io.wondrous.sns.marquee

import android.view.View
import android.view.ViewGroup

import com.meetme.util.android.Displays
import com.meetme.util.android.recyclerview.merge.RecyclerViewAdapter2

import sns.core.R

class MarqueeMoreAdapter(val tileSizeDp: Int, val listener: View.OnClickListener)
    : RecyclerViewAdapter2<View>(R.layout.sns_marquee_more_tile) {

    public override fun onCreateViewHolder(i: Int, parent: ViewGroup): ViewHolder<View> {
        val holder = super.onCreateViewHolder(i, parent)
        val v = holder.itemView

        // Only resize the tile if a tile size > 0 was given.
        if (tileSizeDp > 0) {
            val size = Displays.dpToPixel(parent.context, tileSizeDp).toInt()
            val lp = v.layoutParams
            // Only the width is compared, so params that already have the right width are left
            // untouched and not reassigned.
            if (lp.width != size) {
                lp.width = size
                lp.height = size
                v.layoutParams = lp
            }
        }

        v.setOnClickListener(listener)

        return holder
    }
}
