/*
 * Builds AppCompat alert dialog builders through one shared Factory; create forwards to it, and
 * the default factory hands the context and theme straight to AlertDialog.Builder, using theme 0
 * when none is given.
 */
package io.wondrous.sns.android.app

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog

object SnsAlertDialogBuilder {
    @JvmField
    val factory: Factory = Factory { context, themeResId -> AlertDialog.Builder(context, themeResId) }

    /**
     * Convenience method for use with the factory.
     */
    @JvmOverloads
    @JvmStatic
    fun create(context: Context, @StyleRes themeResId: Int = 0): AlertDialog.Builder =
        factory.getSnsAlertDialogBuilder(context, themeResId)

    fun interface Factory {
        fun getSnsAlertDialogBuilder(context: Context, @StyleRes themeResId: Int): AlertDialog.Builder
    }
}
