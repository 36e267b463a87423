/*
 * Converts a geocoder Address, which may be null, into an SnsLocation with the country code, a
 * two-letter administrative area, the locality and the coordinates.
 */
package sns.places.geocoder

import android.location.Address
import io.wondrous.sns.data.model.SnsLocation
import java.util.Locale

fun Address?.toSnsLocation() : SnsLocation {
    if (this == null) return SnsLocation.NONE
    val locality = locality
    var administrativeArea : String? = adminArea
    // This is always null, so an address without both latitude and longitude yields null
    // coordinates.
    val coordinates : SnsLocation.Coordinates? = null
    val countryCode = countryCode
    // Without a two-letter admin area, try to read the US state code from the address line
    if(administrativeArea == null || administrativeArea!!.length != 2) {
        administrativeArea = null
        if(this.countryCode  == "US") {
            // For example, with locality Austin, postal code 78701 and the line "Austin, TX 78701,
            // USA", stripping "Austin, " and " 78701, USA" leaves TX, which is uppercased. A line
            // of any other shape leaves the area null.
            getAddressLine(0).orEmpty().let { line ->
                val prefixFormatted = "${locality}, "
                val suffixFormatted =  if(postalCode != null) {
                    " $postalCode, USA"
                } else {
                    ", USA"
                }
                if (line.startsWith(prefixFormatted) && line.endsWith(suffixFormatted)) {
                    administrativeArea = line.substring(prefixFormatted.length, line.length - suffixFormatted.length)
                            .takeIf { it.length == 2 }?.uppercase(Locale.US)
                }
            }
        }
    }

    val coords = if(hasLatitude() && hasLongitude()) {
        SnsLocation.Coordinates(latitude, longitude)
    } else {
        coordinates
    }
    return SnsLocation(countryCode, administrativeArea, locality, coords)

}
