/*
 * Gson-mapped pair of integer stream client ids, one local and one remote.
 */
package io.wondrous.sns.api.tmg.videocall.response

import com.google.gson.annotations.SerializedName

data class StreamClientId(
    @SerializedName("local")
    val local: Int,

    @SerializedName("remote")
    val remote: Int
)
