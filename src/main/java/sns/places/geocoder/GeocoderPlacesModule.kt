package sns.places.geocoder

import sns.dagger.Module

/**
 * Declares no bindings.
 */
@Module
object GeocoderPlacesModule {

}
