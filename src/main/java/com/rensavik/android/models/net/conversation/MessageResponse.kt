/*
 * Reply to a message send, with the client reference, the server realId and raw JSON errors. Every
 * field may be null.
 */
package com.rensavik.android.models.net.conversation

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class MessageResponse( @SerializedName("client_ref") val clientRef: String? = null,
                       @SerializedName("real_id") var realId: String? = null,
                       val errors: ArrayList<JsonObject>? = null)
