/*
 * Renders a list of items as radio children, each labelled by a subclass-supplied string resource
 * and tagged with its item so the checked child maps back to it. A flag separates user taps from
 * selection made in code, so the listener fires only for taps. setItems rebuilds children only
 * when the list changes.
 */
package sns.profile.edit.page.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.children
import sns.profile.edit.page.R

/**
 * Radio group that shows one radio item per list entry, labelled by [itemToResourceName] and tagged with the entry itself
 */
abstract class ProfileEditRadioGroupView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs) {

    interface Listener<T> {
        fun onItemChanged(item: T)
    }

    private val inflater = LayoutInflater.from(context)
    private var lastSetItems: List<T>? = null
    var listener: Listener<T>? = null
    /**
     * Cleared only while setSelectedItem runs, so checks made from code do not reach the listener.
     */
    private var isUserChange = true

    init {
        setOnCheckedChangeListener { _, _ ->
            if (isUserChange) listener?.onItemChanged(getSelectedItem() ?: return@setOnCheckedChangeListener)
        }
    }

    fun setItems(items: List<T>) {
        // Compared with equals, so passing an equal list keeps the existing children and their
        // check state.
        if (items != lastSetItems) {
            lastSetItems = items
            removeAllViews()

            items.forEach { t ->
                val stringResId = itemToResourceName(t)

                // Items mapped to 0 get no child and can never be selected.
                if (stringResId != 0) {
                    val itemTextView = inflater.inflate(R.layout.sns_profile_edit_radio_item, this, false) as TextView
                    // RadioGroup tracks the checked child by id, so each item needs a unique one.
                    itemTextView.id = generateViewId()
                    itemTextView.tag = t
                    itemTextView.setText(stringResId)

                    // equal widths for items in a horizontal group
                    if (orientation == LinearLayout.HORIZONTAL) {
                        val params = itemTextView.layoutParams as LayoutParams
                        params.weight = 1f
                        itemTextView.layoutParams = params
                    }

                    // Insert into view
                    addView(itemTextView)
                }
            }
        }
    }

    fun getSelectedItem(): T? {
        // The tag set in setItems carries the item; with nothing checked the id is -1 and the
        // lookup yields null.
        return findViewById<View>(checkedRadioButtonId)?.tag as? T
    }

    fun setSelectedItem(value: T?) {
        isUserChange = false
        // A null value, or one matching no child's tag, clears the selection: with items [A, B],
        // setSelectedItem(C) leaves nothing checked.
        value?.let { item ->
            children.find { it.tag == item }?.apply {
                check(id)
            } ?: clearCheck()
        } ?: clearCheck()
        isUserChange = true
    }

    @StringRes
    protected abstract fun itemToResourceName(item: T): Int
}
