/*
 * Shows a list of values as radio-button rows, checking and bolding each row whose value is in
 * selectedItems, and reports a tapped row's value to the listener. The caller fills items and
 * selectedItems directly and must notify the adapter afterwards. Each holder remembers the value
 * it last bound, so its click listener always reports the current row even after recycling.
 */
package sns.profile.edit.page.module.select

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.util.Truss
import io.wondrous.sns.util.extensions.inflate
import sns.profile.edit.page.R

class ProfileEditSelectAdapter<T>(
    private val formatter: Formatter<T>,
    private val listener: Listener<T>
) : RecyclerView.Adapter<ProfileEditSelectAdapter<T>.ViewHolder>() {

    /**
     * Membership here sets both the checked state and the bold text of a row, and it is read only
     * during binding.
     */
    val selectedItems = mutableSetOf<T>()
    val items = mutableListOf<T>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Holders are reused across positions, so the click listener reads this value at click
        // time rather than capturing the item.
        holder.cachedItem = item
        val itemView = holder.itemView
        if (itemView is Checkable) {
            itemView.isChecked = item in selectedItems
        }
        // A null result from the formatter shows as empty text rather than failing.
        holder.radioButton.text = (formatter.format(itemView.context, item) ?: "")
            .let { itemText ->
                when {
                    item in selectedItems -> Truss()
                        .pushSpan(StyleSpan(Typeface.BOLD))
                        .append(itemText)
                        .build()
                    else -> itemText
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.sns_profile_edit_select_item))

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        // The item layout's root view must be a RadioButton, otherwise this cast throws when the
        // holder is created.
        val radioButton = itemView as RadioButton

        var cachedItem: T? = null

        init {
            radioButton.setOnClickListener {
                // A click that arrives before the holder is first bound finds cachedItem null and
                // is ignored.
                cachedItem?.let(listener::onItemSelected)
            }
        }
    }

    fun interface Formatter<T> {

        fun format(context: Context, item: T): CharSequence?
    }

    fun interface Listener<T> {

        fun onItemSelected(item: T)
    }
}
