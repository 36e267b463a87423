/*
 * Host view contract giving the view a snackbar attaches to, possibly null.
 */
package com.rensavik.android.presentation.shared

import android.view.View

interface SnackbarHostView {
    fun getSnackbarHostView(): View?
}
