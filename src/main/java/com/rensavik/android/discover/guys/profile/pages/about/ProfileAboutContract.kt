/*
 * Declares the contract for a profile's about page. The presenter side is an empty marker, and the
 * view side exposes bind methods that fill each section with lookup values, text, dates or photos,
 * plus paired setVisibility methods that show or hide those sections.
 */
package com.rensavik.android.discover.guys.profile.pages.about

import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.models.net.response.FullMemberWrapper

import org.threeten.bp.ZonedDateTime

interface ProfileAboutContract {

  /**
   * Has no members, so any class can serve as the presenter type without implementing anything.
   */
  interface ProfileAboutPresenter

  interface ProfileAboutView {
    fun bindCityAndDistance(city: String?)
    /**
     * Ethnicity, height, weight and identity may each be null.
     */
    fun bindDescription(
      ethnicity: Lookup?,
      height: String?,
      weight: String?,
      identity: Lookup?
    )

    fun bindIsOwnProfile(isOwnProfile: Boolean)
    fun bindJoined(joinedTime: String)
    /**
     * Receives a nullable status and last-tested time together with a separate showKys flag, so an
     * implementation can hide the section even when data is present.
     */
    fun bindKys(status: Lookup?, lastTested: ZonedDateTime?, showKys: Boolean)
    fun bindLookingFor(lookingFor: List<Lookup>)
    /**
     * Own photos arrive as plain string lists; bindPhotos takes photo objects, an extras count and
     * the access state.
     */
    fun bindOwnPhotos(publicPhotos: List<String>, privatePhotos: List<String>)
    /**
     * Covers another member's photos, with an extra count and private-photo access. Own photos go
     * through bindOwnPhotos instead.
     */
    fun bindPhotos(
      photos: List<PhotoWrapper.Photo>,
      extras: Int,
      hasPrivatePhotos: Boolean,
      privateAccess: FullMemberWrapper.PhotosAccess
    )

    fun bindRelationshipStatus(relationshipStatus: Lookup?)
    fun setVisibilityOfDescreption(isVisible: Boolean)
    fun setVisibilityOfKys(isVisible: Boolean)
    fun setVisibilityOfLetPeopleKnowMore(isVisible: Boolean)
    fun setVisibilityOfLocation(isVisible: Boolean)
    fun setVisibilityOfLookingFor(isVisible: Boolean)
    fun setVisibilityOfRelationship(isVisible: Boolean)

    /**
     * Lets the private-photo access state change after bindPhotos without rebinding the whole
     * photo list.
     */
    fun updatePhotoAccess(access: FullMemberWrapper.PhotosAccess)
  }
}
