/*
 * Wraps a fingerprint string that Moshi serializes under the key device_fingerprint.
 */
package com.rensavik.commons.net.verification

import com.squareup.moshi.Json

class DeviceFingerprint (@Json(name = "device_fingerprint") val fingerprint: String)
