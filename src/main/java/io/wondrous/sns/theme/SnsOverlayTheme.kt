/*
 * Wraps a context in the main theme, then in each overlay style in list order, so later overlays
 * apply over earlier ones. An empty list gives only the main theme.
 */
package io.wondrous.sns.theme

import android.content.Context
import androidx.annotation.StyleRes
import kotlin.jvm.JvmOverloads

class SnsOverlayTheme @JvmOverloads constructor(
    @StyleRes val mainThemeRes: Int,
    val overlays: List<Int> = emptyList(),
    val force: Boolean = true
) : SnsTheme {

    override fun wrap(context: Context): Context {
        return wrap(context, null)
    }

    override fun wrap(context: Context, factory: SnsLayoutInflaterFactory?): Context {
        var wrapped: Context = SnsContextThemeWrapper(context, mainThemeRes, force, factory)
        for (res in overlays) {
            wrapped = SnsContextThemeWrapper(wrapped, res, force, factory)
        }
        return wrapped
    }
}
