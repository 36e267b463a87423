/*
 * Shows one header row inflated from the fans name header layout, with its text taken from the
 * string resource passed to the constructor.
 */
package io.wondrous.sns.ui.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.recyclerview.merge.RecyclerViewAdapter2
import sns.core.R

class FansNameHeaderAdapter(@param:StringRes val fansHeaderTitleRes: Int) : RecyclerViewAdapter2<TextView>(R.layout.sns_fans_name_header) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        (holder.itemView as TextView).setText(fansHeaderTitleRes)
        return holder
    }

}
