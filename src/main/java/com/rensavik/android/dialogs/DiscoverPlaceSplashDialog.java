/*
 * Shows one place or event in a dialog: image, title, category, distance, address, optional date
 * and rating, a lite map with a pin, and an optional button that opens its links. The element must
 * be set with setVespaElement before the views are built, because every setup method and the map
 * callbacks read it without a null check. onCreateView fills the static views, and onViewCreated
 * adds the map and configures it once it is ready. onSaveInstanceState stores the element as JSON,
 * which onCreateDialog reads back after recreation.
 */
package com.rensavik.android.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rensavik.android.R;
import com.rensavik.android.models.net.response.Events;
import com.rensavik.android.models.net.response.Places;
import com.rensavik.android.models.net.response.VespaElement;
import com.rensavik.android.net.HornetRESTClient;
import com.rensavik.android.utils.AnalyticsManager;
import com.rensavik.android.utils.JsonUtils;
import com.rensavik.android.utils.TextUtils;
import com.rensavik.android.utils.WebUtilsKt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

@EFragment
public class DiscoverPlaceSplashDialog extends DialogFragment {

    /**
     * Bundle keys for the saved element. At most one is written, chosen by whether the element is
     * a Place or an Event.
     */
    private static final String SAVED_PLACE = "SAVED_PLACE";
    private static final String SAVED_EVENT = "SAVED_EVENT";

    @Bean
    HornetRESTClient client;
    @Bean
    AnalyticsManager analyticsManager;

    /**
     * Lite-mode map fragment that lives as long as the dialog object: it is added as a child in
     * onViewCreated and removed again in onDestroyView.
     */
    private final SupportMapFragment mapFragment = SupportMapFragment.newInstance(new GoogleMapOptions()
            .liteMode(true)
            .mapType(GoogleMap.MAP_TYPE_NORMAL)
            .mapToolbarEnabled(false));

    private VespaElement vespaElement;

    public void setVespaElement(VespaElement vespaElement) {
        this.vespaElement = vespaElement;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreateDialog, which builds the Dialog with the theme chosen here.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_HornetDialog_NoMinWidth);
        // After recreation the element is rebuilt from the JSON saved in onSaveInstanceState. The
        // place key is tried first, and the event key only when the place string is empty.
        // onCreateDialog runs before onCreateView, so the restored element is in place when the
        // views are filled. On first creation, the element from setVespaElement is kept.
        if (savedInstanceState != null) {
            String placeJson = savedInstanceState.getString(SAVED_PLACE, "");
            if (TextUtils.isNotEmpty(placeJson)) {
                setVespaElement(JsonUtils.getFullFeaturedGsonInstance().fromJson(placeJson, Places.Place.class));
            } else {
                String eventJson = savedInstanceState.getString(SAVED_EVENT, "");
                if (TextUtils.isNotEmpty(eventJson)) {
                    setVespaElement(JsonUtils.getFullFeaturedGsonInstance().fromJson(eventJson, Events.Event.class));
                }
            }
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View placeSplashView = inflater.inflate(R.layout.dialog_place_splash, container, false);
        setupToolbar(placeSplashView);
        setupPlaceImage(placeSplashView);
        setupTextViews(placeSplashView);
        setupDateTime(placeSplashView);
        setupRating(placeSplashView);
        setupButtons(placeSplashView);

        return placeSplashView;
    }

    private void setupToolbar(View placeSplashView) {
        Toolbar toolbar = (Toolbar) placeSplashView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setupPlaceImage(View placeSplashView) {
        ImageView placeImageView = (ImageView) placeSplashView.findViewById(R.id.place_image);
        // With no image the view keeps its layout default; otherwise Glide loads the URL
        // center-cropped, with black shown while loading.
        if(vespaElement.getImage() != null) {
            Glide.with(getContext())
                    .load(vespaElement.getImage().url)
                    .crossFade()
                    .centerCrop()
                    .placeholder(android.R.color.black)
                    .into(placeImageView);
        }
    }

    private void setupTextViews(View placeSplashView) {
        TextView placeTitle = (TextView) placeSplashView.findViewById(R.id.place_title);
        placeTitle.setText(vespaElement.getTitle());

        TextView placeCategoryTitle = (TextView) placeSplashView.findViewById(R.id.place_category_title);
        placeCategoryTitle.setText(vespaElement.getCategoryTitle(getResources()));

        TextView placeDistance = (TextView) placeSplashView.findViewById(R.id.place_distance);
        // A null or zero distance leaves the text empty. Otherwise it is formatted in metric or
        // non-metric units, following the session setting.
        if (vespaElement.getLocation().distance != null && vespaElement.getLocation().distance != 0.0f) {
            placeDistance.setText(TextUtils.getDistance(vespaElement.getLocation().distance,
                    client.getSessionKernel().usesMetricUnitsOfMeasure(), getResources(), true));
        } else {
            placeDistance.setText(null);
        }

        TextView placeAddress = (TextView) placeSplashView.findViewById(R.id.place_address);
        placeAddress.setText(vespaElement.getAddress(getResources()));
    }

    private void setupDateTime(View placeSplashView) {
        TextView dateTimeView = (TextView) placeSplashView.findViewById(R.id.place_date_time);
        // GONE takes the date line out of the layout when there is no date to show.
        if (vespaElement.hasDateToShow()) {
            dateTimeView.setVisibility(View.VISIBLE);
            dateTimeView.setText(vespaElement.getDateFormatted(getContext(), getResources()));
        } else {
            dateTimeView.setVisibility(View.GONE);
        }
    }

    private void setupRating(View placeSplashView) {
        RatingBar ratingBar = (RatingBar) placeSplashView.findViewById(R.id.place_rating_stars);
        // A null rating hides the stars entirely; any other value is shown as given.
        if (vespaElement.getRating() != null) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(vespaElement.getRating());
        } else {
            ratingBar.setVisibility(View.GONE);
        }
    }

    private void setupButtons(View placeSplashView) {
        Button viewInVespaButton = (Button) placeSplashView.findViewById(R.id.view_in_vespa);
        View divider = placeSplashView.findViewById(R.id.place_address_divider);
        // The button and its divider show only when links exist and at least one of the app URL
        // and web URL is non-empty. Otherwise the button is removed, and the divider is made
        // invisible but still keeps its space.
        if (vespaElement.getLinks() != null && (TextUtils.isNotEmpty(vespaElement.getLinks().vespaUrl)
                || TextUtils.isNotEmpty(vespaElement.getLinks().vespaWebUrl))) {
            viewInVespaButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            viewInVespaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirebaseAnalytics.getInstance(getContext()).logEvent("Discover_tapOpenInVespa", null);
                    Answers.getInstance().logCustom(new CustomEvent("Discover: Tap Open in Vespa")
                            .putCustomAttribute("Place Title", vespaElement.getTitle().toString()));

                    // The tap goes to three analytics sinks. The internal event name depends on
                    // whether the element is a Place or an Event, and any other type logs nothing
                    // there.
                    if (vespaElement instanceof Places.Place) {
                        analyticsManager.logEventWithId("Place tap Open in");
                    } else if (vespaElement instanceof Events.Event) {
                        analyticsManager.logEventWithId("Event tap Open in");
                    }
                    // The app URL is used first, and only if some installed activity resolves it.
                    // If it is empty or unresolved, the web URL opens instead, and the toast
                    // appears only when the web URL is empty too.
                    if (TextUtils.isNotEmpty(vespaElement.getLinks().vespaUrl)) {
                        final Intent appIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(vespaElement.getLinks().vespaUrl));
                        if (appIntent.resolveActivity(getContext().getPackageManager()) != null) {
                            startActivity(appIntent);
                            return;
                        }
                    }
                    if (TextUtils.isNotEmpty(vespaElement.getLinks().vespaWebUrl)) {
                        Uri uri = Uri.parse(vespaElement.getLinks().vespaWebUrl);
                        WebUtilsKt.openWebUrl(getContext(), uri);
                    } else {
                        Toast.makeText(getContext(), "Can't open the link :-(", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            viewInVespaButton.setVisibility(View.GONE);
            divider.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The lite map goes into the dialog's map container as a child fragment. getMapAsync then
        // delivers the GoogleMap on the main thread once it is ready, and the camera, pin and tap
        // handling are set up there.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.map_container, mapFragment)
                .commit();
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                LatLng position = new LatLng(vespaElement.getLocation().latitude, vespaElement.getLocation().longitude);
                // Zoom is 17 when the element has a non-empty address and 15 otherwise; the same
                // rule sets the z value of the geo URI below.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position,
                        TextUtils.isNotEmpty(vespaElement.getLocation().address) ? 17 : 15));
                googleMap.addMarker(new MarkerOptions()
                        .position(position)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_place_pin)));

                // A tap anywhere on the map opens an external maps app through a geo: URI.
                // Example: a title of Bar One becomes Bar+One in the label.
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        if (vespaElement instanceof Places.Place) {
                            analyticsManager.logEventWithId("Place tap Map");
                        } else if (vespaElement instanceof Events.Event) {
                            analyticsManager.logEventWithId("Event tap Map");
                        }

                        // Every Java platform must support UTF-8, so the
                        // UnsupportedEncodingException is caught only because it is a checked
                        // exception.
                        try {
                            // Locale.US keeps a decimal point in the coordinates. For example,
                            // 52.5200000 stays 52.5200000 in a locale that would write 52,5200000.
                            // The title is URL-encoded for the label, and the element's location is
                            // used rather than the tapped point.
                            Uri location = Uri.parse(
                                    String.format(Locale.US,
                                            "geo:%.7f,%.7f?z=%d&q=%.7f,%.7f(%s)",
                                            vespaElement.getLocation().latitude, vespaElement.getLocation().longitude,
                                            TextUtils.isNotEmpty(vespaElement.getLocation().address) ? 17 : 15,
                                            vespaElement.getLocation().latitude, vespaElement.getLocation().longitude,
                                            URLEncoder.encode(vespaElement.getTitle().toString(), "UTF-8")));
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);
                            startActivity(mapIntent);
                        } catch (UnsupportedEncodingException e) { }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map child is removed along with the view. commitAllowingStateLoss lets this run even
        // after the state has been saved, where commit would throw an IllegalStateException.
        getChildFragmentManager()
                .beginTransaction()
                .remove(mapFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume: the window gets a fixed width from a dimension resource and
        // wraps its content vertically.
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.discover_place_splash_width),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serialized with its concrete class so onCreateDialog can read it back as the same type;
        // an element of any other class is not saved.
        if (vespaElement instanceof Places.Place) {
            outState.putString(SAVED_PLACE,
                    JsonUtils.getFullFeaturedGsonInstance().toJson(vespaElement, Places.Place.class));
        } else if (vespaElement instanceof Events.Event) {
            outState.putString(SAVED_EVENT,
                    JsonUtils.getFullFeaturedGsonInstance().toJson(vespaElement, Events.Event.class));
        }
    }
}
