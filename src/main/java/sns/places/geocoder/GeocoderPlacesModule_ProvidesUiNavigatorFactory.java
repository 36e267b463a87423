/*
 * Dagger Factory that builds a new GeocoderPlacesUiNavigator on every get() call, while
 * InstanceHolder keeps one shared factory object.
 */
package sns.places.geocoder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GeocoderPlacesModule_ProvidesUiNavigatorFactory implements Factory {
    @Override
    public final Object get() {
        return new GeocoderPlacesUiNavigator();
    }

    /**
     * The holder class is initialized, and INSTANCE created, only when INSTANCE is first read.
     */
    public static final class InstanceHolder {
        static final GeocoderPlacesModule_ProvidesUiNavigatorFactory INSTANCE = new GeocoderPlacesModule_ProvidesUiNavigatorFactory();
    }
}
