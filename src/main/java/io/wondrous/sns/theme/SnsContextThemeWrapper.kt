/*
 * A theme wrapper that applies its style with the force flag, so the style either overrides
 * attributes the theme already has or only fills in the missing ones. When a factory is given, it
 * also hands out a custom layout inflater. That inflater is built once, on first request, from the
 * base inflater, and without a factory the base inflater is returned.
 */
package io.wondrous.sns.theme

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper

internal class SnsContextThemeWrapper(
    base: Context,
    themeResId: Int,
    private val force: Boolean,
    private val inflaterFactory: SnsLayoutInflaterFactory?
) : ContextThemeWrapper(base, themeResId) {

    private val inflater: LayoutInflater? by lazy {
        val inf = inflaterFactory?.create(super.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        inf
    }

    override fun getSystemService(name: String): Any? {
        if (Context.LAYOUT_INFLATER_SERVICE == name) {
            return inflater ?: super.getSystemService(name)
        }
        return super.getSystemService(name)
    }

    override fun onApplyThemeResource(theme: Resources.Theme, resId: Int, first: Boolean) {
        theme.applyStyle(resId, force)
    }
}
