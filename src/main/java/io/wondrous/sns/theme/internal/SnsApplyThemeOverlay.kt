/*
 * Layers optional theme overlays on top of another SnsTheme. The delegate wraps first. Each listed
 * attribute is then resolved, and every non-zero style adds one more wrapper, in list order.
 */
package io.wondrous.sns.theme.internal

import android.content.Context
import androidx.annotation.StyleRes
import io.wondrous.sns.theme.SnsContextThemeWrapper
import io.wondrous.sns.theme.SnsLayoutInflaterFactory
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.resolveAttribute
import sns.theme.R

class SnsApplyThemeOverlay(
    private val delegate: SnsTheme
) : SnsTheme {

    companion object {

        @JvmField
        val ATTRS = arrayOf(
            R.attr.libThemeOverlay1,
            R.attr.libThemeOverlay2,
            R.attr.libThemeOverlay3,
            R.attr.appThemeOverlay1,
            R.attr.appThemeOverlay2,
            R.attr.appThemeOverlay3,
        )
    }

    override fun wrap(context: Context, factory: SnsLayoutInflaterFactory?): Context {
        var themedContext = delegate.wrap(context, factory)
        ATTRS
            .map { attrId -> resolveAttribute(attrId, 0, themedContext).takeUnless { it == 0 } }
            .filterNotNull()
            .forEach { themeResId ->
                themedContext = SnsContextThemeWrapper(themedContext, themeResId, true, factory)
            }
        return themedContext
    }

    override fun wrap(context: Context): Context = wrap(context, null)

    override fun overlay(context: Context, @StyleRes styleRes: Int) = super.overlay(context, styleRes)
}
