/*
 * Contract for a moment upload outcome: an optional id and an optional PhotoUploadStatus.
 */
package com.rensavik.android.models.net.response

interface MomentUploadResult {
    val id: Long?

    val state: PhotoUploadStatus?
}
