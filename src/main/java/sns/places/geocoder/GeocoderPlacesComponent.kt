/*
 * Dagger component that provides the SnsPlacesComponent API. Its builder(), from the generated
 * class, needs no inputs before build().
 */
package sns.places.geocoder

import io.wondrous.sns.places.SnsPlacesComponent
import kotlin.jvm.JvmStatic
import dagger.Component

@Component
interface GeocoderPlacesComponent : SnsPlacesComponent {

    @Component.Builder
    interface Builder {

        fun build(): GeocoderPlacesComponent
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = DaggerGeocoderPlacesComponent.builder()

    }

}
