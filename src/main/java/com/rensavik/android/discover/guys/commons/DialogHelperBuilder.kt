/*
 * Gathers labels and callbacks for up to two dialog buttons, then turns them into a non-cancelable
 * AlertDialog.Builder taken from the activity. Call positive, negative or retryAndCancel before
 * build, because build reads the fields at that moment and adds only the buttons whose label is
 * set. Labels are looked up through the activity when they are set, so with no activity they stay
 * null and the button is left out.
 */
package com.rensavik.android.discover.guys.commons

import android.app.Activity
import android.app.AlertDialog
import androidx.annotation.StringRes
import com.rensavik.android.R
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.commons.extensions.getAlertDialogBuilder

@Deprecated("")
class DialogHelperBuilder(
    val activity: Activity?
) {

    var positiveString: String? = null
    var positiveCallBack: (() -> Unit)? = null
    var negativeString: String? = null
    var negativeCallBack: (() -> Unit)? = null

    /**
     * Returns null when there is no activity or isValid() is false. Otherwise it makes a builder
     * that the user cannot dismiss by back press or outside touch.
     */
    fun build(): AlertDialog.Builder? {
        if (activity == null || !activity.isValid()) {
            return null
        }

        return activity.getAlertDialogBuilder()
            .setCancelable(false)
            .apply {
                positiveString?.let { positiveString ->
                    setPositiveButton(positiveString) { dialog, _ ->
                        dialog?.dismiss()
                        positiveCallBack?.invoke()
                    }
                }

                negativeString?.let { negativeString ->
                    setNegativeButton(negativeString) { dialog, _ ->
                        dialog?.dismiss()
                        negativeCallBack?.invoke()
                    }
                }
            }
    }

    fun positive(@StringRes positiveStringResId: Int, positiveCallBack: (() -> Unit)?) {
        // The label is looked up now, so a null activity leaves it null and build adds no positive
        // button.
        this.positiveString = activity?.getString(positiveStringResId)
        this.positiveCallBack = positiveCallBack
    }

    fun negative(@StringRes negativeStringResId: Int, negativeCallBack: (() -> Unit)?) {
        this.negativeString = activity?.getString(negativeStringResId)
        this.negativeCallBack = negativeCallBack
    }

    fun retryAndCancel(onRetry: (() -> Unit)?) {
        positive(R.string.global_retry, onRetry)
        // The empty callback makes cancel only dismiss the dialog.
        negative(R.string.cancel) {}
    }
}
