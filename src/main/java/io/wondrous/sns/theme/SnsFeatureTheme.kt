package io.wondrous.sns.theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.JvmOverloads
import sns.theme.R

class SnsFeatureTheme @JvmOverloads constructor(
    @AttrRes val featureOverlayThemeRes: Int,
    @StyleRes val featureOverlayThemeDefaultStyle: Int,
    val force: Boolean = true
    ) : SnsTheme {

    /**
     * Returns the style the attribute points to in the context's theme, or themeDefaultStyle when
     * the attribute is unset.
     */
    private companion object {
        @StyleRes
        fun themeResId(@AttrRes themeRes: Int, @StyleRes themeDefaultStyle: Int, context: Context): Int {
            val value = TypedValue()
            if (context.theme.resolveAttribute(themeRes, value, true)) {
                return value.resourceId
            }
            return themeDefaultStyle
        }
    }

    fun apply(activity: FragmentActivity) {
        val resId = themeResId(featureOverlayThemeRes, featureOverlayThemeDefaultStyle, activity)
        // A result equal to the default covers both an unset attribute and one naming the default
        // style. Both go down the unset path.
        if (resId != featureOverlayThemeDefaultStyle) {
            // Activity has the feature theme attribute specified
            // apply the corresponding feature theme
            activity.theme.applyStyle(resId, true)
            return
        }
        // Activity has no feature theme,
        // check if the snsLibraryTheme attribute specified
        val snsLibraryTheme = themeResId(R.attr.snsLibraryTheme, 0, activity)
        if (snsLibraryTheme != 0) {
            // Activity has snsLibraryTheme attr specified
            // apply snsLibraryTheme and corresponding feature theme
            val snsFeatureTheme = themeResId(featureOverlayThemeRes, featureOverlayThemeDefaultStyle, SnsContextThemeWrapper(activity, snsLibraryTheme, force, null))
            if (snsFeatureTheme != 0) {
                // Activity has corresponding feature theme specified
                // apply snsLibraryTheme and corresponding feature theme
                activity.theme.applyStyle(snsLibraryTheme, true)
                // Applied after the library theme, so the feature's values win.
                activity.theme.applyStyle(snsFeatureTheme, true)
            }
        } else {
            // Activity has neither snsLibraryTheme nor the feature theme attribute specified
            // apply the default feature style
            activity.theme.applyStyle(featureOverlayThemeDefaultStyle, true)
        }
    }

    override fun wrap(context: Context): Context {
        return wrap(context, null)
    }

    override fun wrap(context: Context, factory: SnsLayoutInflaterFactory?): Context {
        // The default is 0 here, not the default style, so an unset attribute can be told apart.
        val featureTheme = themeResId(featureOverlayThemeRes, 0, context)
        if (featureTheme != 0) {
            // Reuses a context already themed with this style instead of stacking another wrapper.
            if (context is ContextThemeWrapper && context.themeResId == featureTheme) {
                return context
            }
            return SnsContextThemeWrapper(context, featureTheme, force, factory)
        } else {
            // When the feature attribute is snsLibraryTheme itself, it was just found unset, so it
            // goes straight to the default style.
            if (featureOverlayThemeRes != R.attr.snsLibraryTheme) {
                val snsLibraryTheme = themeResId(R.attr.snsLibraryTheme, 0, context)
                if (snsLibraryTheme != 0) {
                    // Activity has snsLibraryTheme attr specified
                    val libraryThemedContext = if (context is ContextThemeWrapper && context.themeResId == snsLibraryTheme) context else SnsContextThemeWrapper(context, snsLibraryTheme, force, factory)
                    // If the library theme does not set the feature attribute,
                    // featureOverlayThemeDefaultStyle is used.
                    val snsFeatureTheme = themeResId(featureOverlayThemeRes, featureOverlayThemeDefaultStyle, libraryThemedContext)
                    // apply snsLibraryTheme and corresponding feature theme
                    return SnsContextThemeWrapper(libraryThemedContext, snsFeatureTheme, force, factory)
                }
            }
            // Activity has no snsLibraryTheme attr specified
            // apply the default feature style
            return SnsContextThemeWrapper(context, featureOverlayThemeDefaultStyle, force, factory)
        }
    }
}
