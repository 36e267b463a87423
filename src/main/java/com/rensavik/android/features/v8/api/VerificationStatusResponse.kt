/*
 * Wraps a JSON reply of verification statuses so callers can loop over it directly; each entry
 * pairs an id with an optional verification timestamp.
 */
package com.rensavik.android.features.v8.api

import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime

class VerificationStatusResponse(
  @SerializedName("profile_ids")
  private val profileIds: List<VerificationStatus>
) : Iterable<VerificationStatusResponse.VerificationStatus> {

  /** Walks the statuses in reply order. */
  override fun iterator(): Iterator<VerificationStatus> = (profileIds ?: emptyList()).iterator()

  class VerificationStatus(
    @JvmField val id: Long,
    @SerializedName("identity_verified_at")
    private val verifiedAt: ZonedDateTime? = null
  ) {
    // True whenever identity_verified_at was present in the reply, whatever time it holds.
    val isVerified get() = verifiedAt != null
  }
}
