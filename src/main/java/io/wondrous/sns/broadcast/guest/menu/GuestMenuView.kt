/*
 * Shows the visible items of an Android Menu as rows in a RecyclerView and passes row clicks to
 * one listener. setMenu keeps only the menu's visible children and builds a new adapter for them
 * on every call. The adapter inflates each row with an inflater wrapped in the menu theme. Each
 * view holder copies the title, icon, enabled state and checked state from its MenuItem when it
 * binds. The click handler reads the listener only at click time, so the listener may be set
 * before or after setMenu.
 */
package io.wondrous.sns.broadcast.guest.menu

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder
import com.meetme.util.androidx.recyclerview.SimpleAdapterDelegate
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.views.SnsFrameLayout
import sns.common.ui.R

class GuestMenuView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : SnsFrameLayout(context, attrs, defStyle) {

    /**
     * Read on every click; while it is null, clicks do nothing.
     */
    var listener: MenuItem.OnMenuItemClickListener? = null

    private val menuItemLayoutInflater by lazy {
        // Rows inflate with the menu style the context's theme names, or the default menu style.
        LayoutInflater.from(menuItemTheme.wrap(context))
    }

    /**
     * The lazy inflater above reads this theme only when the first row is created, which is after
     * construction has finished.
     */
    val menuItemTheme = SnsFeatureTheme(R.attr.snsSheetMenuStyle, R.style.Sns_MenuStyle, false)

    private val recyclerView: RecyclerView

    init {
        inflate(context, sns.core.R.layout.sns_broadcast_guest_menu_view, this)
        // This must run after inflate, because the list view comes from the layout that call
        // attaches.
        recyclerView = findViewById(sns.core.R.id.sns_menu_items_list)
    }

    fun setMenu(menu: Menu) {
        // Hidden items are dropped here, so a menu whose items are all hidden gives an empty list.
        val list = menu.children.filter { it.isVisible }.toList()
        // Each call replaces the whole adapter instead of updating the current list.
        recyclerView.adapter = GuestMenuAdapter(R.layout.sns_bottom_sheet_context_menu_item_list)
                .apply { submitList(list) }
    }

    private inner class GuestMenuAdapter(@LayoutRes val layoutResId: Int) : RecyclerListAdapter<MenuItem, GuestMenuViewHolder>(SimpleAdapterDelegate.createFactory()) {

        init {
            // Stable ids come from MenuItem.itemId, so the items in one menu are expected to have
            // distinct ids.
            setHasStableIds(true)
        }

        override fun getItemId(position: Int) = getItem(position).itemId.toLong()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestMenuViewHolder {
            // Holders are marked not recyclable, so RecyclerView keeps them out of its reuse pool.
            return GuestMenuViewHolder(menuItemLayoutInflater.inflate(layoutResId, parent, false))
                    .apply { setIsRecyclable(false) }
        }
    }

    private inner class GuestMenuViewHolder(view: View) : RecyclerListViewHolder<MenuItem>(view) {

        private val textView: TextView = view.findViewById(android.R.id.text1)
        private val imageView: ImageView = view.findViewById(android.R.id.icon)

        init {
            view.setOnClickListener {
                listener?.onMenuItemClick(item)
            }
        }

        override fun bind(item: MenuItem, position: Int, items: List<Any>) {
            super.bind(item, position, items)
            textView.text = item.title
            imageView.setImageDrawable(item.icon)
            itemView.isEnabled = item.isEnabled
            (itemView as? Checkable)?.isChecked = item.isCheckable && item.isChecked
        }
    }
}
