/*
 * Shows a map in a child map fragment and lets the user move it to a typed place name or tap a
 * floating button to open a grid for the point at the map's centre. The map arrives asynchronously
 * in onMapReady, so geocoding() and explore() do nothing until the map field is set. The last
 * explored target and zoom are kept in fields and the saved-state bundle, and onMapReady reuses
 * them; otherwise it falls back to the client's current location. A global layout listener
 * measures how much of the map container is hidden and turns that into bottom padding, which it
 * applies to the map as soon as one exists.
 */
package com.rensavik.android.fragments;

import android.graphics.Rect;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rensavik.android.R;
import com.rensavik.android.activity.MainActivity;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.fragments.grids.ExploreGridFragment;
import com.rensavik.android.fragments.grids.ExploreGridFragment_;
import com.rensavik.android.location.GeocoderObservable;
import com.rensavik.android.location.ReactiveLocationProvider;
import com.rensavik.android.utils.EditTextUtil;
import com.rensavik.android.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.ViewById;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A fragment containing the Google Maps view for Explore.
 * The user can pan/zoom the map to the desired region and tap 'Explore Here'.
 */
@EFragment(R.layout.fragment_explore_map)
public class ExploreMapFragment extends HornetFragment implements OnMapReadyCallback,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Log tag for the Crashlytics verbose log written in onGlobalLayout.
     */
    private static final String TAG = "HornetApp";

    /**
     * Null until onMapReady runs, which is also the guard that geocoding() and explore() check.
     */
    GoogleMap map;
    /**
     * Kept so that onDestroyView can remove the same child fragment that afterViews added.
     */
    SupportMapFragment mapFragment;
    /**
     * Written by onGlobalLayout and read by onMapReady, so a layout pass that runs before the map
     * is ready still gets its padding applied.
     */
    int mapBottomPadding = 0;

    /**
     * Bundle keys for the remembered camera. The zoom is only written together with the target, so
     * a bundle never holds one without the other.
     */
    public static final String PREVIOUS_LAT_LNG_KEY = "previousLatLng";
    public static final String PREVIOUS_ZOOM_KEY = "previousZoom";

    @ViewById(R.id.edit_location)
    EditText locationEdit;

    @ViewById(R.id.map_container)
    View mapContainer;

    /**
     * previousLatLng stays null until the first explore() or a restore. previousZoom's default of
     * 7 is also used for the first move to the current location.
     */
    LatLng previousLatLng = null;
    float previousZoom = 7f;

    @AfterViews
    void afterViews() {
        assert getBaseActivity().getSupportActionBar() != null;
        getBaseActivity().getSupportActionBar().setTitle(getString(R.string.global_explore));

        // Add plane FAB
        ((MainActivity) getActivity()).setupFab(R.color.hornet_gui_orange, R.mipmap.ic_airplane,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        explore();
                    }
                });

        // Define the Google Maps options
        GoogleMapOptions options = new GoogleMapOptions()
                .mapType(GoogleMap.MAP_TYPE_NORMAL)
                .zoomControlsEnabled(false)
                .zoomGesturesEnabled(true)
                .tiltGesturesEnabled(false)
                .compassEnabled(true);

        // The options are fixed when the fragment is created; later changes to them would not
        // reach this map.
        mapFragment = SupportMapFragment.newInstance(options);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.map_container, mapFragment, "map").commit();

        // Calls onMapReady later on the main thread, so the map field can still be null when the
        // user first interacts.
        mapFragment.getMapAsync(this);

        // Track layout changes to adjust the map's bottom padding
        assert getView() != null;
        // Added on every afterViews() and removed in onDestroyView(), or earlier in onPause()
        // when the activity is finishing.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EditTextUtil.hideSoftKeyboard(getActivity());

        if (getActivity().isFinishing()) {
            assert getView() != null;
            // removeOnGlobalLayoutListener exists from API 16 on. Older releases only have the
            // deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= 16) {
                getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (getView() != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
        super.onDestroyView();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.remove(mapFragment);
        ft.commitAllowingStateLoss();
    }

    @EditorAction(R.id.edit_location)
    void onSearch() {
        // The keyboard's action key runs the same lookup as the search button.
        geocoding();
    }

    @Click(R.id.button_geocoding)
    void geocoding() {
        if (map != null) {
            // The text is trimmed before lookup. An empty field is still sent, and the failure
            // comes back through onError.
            String location = locationEdit.getText().toString().trim();
            // The lookup runs on the io scheduler and delivers on the main thread, so the
            // callbacks below may touch the map and show toasts.
            ReactiveLocationProvider.Companion.with(getActivity()).directGeocode(location)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<Address>() {
                        @Override
                        public void onSuccess(Address location) {
                            // The result can arrive after the fragment has been detached.
                            // isAdded() is tested first so getActivity() is not null when
                            // isFinishing() is called.
                            if (isAdded() && !getActivity().isFinishing()) {
                                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                                // The zoom is always 17, whatever the user's current or remembered
                                // zoom.
                                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isAdded() && !getActivity().isFinishing()) {
                                // The two known geocoder failures show a toast. Any other error is
                                // only reported to Crashlytics and gives the user no feedback.
                                if (e instanceof GeocoderObservable.GeocoderNotAvailable) {
                                    Toast.makeText(getActivity(), R.string.geocoding_not_available, Toast.LENGTH_SHORT).show();
                                } else if (e instanceof GeocoderObservable.UnknownLocationName) {
                                    Toast.makeText(getActivity(), R.string.geocoding_no_results, Toast.LENGTH_SHORT).show();
                                } else {
                                    Crashlytics.logException(e); // Report unexpected exceptions
                                }
                            }
                        }
                    });
        }
    }

    // Launch explore
    private void explore() {
        if (map != null) {
            // Log analytics
            FirebaseAnalytics.getInstance(getContext()).logEvent("Explore_tapExploreHere", null);
            Answers.getInstance().logCustom(new CustomEvent("Explore: Tap Explore Here"));

            // Push explore grid fragment for the camera target
            CameraPosition cameraPosition = map.getCameraPosition();
            // Only the target goes to the grid, as strings made by Double.toString. The zoom is
            // only remembered here.
            LatLng latLng = cameraPosition.target;
            float zoom = cameraPosition.zoom;

            // Keep target/zoom for next time
            this.previousLatLng = latLng;
            // When the user comes back, the same instance gets a new view, and onMapReady
            // re-centres on this point and zoom.
            this.previousZoom = zoom;

            // The grid is pushed onto the main activity's fragment stack, so this fragment stays
            // underneath it.
            ExploreGridFragment fragment = ExploreGridFragment_.builder()
                    .latitude(Double.toString(latLng.latitude))
                    .longitude(Double.toString(latLng.longitude))
                    .build();
            ((MainActivity) getActivity()).getFragmentStacksController().push(fragment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores only when the target key is present. The zoom then falls back to 7 if its key
        // is missing.
        super.onCreate(savedInstanceState);
        // Retrieve lat/lng/zoom
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(PREVIOUS_LAT_LNG_KEY)) {
                previousLatLng = savedInstanceState.getParcelable(PREVIOUS_LAT_LNG_KEY);
                previousZoom = savedInstanceState.getFloat(PREVIOUS_ZOOM_KEY, 7f);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Nothing is written before the first explore(). A re-created fragment then starts again
        // from the current location.
        super.onSaveInstanceState(savedInstanceState);
        // Save lat/lng/zoom
        if (previousLatLng != null) {
            savedInstanceState.putParcelable(PREVIOUS_LAT_LNG_KEY, previousLatLng);
            savedInstanceState.putFloat(PREVIOUS_ZOOM_KEY, previousZoom);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Add bottom control padding
        googleMap.setPadding(0, 0, 0, mapBottomPadding);
        this.map = googleMap;

        LatLng latLng;
        // Use saved lat/lng
        if (previousLatLng != null) {
            latLng = previousLatLng;
        } else {
            // Use current location
            latLng = client.getLatlng();
        }

        if (latLng != null) {
            // moveCamera jumps without animation, unlike the animated move used after geocoding.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, previousZoom));
        }
    }

    @Override
    public void onGlobalLayout() {
        if (mapContainer != null) {
            Rect visibleMapBounds = new Rect();
            mapContainer.getLocalVisibleRect(visibleMapBounds);

            int oldPadding = mapBottomPadding;
            if (visibleMapBounds.height() > 0) {
                // Keep at least 8dp of bottom padding
                mapBottomPadding = Math.max(mapContainer.getHeight() - visibleMapBounds.height(),
                        ScreenUtils.convertDIPToPixels(getActivity(), 8));
                Crashlytics.log(Log.VERBOSE, TAG, "onGlobalLayout(): map bottom padding = " +
                        mapBottomPadding);
            }

            // The padding is only re-applied when it changed, since this runs on every layout
            // pass. Without a map the value waits for onMapReady.
            if (oldPadding != mapBottomPadding) {
                if (map != null) {
                    map.setPadding(0, 0, 0, mapBottomPadding);
                }
            }
        }
    }
}
