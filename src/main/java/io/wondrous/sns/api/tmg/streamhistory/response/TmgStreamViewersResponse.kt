package io.wondrous.sns.api.tmg.streamhistory.response

import com.google.gson.annotations.SerializedName

/**
 * One page of a past stream's viewers; metadata carries the cursor of the next page.
 */
data class TmgStreamViewersResponse(
    @SerializedName("metadata") val metadata: Metadata,
    @SerializedName("users") val viewers: List<TmgViewer>
)
