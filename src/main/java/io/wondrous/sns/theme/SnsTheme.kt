/*
 * Themes a Context: implementers supply the factory-taking wrap, and the default methods build on
 * it.
 */
package io.wondrous.sns.theme

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper

interface SnsTheme {
    fun wrap(context: Context): Context {
        return wrap(context, null)
    }

    fun wrap(context: Context, factory: SnsLayoutInflaterFactory?): Context

    fun overlay(context: Context, @StyleRes styleRes: Int): Context {
        val wrappedContext = wrap(context)
        // Style 0 means no overlay, so the wrapped context is returned unchanged.
        return if (styleRes == 0) {
            wrappedContext
        } else {
            ContextThemeWrapper(wrappedContext, styleRes)
        }
    }
}
