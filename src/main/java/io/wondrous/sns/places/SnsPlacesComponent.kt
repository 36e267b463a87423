/*
 * Declares accessors a component supplies: a geocoder places locator and navigator.
 */
package io.wondrous.sns.places

import sns.places.geocoder.GeocoderPlacesLocator
import sns.places.geocoder.GeocoderPlacesUiNavigator

interface SnsPlacesComponent {

    fun locator(): GeocoderPlacesLocator
    fun navigator(): GeocoderPlacesUiNavigator
}
