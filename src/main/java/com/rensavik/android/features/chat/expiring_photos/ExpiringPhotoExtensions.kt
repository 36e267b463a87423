/*
 * Sets the expiring-photo label of a message view from the message's flags. Uploading takes
 * precedence over viewed, and any other case shows the generic photo text. A null view or a
 * missing label leaves everything unchanged.
 */
package com.rensavik.android.features.chat.expiring_photos

import android.view.ViewGroup
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.models.net.conversation.SharePhotoMessage

fun configureExpiringPhotoText(view: ViewGroup?, message: SharePhotoMessage) {
    view?.findViewById<TextView>(R.id.expiringPhotoTextView)?.let {
        it.setText(
            when {
                message.isUploading -> R.string.uploading_photo
                message.isExpiringPhotoViewed -> R.string.photo_viewed
                else -> R.string.global_photo
            }
        )
    }
}
