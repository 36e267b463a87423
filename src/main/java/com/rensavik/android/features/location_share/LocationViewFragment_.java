/*
 * Extends LocationViewFragment so that onCreate reads the "latlng" parcelable from the arguments
 * before the superclass runs. onCreateView keeps the superclass's root view in contentView_ so
 * internalFindViewById can search it. onViewCreated then triggers onViewChanged, which attaches
 * the open-in-maps click handler and requests the child map fragment asynchronously with
 * onMapReady as the callback. onDestroyView clears the stored root, so lookups return null between
 * view teardown and the next creation.
 */
package com.rensavik.android.features.location_share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.play.core.splitinstall.testing.zzw;
import com.rensavik.android.R;

import java.util.Locale;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class LocationViewFragment_
  extends LocationViewFragment
  implements HasViews, OnViewChangedListener
{
  public View contentView_;
  public final zzw onViewChangedNotifier_ = new zzw();
  
  public final <T extends View> T internalFindViewById(int paramInt)
  {
    View localView = contentView_;
    if (localView == null) {
      return null;
    }
    return localView.findViewById(paramInt);
  }
  
  public final void onCreate(Bundle paramBundle)
  {
    // The previous zzw.currentNotifier is saved and put back after super.onCreate, so this
    // fragment's notifier is current only during registration and the superclass's creation.
    zzw localzzw = zzw.currentNotifier;
    zzw.currentNotifier = onViewChangedNotifier_;
    zzw.registerOnViewChangedListener(this);
    Bundle localArguments = getArguments();
    // latlng stays unchanged when the arguments are null or lack the key, yet the click handler
    // reads it without a check.
    if (localArguments != null && localArguments.containsKey("latlng")) {
      latlng = (LatLng)localArguments.getParcelable("latlng");
    }
    super.onCreate(paramBundle);
    zzw.currentNotifier = localzzw;
  }
  
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    contentView_ = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    return contentView_;
  }
  
  public final void onDestroyView()
  {
    super.onDestroyView();
    contentView_ = null;
  }
  
  public final void onViewChanged(HasViews paramHasViews)
  {
    View localView = paramHasViews.internalFindViewById(R.id.open_in_maps);
    if (localView != null) {
      localView.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View paramAnonymousView)
        {
          // Locale.US keeps a dot as the decimal separator, and %f prints six decimals: 52.5, 13.4
          // becomes geo:52.500000,13.400000?q=52.500000,13.400000.
          LocationViewFragment_ localFragment = LocationViewFragment_.this;
          // Open the location in any installed maps application
          Uri localUri = Uri.parse(String.format(Locale.US, "geo:%1$f,%2$f?q=%1$f,%2$f",
              localFragment.latlng.latitude, localFragment.latlng.longitude));
          Intent localIntent = new Intent(Intent.ACTION_VIEW);
          localIntent.setData(localUri);
          // Wrapping the intent in a chooser asks the user to pick an app each time instead of
          // using a default handler.
          localFragment.startActivity(Intent.createChooser(localIntent, "Select application"));
        }
      });
    }
    ((SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(this::onMapReady);
  }
  
  public final void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
}
