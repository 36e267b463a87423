/*
 * Action-mode callback that inflates a delete menu, tints its icons, toggles the select-all and
 * deselect-all items and forwards clicks to a listener. Callers set title and tint before the mode
 * starts, because onCreateActionMode reads them once. The framework then calls create, prepare,
 * click and destroy in turn. actionMode is held from create until destroy so finishActionMode can
 * end it and put back a saved status bar colour.
 */
package io.wondrous.sns.views

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.graphics.drawable.DrawableCompat
import sns.common.ui.R

/**
 * Delete logic for an ActionMode.
 *
 * Contains the logic for:
 *  - enabling/disabling "select all"
 *  - enabling/disabling "deselect all"
 *  - notification of action selection
 */
class DeleteActionMode : ActionMode.Callback {
    var actionListener: ((item: MenuItem?) -> Unit)? = null
    var activity: AppCompatActivity? = null

    var title: String? = null
    var actionMode: ActionMode? = null
    var finishListener: (() -> Unit)? = null

    @ColorInt var iconTint: Int = 0

    /**
     * Colour restored by finishActionMode; null leaves the window's status bar as it is.
     */
    var statusBarColor: Int? = null
    @ColorInt var actionModeStatusBarColor: Int = 0

    var isSelectAllVisible: Boolean = true
    var isDeselectAllVisible: Boolean = true

    private var selectAllMenuItem: MenuItem? = null
    private var deselectAllMenuItem: MenuItem? = null
    var deleteMenuItem: MenuItem? = null
        private set

    fun finishActionMode() {
        actionMode?.finish()
        activity?.window?.let {
            val color = statusBarColor
            if (color != null) {
                it.statusBarColor = color
            }
        }
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        actionMode = mode
        mode?.menuInflater?.inflate(R.menu.sns_action_mode_delete, menu)
        mode?.title = title

        selectAllMenuItem = menu?.findItem(R.id.menu_select_all)
        deselectAllMenuItem = menu?.findItem(R.id.menu_deselect_all)
        deleteMenuItem = menu?.findItem(R.id.menu_remove)

        menu?.let {
            // Zero means no tint was set, so icons keep their own colours; each icon is wrapped
            // before the tint is applied.
            if (iconTint != 0) {
                for (i in 0 until menu.size()) {
                    menu.getItem(i).let {
                        val drawable = it.icon
                        if (drawable != null) {
                            val wrapped = DrawableCompat.wrap(drawable)
                            DrawableCompat.setTint(wrapped, iconTint)
                            it.icon = wrapped
                        }
                    }
                }
            }
        }

        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // The flags are applied on each prepare, so changing them and invalidating the mode
        // updates the menu.
        selectAllMenuItem?.isVisible = isSelectAllVisible
        deselectAllMenuItem?.isVisible = isDeselectAllVisible
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        // Every clicked item, delete and both selection items alike, goes to the listener, which
        // must tell them apart by id; returning true marks the click handled.
        actionListener?.invoke(item)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        actionMode = null
        finishListener?.invoke()
    }
}
