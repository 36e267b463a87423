package io.wondrous.sns.theme

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import io.wondrous.sns.theme.internal.SnsAttributeTheme

/**
 * Example: createFromAttribute(R.attr.userTheme) with no default leaves the context unwrapped when
 * userTheme is unset.
 */
object SnsThemes {

    /**
     * A [SnsTheme] implementation that uses the specified [themeAttrId] from the context to
     * reference the theme it should use when creating the [SnsContextThemeWrapper]. The attribute
     * must reference a theme style resource. An optional [themeDefaultResId] can be provided to use
     * when [themeAttrId] is unresolvable. If no theme can be resolved, the [Context] is returned
     * unmodified.
     *
     * @param themeAttrId    Attribute defined by the consumer pointing to a theme style resource, e.g. in attrs.xml as:
     *
     *  E.g. attrs.xml
     *  <attr name="userTheme" format="reference" />
     *
     * @param themeDefaultResId  A theme style resource value (not reference) to use when
     * [themeAttrId] cannot be resolved or points to 0 value.
     */
    fun createFromAttribute(
        @AttrRes themeAttrId: Int,
        @StyleRes themeDefaultResId: Int = 0
    ): SnsTheme {
        // This factory always passes true as the third argument to SnsAttributeTheme.
        return SnsAttributeTheme(themeAttrId, themeDefaultResId, true)
    }
}
