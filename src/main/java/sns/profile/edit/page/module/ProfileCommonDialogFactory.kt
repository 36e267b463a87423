package sns.profile.edit.page.module

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows the dialogs of one profile edit page: at most one at a time (a new one replaces the one
 * showing), and none outlives the page's view.
 */
open class ProfileCommonDialogFactory(
    val context: Context,
    lifecycleOwner: LifecycleOwner
) {

    /**
     * The dialog showing now, if any.
     */
    var dialog: Dialog? = null

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dialog?.dismiss()
                dialog = null
            }
        })
    }

    /**
     * Builds a dialog with [build], dismisses the one showing and shows the new one.
     */
    fun showDialog(build: MaterialAlertDialogBuilder.() -> Unit) {
        val newDialog = MaterialAlertDialogBuilder(context).apply(build).create()
        dialog?.dismiss()
        dialog = null
        newDialog.show()
        dialog = newDialog
    }

    /**
     * The plain error dialog with an OK button.
     */
    fun showGenericError() = showDialog {
        setMessage(sns.common.ui.R.string.sns_errors_generic_default_try_again)
        setPositiveButton(sns.common.ui.R.string.sns_btn_okay, null)
    }
}
