/*
 * Bundles a face map scan with Base64 ID scan data; either side of the ID may be null.
 */
package com.selvetor.verification.model

data class IdScanResult(
    val faceMapScanResult: FaceMapScanResult,
    val idScanBase64: String,
    val frontIdBase64: String?,
    val backIdBase64: String?,
)
