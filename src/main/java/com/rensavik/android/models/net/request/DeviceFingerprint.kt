/*
 * Request body with a device fingerprint string plus success, background and error status; only
 * the fingerprint has an explicit JSON name, and the other fields keep their field names.
 */
package com.rensavik.android.models.net.request

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class DeviceFingerprint {

    constructor(fingerprint: String,
                success: Boolean = true,
                background: Boolean = false,
                error: String? = null) {
        this.fingerprint = fingerprint
        this.success = success
        this.background = background
        this.error = error
    }

    @SerializedName("device_fingerprint")
    @JvmField
    val fingerprint: String
    val success: Boolean
    val background: Boolean
    val error: String?

}
