/*
 * Holds a Base64 face map together with its audit trail strings.
 */
package com.selvetor.verification.model

data class FaceMapScanResult(val faceMapBase64: String, val auditTrail: Array<String>)
