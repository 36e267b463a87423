/*
 * Holds a latitude, longitude and location text as one value with data-class equality.
 */
package com.rensavik.commons.feature.explore

data class AddressData(val lat: Double, val lng: Double, val location: String)
