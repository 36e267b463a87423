/*
 * Lets the user choose a location by panning a map, and emits the camera centre as a Location
 * through `selectedLocationSubject` when Send is tapped. It asks for location permissions, puts a
 * SupportMapFragment into `map_container` and, once the map is ready, centres it on the client's
 * stored position at zoom 15 and wires up the Send button. If the fragment is destroyed before a
 * choice is made, the subject completes empty, so subscribers either get one Location or a
 * completion.
 */
package com.rensavik.android.fragments.share;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.rensavik.android.R;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.routing.RequestCodes;

import io.reactivex.subjects.MaybeSubject;

@Deprecated
public class LocationShareFragment extends HornetFragment {

  /**
   * A Maybe delivers at most one value, so later Send taps cannot emit a second location.
   */
  @Deprecated
  public final MaybeSubject<Location> selectedLocationSubject = MaybeSubject.create();

  public interface OnLocationSelectedListener {
    void onLocationSelected(Location loc);
  }

  /**
   * The view is detached from its old parent first. If inflation
   * fails, the previous view, or null, is returned.
   */
  private View view;
  /**
   * Stays null until `onMapReady`; the Send handler checks it before reading the camera.
   */
  private GoogleMap map;

  String recipient;
  String sender;

  ImageView marker;
  View sendButton;

  void afterViews() {
    setHasOptionsMenu(false);

    String[] permissions = new String[]{
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };

    // The map is set up straight away, whatever the answer to this request.
    ActivityCompat.requestPermissions(getActivity(), permissions, RequestCodes.RESOLVE_LOCATION_PERMISSIONS_REQUEST);

    final GoogleMapOptions options = new GoogleMapOptions()
        .mapType(GoogleMap.MAP_TYPE_NORMAL)
        .zoomControlsEnabled(false)
        .zoomGesturesEnabled(true)
        .tiltGesturesEnabled(false)
        .compassEnabled(true);

    // This local shadows the `map` field, so the field is assigned through
    // `LocationShareFragment.this` in the callback.
    final SupportMapFragment map = SupportMapFragment.newInstance(options);

    getChildFragmentManager().beginTransaction().replace(R.id.map_container, map, "map-share").commit();
    map.getMapAsync(new OnMapReadyCallback() {
      @Override
      public void onMapReady(GoogleMap googleMap) {
        LocationShareFragment.this.map = googleMap;

        final LatLng latlng = client.getLatlng();
        // With no stored position the camera keeps the map's default view.
        if (latlng != null) {
          googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
        }

        // The click listener is attached only after the map is ready, so Send does nothing before
        // that.
        if (sendButton != null) {
          sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (LocationShareFragment.this.map != null) {
                final LatLng pos = LocationShareFragment.this.map.getCameraPosition().target;

                // The fragment pops itself before emitting, so subscribers react after the
                // back-stack change has been requested.
                getFragmentManager().popBackStack();

                // `map` here is the local SupportMapFragment, so the provider name is its simple
                // class name.
                final Location location = new Location(map.getClass().getSimpleName());
                location.setLatitude(pos.latitude);
                location.setLongitude(pos.longitude);

                selectedLocationSubject.onSuccess(location);
              } else {
                Toast.makeText(getContext(), "Map is not yet ready", Toast.LENGTH_SHORT).show();
              }
            }
          });
        }
      }
    });
  }

  @Override
  public void onDestroy() {
    // Completing empty releases subscribers that would otherwise wait forever when no location was
    // chosen.
    if (! selectedLocationSubject.hasValue()) {
      selectedLocationSubject.onComplete();
    }

    super.onDestroy();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (view != null) {
      ViewGroup parent = (ViewGroup) view.getParent();
      if (parent != null) {
        parent.removeView(view);
      }
    }

    try {
      // `attachToRoot` is false because the fragment manager attaches the returned view to
      // `container` itself.
      view = inflater.inflate(R.layout.fragment_chat_location, container, false);
    } catch (InflateException ignored) {
      Crashlytics.logException(ignored);
    }

    return view;
  }
}
