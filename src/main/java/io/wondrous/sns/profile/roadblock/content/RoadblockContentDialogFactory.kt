package io.wondrous.sns.profile.roadblock.content

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import sns.core.R

/**
 * Asks the user to confirm leaving the profile roadblock before its content is completed. The
 * dialog is closed with the lifecycle it was created for.
 */
class RoadblockContentDialogFactory(
    context: Context,
    lifecycleOwner: LifecycleOwner
) {
    private val hostContext = context
    private var dialog: AlertDialog? = null

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dialog?.dismiss()
                dialog = null
            }
        })
    }

    /**
     * Shows the confirmation; [callback] runs only when the user confirms leaving.
     */
    fun showDialog(context: Context = hostContext, callback: () -> Unit) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.sns_roadblock_leave_title)
            .setMessage(R.string.sns_roadblock_leave_message)
            .setPositiveButton(R.string.sns_roadblock_leave_confirm) { _, _ -> callback() }
            .setNegativeButton(R.string.sns_roadblock_leave_cancel, null)
            .show()
    }
}
