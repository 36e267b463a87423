/*
 * A PubNubNotification telling which profile read the conversation and when. The profile id goes
 * through the unsigned-long adapter, and the read time is non-null in the type.
 */
package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.response.PubNubNotification
import com.rensavik.android.utils.JsonUtils
import org.threeten.bp.ZonedDateTime

class IncomingReadReceiptMessage( @SerializedName("profile_id") @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class) val profileId: Long,
                                  @SerializedName("last_read_at") val lastReadAt: ZonedDateTime) : PubNubNotification
