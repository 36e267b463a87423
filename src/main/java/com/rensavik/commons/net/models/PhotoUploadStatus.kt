/*
 * Maps the lowercase JSON strings approved, pending and rejected to these constants.
 */
package com.rensavik.commons.net.models

import com.squareup.moshi.Json

enum class PhotoUploadStatus {
    @Json(name = "approved")
    APPROVED,
    @Json(name = "pending")
    PENDING,
    @Json(name = "rejected")
    REJECTED
}
