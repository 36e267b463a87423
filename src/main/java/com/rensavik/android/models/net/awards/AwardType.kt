/*
 * Award type model whose constructor parameters map onto JSON keys through SerializedName; id,
 * position, name and the URL fields may be null, while the two prices and isActive are non-null.
 */
package com.rensavik.android.models.net.awards

import com.google.gson.annotations.SerializedName

class AwardType(@SerializedName("id") @JvmField var id: Int?,
		@SerializedName("position") @JvmField var position: Int?,
		@SerializedName("name") @JvmField var name: String?,
		@SerializedName("honey_price") @JvmField var honeyPrice: Double,
		@SerializedName("honey_value") @JvmField var pointValue: Double,
		@SerializedName("active") @JvmField var isActive: Boolean,
		@SerializedName("media_router") @JvmField var mediaRouter: String?,
		@SerializedName("retina_url") @JvmField var retinaUrl: String?,
		@SerializedName("noretina_url") @JvmField var noretinaUrl: String?)
