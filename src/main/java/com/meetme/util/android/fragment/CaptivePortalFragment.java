package com.meetme.util.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.meetme.util.android.connectivity.ConnectivityLiveData;

/**
 * Extend this class to observe when the network requires sign-in.
 *
 * This fragment will add a listener watching to see when your app has detected a captive portal.
 * 
 * NOTE: This {@link Fragment} requires the {@link android.Manifest.permission#ACCESS_NETWORK_STATE}
 * permission or it will not work. It will no-op in this case.
 */
@SuppressLint("MissingPermission")
abstract class CaptivePortalFragment extends Fragment {

    @Nullable
    public LiveData<Boolean> mCaptivePortal;

    public CaptivePortalFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without the permission, mCaptivePortal stays null, onCreate skips observing, and the
        // fragment does nothing.
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
            // switchMap follows the isCaptivePortal LiveData of whichever connectivity value is
            // current.
            mCaptivePortal = Transformations.switchMap(new ConnectivityLiveData(context), l -> l.isCaptivePortal);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCaptivePortal != null) {
            // onAttach runs before onCreate, so the field is already set here. Observing with the
            // fragment as owner stops updates when it is destroyed.
            mCaptivePortal.observe(this, new CaptivePortalObserver(this));
        }
    }

    /**
     * Perform your UI-related side-effects here.
     */
    public abstract void onCaptivePortal();
}
