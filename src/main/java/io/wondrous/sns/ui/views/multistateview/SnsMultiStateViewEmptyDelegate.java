/*
 * Holds the generic and specific empty-state layout ids for SnsMultiStateView, which passes key 0
 * with the generic id or key 1 with the specific id to showSpecific; an id of 0 means none.
 */
package io.wondrous.sns.ui.views.multistateview;

import android.view.ViewGroup;

class SnsMultiStateViewEmptyDelegate extends SnsMultiStateViewDelegate {
    public final int mGenericResId;
    public final int mSpecificResId;
    public final SnsMultiStateView mListener;


    public SnsMultiStateViewEmptyDelegate(SnsMultiStateView listener, ViewGroup container, int genericResId, int specificResId) {
        super(container);
        mListener = listener;
        this.mGenericResId = genericResId;
        this.mSpecificResId = specificResId;
    }

}
