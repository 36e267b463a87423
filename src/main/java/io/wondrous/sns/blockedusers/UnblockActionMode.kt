/*
 * Drives a contextual action bar that offers unblocking. When the mode is created, it inflates the
 * unblock menu, applies the title and can tint the icons. A tap on any item calls unblockListener,
 * and ending the mode calls finishListener. title and iconTint are read only in
 * onCreateActionMode, so they must be set before the mode starts.
 */
package io.wondrous.sns.blockedusers

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.graphics.drawable.DrawableCompat
import sns.core.R

internal class UnblockActionMode : ActionMode.Callback {

    lateinit var activity: AppCompatActivity

    @ColorInt
    var actionModeStatusBarColor: Int = 0

    var finishListener: (() -> Unit)? = null

    @ColorInt
    var iconTint: Int = 0

    var title: String? = null

    var unblockListener: (() -> Unit)? = null

    var actionMode: ActionMode? = null
    var statusBarColor: Int? = null

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        // No item id is checked, so any menu item triggers the unblock callback, and returning
        // true marks the click as handled.
        unblockListener?.invoke()
        return true
    }

    override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
        // Keeps the live mode so other code can reach it while the bar is shown.
        this.actionMode = actionMode
        actionMode?.menuInflater?.inflate(R.menu.sns_action_mode_unblock, menu)
        actionMode?.title = title
        menu?.let {
            // Tint icons appropriately.
            if (iconTint != 0) {
                // A tint of zero counts as unset, which leaves the icons exactly as inflated.
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    item.icon?.let {
                        // The wrapped drawable takes the tint and is set back on the item, so the
                        // menu shows the tinted version.
                        val drawable = DrawableCompat.wrap(it)
                        DrawableCompat.setTint(drawable, iconTint)
                        item.icon = drawable
                    }

                }
            }
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // The reference is cleared before finishListener runs, so the listener already sees no
        // active mode.
        actionMode = null
        finishListener?.invoke()
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Returning false tells the framework that the menu was not changed on prepare.
        return false
    }
}
