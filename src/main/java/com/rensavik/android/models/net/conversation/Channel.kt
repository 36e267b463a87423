/*
 * Gson model holding one channel name, read and written under the key "channel".
 */
package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.SerializedName

class Channel(
        @SerializedName("channel")
        val name: String
)
