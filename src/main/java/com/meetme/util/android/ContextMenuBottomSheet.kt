/*
 * Shows a menu resource as a bottom sheet. The menu id, optional title, type and a parcelable item
 * come from the fragment arguments. In onAttach the fragment finds a host Listener through
 * FragmentUtils. In onCreate it reads the arguments. In onCreateDialog it inflates the menu, lets
 * the listener adjust it and hands the items to ContextMenuBottomSheetDialog. Selections and
 * dismissal are reported back to that listener.
 */
package com.meetme.util.android

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.MenuRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.children
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment

open class ContextMenuBottomSheet : SnsMaterialBottomSheetDialogFragment() {

    /**
     * Menu resource that is inflated into the sheet. It is required in the arguments and defaults
     * to 0 when missing.
     */
    @MenuRes
    @JvmField
    var menuId: Int = 0
    /**
     * Passed on to the dialog, where 1 gives a grid and 0 a list.
     */
    @JvmField
    var layoutType: Int = 0
    @JvmField
    var listener: Listener? = null
    /**
     * Parcelable taken from ARG_ITEM so the host can tell which item the menu was opened for.
     */
    @JvmField
    var selectedItem: Parcelable? = null

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = FragmentUtils.findCallback(this, Listener::class.java)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the fragment was created without arguments, for example without a
        // Builder's bundle.
        val args = requireArguments()
        menuId = args.getInt(ARG_MENU_ID)
        selectedItem = args.getParcelable(ARG_ITEM)
        layoutType = args.getInt(ARG_TYPE, 0)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val menuAdapter = ContextMenuBottomSheetDialog(
            requireContext(),
            theme
        )
        val args = requireArguments()
        val title: String? = args.getString(ARG_TITLE)
        // A non-empty ARG_TITLE wins. Otherwise ARG_TITLE_RESOURCE is used if present. Otherwise
        // the null or empty title is kept and the dialog hides its title view.
        if (title == null || title.isEmpty()) {
            if (args.containsKey(ARG_TITLE_RESOURCE)) {
                menuAdapter.title = resources.getString(args.getInt(ARG_TITLE_RESOURCE))
            } else {
                menuAdapter.title = title
            }
        } else {
            menuAdapter.title = title
        }
        menuAdapter.layoutType = layoutType
        // A throwaway PopupMenu supplies a MenuInflater that fills a detached MenuBuilder with the
        // menu resource.
        val items = MenuBuilder(requireContext()).also {
            PopupMenu(requireContext(), View(requireContext())).menuInflater.inflate(menuId, it)
        }
        // This runs before the items are copied, so the listener can add, remove or hide items.
        listener?.onPrepareBottomSheetContextMenu(this, items)
        // A snapshot in menu order. Later changes to the menu do not reach the dialog.
        menuAdapter.menuItems = items.children.toList()
        // The listener is read at click time, so a host that detaches before the click gets no
        // call.
        menuAdapter.listener = ContextMenuBottomSheetDialog.OnMenuItemClick { menuItem ->
            val result = listener?.onBottomSheetContextMenuSelected(this, menuItem)
            result ?: false
        }
        return menuAdapter
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onBottomSheetDismissed(this)
    }

    /**
     * Returning null means no SNS theme override is applied to this sheet.
     */
    final override val snsTheme: SnsTheme? get() {
        return null
    }

    /**
     * Starts an argument bundle that already holds the required menu id.
     */
    abstract class BaseBuilder<T : ContextMenuBottomSheet?>(@MenuRes menuId: Int) {

        val args: Bundle = Bundle().apply {
            putInt(ARG_MENU_ID, menuId)
        }
    }

    class Builder(@MenuRes menuId: Int) : BaseBuilder<ContextMenuBottomSheet?>(menuId)
    interface Listener {
        fun onPrepareBottomSheetContextMenu(bottomSheet: ContextMenuBottomSheet, menu: Menu)
        fun onBottomSheetContextMenuSelected(
            bottomSheet: ContextMenuBottomSheet,
            menuItem: MenuItem
        ): Boolean

        fun onBottomSheetDismissed(bottomSheet: ContextMenuBottomSheet)
    }

    /**
     * Bundle keys shared by the builders and the lifecycle methods that read them.
     */
    companion object {
        const val ARG_TYPE = "ContextMenuBottomSheet.args.type"
        const val ARG_MENU_ID = "ContextMenuBottomSheet.args.menuId"
        const val ARG_TITLE = "ContextMenuBottomSheet.args.title"
        const val ARG_TITLE_RESOURCE = "ContextMenuBottomSheet.args.titleRes"
        const val ARG_ITEM = "ContextMenuBottomSheet.args.item"
    }
}
