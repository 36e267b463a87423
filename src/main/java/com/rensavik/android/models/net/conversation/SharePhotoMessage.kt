/*
 * Builds a "share_photo" message whose data is SharedPhotoData, either supplied directly or built
 * from a TempPhotoWrapper and the sender.
 */
package com.rensavik.android.models.net.conversation

import com.rensavik.android.models.net.photo.TempPhotoWrapper
import org.threeten.bp.ZonedDateTime

/** Model of the Share Photo Message  */
class SharePhotoMessage @JvmOverloads constructor(
        recipient: Long,
        sender: Long,
        clientRef: String? = null,
        dateCreated: ZonedDateTime? = null,
        sharedPhotoData: SharedPhotoData)
    : Message<SharedPhotoData>("share_photo", recipient, sender, clientRef, dateCreated) {
    init {
        data = sharedPhotoData
    }

    companion object {
        val dataType = SharedPhotoData::class.java
    }

    /**
     * The sender id also becomes the data's member id; client reference and creation date are left
     * null.
     */
    constructor(recipient: Long, sender: Long, sentPhoto: TempPhotoWrapper) :
            this(recipient, sender, null, null, SharedPhotoData(sentPhoto, sender))
}
