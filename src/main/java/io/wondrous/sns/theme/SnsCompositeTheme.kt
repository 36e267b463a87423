/*
 * Lets each theme wrap the result of the one before, in the given order, so later themes sit
 * outermost and all of them get the same factory.
 */
package io.wondrous.sns.theme

import android.content.Context

class SnsCompositeTheme(vararg val themes: SnsTheme) : SnsTheme {
    override fun wrap(context: Context): Context {
        return wrap(context, null)
    }

    override fun wrap(context: Context, factory: SnsLayoutInflaterFactory?): Context {
        var wrapped = context
        for (theme in themes) {
            wrapped = theme.wrap(wrapped, factory)
        }
        return wrapped
    }
}
