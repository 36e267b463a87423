/*
 * Award model mapped to the JSON keys award_type_id and count; count defaults to 0 when the
 * constructor omits it.
 */
package com.rensavik.android.models.net.awards

import com.google.gson.annotations.SerializedName

class Award
{
	constructor(typeId: Int?, count: Int? = 0)
	{
		this.typeId = typeId
		this.count = count
	}
	
	@SerializedName("award_type_id") @JvmField var typeId: Int? = null
	@SerializedName("count") @JvmField var count: Int? = 0
}
