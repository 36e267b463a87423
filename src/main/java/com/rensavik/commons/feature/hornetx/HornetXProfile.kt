/*
 * Holds an optional deep link and thumbnail URL, which Gson reads from the deeplink and
 * thumbnail_url keys.
 */
package com.rensavik.commons.feature.hornetx

import com.google.gson.annotations.SerializedName

data class HornetXProfile(@SerializedName("deeplink") val deeplink: String? = null,
                          @SerializedName("thumbnail_url") val thumbnail: String? = null)
