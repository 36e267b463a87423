/*
 * Changes the title or visibility of the host activity's support action bar. Each function does
 * nothing when the host is not an AppCompatActivity or has no support bar.
 */
package com.rensavik.android.commons.extensions

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun Fragment.setActionBarTitle(@StringRes resId: Int) {
    (activity as? AppCompatActivity)?.let {
        it.supportActionBar?.also { bar ->
            bar.title = getString(resId)
        }
    }
}

/**
 * Has the same effect as setActionBarTitle.
 */
fun Fragment.setToolbarTitle(@StringRes resId: Int) {
    (activity as? AppCompatActivity)?.let {
        it.supportActionBar?.also { bar ->
            bar.title = getString(resId)
        }
    }
}

fun Fragment.hideActionBar() {
    (activity as? AppCompatActivity)?.supportActionBar.also { it?.hide() }
}

fun Fragment.showActionBar() {
    (activity as? AppCompatActivity)?.supportActionBar.also { it?.show() }
}
