/*
 * Themes a Context with the style its attribute points to, falling back to a default style. It
 * returns the context unwrapped when neither gives a style.
 */
package io.wondrous.sns.theme.internal

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import io.wondrous.sns.theme.SnsContextThemeWrapper
import io.wondrous.sns.theme.SnsLayoutInflaterFactory
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.resolveAttribute

class SnsAttributeTheme
@JvmOverloads
constructor(
    @AttrRes private val themeAttrId: Int,
    @StyleRes private val themeDefaultResId: Int = 0,
    private val force: Boolean = true
) : SnsTheme {
    override fun wrap(context: Context): Context = wrap(context, null)

    override fun wrap(context: Context, factory: SnsLayoutInflaterFactory?): Context {
        @StyleRes val themeResId = resolveAttribute(themeAttrId, themeDefaultResId, context)
        // A result of 0 means no style was found, so the caller's context is returned as is.
        return if (themeResId == 0) {
            context
        } else {
            // force is passed through to the wrapper; it defaults to true.
            SnsContextThemeWrapper(context, themeResId, force, factory)
        }
    }

    override fun overlay(context: Context, @StyleRes styleRes: Int) = super.overlay(context, styleRes)
}
