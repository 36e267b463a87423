/*
 * Base fragment that obtains the shared API client in onCreate and keeps Rx subscriptions in a
 * composite that is cleared when the view is destroyed. It also offers helpers for premium status,
 * validity and the host HornetActivity.
 */
package com.rensavik.android.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rensavik.android.net.HornetApiClientImpl;
import com.rensavik.android.reactivex.AppObservable;

import io.reactivex.disposables.CompositeDisposable;

@Deprecated
public abstract class HornetFragment extends Fragment {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected HornetApiClientImpl client;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.client = HornetApiClientImpl.Companion.getInstance(getContext());
        super.onCreate(savedInstanceState);
    }

    protected boolean isPremiumActive() {
        try {
            // Any null link in this chain, such as no session or no premium record, is caught and
            // read as not premium.
            return client.getSessionKernel().getSession().getAccount().getPremium().isActive();
        } catch (NullPointerException e) {
            return false;
        }
    }

    protected boolean isValid() {
        return AppObservable.FRAGMENTV4_VALIDATOR.test(this);
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are tied to the view, so they stop when the view goes even if the fragment
        // stays.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public HornetActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a HornetActivity, and returns null while
        // detached.
        return (HornetActivity) getActivity();
    }
}
