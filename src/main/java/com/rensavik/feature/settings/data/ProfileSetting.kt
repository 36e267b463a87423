/*
 * Gson-mapped setting with a key, a category and an untyped, nullable data payload.
 */
package com.rensavik.feature.settings.data

import com.google.gson.annotations.SerializedName

class ProfileSetting(
	@SerializedName("key") val key: String,
	@SerializedName("category") val category: String,
	@SerializedName("data") val data: Any?
)
