/*
 * Backs the membership list. It shows one progress row until addLoadedMemberships is called, then
 * one row per active membership. Each row shows the membership reference and a plural credit-cost
 * subtitle. A redeem tap goes to the listener, which is held through a WeakReference so the
 * adapter does not keep its fragment alive.
 */
package com.rensavik.android.fragments.settings;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rensavik.android.R;
import com.rensavik.android.models.net.PremiumMembership;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class RedeemablePremiumMembershipsAdapter extends RecyclerView.Adapter<RedeemablePremiumMembershipBaseViewHolder> {

    /**
     * Limits viewType values to these two constants for lint checks; it is kept in source only.
     */
    @IntDef({LIST_ITEM_TYPE_REDEEMABLE_MEMBERSHIP, LIST_ITEM_TYPE_PROGRESS})
    @Retention(RetentionPolicy.SOURCE)
    @interface ItemType{}

    private static final int LIST_ITEM_TYPE_REDEEMABLE_MEMBERSHIP = 0;
    private static final int LIST_ITEM_TYPE_PROGRESS = 1;

    private final List<PremiumMembership> premiumMembershipList = new ArrayList<>();
    /**
     * Switches the list from the progress row to membership rows; it is set once and never reset.
     */
    private boolean hasMembershipsLoaded = false;
    private final WeakReference<OnMembershipRedeemClickedListener> onMembershipRedeemClickedListener;

    RedeemablePremiumMembershipsAdapter(OnMembershipRedeemClickedListener clickedListener) {
        onMembershipRedeemClickedListener = new WeakReference<>(clickedListener);
    }

    @Override
    public RedeemablePremiumMembershipBaseViewHolder onCreateViewHolder(ViewGroup parent, @ItemType int viewType) {
        // Any other viewType leaves the holder null; getItemViewType returns only the two handled
        // values.
        RedeemablePremiumMembershipBaseViewHolder holder = null;
        switch (viewType) {
            case LIST_ITEM_TYPE_REDEEMABLE_MEMBERSHIP: {
                // Inflated without a parent, so the base holder sets the row's layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_get_free_premium_membership, null);
                holder = new RedeemablePremiumMembershipViewHolder(view);
                break;
            }
            case LIST_ITEM_TYPE_PROGRESS: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_premium_membership_progress, null);
                holder = new ProgressIndicatorViewHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RedeemablePremiumMembershipBaseViewHolder holder, int position) {
        // Progress rows need no binding; only membership rows carry data.
        @ItemType
        int itemType = holder.getItemViewType();

        switch (itemType) {
            case LIST_ITEM_TYPE_REDEEMABLE_MEMBERSHIP: {
                final PremiumMembership membership = premiumMembershipList.get(position);
                RedeemablePremiumMembershipViewHolder viewHolder = (RedeemablePremiumMembershipViewHolder) holder;
                Context context = holder.itemView.getContext();

                viewHolder.titleView.setText(membership.getReference());
                // The credit value is passed twice, once to pick the plural form and once to fill
                // the number in the text.
                viewHolder.subtitleView.setText(
                        context.getResources().getQuantityString(R.plurals.profile_settings_get_free_premium_redeem_subtitle,
                                membership.getCreditValue(), membership.getCreditValue()));

                viewHolder.redeemButton.setClickable(true);
                viewHolder.redeemButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read from the weak reference at tap time, not at bind
                        // time.
                        onMembershipRedeemClickedListener.get().onMembershipRedeemClicked(membership);
                    }
                });
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns one progress row before loading; afterwards it returns the number of active
        // memberships, which can be zero.
        return hasMembershipsLoaded ? premiumMembershipList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return hasMembershipsLoaded ? LIST_ITEM_TYPE_REDEEMABLE_MEMBERSHIP : LIST_ITEM_TYPE_PROGRESS;
    }

    /**
     * Keeps only active memberships, then reports that the progress row at position 0 was removed
     * and the new rows were inserted from 0. For example, 5 received with 3 active gives a removal
     * at 0 and an insert of range (0, 3); with none active, only the removal is sent and the list
     * ends up empty.
     */
    public void addLoadedMemberships(List<PremiumMembership> memberships) {
        hasMembershipsLoaded = true;
        for (PremiumMembership membership : memberships) {
            if (membership.isActive()) {
                premiumMembershipList.add(membership);
            }
        }
        notifyItemRemoved(0);
        if (premiumMembershipList.size() >= 1) {
            notifyItemRangeInserted(0, premiumMembershipList.size());
        }
    }

    /**
     * Implemented by GetFreePremiumFragment, which checks the credits and performs the redemption.
     */
    interface OnMembershipRedeemClickedListener {
        void onMembershipRedeemClicked(PremiumMembership membership);
    }
}
