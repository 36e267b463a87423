/*
 * Wraps a geocoded Address as one adapter row. Its display text is the first address line, and
 * equality and hashing defer to the wrapped Address.
 */
package sns.places.geocoder

import android.location.Address

class GeoResultItem(val address: Address) {
    override fun toString(): String {
        return address.getAddressLine(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoResultItem) return false

        if (address != other.address) return false

        return true
    }

    override fun hashCode(): Int {
        return address.hashCode()
    }
}
