/*
 * Runs the supplied callback on a dialog button click, ignoring both the dialog and the button
 * index.
 */
package com.rensavik.android.fragments.activity

import android.content.DialogInterface

internal class RetryReactionCancelClick(
   private val cancelCallback: () -> Unit
) : DialogInterface.OnClickListener {

   override fun onClick(di: DialogInterface, i: Int) = cancelCallback.invoke()
}
