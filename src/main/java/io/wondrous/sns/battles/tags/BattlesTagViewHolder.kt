/*
 * Caches the sns_tag TextView of one tag item view so binding code need not look it up.
 */
package io.wondrous.sns.battles.tags

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sns.battles.res.R

class BattlesTagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tag: TextView = view.findViewById(R.id.sns_tag)
}
