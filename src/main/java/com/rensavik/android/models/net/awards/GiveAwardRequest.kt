/*
 * Request for giving an award, holding an AwardToGive built from a type id plus n, s and t fields.
 */
package com.rensavik.android.models.net.awards

import com.google.gson.annotations.SerializedName
import com.rensavik.android.utils.KeyUtil

class GiveAwardRequest
{
	
	constructor(id: Int)
	{
		award = AwardToGive(id)
	}
	
	@JvmField var n: String? = null
	@JvmField var s: String? = null
	@JvmField var t: Long? = 0L
	var award: AwardToGive
	
	class AwardToGive(@SerializedName("award_type_id") @JvmField var typeId: Int?)
	
	
	// Copies s, n and t from the KeyUtil.Special, overwriting any earlier values.
	fun sign(special: KeyUtil.Special)
	{
		s = special.s
		n = special.n
		t = special.t
	}
}
