package com.rensavik.android.chat

import androidx.appcompat.app.AlertDialog
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.models.net.response.MessagePopupNotification
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shows a message popup that arrived over MQTT (header and text) on the activity in front; with no
 * activity in front, or one that is finishing, the popup is dropped.
 */
internal object ChatsInteractorMessageHandler {
    fun handle(notification: MessagePopupNotification) {
        AndroidSchedulers.mainThread().scheduleDirect {
            val activity = HornetApplication.currentActivityReference?.get()
            if (activity != null && !activity.isFinishing) {
                AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(notification.header)
                    .setMessage(notification.message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }
}
