/*
 * Wraps a context in the style that an attribute resolves to in the context's current theme. If
 * the attribute resolves to nothing, the fallback theme wraps the context instead, and with no
 * fallback the context comes back as it is.
 */
package io.wondrous.sns.theme

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class SnsAttributeTheme(@AttrRes val attrResId: Int, val fallbackTheme: SnsTheme? = null, val force: Boolean = true) : SnsTheme {

    override fun wrap(context: Context): Context {
        return wrap(context, null)
    }

    override fun wrap(context: Context, factory: SnsLayoutInflaterFactory?): Context {
        val themeResId = context.resolveAttribute(attrResId, 0)
        if (themeResId != 0) {
            return SnsContextThemeWrapper(context, themeResId, force, factory)
        }
        return fallbackTheme?.wrap(context, factory) ?: context
    }
}
