/*
 * Carries an edited comment's id, new body and update time, the time read from the updated_at JSON
 * key.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime

class CommentEditNotification(@JvmField val id: Long,
                                   @JvmField val body: String,
                                   @SerializedName("updated_at") @JvmField val updated: ZonedDateTime
): PubNubNotification
