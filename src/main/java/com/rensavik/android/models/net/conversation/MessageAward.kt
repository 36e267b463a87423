package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * Data object representing the award that is being sent/received in a [MessageType.TYPE_AWARD] message
 */
class MessageAward(
	@SerializedName("award_type_id")
	@JvmField
	val award_type_id: Int,
	
	@SerializedName("award_id")
	@JvmField
	val award_id: Int? = null
)
