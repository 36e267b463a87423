/*
 * RecyclerView adapter showing a user's awards in a bottom sheet list. Each row finds its award
 * type in AwardsCache by typeId for the image and name, beside the award count; rows without a
 * found type get a placeholder image and blank text, so recycled holders keep nothing from earlier
 * rows.
 */
package com.rensavik.android.features.awards.get_awards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.features.awards.AwardsCache

class GetAwardsAdapter(val context: Context, val data: List<Award>) :
    RecyclerView.Adapter<GetAwardsAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val adapterLayout =
            LayoutInflater.from(parent.context).inflate(
                R.layout.get_awards_bottomsheet_item,
                parent,
                false
            )
        return MyViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = data[position]
        val awardType = AwardsCache.getAwardTypeById(item.typeId)
        if (awardType != null) {
            holder.imageView?.let {
                // Loads the retina image URL, showing the user placeholder while loading or if the
                // load fails.
                GlideApp.with(context)
                    .load(awardType.retinaUrl)
                    .placeholder(R.drawable.placeholder_user)
                    .error(R.drawable.placeholder_user)
                    .into(it)
            }
            holder.nameTextView?.text = awardType.name
            holder.valueTextView?.text = item.count.toString()
        } else {
            holder.imageView?.let {
                // Cancels any load still pending from the holder's previous row so it cannot
                // replace the placeholder set next.
                GlideApp.with(context).clear(it)
                it.setImageResource(R.drawable.placeholder_user)
            }
            holder.nameTextView?.text = ""
            holder.valueTextView?.text = ""
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Nullable because findViewById returns null when the inflated layout lacks the id;
         * binding then skips that view.
         */
        val imageView: ImageView? = view.findViewById(R.id.imageView)
        val nameTextView: TextView? = view.findViewById(R.id.name_tv)
        val valueTextView: TextView? = view.findViewById(R.id.valueView)
    }
}
