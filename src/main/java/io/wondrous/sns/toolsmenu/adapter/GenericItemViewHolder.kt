/*
 * Binds a plain tools-menu row with a title, an icon and an optional quantity, and reports taps
 * under the bean-tool route. Subclasses may pass their own layout and extend the item-first bind.
 */
package io.wondrous.sns.toolsmenu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import com.meetme.util.android.recyclerview.RecyclerViewHolder
import io.wondrous.sns.toolsmenu.GenericItem
import io.wondrous.sns.toolsmenu.ToolsMenuItem
import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import sns.tools.menu.res.R

internal open class GenericItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val clickListener: OnMenuItemClickListener,
    v: View = inflater.inflate(R.layout.sns_tools_menu_generic_item_view, parent, false)
) : RecyclerViewHolder<ToolsMenuItem, View>(v) {

    val nameView: TextView = itemView.findViewById(android.R.id.text1)
    private val imageView: ImageView = itemView.findViewById(android.R.id.icon)
    private val quantityView: TextView = itemView.findViewById(android.R.id.text2)

    init {
        itemView.setOnClickListener { clickListener.onItemClicked(mItem, NavigationRoute.BEAN_TOOL, adapterPosition) }
    }

    /**
     * Routes the adapter's call into the overridable overload, so subclass binding runs from
     * either entry point.
     */
    override fun bind(position: Int, item: ToolsMenuItem) {
        bind(item, position)
    }

    /**
     * Overrides must call super so super.bind runs and the shared views are filled.
     */
    @CallSuper
    open fun bind(item: ToolsMenuItem, position: Int) {
        super.bind(position, item)
        item as GenericItem
        nameView.text = itemView.context.resources.getText(item.titleStringResource)
        imageView.setImageResource(item.iconDrawableResource)
        val quantity = item.quantity
        quantityView.text = quantity.toString()
        // A quantity of 0 or less hides the count; 3 shows "3".
        quantityView.visibility = if (quantity > 0) View.VISIBLE else View.GONE
    }

}
