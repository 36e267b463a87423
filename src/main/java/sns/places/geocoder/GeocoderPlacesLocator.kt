/*
 * Places locator that holds the location manager that getCurrentPlaces reads from.
 */
package sns.places.geocoder

import io.wondrous.sns.location.SnsLocationManager
import io.wondrous.sns.places.SnsPlacesLocator

class GeocoderPlacesLocator(val locationManager: SnsLocationManager) : SnsPlacesLocator
