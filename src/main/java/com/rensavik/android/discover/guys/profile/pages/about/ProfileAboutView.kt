/*
 * Declares what a member profile's about page must be able to show. Callers push values into it
 * through the bind methods and show or hide whole sections through the setVisibilityOf methods.
 * Nullable parameters mean a value may be missing. The interface itself imposes no call order.
 */
package com.rensavik.android.discover.guys.profile.pages.about

import com.rensavik.android.models.net.PhotoWrapper.Photo
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.models.net.response.FullMemberWrapper
import org.threeten.bp.ZonedDateTime

interface ProfileAboutView {
    fun updatePhotoAccess(photosAccess: FullMemberWrapper.PhotosAccess)
    fun bindRelationshipStatus(relationshipStatus: Lookup?)
    fun bindDescription(
        description: Lookup?,
        sexuality: String?,
        ethnicity: String?,
        height: Lookup?
    )

    fun bindPronounsSexualityGender(pronounsSexualityGender: String?)
    fun bindCityAndDistance(string: String?)

    /**
     * The last-online time and the online flag are passed separately, so a caller can supply both.
     */
    fun bindKys(kys: Lookup?, lastOnline: ZonedDateTime?, isOnline: Boolean)
    fun bindJoined(string: String)
    fun bindLookingFor(wants: ArrayList<Lookup>)
    /**
     * Own photos arrive as separate public and private lists. Other members' photos arrive as one
     * list with a starting selectedIndex and the access state.
     */
    fun bindOwnPhotos(photos: ArrayList<Photo>, privatePhotos: ArrayList<Photo>)
    fun bindPhotos(photos: ArrayList<Photo>, selectedIndex: Int, isKYS: Boolean, photosAccess: FullMemberWrapper.PhotosAccess)
    fun bindInstagram(accountUrl: String?)
    fun bindIsOwnProfile(showPrivatePhotos: Boolean)
    fun setVisibilityOfLookingFor(show: Boolean)

    fun setVisibilityOfDescreption(show: Boolean)
    fun setVisibilityOfLocation(show: Boolean)
    fun setVisibilityOfLetPeopleKnowMore(show: Boolean)
    fun setVisibilityOfKys(show: Boolean)
    fun setVisibilityOfRelationship(show: Boolean)
}
