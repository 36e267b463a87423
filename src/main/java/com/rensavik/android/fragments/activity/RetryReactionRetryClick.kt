/*
 * Runs the supplied retry callback on a dialog button click, ignoring the dialog and button index.
 */
package com.rensavik.android.fragments.activity

import android.content.DialogInterface

internal class RetryReactionRetryClick(
   private val retryCallback: () -> Unit
) : DialogInterface.OnClickListener {

   override fun onClick(di: DialogInterface, i: Int) = retryCallback.invoke()
}
