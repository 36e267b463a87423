/*
 * Runs the supplied callback whenever the dialog is cancelled, without looking at which dialog
 * fired.
 */
package com.rensavik.android.fragments.activity

import android.content.DialogInterface

internal class RetryReactionCancel(
   private val cancelCallback: () -> Unit
) : DialogInterface.OnCancelListener {

   override fun onCancel(di: DialogInterface) = cancelCallback.invoke()
}
