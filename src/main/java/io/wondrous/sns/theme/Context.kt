@file:JvmName("ThemeContextKt")

package io.wondrous.sns.theme

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Id 0 means no font, so nothing is looked up. A font that fails to load also gives null.
 */
internal fun getFontOrNull(context: Context, @FontRes fontRes: Int): Typeface? {
    if (fontRes == 0) {
        return null
    }
    return runCatching { ResourcesCompat.getFont(context, fontRes) }.getOrNull()
}

@AnyRes
internal fun Context.resolveAttribute(@AttrRes attrResId: Int, @StyleRes defaultResId: Int = 0): Int {
    val value = TypedValue()
    // References are followed, so the returned resourceId is the final target of the attribute.
    if (theme.resolveAttribute(attrResId, value, true)) {
        return value.resourceId
    }
    return defaultResId
}

internal fun Context.resolveBoolean(@AttrRes attrResId: Int): Boolean? {
    val value = TypedValue()
    // Unresolved attributes yield null rather than a default
    if (!theme.resolveAttribute(attrResId, value, true)) {
        return null
    }
    // Any nonzero data counts as true.
    return value.data != 0
}

@ColorInt
internal fun Context.resolveColor(@AttrRes attrResId: Int, @ColorInt defaultColor: Int): Int {
    val value = TypedValue()
    if (theme.resolveAttribute(attrResId, value, true)) {
        if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data
        }
        // Otherwise the resolved resourceId is read as a color resource.
        return ContextCompat.getColor(this, value.resourceId)
    }
    return defaultColor
}

/**
 * The style or resource that [attrResId] points to in [context]'s theme, or [defaultResId].
 */
@AnyRes
fun resolveAttribute(@AttrRes attrResId: Int, @StyleRes defaultResId: Int, context: Context): Int =
    context.resolveAttribute(attrResId, defaultResId)

/**
 * The colour that [attrResId] points to in [context]'s theme, or [defaultColor].
 */
@ColorInt
fun resolveColor(@AttrRes attrResId: Int, @ColorInt defaultColor: Int, context: Context): Int =
    context.resolveColor(attrResId, defaultColor)

/**
 * The same lookups for callers that name them through the class (and for Java).
 */
object ContextKt {

    @JvmStatic
    @AnyRes
    fun resolveAttribute(@AttrRes attrResId: Int, @StyleRes defaultResId: Int, context: Context): Int =
        context.resolveAttribute(attrResId, defaultResId)

    @JvmStatic
    @ColorInt
    fun resolveColor(@AttrRes attrResId: Int, @ColorInt defaultColor: Int, context: Context): Int =
        context.resolveColor(attrResId, defaultColor)

    @JvmStatic
    fun getFontOrNull(context: Context, @FontRes fontRes: Int): Typeface? =
        io.wondrous.sns.theme.getFontOrNull(context, fontRes)
}
