/*
 * Dagger entry point for the geocoder places component: builder() gives a Builder with no inputs,
 * and build() returns an implementation that creates a fresh navigator and locator on every call,
 * caching nothing.
 */
package sns.places.geocoder;

import io.wondrous.sns.location.NoopLocationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerGeocoderPlacesComponent {
  private DaggerGeocoderPlacesComponent() {
  }

  public static GeocoderPlacesComponent.Builder builder() {
    return new Builder();
  }

    public static final class Builder implements GeocoderPlacesComponent.Builder {
        @Override
        public final GeocoderPlacesComponent build() {
            return new GeocoderPlacesComponentImpl();
        }
    }

    public static final class GeocoderPlacesComponentImpl implements GeocoderPlacesComponent {
        @Override
        public final GeocoderPlacesUiNavigator navigator() {
            return new GeocoderPlacesUiNavigator();
        }

        @Override
        public final GeocoderPlacesLocator locator() {
            NoopLocationManager manager = NoopLocationManager.INSTANCE;
            // Throws if the provided manager is null, so the locator is never built around a null
            // manager.
            Preconditions.checkNotNullFromProvides(manager);
            return new GeocoderPlacesLocator(manager);
        }
    }
}
