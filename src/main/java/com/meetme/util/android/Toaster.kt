/*
 * Shows long-duration toasts from a string resource id or from a text string.
 */
package com.meetme.util.android

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import kotlin.jvm.JvmStatic

object Toaster {

    /**
     * Shows toast.
     */
    @Deprecated("Please use info/error/warning snack.")
    @JvmStatic
    fun toast(context: Context, @StringRes resId: Int) {
        // Toast.makeText resolves resId itself and throws Resources.NotFoundException if the id
        // names no resource.
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
    }

    /**
     * Shows toast.
     */
    @Deprecated("Please use info/error/warning snack.")
    @JvmStatic
    fun toast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
