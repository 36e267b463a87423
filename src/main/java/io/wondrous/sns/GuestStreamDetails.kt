/*
 * Holds a guest stream's broadcast id, game id and optional user details as read-only fields.
 * Equality and hashing use all three fields, so it can serve as a map key or be compared in tests.
 */
package io.wondrous.sns

import io.wondrous.sns.data.model.SnsUserDetails

class GuestStreamDetails(broadcastId: String, gameId: String, userDetails: SnsUserDetails?) {

  val broadcastId: String
  val gameId: String
  val userDetails: SnsUserDetails?

  init {
    this.broadcastId = broadcastId
    this.gameId = gameId
    this.userDetails = userDetails
  }

  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is GuestStreamDetails) return false
    val that = o
    // User details that are null only equal other null user details.
    return if (broadcastId != that.broadcastId) false else gameId == that.gameId && userDetails == that.userDetails
  }

  override fun hashCode(): Int {
    var result = broadcastId.hashCode()
    result = 31 * result + gameId.hashCode()
    // Null user details add 0. For example, field hashes b, g and u combine to 31*(31*b+g)+u, so
    // equal objects get equal hashes.
    result = 31 * result + (userDetails?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "GuestStreamDetails(broadcastId=$broadcastId, gameId=$gameId, userDetails=$userDetails)"
  }
}
