/*
 * Drives the premium membership screen as one RecyclerView list: a header with a feature
 * slideshow, then three invisible placeholder rows while options load or one row per shown option,
 * then a last row that is the buy footer, or a status row when premium is active. getItemCount,
 * getItemViewType and onBindViewHolder derive rows from hasMembershipsLoaded and
 * premiumMembershipList with the same arithmetic, the header at position 0 shifting option indexes
 * by one. selectedPosition is shared: option rows change it on click and the footer buys whatever
 * it points to.
 */
package com.rensavik.android.activity.settings;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;
import com.rensavik.android.models.net.product.subscription.Subscription;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.utils.FirebaseRemoteConfigHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class PremiumMembershipsAdapter extends RecyclerView.Adapter<PremiumMembershipBaseViewHolder>
{
    /**
     * View type ids; getItemViewType only ever returns these five values, and both create and bind
     * switch on them.
     */
    private static final int LIST_ITEM_TYPE_HEADER = 0;
    private static final int LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION = 2;
    private static final int LIST_ITEM_TYPE_MEMBERSHIP_STATUS = 3;
    private static final int LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION_PLACEHOLDER = 4;
    private static final int LIST_ITEM_TYPE_FOOTER = 6;

    /**
     * Marks ints carrying a LIST_ITEM_TYPE value; with SOURCE retention it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ItemType
    {
    }

    private final SessionData.Session.Account account;
    /**
     * Held weakly so the adapter does not keep the listener alive; each callback site checks for a
     * cleared reference and skips the call.
     */
    private final WeakReference<OnMembershipClickedListener> onMembershipBuyClickedListener;
    private final int selectedPremiumFeature;
    /**
     * Adapter position of the highlighted option, not a list index; the default 1 is the first row
     * after the header, which is list index 0.
     */
    private int selectedPosition = 1;
    /**
     * Slideshow features keyed by page index 0..n-1, built once in the constructor and shared by
     * every header bind.
     */
    private final SparseIntArray otherPremiumFeatures = new SparseIntArray(10);
    /**
     * Options actually shown: only active ones with store details, in the order received.
     */
    private final List<Subscription> premiumMembershipList = new ArrayList<>();
    /**
     * Every received option, hidden ones included, kept for lookup by product id.
     */
    private final List<Subscription> premiumMembershiptListAll = new ArrayList<>();
    private boolean hasMembershipsLoaded = false;
    /**
     * String resource for the footer button, read at bind time, so a change only shows once the
     * footer rebinds.
     */
    private int purchaseButtonTextId = R.string.settings_premium_subscription_subscribe;

    PremiumMembershipsAdapter(final SessionData.Session.Account account, final OnMembershipClickedListener onMembershipBuyClickedListener, final int selectedPremiumFeature)
    {
        super();
        this.account = account;
        this.onMembershipBuyClickedListener = new WeakReference<>(onMembershipBuyClickedListener);
        this.selectedPremiumFeature = selectedPremiumFeature;
        final List<Integer> otherPremiumFeatureList = new ArrayList<>();

		// Read receipts are offered only when the remote general config exists and enables them;
		// otherwise the slideshow has one page fewer.
		if (FirebaseRemoteConfigHelper.INSTANCE.getGeneralConfig() != null && FirebaseRemoteConfigHelper.INSTANCE.getGeneralConfig().getReadReceipts())
		{
			otherPremiumFeatureList.add(R.string.settings_premium_feature_read_receipts);
		}

		otherPremiumFeatureList.add(R.string.settings_premium_feature_unlimited_photos);
		otherPremiumFeatureList.add(R.string.settings_premium_feature_remove_ads);
		otherPremiumFeatureList.add(R.string.settings_premium_feature_who_checked_you_out);
		otherPremiumFeatureList.add(R.string.settings_premium_feature_unlimited_grid);
        otherPremiumFeatureList.add(R.string.settings_premium_feature_unlimited_filters);
		otherPremiumFeatureList.add(R.string.settings_premium_feature_invisible_mode);

        // Moves the feature the screen was opened for to the front so the slideshow starts on it;
        // e.g. with read receipts off and remove_ads chosen the order becomes remove_ads,
        // unlimited_photos, who_checked_you_out, unlimited_grid, unlimited_filters,
        // invisible_mode. An id not in the list leaves the order unchanged.
        if (otherPremiumFeatureList.contains(selectedPremiumFeature))
        {
            otherPremiumFeatureList.remove(new Integer(selectedPremiumFeature)); // Otherwise ArrayList.remove(int index) would be called
            otherPremiumFeatureList.add(0, selectedPremiumFeature);
        }
        // Keys go in increasing order, which append handles without re-sorting, giving the 0..n-1
        // pages the pager reads by position.
        int i = 0;
        for (final Integer featureTextId : otherPremiumFeatureList)
        {
            otherPremiumFeatures.append(i, featureTextId);
            ++i;
        }
    }

    /**
     * Rebinds the last row so new text appears; before options load that row is a placeholder, and
     * the footer picks up the stored id when it is first bound.
     */
    public void updatePurchaseButton(final int purchaseButtonTextId)
    {
        this.purchaseButtonTextId = purchaseButtonTextId;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public PremiumMembershipBaseViewHolder onCreateViewHolder(final ViewGroup parent, final @ItemType int viewType)
    {
        switch (viewType)
        {
            case LIST_ITEM_TYPE_HEADER:
            {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_premium_membership_header, parent, false);
                return new HeaderViewHolder(view);
            }
            case LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION:
            {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_premium_membership_subscription, parent, false);
                return new PremiumMembershipSubscriptionViewHolder(view);
            }
            case LIST_ITEM_TYPE_MEMBERSHIP_STATUS:
            {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_premium_membership_status, parent, false);
                return new StatusViewHolder(view);
            }
            case LIST_ITEM_TYPE_FOOTER:
            {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_premium_membership_footer, parent, false);
                return new FooterViewHolder(view);
            }
            // Placeholders reuse the option layout and holder so they take the same height as real
            // options.
            case LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION_PLACEHOLDER:
            {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_premium_membership_subscription, parent, false);
                return new PremiumMembershipSubscriptionViewHolder(view);
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final PremiumMembershipBaseViewHolder holder, final int position)
    {
        // Dispatches on the same type getItemViewType reports, so each cast below matches the
        // holder built for that type in onCreateViewHolder.
        switch (getItemViewType(position))
        {
            case LIST_ITEM_TYPE_HEADER:
            {
                final HeaderViewHolder vh = (HeaderViewHolder)holder;
                // A new pager adapter is created on every bind, all over the one shared feature
                // array.
                vh.premiumFeaturesSlideshow.setAdapter(new PremiumFeaturesViewPagerAdapter(otherPremiumFeatures));
                break;
            }
            case LIST_ITEM_TYPE_MEMBERSHIP_STATUS:
            {
                final StatusViewHolder vh = (StatusViewHolder)holder;
                final Context context = vh.itemView.getContext();

                // The row shows only for active premium; the date line reads renews for a
                // subscription and expires otherwise.
                if (account.getPremium().isActive())
                {

                    vh.itemView.setVisibility(View.VISIBLE);

                    if (account.getPremium().isSubscription())
                    {
                        // validUntil becomes epoch milliseconds through an Instant because the
                        // locale's medium DateFormat formats a java.util.Date.
                        vh.premiumExpiryStatusLineView.setText(context.getString(R.string.settings_premium_subscription_renews, android.text.format.DateFormat
                                .getMediumDateFormat(vh.itemView.getContext())
                                .format(new Date(account.getPremium().getValidUntil().toInstant().toEpochMilli()))));
                    }
                    else
                    {
                        vh.premiumExpiryStatusLineView.setText(context.getString(R.string.settings_premium_membership_expires, android.text.format.DateFormat
                                .getMediumDateFormat(vh.itemView.getContext())
                                .format(new Date(account.getPremium().getValidUntil().toInstant().toEpochMilli()))));
                    }
                }
                else
                {
                    vh.itemView.setVisibility(View.GONE);
                }
                break;
            }
            case LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION:
            {
                final PremiumMembershipSubscriptionViewHolder vh = (PremiumMembershipSubscriptionViewHolder)holder;
                final Context context = vh.itemView.getContext();
                // Adapter positions 1..N map to list indexes 0..N-1 because the header holds
                // position 0.
                final Subscription subscription = premiumMembershipList.get(position - 1);
                vh.titleView.setText(getTitleForMembership(context, subscription));
                vh.priceView.setText(subscription.getFormattedPrice(false));
                final SpannableStringBuilder subtitleBuilder = new SpannableStringBuilder();
                final Float discountPercent = subscription.getDiscountPercent();

                if (subscription.isSubscription())
                {
                    // A null or zero discount hides the sale text and its background.
                    if (discountPercent != null && discountPercent > 0)
                    {
                        // Every '.' is stripped from the formatted save text before it is shown.
                        vh.saleView.setText(context.getString(R.string.settings_premium_subscription_subtitle_save, discountPercent).replace(".", ""));
                        final int color;
                        // Badge color follows the billing period: over 3 months uses the year
                        // color, 2 to 3 months the quarter color, otherwise the month color; e.g.
                        // 12 gives year, 3 gives quarter, 1 gives month.
                        if (subscription.getExtensionInMonths() > 3)
                        {
                            color = R.color.subscription_sale_year;
                        }
                        else if (subscription.getExtensionInMonths() > 1)
                        {
                            color = R.color.subscription_sale_quarter;
                        }
                        else
                        {
                            color = R.color.subscription_sale_month;
                        }
                        vh.saleView.setTextColor(ContextCompat.getColor(context, color));
                        DrawableCompat.setTint(vh.saleBackground.getDrawable(), ContextCompat.getColor(context, color));
                    }
                    else
                    {
                        vh.saleBackground.setVisibility(View.GONE);
                        vh.saleView.setVisibility(View.GONE);
                    }
                    // Only 1, 3 and 12 month periods get a payment subtitle; any other period
                    // leaves the builder empty, which hides the subtitle container below.
                    switch (subscription.getExtensionInMonths())
                    {
                        case 1:
                            subtitleBuilder.append(context.getString(R.string.settings_premium_subscription_subtitle_payment_monthly, subscription.getFormattedPrice(false))
                                    .trim());
                            break;
                        case 3:
                            subtitleBuilder.append(context.getString(R.string.settings_premium_subscription_subtitle_payment_quarterly, subscription.getFormattedPrice(false))
                                    .trim());
                            break;
                        case 12:
                            subtitleBuilder.append(context.getString(R.string.settings_premium_subscription_subtitle_payment_annual, subscription.getFormattedPrice(false))
                                    .trim());
                            break;
                    }
                }
                else
                {
                    // Options that are not subscriptions get the purchase subtitle instead.
                    subtitleBuilder.append(context.getString(R.string.settings_premium_purchase_subtitle_payment, subscription.getFormattedPrice(false)));
                }
                vh.subtitleView.setText(subtitleBuilder);
                // Moves the selection to this holder's current adapter position, rebinds rows 1..N
                // so the old and new highlights update, then tells the listener; clicking the
                // already selected row does nothing.
                vh.itemView.setOnClickListener(view -> {
                    final int oldSelection = selectedPosition;
                    selectedPosition = vh.getAdapterPosition();
                    if (oldSelection != selectedPosition)
                    {
                        notifyItemRangeChanged(1, premiumMembershipList.size());

                        final OnMembershipClickedListener listener = onMembershipBuyClickedListener.get();

                        if (listener != null)
                        {
                            listener.onMembershipClicked(subscription);
                        }
                    }
                });
                if (subtitleBuilder.length() != 0)
                {
                    vh.subtitleContainer.setVisibility(View.VISIBLE);
                }
                else
                {
                    vh.subtitleContainer.setVisibility(View.GONE);
                }
                // Selected option gets 20sp orange title and price with the selected marker,
                // others 19sp black with the unselected marker; both branches set every styled
                // view because holders are reused across rows.
                if (position == selectedPosition)
                {
                    vh.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    vh.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    vh.titleView.setTextColor(ContextCompat.getColor(context, R.color.hornet_orange));
                    vh.priceView.setTextColor(ContextCompat.getColor(context, R.color.hornet_orange));
                    vh.unselectedView.setVisibility(View.GONE);
                    vh.selectedView.setVisibility(View.VISIBLE);
                }
                else
                {
                    vh.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    vh.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    vh.titleView.setTextColor(ContextCompat.getColor(context, R.color.md_black_1000));
                    vh.priceView.setTextColor(ContextCompat.getColor(context, R.color.md_black_1000));
                    vh.unselectedView.setVisibility(View.VISIBLE);
                    vh.selectedView.setVisibility(View.GONE);
                }

                vh.itemView.setVisibility(View.VISIBLE);
                break;
            }
            case LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION_PLACEHOLDER:
            {
                final PremiumMembershipSubscriptionViewHolder vh = (PremiumMembershipSubscriptionViewHolder)holder;
                final Context context = vh.itemView.getContext();
                // Dummy text gives the row a realistic two-line height, and INVISIBLE keeps that
                // space in the layout where GONE would collapse it.
                vh.titleView.setText("placeholder");
                vh.priceView.setText("placeholder");
                vh.subtitleView.setText("placeholder\nplaceholder");
                if (position == selectedPosition)
                {
                    vh.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                }
                else
                {
                    vh.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }

                vh.itemView.setVisibility(View.INVISIBLE);
                break;
            }
            case LIST_ITEM_TYPE_FOOTER:
            {
                final FooterViewHolder vh = (FooterViewHolder)holder;
                final Context context = vh.itemView.getContext();
                // Buying is ignored until options have loaded, and also when no option sits at
                // selectedPosition or the listener has been cleared.
                vh.subscribeButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View view)
                    {
                        if (hasLoadedMemberships())
                        {
                            final Subscription selectedMembership = getSelectedMembership();
                            final OnMembershipClickedListener listener = onMembershipBuyClickedListener.get();
                            if (selectedMembership != null && listener != null)
                            {
                                listener.onMembershipBuyClicked(selectedMembership);
                            }
                        }
                    }
                });
                // Text comes from purchaseButtonTextId, so updatePurchaseButton takes effect on
                // this rebind.
                vh.subscribeButton.setText(context.getString(purchaseButtonTextId));
                break;
            }
            default:
                break;
        }
    }

    private String getTitleForMembership(final Context context, final Subscription subscription)
    {
        // Replaces each spaced hyphen with a spaced en dash, e.g. 'Premium - 1 Month' becomes
        // 'Premium – 1 Month'.
        return subscription.getTitle().replaceAll(" - ", " – ");
    }

    @Override
    public int getItemCount()
    {
        // Example: before loading 1 + 3 = 4 rows; after loading 3 shown options 1 + 3 + 1 = 5
        // rows. With no shown options the count is 2, header plus footer or status.
        int itemCount = 1; // Account for a header
        if (!hasMembershipsLoaded)
        {
            itemCount += 3; // Account for 3 "placeholder" subscriptions
        }
        else
        {
            itemCount += premiumMembershipList.size();
            itemCount += 1; // Account for the status line or footer
        }
        return itemCount;
    }

    public boolean hasLoadedMemberships()
    {
        return hasMembershipsLoaded;
    }

    /**
     * Turns the adapter position back into a list index, e.g. selectedPosition 2 gives index 1,
     * and returns null when that index is outside the shown list, such as when no option passed
     * the filter.
     */
    public Subscription getSelectedMembership()
    {
        final int subscriptionsPosition = selectedPosition - 1;
        if (subscriptionsPosition >= 0 && subscriptionsPosition < premiumMembershipList.size())
        {
            return premiumMembershipList.get(subscriptionsPosition);
        }
        else
        {
            return null;
        }
    }

    @Override
    public @ItemType int getItemViewType(final int position)
    {
        // With 3 shown options: 0 header, 1 to 3 options, 4 footer when premium is inactive or
        // status when active. Only the last row exceeds the list size, since getItemCount adds one
        // row after the options.
        if (position == 0)
        {
            return LIST_ITEM_TYPE_HEADER;
        }
        else if (hasMembershipsLoaded)
        {
            if (position > premiumMembershipList.size())
            {
                if (position == getItemCount() - 1 && !account.getPremium().isActive()){
                    return LIST_ITEM_TYPE_FOOTER;
                } else
                {
                    return LIST_ITEM_TYPE_MEMBERSHIP_STATUS;
                }
            }
            else
            {
                return LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION;
            }
        }
        else
        {
            return LIST_ITEM_TYPE_MEMBERSHIP_SUBSCRIPTION_PLACEHOLDER;
        }
    }

    /**
     * Switches the adapter from the placeholder layout to the loaded layout once store data is
     * available.
     */
    void addLoadedMemberships(final List<Subscription> subscriptionList)
    {
        hasMembershipsLoaded = true;
        // The full list is replaced, while the shown list gains only the active options that have
        // store details.
        premiumMembershiptListAll.clear();
        premiumMembershiptListAll.addAll(subscriptionList);
        for (Subscription subscription : subscriptionList)
        {
            if (subscription.getActive() && subscription.getSkuDetails() != null)
            {
                premiumMembershipList.add(subscription);
            }
        }
        // Removes the three placeholder rows at 1..3, then inserts one row per shown option
        // starting at position 1.
        notifyItemRangeRemoved(1, 3);
        if (premiumMembershipList.size() >= 1)
        {
            notifyItemRangeInserted(1, premiumMembershipList.size());
        }
    }

    /**
     * Searches every received option, including those filtered out of the shown list, and returns
     * null when no product id matches.
     */
    Subscription getMembershipByProductId(final String productId)
    {
        for (Subscription subscription : premiumMembershiptListAll)
        {
            if (subscription.getProductId().equals(productId))
            {
                return subscription;
            }
        }
        return null;
    }

    /**
     * onMembershipClicked fires when a different option row is selected; onMembershipBuyClicked
     * fires from the footer button with the selected option.
     */
    interface OnMembershipClickedListener
    {

        void onMembershipBuyClicked(final Subscription subscription);

        void onMembershipClicked(final Subscription subscription);
    }
}
