/*
 * Paging cursor carried by the history responses; pass nextCursor back as the cursor query.
 */
package io.wondrous.sns.api.tmg.streamhistory.response

import com.google.gson.annotations.SerializedName

data class Metadata(@SerializedName("nextCursor") val nextCursor: String?)
