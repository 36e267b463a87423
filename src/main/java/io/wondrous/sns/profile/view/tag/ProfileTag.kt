/*
 * Describes one profile tag: where its text comes from, an optional icon resource and a category
 * string resource. getValues resolves the text from the first source that is set and caches the
 * result on the instance. equals and hashCode compare only the constructor properties, so the
 * cache never affects equality.
 */
package io.wondrous.sns.profile.view.tag

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class ProfileTag(
    @StringRes
    val textId: Int = 0,
    @DrawableRes
    val iconResId: Int = 0,
    val textIds: List<Int>? = null,
    val text: CharSequence? = null,
    val texts: List<CharSequence>? = null,
    @StringRes val categoryResId: Int
) {

    /**
     * Filled on the first getValues call and never cleared, so later calls return those strings
     * even when given a different context.
     */
    private var cachedValues: List<CharSequence>? = null

    fun getValues(context: Context): List<CharSequence> {
        val values = cachedValues
        if (values != null) {
            return values
        } else {
            // The sources are checked in a fixed order. For example, textId = 0 with textIds = [a,
            // b] gives two resolved strings and ignores text and texts. With no source set, the
            // result is a one-element list.
            val calculatedValues = when {
                textId != 0 -> listOf(context.getString(textId))
                textIds != null -> textIds.map { context.getString(it) }
                text != null -> listOf(text)
                texts != null -> texts
                else -> listOf("")
            }
            cachedValues = calculatedValues
            return calculatedValues
        }
    }

    /**
     * Compares every constructor property and leaves out cachedValues. A tag whose values were
     * already resolved therefore still equals a fresh copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ProfileTag) {
            return false
        }

        if (this.textId != other.textId) return false
        if (this.iconResId != other.iconResId) return false
        if (this.textIds != other.textIds) return false
        if (this.text != other.text) return false
        if (this.texts != other.texts) return false
        if (this.categoryResId != other.categoryResId) return false

        return true
    }

    /**
     * Combines the same six properties as equals, using the usual multiply-by-31 scheme. Null
     * lists and text contribute 0.
     */
    override fun hashCode(): Int {
        var result = textId
        result = 31 * result + iconResId
        result = 31 * result + (textIds?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (texts?.hashCode() ?: 0)
        result = 31 * result + categoryResId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileTag(textId=$textId, iconResId=$iconResId, textIds=$textIds, text=$text, texts=$texts, categoryResId=$categoryResId)"
    }
}
