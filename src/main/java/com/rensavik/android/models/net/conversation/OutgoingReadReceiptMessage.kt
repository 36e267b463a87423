/*
 * A read receipt sent out, which names the sender, the read message's realId and its clientRef.
 * The JSON keys come from the annotations.
 */
package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.android.utils.JsonUtils

class OutgoingReadReceiptMessage( @SerializedName("sender") @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class) val senderId: Long,
                                  @SerializedName("real_id") val messageId: String,
                                  @SerializedName("client_ref") val clientRef: String) {

    /**
     * Set to "receipt" for every instance and serialized as a plain field.
     */
    val type = "receipt"
}
