/*
 * A PubNubNotification naming the sending member and an inbox string.
 */
package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.response.PubNubNotification

class InboxNotification( @JvmField @SerializedName("sender_id") val memberId: Long,
                         @JvmField @SerializedName("inbox") val inbox: String) : PubNubNotification
