/*
 * Contract for a photo upload outcome: a required id and an optional status.
 */
package com.rensavik.android.models.net.response

interface PhotoUploadResult {
    val id: Long
    val status: PhotoUploadStatus?
}
