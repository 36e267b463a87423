/*
 * Shortcuts that show a toast from a Context or a Fragment, by string resource or text, short by
 * default or long. The Fragment versions use requireContext, which throws when the fragment is not
 * attached.
 */
package io.wondrous.sns.androidx.core

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Context.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, resId, duration).show()

fun Context.longToast(@StringRes resId: Int) = toast(resId, Toast.LENGTH_LONG)

fun Context.longToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()

fun Fragment.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    requireContext().toast(resId, duration)
}

fun Fragment.toast(text: CharSequence) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}

fun Fragment.longToast(@StringRes resId: Int) = toast(resId, Toast.LENGTH_LONG)

fun Fragment.longToast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
