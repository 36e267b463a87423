/*
 * A PubNubNotification with two nullable inbox dot flags, each null when absent from the JSON.
 */
package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.response.PubNubNotification

class InboxUnreadNotification( @JvmField @SerializedName("requests_inbox_dot") val requestsInbox: Boolean? = null,
                               @JvmField @SerializedName("primary_inbox_dot") val primaryInbox: Boolean? = null) : PubNubNotification
