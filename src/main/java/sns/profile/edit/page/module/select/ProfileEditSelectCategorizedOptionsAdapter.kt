/*
 * Renders categorized options as a flat list of category headers followed by their items as chips,
 * with selected items checked and shown in bold. Subclasses decide through isHeaderViewType which
 * layout each view type uses. Binding picks the holder by the element's own type, so a position's
 * view type and element type must agree. Clicks go back through the listener, and the new
 * selection arrives as a fresh list submitted to this ListAdapter.
 */
package sns.profile.edit.page.module.select

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignSelf
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.chip.Chip
import io.wondrous.sns.util.Truss
import sns.profile.edit.page.R

abstract class ProfileEditSelectCategorizedOptionsAdapter<C, CI>(
    private val categoryFormatter: CategoryFormatter<C>,
    private val itemFormatter: Formatter<CI>,
    private val listener: Listener<CI>
) : ListAdapter<ProfileEditSelectCategorizedOptionsAdapter.CategoryElement<C, CI>, ProfileEditSelectCategorizedOptionsAdapter.ViewHolder<C, CI>>(DiffCallback()) {

    /**
     * onCreateViewHolder relies on this answer to choose between the header and tag layouts.
     */
    abstract fun isHeaderViewType(viewType: Int): Boolean

    override fun onBindViewHolder(holder: ViewHolder<C, CI>, position: Int) {
        val element = getItem(position)
        // These casts assume header elements were given a HeaderHolder and items a TagHolder; a
        // mismatch throws ClassCastException.
        when (element) {
            is CategoryHeader -> (holder as HeaderHolder).apply {
                title.text = categoryFormatter.formatCategory(element.category)
            }
            is CategoryItem -> (holder as TagHolder).apply {
                chip.apply {
                    // Storing the whole element lets the click listener report its item without
                    // needing the adapter position.
                    cachedItem = element
                    text = itemFormatter.formatItem(element.item).let { itemText ->
                        when {
                            element.selected -> Truss()
                                .pushSpan(StyleSpan(Typeface.BOLD))
                                .append(itemText)
                                .build()
                            else -> itemText
                        }
                    }
                    // The checked state is restored from the element on every bind, which undoes
                    // the unchecking done in the click listener when a new list arrives.
                    isChecked = element.selected
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<C, CI> {
        val layoutInflater = getLayoutInflater(viewType, parent)
        return when {
            // Under a FlexboxLayoutManager a header takes a 100% flex basis, so it fills its own
            // line and each category's chips start on a new row; with other layout managers the
            // params are left unchanged.
            isHeaderViewType(viewType) -> layoutInflater
                .inflate(R.layout.sns_profile_edit_category_title, parent, false)
                .also { view ->
                    view.layoutParams.let { layoutParams ->
                        if (layoutParams is FlexboxLayoutManager.LayoutParams) {
                            layoutParams.also { flexLayoutParams ->
                                flexLayoutParams.alignSelf = AlignSelf.FLEX_END
                                flexLayoutParams.flexBasisPercent = 100F
                            }
                        }
                    }
                }
                .let { HeaderHolder(it, categoryFormatter) }
            else -> layoutInflater
                .inflate(R.layout.sns_profile_category_item_tag, parent, false)
                .run { TagHolder(this, listener, itemFormatter) }
        }
    }

    /**
     * Open so that a subclass can supply a different inflater for a given view type.
     */
    open fun getLayoutInflater(viewType: Int, parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)

    abstract class ViewHolder<C, CI>(itemView: View) : RecyclerView.ViewHolder(itemView)

    class TagHolder<C, CI>(
        itemView: View,
        listener: Listener<CI>,
        val itemFormatter: Formatter<CI>
    ) : ViewHolder<C, CI>(itemView) {
        val chip: Chip = itemView as Chip

        var cachedItem: CategoryItem<C, CI>? = null

        init {
            chip.setOnClickListener {
                // The chip is unchecked at once so a tap does not change its look by itself; its
                // checked state comes back only from element.selected on the next bind.
                chip.isChecked = false
                cachedItem?.let { listener.onItemSelected(it.item) }
            }
        }
    }

    class HeaderHolder<C, CI>(
        itemView: View,
        val categoryFormatter: CategoryFormatter<C>
    ) : ViewHolder<C, CI>(itemView) {
        val title: TextView = itemView.findViewById(R.id.category_name)
    }

    class DiffCallback<C, CI> : DiffUtil.ItemCallback<CategoryElement<C, CI>>() {
        /**
         * Equality on these plain classes is reference identity, so an element counts as the same
         * item only when the same instance appears in both lists.
         */
        override fun areItemsTheSame(oldItem: CategoryElement<C, CI>, newItem: CategoryElement<C, CI>): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: CategoryElement<C, CI>, newItem: CategoryElement<C, CI>): Boolean =
            oldItem == newItem
    }

    sealed class CategoryElement<C, CI>

    class CategoryHeader<C, CI>(val category: C) : CategoryElement<C, CI>()

    /**
     * An item starts unselected unless the caller passes true.
     */
    class CategoryItem<C, CI>(
        val category: C,
        val item: CI,
        val selected: Boolean = false
    ) : CategoryElement<C, CI>(), Selectable

    interface Formatter<CI> {
        fun formatItem(item: CI): CharSequence
    }

    interface CategoryFormatter<C> {
        fun formatCategory(category: C): CharSequence
    }

    interface Listener<CI> {
        fun onItemSelected(item: CI)
    }

    /**
     * Marker interface with no members; CategoryItem implements it.
     */
    interface Selectable
}
