/*
 * Implements DialogListener around a context, with empty dismiss and cancel callbacks.
 */
package com.rensavik.commons.utils

import android.content.Context

class OpenSettingsDialogListener(val context: Context) : DialogListener {
    override fun dismiss() {

    }

    override fun cancel() {

    }
}
