/*
 * Shows the items of an XML menu resource as a vertical list of rows and reports taps to a
 * listener. setMenu inflates the resource into a Menu taken from an unshown PopupMenu, removes the
 * item ids passed as disabled, and tells the adapter to rebuild. The adapter then reads its rows
 * straight from that shared Menu by position. Each row is an inner view that reads the outer
 * selectedItem to pick its tint and calls menuListener when tapped. Setting selectedItem redraws
 * only the rows of the old and the new selected ids.
 */
package com.rensavik.android.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.features.entitlement.EntitlementInteractor
import com.rensavik.commons.base.HornetViewHolder

class MenuListView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
	
	/**
	 * Receives the tapped item's menu id, not its row position.
	 */
	interface MenuListListener {
		fun menuOptionSelected(option: Int)
	}
	
	var menuId: Int? = null
	private var menu: Menu? = null
	var menuListener: MenuListListener? = null
	/**
	 * Holds a menu item id, not a row position. The setter scans the menu for rows whose id equals
	 * the new or the previous value and redraws just those. For example, changing from id A at row
	 * 0 to id B at row 2 rebinds rows 0 and 2.
	 */
	var selectedItem: Int? = null
		set(value) {
			val currentSelectedItem = field
			field = value
			menu?.let {
				for (i in 0 until it.size()) {
					val item = it.getItem(i)
					if (item.itemId == value) {
						adapter?.let { menuAdapter ->
							menuAdapter.notifyItemChanged(i)
						}
						adapter?.let { menuAdapter ->
							menuAdapter.notifyItemChanged(i)
						}
					}
					if (item.itemId == currentSelectedItem) {
						adapter?.let { menuAdapter ->
							menuAdapter.notifyItemChanged(i)
						}
						adapter?.let { menuAdapter ->
							menuAdapter.notifyItemChanged(i)
						}
					}
				}
			}
		}
	var selectable = false
	var disabled: IntArray = intArrayOf()
	
	init {
		layoutManager = LinearLayoutManager(context)
		adapter = MenuListAdapter()
		menuId?.let {
			setMenu(it, disabled)
		}
	}
	inner class MenuListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
		inner class MenuItemViewHolder(val menuItemView: HornetMenuItemView): HornetViewHolder(menuItemView)
		override fun getItemCount(): Int {
			/**
			 * The row count follows the current menu, so the list stays empty until setMenu has
			 * filled it.
			 */
			return menu?.size() ?: 0
		}
		
		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			(holder as MenuItemViewHolder).menuItemView.run {
				// A row position maps directly onto the menu's item index, because disabled items
				// are removed from the Menu itself.
				menu?.getItem(position)?.let { menuItem->
					setMenuItem(menuItem)
				}
			}
		}
		
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			val view = HornetMenuItemView(parent.context)
			view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			return MenuItemViewHolder(view)
		}
	}
	inner class HornetMenuItemView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0,
		val menuItem: MenuItem? = null
	) : LinearLayout(context, attrs, defStyleAttr) {
		
		val menu_icon: ImageView
		val menu_text: TextView
		val premiumDeleteTextView: TextView
		val menu_description: TextView
		val premiumDeleteIcon: ImageView
		init {
			View.inflate(context, R.layout.item_menu_bottom_sheet, this).run {
				menu_icon = findViewById(R.id.menu_icon)
				menu_text = findViewById(R.id.menu_text)
				premiumDeleteTextView = findViewById(R.id.premiumDeleteTextView)
				menu_description = findViewById(R.id.menu_description)
				premiumDeleteIcon = findViewById(R.id.premiumDeleteIcon)
			}
		}
		
		/**
		 * Each call sets the badge, text, icon, tint and click handler again, because a recycled
		 * view keeps whatever it showed for its previous row.
		 */
		fun setMenuItem(menuItem: MenuItem) {
			val currentView = this
			
			// Only the action_delete row can show the premium badge; every other row hides it.
			// The entitlement wins first (no badge), an expired entitlement shows the icon alone.
			// This version has no delete-message usage counter, so the "used/limit" count text of
			// the premium delete feature is never shown.
			val showPremiumIcon = menuItem.itemId == R.id.action_delete &&
					!EntitlementInteractor.hasDeleteMessage &&
					EntitlementInteractor.hasDeleteMessageExpired
			premiumDeleteIcon.isVisible = showPremiumIcon
			premiumDeleteTextView.isVisible = false
			
			val menuText = menuItem.title
			menu_text.text = menuText
			val menuImage = menuItem.icon
			menu_icon.setImageDrawable(menuImage)
			// Only the row whose id equals selectedItem is tinted orange. When selectedItem is
			// null, every row is black.
			if (selectedItem == null || selectedItem != menuItem.itemId) {
				menu_text.setTextColor(ContextCompat.getColor(context, R.color.black))
				menu_icon.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_ATOP)
			} else {
				menu_text.setTextColor(ContextCompat.getColor(context, R.color.hornet_orange))
				menu_icon.setColorFilter(ContextCompat.getColor(context, R.color.hornet_orange), PorterDuff.Mode.SRC_ATOP)
			}
			
			// menuListener is read when the row is tapped, so a listener assigned after binding
			// still receives the event.
			setOnClickListener { menuListener?.menuOptionSelected(menuItem.itemId) }
		}
	}
	
	/**
	 * Disabled ids are removed rather than greyed out, so the rows after them move up by one
	 * position each. Any exception is logged at debug level and not rethrown, and the adapter is
	 * then not notified.
	 */
	fun setMenu(menuId: Int, disabled: IntArray) {
		try {
			// The PopupMenu only supplies an empty Menu instance and is never shown.
			val popup = PopupMenu(context, null)
			menu = popup.menu
			val inflater = MenuInflater(context)
			inflater.inflate(menuId, menu)
			menu?.let { menu ->
				disabled.forEach {
					menu.removeItem(it)
				}
			}
			adapter?.notifyDataSetChanged()
		} catch (e: Exception) {
			Log.d("MenuListView", e.localizedMessage)
		}
	}
	
}
