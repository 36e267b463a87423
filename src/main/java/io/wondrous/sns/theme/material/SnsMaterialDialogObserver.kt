/*
 * Lifecycle-bound observer that shows material alert dialogs configured by a caller lambda, each
 * one replacing the dialog it showed before.
 */
package io.wondrous.sns.theme.material

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import sns.androidx.appcompat.app.DialogLifecycleObserver

abstract class SnsMaterialDialogObserver(
    context: Context,
    lifecycleOwner: LifecycleOwner
) : DialogLifecycleObserver(context, lifecycleOwner) {

    protected fun showDialog(configure: MaterialAlertDialogBuilder.() -> Unit) {
        MaterialAlertDialogBuilder(context)
            .apply(configure)
            .create()
            .also { newDialog ->
                dialog?.dismiss()
                dialog = null
                newDialog.show()
                // The field is assigned only after show returns, so if show throws, the field
                // stays null.
                dialog = newDialog
            }
    }
}
