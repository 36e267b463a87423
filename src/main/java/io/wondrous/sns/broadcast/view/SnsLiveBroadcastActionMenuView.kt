/*
 * Hosts the live broadcast's action menu and passes menu preparation to a list of LiveOptionsMenu
 * callbacks. The list is built on first use from the plugin registry's extensions plus an optional
 * extra menu, and then kept for reuse. dispatchPrepareOptionsMenu runs every callback on the menu
 * and then adjusts the item views already laid out as children.
 */
package io.wondrous.sns.broadcast.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Menu
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.core.os.BuildCompat
import androidx.core.view.children
import io.wondrous.sns.interfaces.LiveOptionsMenu
import sns.core.R
import sns.plugins.SnsPluginRegistry
import sns.plugins.requirePluginRegistry

@SuppressLint("RestrictedApi")
class SnsLiveBroadcastActionMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ActionMenuView(context, attrs) {

    /**
     * Stays null until getCallbacks first runs; after that, the stored list is returned as it is.
     */
    internal var callbacks: List<LiveOptionsMenu>? = null

    init {
        // The listener always returns false, so it never reports a menu click as handled.
        setOnMenuItemClickListener { false }
    }

    /**
     * Set this before the first requireCallbacks call, because the cached callback list does not
     * pick up a later change.
     */
    var extraMenu: LiveOptionsMenu? = null

    fun requireCallbacks(): List<LiveOptionsMenu> = getCallbacks().orEmpty()

    // Plugin extensions first, then the extra menu; computed once and cached
    private fun getCallbacks(): List<LiveOptionsMenu>? {
        return callbacks ?: (plugins.getExtensions(LiveOptionsMenu.Descriptor) + listOfNotNull(extraMenu)).also { callbacks = it }
    }

    fun dispatchPrepareOptionsMenu(menu: Menu) {
        // Callbacks run before the children are adjusted, so items they add or show here can still
        // be styled below.
        requireCallbacks().forEach { it.onPrepareMenu(menu) }
        children.forEach { v ->
            if (v is ActionMenuItemView) {
                v.setPadding(0, 0, 0, 0)
            }
            if (BuildCompat.isAtLeastQ() && v.id == R.id.btn_close) {
                if (v.background is RippleDrawable) {
                    // Replace the close button's ripple with a plain transparent background
                    v.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }

    @Deprecated(
        message = "Use the Snapshot Plugin extension mechanism instead.",
    )
    fun setExtraMenuFrom(vararg objects: Any?) {
        // Keeps the first argument that is a LiveOptionsMenu. If no argument is one, extraMenu
        // becomes null.
        extraMenu = objects.find { it is LiveOptionsMenu }.let { it as? LiveOptionsMenu }
    }

    private val plugins: SnsPluginRegistry
        get() = context.requirePluginRegistry()
}
