/*
 * Shows an app-update alert on the activity the application currently holds, with text taken from
 * the app update config. The positive button opens the configured store URL or, when there is
 * none, this package's Play Store listing, and then calls onUpdate. Cancelling the dialog, or
 * pressing the negative button where one is shown, calls onDismiss.
 */
package com.rensavik.android.features.force_update

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import com.rensavik.android.HornetApplication
import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.commons.extensions.getAlert

@StabilityInferred(parameters = 1)
class ForceUpdateController {

    companion object {

        private fun openGooglePlay() {
            val currentActivity = HornetApplication.currentActivityReference?.get()
            if (currentActivity != null) {
                val packageName = currentActivity.applicationContext.packageName
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    intent.setPackage("com.android.vending")
                    currentActivity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    currentActivity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
        }
    }

    fun showDialog(
        onUpdate: () -> Unit,
        onDismiss: () -> Unit
    ) {
        val configModel = AtomicConfig.getAppUpdateConfig()?.appUpdate
        val currentActivity = HornetApplication.currentActivityReference?.get()
        // Without a live activity no dialog appears and neither callback ever fires.
        if (currentActivity != null) {
            getAlert(currentActivity).apply {
                configModel?.title?.let { setTitle(it) }
                configModel?.message?.let { setMessage(it) }
                // The positive button exists only when actionTitle is set; with a null config the
                // alert has no title, message or buttons.
                configModel?.actionTitle?.let { setPositiveButton(it) {
                    _, _ -> run {
                        if (configModel.storeUrl == null) {
                            openGooglePlay()
                        } else {
                            currentActivity.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(configModel.storeUrl))
                            )
                        }
                        onUpdate.invoke()
                    }
                } }
                // A forced update gets no negative button; a null config or a false flag allows
                // one when cancelTitle is set.
                if (configModel?.isForceUpdate != true) {
                    configModel?.cancelTitle?.let { setNegativeButton(it) { _, _ -> onDismiss.invoke() } }
                }
                // Cancelling reports dismissal even when the update is forced.
                setOnCancelListener { onDismiss.invoke() }
            }.show()
        }
    }
}
