/*
 * Gson model reading two booleans that switch the private-gallery entry points in the inbox and on
 * private photos.
 */
package com.rensavik.android.features.atomic_ad_config

import com.google.gson.annotations.SerializedName

data class AtomicConfigPrivateGalleries(
	@SerializedName("inbox_entrypoint")
	val hasInboxEntryPoint: Boolean,

	@SerializedName("private_photos_entrypoint")
	val hasPrivatePhotosEntryPoint: Boolean,
) {
	companion object
}
