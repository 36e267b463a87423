/*
 * Backs a RecyclerView with one row per string in keys, in list order. Each row looks up its text
 * in values by that key. Both collections start empty, and every row inflates the same layout.
 */
package com.rensavik.android.discover.guys.profile.edit

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.utils.helpers.inflateLayout

class EditProfileAttributesAdapter : RecyclerView.Adapter<EditProfileAttributesAdapter.AttributesViewHolder>() {
    val keys: List<String> = ArrayList<String>()
    val values: Map<String, String> = LinkedHashMap<String, String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributesViewHolder {
        val view = parent.inflateLayout(R.layout.item_fullscreen_photo, attachToRoot = false)
        return AttributesViewHolder(view)
    }


    override fun onBindViewHolder(holder: AttributesViewHolder, position: Int) {
        // A key with no entry in values binds an empty string rather than null.
        holder.bind(keys[position], values[keys[position]] ?: "")
    }

    override fun getItemCount() = keys.size

    class AttributesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        // Nothing is bound to the view.
        fun bind(key: String, value: String) {
        }
    }
}
