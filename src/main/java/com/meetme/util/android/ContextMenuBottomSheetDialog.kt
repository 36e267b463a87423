/*
 * Renders a list of menu items in a bottom sheet as either a one-column list or a grid. Callers
 * set the title, menu items, layout type and click listener before the dialog is created. In
 * onCreate the dialog inflates its layout, drops hidden items and builds a ContextMenuAdapter.
 * Each MenuItemViewHolder forwards taps on its bound item back through OnMenuItemClick.
 */
package com.meetme.util.android

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import sns.common.ui.R
import kotlin.math.min
import com.meetme.util.android.TextViews.setTextAndHideIfEmpty

class ContextMenuBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    theme: Int = 0
) : BottomSheetDialog(context, theme) {

    var title: String? = null
    /**
     * Must be assigned before the dialog is shown, or onCreate fails reading it.
     */
    lateinit var menuItems: List<MenuItem>
    var listener: OnMenuItemClick? = null
    /**
     * Also picks the item layout in ContextMenuAdapter, which accepts only 0 and 1.
     */
    var layoutType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_bottom_sheet_context_menu)
        // Stretches the sheet window to fill the screen in both directions.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val recyclerView = findViewById<RecyclerView>(android.R.id.list)!!
        findViewById<TextView>(android.R.id.title)!!.setTextAndHideIfEmpty(title)
        // Invisible items are dropped here, so the adapter positions index only shown items.
        val menuItems = menuItems.filter { it.isVisible }

        // Type 1 is the grid layout, anything else is shown as a list
        val layoutManager = if (layoutType == 1) {
            // The grid has at most three columns but no more than the item count, so 2 items give
            // 2 columns and 5 items give 3.
            val span = min(menuItems.size, 3)
            GridLayoutManager(context, span)
        } else {
            LinearLayoutManager(context)
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = ContextMenuAdapter(
            context,
            menuItems,
            layoutType
        ) { listener?.onMenuItemClick(it) }
    }

    fun interface OnMenuItemClick {
        fun onMenuItemClick(menuItem: MenuItem)
    }

    class ContextMenuAdapter(
        val context: Context,
        private val menuItems: List<MenuItem>,
        layoutType: Int,
        private val clickListener: OnMenuItemClick
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val layoutInflater: LayoutInflater by lazy {
            LayoutInflater.from(context)
        }

        /**
         * Chosen once when the adapter is built. Any type other than 0 or 1 throws then, before
         * any view is created.
         */
        private val layoutResId = when (layoutType) {
            0 -> R.layout.sns_bottom_sheet_context_menu_item_list
            1 -> R.layout.sns_bottom_sheet_context_menu_item_grid
            else -> throw IllegalArgumentException("Invalid Context Menu Bottom Sheet Type")
        }

        override fun getItemCount(): Int = menuItems.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(layoutResId, parent, false)
            return MenuItemViewHolder(view, clickListener)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates MenuItemViewHolder.
            val menuItemViewHolder = holder as MenuItemViewHolder
            val menuItem: MenuItem = menuItems[position]
            menuItemViewHolder.menuItem = menuItem
            // The item view takes the menu item id as its view id.
            menuItemViewHolder.itemView.id = menuItem.itemId
            menuItemViewHolder.textView.text = menuItem.title
            menuItemViewHolder.imageView.setImageDrawable(menuItem.icon)
        }
    }

    class MenuItemViewHolder(itemView: View, listener: OnMenuItemClick) :
        RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(android.R.id.text1)
        val imageView: ImageView = itemView.findViewById(android.R.id.icon)
        /**
         * Null until the holder is first bound, so a click before binding does nothing.
         */
        var menuItem: MenuItem? = null

        init {
            // The item is read at click time, so a recycled holder reports whatever item it is
            // bound to now.
            itemView.setOnClickListener { menuItem?.let(listener::onMenuItemClick) }
        }
    }
}
