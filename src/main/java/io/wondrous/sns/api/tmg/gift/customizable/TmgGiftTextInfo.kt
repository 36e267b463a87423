/*
 * Gson-mapped text limit for a customizable gift; maxLength is nullable, so a missing limit must
 * be handled.
 */
package io.wondrous.sns.api.tmg.gift.customizable

import com.google.gson.annotations.SerializedName

data class TmgGiftTextInfo(@SerializedName("max-length") val maxLength: Int?)
