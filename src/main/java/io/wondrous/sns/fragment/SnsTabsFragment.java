/*
 * Tabs fragment whose context is the value SnsTheme.create returns for the host context. That
 * context is built lazily and cached until onDestroy. The layout inflater is cloned onto it, so
 * views inflated here use it.
 */
package io.wondrous.sns.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import io.wondrous.sns.util.SnsTheme;
import io.wondrous.sns.util.fragments.TabsFragment;

public class SnsTabsFragment extends TabsFragment {

    public Context mSnsContext;

    @NonNull
    @Override
    @SuppressLint("RestrictedApi")
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Cloning onto getContext, not the host context, is what makes inflated views see the
        // SnsTheme context.
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(getContext());
    }

    @Override
    public final Context getContext() {
        if (mSnsContext == null) {
            mSnsContext = SnsTheme.create(super.getContext());
        }
        return mSnsContext;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the cache lets a later getContext build a new context from the host context
        // current at that time.
        mSnsContext = null;
    }
}
