/*
 * Lists the properties an element must supply, from id and title to place, media and reactions.
 * Every property is read-only except followers, which is mutable, so callers can assign it at any
 * time.
 */
package com.rensavik.android.models.net.response

import com.rensavik.android.domain.discover.places.PlaceId
import org.threeten.bp.ZonedDateTime

interface VespaElement {
  val id: String
  val listName: String
  val title: CharSequence
  val description: String?
  val date: Pair<ZonedDateTime, ZonedDateTime>?
  val placeId: PlaceId
  val location: Place.Location
  val links: Place.Links?
  val rating: Float?
  val photo: UrlData?
  val photos: List<PhotoWithUrlData>?
  val reactions: Reactions?
  val shareUrl: String?
  val categoryTitle: String?
  val phone: String?
  var followers: List<MemberList.MemberSearchResult>?
  val hasDateToShow: Boolean
  val analyticsEventCategory: String
}
