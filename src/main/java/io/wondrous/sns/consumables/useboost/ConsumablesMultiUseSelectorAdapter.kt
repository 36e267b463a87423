/*
 * Shows a list of numbers as rows, each with its number and a radio button that is checked when it
 * equals selectedNumber. Tapping a row passes that row's number to itemClickListener. Each holder
 * reads selectedNumber from the outer adapter only when it binds, so a caller that changes
 * selectedNumber must notify the affected rows to redraw their checks.
 */
package io.wondrous.sns.consumables.useboost

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder
import com.meetme.util.androidx.recyclerview.SimpleAdapterDelegate

import io.wondrous.sns.util.extensions.inflate

import sns.core.R

internal class ConsumablesMultiUseSelectorAdapter(
    private val itemClickListener: (itemNumber: Int) -> Unit
) : RecyclerListAdapter<Int, ConsumablesMultiUseSelectorAdapter.MultiUseSelectorViewHolder>(SimpleAdapterDelegate.createFactory()) {

    /**
     * Starts at -1, so no row is checked until a caller sets it. Setting it redraws nothing by
     * itself.
     */
    var selectedNumber: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MultiUseSelectorViewHolder(parent.inflate(R.layout.sns_consumables_multi_use_selector_item))

    inner class MultiUseSelectorViewHolder(itemView: View) : RecyclerListViewHolder<Int>(itemView) {

        private val numberView: TextView = itemView.findViewById(R.id.sns_consumables_multi_use_selector_item_number)
        private val checkBoxView: RadioButton = itemView.findViewById(R.id.sns_consumables_multi_use_selector_item_check_box)

        init {
            // While item is still null before the first bind, a tap does nothing.
            itemView.setOnClickListener { item?.let(itemClickListener) }
        }

        override fun bind(item: Int, position: Int, items: List<Any>) {
            super.bind(item, position, items)
            numberView.text = item.toString()
            // Only rows whose value equals selectedNumber are checked, so at most one distinct
            // number shows as picked.
            checkBoxView.isChecked = item == selectedNumber
        }
    }
}
