/*
 * Empty Dagger module that declares no bindings.
 */
package sns.places.geocoder

import dagger.Module

@Module
object GeocoderPlacesModule {

}
