package io.wondrous.sns.api.tmg.verification.model

import com.google.gson.annotations.SerializedName

/**
 * Data transfer object for return liveness results
 *
 * A full set of data for the response looks like this
 * data: {
 *      faceMap: "",
 *      auditTrailImages: [],
 *      idScan: "",
 *      idPhotoFront: "",
 *      idPhotoBack: ""
 * }
 */
data class FaceMapData internal constructor(
    @SerializedName("faceMap")
    val faceMapHash: String,
    @SerializedName("auditTrailImages")
    val auditTrails: Array<String>,
    @SerializedName("idScan")
    val idScan: String? = null,
    @SerializedName("idPhotoFront")
    val photoIdFront: String? = null,
    @SerializedName("idPhotoBack")
    val photoIdBack: String? = null
)
