/*
 * Shows a menu resource as a bottom sheet of tappable rows and reports each choice to a listener.
 * buildWith sets the listener and menu id on a new instance before it is shown. onViewCreated then
 * inflates that resource into a throwaway Menu and appends one BottomSheetMenuItem row per item to
 * menuContainer. A row click reports the item's id, and any dismissal reports SHEET_CLOSED.
 */
package com.rensavik.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.android.R

class MenuBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only by buildWith, so every use is guarded by isInitialized, because a recreated
     * fragment comes back with it unset.
     */
    lateinit var menuListener: BottomSheetMenuListener
    /**
     * Menu resource inflated in onViewCreated; it stays 0 unless buildWith sets it.
     */
    var menuId = 0

    interface BottomSheetMenuListener {
        fun menuOptionSelected(id: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.view_menu_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system recreated never went through buildWith, so it closes instead.
        if (!::menuListener.isInitialized) {
            dismiss()
            return
        }
        // The popup menu only supplies an empty Menu to inflate into
        val fakeContainer = PopupMenu(context, null)

        val menu = fakeContainer.menu

        val menuInflater = MenuInflater(context)
        // Fills the empty Menu with the resource's items in declaration order, which becomes the
        // order of the rows.
        menuInflater.inflate(menuId, menu)
        menu?.let {
            val menuSize = it.size()

            (0 until menuSize).forEach { index ->
                val menuItem = it.getItem(index)
                menuItem?.let {
                    // Looks up menuContainer in the layout from onCreateView for each item and
                    // appends the row, so rows keep the menu's index order.
                    this@MenuBottomSheet.view!!.findViewById<LinearLayout>(R.id.menuContainer).addView(
                        BottomSheetMenuItem(context!!,menuItem = menu.getItem(index)).apply {
                            setOnClickListener {
                                // Only reports the id; the sheet stays open unless the listener
                                // dismisses it.
                                menuListener.menuOptionSelected(menuItem.itemId)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Every dismissal reports SHEET_CLOSED (-1) to a set listener, so the listener must tell it
     * apart from item ids.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (::menuListener.isInitialized) menuListener.menuOptionSelected(SHEET_CLOSED)
    }

    @SuppressLint("ViewConstructor")
    inner class BottomSheetMenuItem : LinearLayout {

        val menuItem: MenuItem?

        constructor(context: Context): super(context){
            menuItem = null
            init(null)
        }

        constructor(context: Context, set: AttributeSet?):super(context,set){
            menuItem = null
            init(set)
        }

        constructor(context: Context, set: AttributeSet?, i: Int):super(context,set,i){
            menuItem = null
            init(set)
        }

        constructor(
            context: Context,
            attributeSet: AttributeSet? = null,
            defStyle: Int = 0,
            menuItem: MenuItem? = null
        ):super(context,attributeSet, defStyle){
            this.menuItem = menuItem
            init(attributeSet)
        }

        /**
         * Inflates the row layout into this view, then copies the title and icon; with a null
         * menuItem both the text and the image are cleared, and attributeSet is not read.
         */
        private fun init(attributeSet: AttributeSet?) {
            View.inflate(context, R.layout.item_menu_bottom_sheet, this)
            findViewById<TextView>(R.id.menu_text).apply {
                text = menuItem?.title
            }
            findViewById<ImageView>(R.id.menu_icon).apply {
                setImageDrawable(menuItem?.icon)
            }
        }

    }

    companion object {

        val SHEET_CLOSED = -1

        /**
         * Creates a sheet with its listener and menu id set; the caller still has to show it.
         */
        fun buildWith(menu: Int, listener: BottomSheetMenuListener): MenuBottomSheet {
            val bottomSheet = MenuBottomSheet()
            bottomSheet.menuListener = listener
            bottomSheet.menuId = menu
            return bottomSheet
        }
    }

}
