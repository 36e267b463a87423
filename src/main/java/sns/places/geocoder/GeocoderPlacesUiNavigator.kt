/*
 * Places UI navigator that declares no members of its own.
 */
package sns.places.geocoder

import io.wondrous.sns.places.SnsPlacesUiNavigator

class GeocoderPlacesUiNavigator : SnsPlacesUiNavigator
