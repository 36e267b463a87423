/*
 * Timeline feed adapter that puts a fixed profile details view at row 0, ahead of the feed rows.
 * Positions are shifted by one between this adapter and the parent through adjustPositionToSelf
 * and adjustPositionToBase. Row 0 gets its own view type and holder, and every other row goes to
 * the parent with its position lowered by one. When the loading row is bound, it shows an
 * empty-feed view only if the feed has reached its end with no items.
 */
package com.rensavik.android.adapter;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.rensavik.android.core.BaseViewHolder;
import com.rensavik.android.fragments.grids.MembersGridFragment;
import com.rensavik.android.services.ActivitiesProvider;
import com.rensavik.android.services.ActivitiesService;

import java.util.HashMap;

public class ProfileDetailsTrayAdapter extends TimelineFeedAdapter {

    private static final int DETAILS_VIEW_POSITION = 0;
    /**
     * Kept distinct from 1, which onBindViewHolder treats as the loading row.
     */
    private static final int ITEM_VIEW_TYPE_DETAILS = 2;

    private final View detailsView;

    public ProfileDetailsTrayAdapter(ActivitiesProvider activitiesProvider, TimelineFeedAdapter.TimelineFeedDelegate delegate, View detailsView) {
        super(activitiesProvider, delegate);
        this.detailsView = detailsView;
    }

    public ProfileDetailsTrayAdapter(ActivitiesProvider activitiesProvider, TimelineFeedAdapter.TimelineFeedDelegate delegate, View detailsView, HashMap<Integer, MembersGridFragment.NativeAd> ads) {
        super(activitiesProvider, delegate, ads);
        this.detailsView = detailsView;
    }

    @Override
    protected int adjustPositionToSelf(int position) {
        return position + 1;
    }

    @Override
    protected int adjustPositionToBase(int position) {
        return position - 1;
    }

    @Override
    public int getItemCount() {
        // Feed items, plus the details row, one more row and the ads. Example: 10 items and 2 ads
        // give 14.
        return activitiesProvider.getTimelineFeedSize() + 1 + 1 + ads.size();
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case DETAILS_VIEW_POSITION:
                return ITEM_VIEW_TYPE_DETAILS;
            default:
                return super.getItemViewType(adjustPositionToBase(position));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_VIEW_TYPE_DETAILS:
                // The same detailsView instance is reused for each holder created for this type.
                // If it is still attached, it is removed from parent first, because a view can
                // have only one parent.
                if (ViewCompat.isAttachedToWindow(detailsView)) {
                    parent.removeView(detailsView);
                }
                return new ProfileDetailsViewHolder(detailsView);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The parent binds with the base position, one lower than this adapter's position.
        super.onBindViewHolder(holder, adjustPositionToBase(position));
        // view type 1 is the feed's loading item
        if (holder.getItemViewType() == 1) {
            TimelineFeedLoadingItem item = (TimelineFeedLoadingItem) holder;
            // Example: REACHED_END with 0 items shows the empty view, while REACHED_END with 5
            // items, or any other state, hides it.
            if (activitiesProvider.getTimelineFeedState().equals(ActivitiesService.State.REACHED_END)
                    && activitiesProvider.getTimelineFeedSize() == 0) {
                item.lastItemEmptyView.setVisibility(View.VISIBLE);
            } else {
                item.lastItemEmptyView.setVisibility(View.GONE);
            }
        }
    }

}
