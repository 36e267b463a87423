/*
 * A PubNubNotification with a header and a message, each null when the JSON leaves it out.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class MessagePopupNotification (@SerializedName("header") @JvmField val header: String?,
                                @SerializedName("message") @JvmField val message: String?): PubNubNotification
