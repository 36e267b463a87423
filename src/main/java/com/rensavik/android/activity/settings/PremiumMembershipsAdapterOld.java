/*
 * Drives the membership purchase list. Position 0 is a header with the selected feature's headline
 * and a slideshow of the other features. While plans load, it is followed by three invisible
 * placeholder rows; once loaded, by one row per plan plus a status row when the account's premium
 * is active. addLoadedMemberships switches the list from placeholders to plans. The
 * selectedPosition field, shared by binding, the row click handler and getSelectedMembership,
 * marks the highlighted plan, and clicks report the chosen plan to a weakly held listener.
 */
package com.rensavik.android.activity.settings;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;
import com.rensavik.android.models.net.PremiumMembership;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.utils.FirebaseRemoteConfigHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class PremiumMembershipsAdapterOld extends RecyclerView.Adapter<PremiumMembershipBaseViewHolder> {

    /**
     * These values only need to be distinct; 1 is not used.
     */
    private static final int LIST_ITEM_TYPE_HEADER = 0;
    private static final int LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION = 2;
    private static final int LIST_ITEM_TYPE_MEMBERSHIP_STATUS = 3;
    private static final int LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION_PLACEHOLDER = 4;

    /**
     * Held weakly, so the adapter does not keep the listener alive. Once the listener is
     * collected, clicks still change the selection but nothing is reported.
     */
    private final WeakReference<OnMembershipClickedListener> onMembershipBuyClickedListener;
    private final int selectedPremiumFeature;
    private final SessionData.Session.Account account;
    /**
     * This is an adapter position, not a list index. Position 1 is the first plan, so its list
     * index is selectedPosition - 1.
     */
    private int selectedPosition = 1;
    /**
     * Maps slide index 0..n-1 to a feature string id, leaving out the selected feature; it is
     * filled once in the constructor.
     */
    private final SparseIntArray otherPremiumFeatures = new SparseIntArray(6);
    private final List<PremiumMembership> premiumMembershipList = new ArrayList<>();
    /**
     * Stays false until addLoadedMemberships runs; it decides both the row count and the view
     * types.
     */
    private boolean hasMembershipsLoaded = false;

    @IntDef({LIST_ITEM_TYPE_HEADER, LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION, LIST_ITEM_TYPE_MEMBERSHIP_STATUS, LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION_PLACEHOLDER})
    @Retention(RetentionPolicy.SOURCE)
    @interface ItemType { }

    interface OnMembershipClickedListener {
        void onMembershipClicked(@NonNull PremiumMembership premiumMembership);
    }

    PremiumMembershipsAdapterOld(@NonNull SessionData.Session.Account account, @NonNull OnMembershipClickedListener onMembershipBuyClickedListener, final int selectedPremiumFeature) {
        this.account = account;
        this.onMembershipBuyClickedListener = new WeakReference<>(onMembershipBuyClickedListener);
        this.selectedPremiumFeature = selectedPremiumFeature;

        final List<Integer> allFeatures = new ArrayList<>();
        allFeatures.add(R.string.settings_premium_feature_generic);
        allFeatures.add(R.string.settings_premium_feature_invisible_mode);
        allFeatures.add(R.string.settings_premium_feature_unlimited_photos);
        allFeatures.add(R.string.settings_premium_feature_who_checked_you_out);
        allFeatures.add(R.string.settings_premium_feature_unlimited_grid);
        allFeatures.add(R.string.settings_premium_feature_remove_ads);
        // The read receipts feature is added only if the remote config flag is on when the adapter
        // is built; later flag changes do not affect this adapter.
        if (FirebaseRemoteConfigHelper.INSTANCE.getGeneralConfig().getReadReceipts()) {
            allFeatures.add(R.string.settings_premium_feature_read_receipts);
        }

        // Keys stay contiguous because i advances only for features that are kept. Example: with
        // invisible mode selected, key 0 is generic, key 1 unlimited photos, key 2 who checked you
        // out, key 3 unlimited grid, key 4 remove ads and key 5 read receipts if enabled. If the
        // selected id is not in the list, no feature is skipped.
        int i = 0;
        for (int featureId:allFeatures) {
            if (featureId != selectedPremiumFeature) {
                otherPremiumFeatures.append(i, featureId);
                i++;
            }
        }
    }

    @Override
    public PremiumMembershipBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @ItemType int viewType) {
        switch (viewType) {
            case LIST_ITEM_TYPE_HEADER:
                final View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_premium_membership_header_old, parent, false);
                return new HeaderViewHolderOld(headerView);
            case LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION:
                final View subscriptionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_premium_membership_subscription_old, parent, false);
                return new PremiumMembershipSubscriptionViewHolderOld(subscriptionView);
            case LIST_ITEM_TYPE_MEMBERSHIP_STATUS:
                final View statusView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_premium_membership_status, parent, false);
                return new StatusViewHolder(statusView);
            // Placeholder rows reuse the plan layout and holder so they take the same space as
            // real plan rows.
            case LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION_PLACEHOLDER:
                final View placeholderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_premium_membership_subscription_old, parent, false);
                return new PremiumMembershipSubscriptionViewHolderOld(placeholderView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull PremiumMembershipBaseViewHolder viewHolder, int position) {
        final Context context;
        final @ItemType int itemType = getItemViewType(position);
        switch (itemType) {
            case LIST_ITEM_TYPE_HEADER:
                final HeaderViewHolderOld headerViewHolder = (HeaderViewHolderOld) viewHolder;
                context = headerViewHolder.itemView.getContext();

                // selectedPremiumFeature is used directly as a string resource id for the
                // headline.
                headerViewHolder.paywallHeadline.setText(selectedPremiumFeature);
                // A new slideshow adapter is created on every bind of the header row.
                headerViewHolder.premiumFeaturesSlideshow.setAdapter(new PremiumFeaturesViewPagerAdapterOld(otherPremiumFeatures));

                break;
            case LIST_ITEM_TYPE_MEMBERSHIP_STATUS:
                final StatusViewHolder statusViewHolder = (StatusViewHolder) viewHolder;
                context = statusViewHolder.itemView.getContext();

                // The row shows validUntil as a medium-format local date, worded as a renewal for
                // subscriptions and as an expiry otherwise. Without active premium the row is
                // hidden with GONE.
                if (account.getPremium().isActive()) {
                    statusViewHolder.itemView.setVisibility(View.VISIBLE);

                    if (account.getPremium().isSubscription()) {
                        statusViewHolder.premiumExpiryStatusLineView.setText(context.getString(R.string.settings_premium_subscription_renews, DateFormat.getMediumDateFormat(statusViewHolder.itemView.getContext()).format(new Date(account.getPremium().getValidUntil().toInstant().toEpochMilli()))));
                    } else {
                        statusViewHolder.premiumExpiryStatusLineView.setText(context.getString(R.string.settings_premium_membership_expires, DateFormat.getMediumDateFormat(statusViewHolder.itemView.getContext()).format(new Date(account.getPremium().getValidUntil().toInstant().toEpochMilli()))));
                    }
                } else {
                    statusViewHolder.itemView.setVisibility(View.GONE);
                }
                break;
            case LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION:
                final PremiumMembershipSubscriptionViewHolderOld subscriptionViewHolder = (PremiumMembershipSubscriptionViewHolderOld) viewHolder;
                context = subscriptionViewHolder.itemView.getContext();
                // One is subtracted for the header row, so position 1 shows list index 0.
                final PremiumMembership subscription = premiumMembershipList.get(position - 1);

                subscriptionViewHolder.titleView.setText(getTitleForMembership(context, subscription));
                final CharSequence subscriptionPrice = subscription.getFormattedPrice(true);
                subscriptionViewHolder.priceView.setText(subscriptionPrice);

                if (subscription.isSubscription()) {
                    subscriptionViewHolder.durationView.setVisibility(View.VISIBLE);
                } else {
                    subscriptionViewHolder.durationView.setVisibility(View.GONE);
                }

                final SpannableStringBuilder subscriptionSubtitle = new SpannableStringBuilder();
                final Float subscriptionDiscount = subscription.getDiscountPercent();

                if (subscription.isSubscription()) {
                    // The discount text is appended and colored first. The span is exclusive at
                    // both ends and set before the later appends, so text added afterwards keeps
                    // the default color.
                    if (subscriptionDiscount != null && subscriptionDiscount > 0.0f) {
                        subscriptionSubtitle.append(context.getString(R.string.settings_premium_subscription_subtitle_save, subscriptionDiscount));
                        subscriptionSubtitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.hornet_gui_orange)), 0, subscriptionSubtitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Only 1, 3 and 12 month plans get a billing line; any other length goes
                    // straight to the generic subtitle line.
                    switch (subscription.getExtensionInMonths()) {
                        case 1:
                            subscriptionSubtitle.append(context.getString(R.string.settings_premium_subscription_subtitle_payment_monthly, subscription.getFormattedPrice(false)));
                            break;
                        case 3:
                            subscriptionSubtitle.append(context.getString(R.string.settings_premium_subscription_subtitle_payment_quarterly, subscription.getFormattedPrice(false)));
                            break;
                        case 12:
                            subscriptionSubtitle.append(context.getString(R.string.settings_premium_subscription_subtitle_payment_annual, subscription.getFormattedPrice(false)));
                            break;
                    }

                    subscriptionSubtitle.append(context.getString(R.string.settings_premium_subscription_subtitle));
                } else {
                    // One-time purchases get only the payment line.
                    subscriptionSubtitle.append(context.getString(R.string.settings_premium_purchase_subtitle_payment, subscription.getFormattedPrice(false)));
                }

                subscriptionViewHolder.subtitleView.setText(subscriptionSubtitle);

                subscriptionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final int previousSelectedPosition = selectedPosition;
                        // getAdapterPosition reads the row's current position at click time, not
                        // the position it had when this listener was attached.
                        selectedPosition = subscriptionViewHolder.getAdapterPosition();

                        // The listener is called only when the selection actually changes; tapping
                        // the row that is already selected does nothing.
                        if (previousSelectedPosition != selectedPosition) {
                            // 1st item must refresh as well
                            notifyItemRangeChanged(1, premiumMembershipList.size());

                            final OnMembershipClickedListener onMembershipClickedListener = onMembershipBuyClickedListener.get();
                            if (onMembershipClickedListener != null) {
                                onMembershipClickedListener.onMembershipClicked(subscription);
                            }
                        }
                    }
                });

                // The selected row gets a 32sp price, a subtitle shown only if non-empty, a green
                // indicator and a white background. Every other row gets an 18sp price and a
                // hidden subtitle.
                if (position == selectedPosition) {
                    subscriptionViewHolder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f);
                    if (subscriptionSubtitle.length() != 0) {
                        subscriptionViewHolder.subtitleView.setVisibility(View.VISIBLE);
                    } else {
                        subscriptionViewHolder.subtitleView.setVisibility(View.GONE);
                    }
                    subscriptionViewHolder.sideIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.hornet_green_2));
                    subscriptionViewHolder.backgroundView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
                } else {
                    subscriptionViewHolder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                    subscriptionViewHolder.subtitleView.setVisibility(View.GONE);
                    final int itemCount = premiumMembershipList.size();
                    // Stripes the unselected rows by their order with the selected row skipped, so
                    // the alternation has no gap. Example: with three plans and selectedPosition
                    // 2, position 1 gets visualPosition 1 (odd colors) and position 3 gets
                    // visualPosition 2 (even colors).
                    for (int i = 1, visualPosition = 1; i <= itemCount; i++) {
                        if (i == selectedPosition) {
                            continue;
                        }

                        if (i == position) {
                            switch (visualPosition % 2) {
                                case 0:
                                    subscriptionViewHolder.sideIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.premium_subscription_indicator_even));
                                    subscriptionViewHolder.backgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.premium_subscription_background_even));
                                    break;

                                case 1:
                                    subscriptionViewHolder.sideIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.premium_subscription_indicator_odd));
                                    subscriptionViewHolder.backgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.premium_subscription_background_odd));
                                    break;
                            }
                        }
                        visualPosition++;
                    }
                }
                subscriptionViewHolder.itemView.setVisibility(View.VISIBLE);

                break;
            case LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION_PLACEHOLDER:
                final PremiumMembershipSubscriptionViewHolderOld subscriptionPlaceholderViewHolder;

                subscriptionPlaceholderViewHolder = (PremiumMembershipSubscriptionViewHolderOld) viewHolder;
                context = subscriptionPlaceholderViewHolder.itemView.getContext();

                // Fixed text gives the placeholder a title, a price and a two-line subtitle, so it
                // measures like a plan row.
                subscriptionPlaceholderViewHolder.titleView.setText("placeholder");
                subscriptionPlaceholderViewHolder.priceView.setText("placeholder");

                subscriptionPlaceholderViewHolder.subtitleView.setText("placeholder\nplaceholder");
                if (position == selectedPosition) {
                    subscriptionPlaceholderViewHolder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f);
                    if (subscriptionPlaceholderViewHolder.subtitleView.length() != 0) {
                        subscriptionPlaceholderViewHolder.subtitleView.setVisibility(View.VISIBLE);
                    } else {
                        subscriptionPlaceholderViewHolder.subtitleView.setVisibility(View.GONE);
                    }
                } else {
                    subscriptionPlaceholderViewHolder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                    subscriptionPlaceholderViewHolder.subtitleView.setVisibility(View.GONE);
                }

                // INVISIBLE keeps the row's space in the layout while hiding its content.
                subscriptionPlaceholderViewHolder.itemView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private String getTitleForMembership(final Context context, final PremiumMembership membership) {
        // Replaces every " - " in the title with a spaced en dash. replaceAll treats the first
        // argument as a regex, and this one contains no special characters.
        return membership.getTitle().replaceAll(" - ", " \u2013 ");
    }

    @Override
    public int getItemCount() {
        // Before loading there are 4 rows: the header and three placeholders. After loading there
        // is the header, one row per kept plan, and a status row only when premium is active.
        // Example: 3 plans with active premium gives 5 rows.
        return hasMembershipsLoaded ? premiumMembershipList.size() + 1 + (account.getPremium().isActive() ? 1 : 0) : 4;
    }

    public boolean hasLoadedMemberships() {
        return hasMembershipsLoaded;
    }

    public PremiumMembership getSelectedMembership() {
        // Depends on selectedPosition pointing at a plan row; it starts at 1, the first plan.
        return premiumMembershipList.get(selectedPosition - 1); // subtract 1 because we have the header at the 0 index
    }

    @Override
    public @ItemType int getItemViewType(int position) {
        // Loaded example: with 3 plans, positions 1 to 3 are plan rows and position 4 is the
        // status row.
        if (position == 0) return LIST_ITEM_TYPE_HEADER;

        if (hasMembershipsLoaded) {
            return position > premiumMembershipList.size() ? LIST_ITEM_TYPE_MEMBERSHIP_STATUS : LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION;
        }
        return LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION_PLACEHOLDER;
    }

    public void addLoadedMemberships(final List<PremiumMembership> loadedMemberships) {
        // Set before the notify calls, so the row count and view types the RecyclerView queries
        // already reflect the loaded state.
        hasMembershipsLoaded = true;

        for (PremiumMembership subscription : loadedMemberships) {
            // Only active memberships that have SKU details are kept, in input order.
            if (subscription.isActive() && subscription.getSkuDetails() != null) {
                premiumMembershipList.add(subscription);
            }
        }

        // Announces removal of the three placeholder rows at positions 1 to 3, then insertion of
        // the plan rows in their place; the insert is skipped when no plan was kept.
        notifyItemRangeRemoved(1, 3);

        if (premiumMembershipList.size() >= 1) {
            notifyItemRangeInserted(1, premiumMembershipList.size());
        }
    }

    public PremiumMembership getMembershipByProductId(String productId) {
        // Linear search over the kept plans only. It returns the first plan whose product id
        // equals the argument, or null when none matches.
        for (PremiumMembership membership : premiumMembershipList) {
            if (membership.getProductId().equals(productId)) {
                return membership;
            }
        }

        return null;
    }
}
