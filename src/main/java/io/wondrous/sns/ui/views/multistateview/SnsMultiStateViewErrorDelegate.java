/*
 * Holds the generic and network error layout ids for SnsMultiStateView, which passes key 0 with
 * the generic id or key 1 with the network id to showSpecific; a network id of 0 falls back to the
 * generic one.
 */
package io.wondrous.sns.ui.views.multistateview;

import android.view.ViewGroup;

class SnsMultiStateViewErrorDelegate extends SnsMultiStateViewDelegate {
    public final int mGenericResId;
    public final int mNetworkResId;
    public final SnsMultiStateView mListener;

    public SnsMultiStateViewErrorDelegate(SnsMultiStateView listener, ViewGroup container,
                                          int genericResId, int networkResId) {
        super(container);
        mListener = listener;
        this.mGenericResId = genericResId;
        this.mNetworkResId = networkResId;
    }
}
