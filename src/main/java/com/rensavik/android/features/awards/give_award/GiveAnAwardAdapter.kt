/*
 * Shows award types in a RecyclerView with image, name and point value, and tracks one tapped row
 * as the selection. A tap animates the row, then after 200 ms stores its position in selected,
 * logs the award id, redraws every row and calls onAwardSelected. onBindViewHolder then gives the
 * selected row a bordered background and every other row a white one.
 */
package com.rensavik.android.features.awards.give_award

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.analytics.AwardsEventLogger
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnimLong
import com.rensavik.android.features.awards.get_awards.AwardType

class GiveAnAwardAdapter(
        val context: Context,
        val data: List<AwardType>

) : RecyclerView.Adapter<GiveAnAwardAdapter.MyViewHolder>() {

    var onAwardSelected: ((index: Int) -> Unit)? = null
    /**
     * A value of -1 means nothing is selected, and getSelectedAward returns null in that case.
     */
    var selected = -1

    fun getSelectedAward() = if (selected > -1) data[selected] else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.give_an_award_item, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        data[position].let {
            GlideApp.with(context)
                    .load(it.retinaUrl)
                    .placeholder(R.drawable.placeholder_user)
                    .error(R.drawable.placeholder_user)
                    .into(holder.imageView)
            holder.nameTextView.text = it.name
            // pointValue is truncated to a whole number before it is shown.
            holder.valueTextView.text = it.pointValue.toInt().toString()
            holder.view.setOnClickListener { v ->
                v.clickAnimLong()
                // Tapping the row that is already selected does nothing, so a selection cannot be
                // cleared by tapping.
                if (selected != position) {
                    holder.view.postDelayed({
                        selected = position
                        AwardsEventLogger.awardTapOnAward(data[selected].id.toString())
                        // Rebinds every row so the previous selection loses its border, not only
                        // the newly selected row.
                        notifyDataSetChanged()
                        onAwardSelected?.invoke(selected)
                    }, 200L)
                }
            }
            // Both branches set the background explicitly because a recycled view keeps whatever
            // background it had last.
            if (selected == position) {
                holder.view.setBackgroundResource(R.drawable.bg_rounded_border_award_selected)
            } else {
                holder.view.setBackgroundColor(Color.WHITE)
            }
        }
    }


    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val nameTextView: TextView = view.findViewById(R.id.nameView)
        val valueTextView: TextView = view.findViewById(R.id.valueView)
    }

}
