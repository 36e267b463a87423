/*
 * An open base upload record holding the photo id and its state, which Moshi reads from "state".
 * The state is null when absent.
 */
package com.rensavik.commons.net.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 1)
open class PhotoUploadData(
    val id: Long,
    @property:Json(name = "state")
    val status: PhotoUploadStatus? = null
)
