/*
 * Binds one drop-rate row: the name with its amount, and the percent formatted by the formatter
 * the adapter shares.
 */
package io.wondrous.sns.droprate

import android.view.View
import android.widget.TextView

import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder

import io.wondrous.sns.util.extensions.getQuantityString

import java.text.NumberFormat

import sns.core.R

class DropRateHolder(
    view: View,
    private val formatter: NumberFormat
) : RecyclerListViewHolder<DropRateItem>(view) {


    private val nameView: TextView = view.findViewById(R.id.sns_drop_rate_name)
    private val percentageView: TextView = view.findViewById(R.id.sns_drop_rate_percentage)





    override fun bind(item: DropRateItem, position: Int, items: List<Any>) {
        super.bind(item, position, items)
        val itemName = item.name
        // A null name clears the name text instead of formatting it.
        val countStr = if (itemName == null) {
            null
        } else {
            val itemCount = item.amount
            // Only amounts above 1 pass the count as a second format argument; a single item
            // passes just the name.
            if (itemCount > 1) {
                itemView.resources.getQuantityString(R.plurals.sns_drop_rate_name_and_amount, itemCount, itemName, itemCount)
            } else {
                itemView.resources.getQuantityString(R.plurals.sns_drop_rate_name_and_amount, itemCount, itemName)
            }
        }
        nameView.setText(countStr)
        // The percent formatter scales the fraction, so 0.125 with one fraction digit shows as
        // 12.5 percent.
        val percentStr = formatter.format(item.percent)
        percentageView.setText(percentStr)
    }

}
