/*
 * Acts as one function object whose behavior is chosen by classId. Id 0 reads the builder's
 * appSpecifics for its side effect only. Id 1 fills a ProfileBuilder from the current VLS user and
 * the device location. Any other id creates a ProfileBuilder for a pending user id on the
 * builder's network. Ids 0 and 1 return Unit, and the last case returns the new builder.
 */
package io.wondrous.sns.live

import com.rensavik.android.features.vls.profile.VLSCurrentUser
import com.rensavik.android.features.vls.profile.VLSLocationHelper

import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.InterestedIn
import io.wondrous.sns.data.model.ProfileBuilder
import io.wondrous.sns.data.model.SnsLocation
import io.wondrous.sns.data.model.TmgUserId

/**
 * Callbacks of [SimpleSnsLiveBuilder], selected by [classId].
 */
class SimpleSnsLiveBuilderLambda11(
    private val builder: SimpleSnsLiveBuilder,
    private val classId: Int
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        return when (classId) {
            0 -> {
                // Fails if appSpecifics has not been initialized yet
                builder.appSpecifics
                Unit
            }
            1 -> {
                // Id 1 requires o to be a ProfileBuilder; any other argument throws
                // ClassCastException.
                val other = o as ProfileBuilder
                val vlsCurrentUser = VLSCurrentUser(builder.context)

                other.firstName = vlsCurrentUser.firstName
                other.displayName = vlsCurrentUser.displayName
                other.age = vlsCurrentUser.age
                other.gender = Gender.MALE
                // Clearing first leaves only the current user's image URLs, with none left from an
                // earlier fill of the same builder.
                other.images.clear()
                other.images.addAll(vlsCurrentUser.imageUrls)
                other.interestedIn = InterestedIn.MEN

                val location = VLSLocationHelper()
                val latitude = location.latitude
                val longitude = location.longitude
                // Coordinates and city are set only when both latitude and longitude are present;
                // if either is null the location becomes SnsLocation.NONE.
                if (latitude != null && longitude != null) {
                    val coordinates = SnsLocation.Coordinates(latitude, longitude)
                    val city = location.city
                    other.location = SnsLocation(region = city, coordinates = coordinates)
                } else {
                    other.location = SnsLocation.NONE
                }

                other.about = vlsCurrentUser.about
                Unit
            }
            else -> ProfileBuilder.of(TmgUserId(builder.networkName, "[pending]"))
        }
    }
}
