/*
 * Binds a list of reward provider and reward item pairs to menu rows in a RecyclerView. Each row
 * shows the item's icon and description, then a loading spinner, an earn label or a disabled
 * label, depending on the item's loading state and on whether the provider reports a reward as
 * available. Offer wall views are hidden on every bind.
 */
package io.wondrous.sns.rewards

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.data.model.RewardProviderConfig
import io.wondrous.sns.rewards.rewarditem.RewardItem
import io.wondrous.sns.rewards.rewarditem.RewardedVideoRewardItem
import io.wondrous.sns.util.extensions.inflate
import sns.core.R
import sns.rewards.RewardProvider

class RewardMenuAdapter(
    val rewardMenuListener: RewardMenuListener,
    val rewardsViewModel: RewardsViewModel,
    placementName: String,
    formatter: RewardButtonTextFormatter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position in this list is the adapter position; after changing it, RecyclerView needs the
     * matching notify call before rows are redrawn.
     */
    val providerItemList = ArrayList<Pair<RewardProvider, RewardItem>>()
    /**
     * Read only when a holder is created, so a change reaches newly created holders only, not ones
     * already built.
     */
    var showOfferWallVendorInfo = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = parent.inflate(R.layout.sns_reward_menu_item, false)
        return RewardsHolder(inflate, rewardMenuListener, rewardsViewModel, showOfferWallVendorInfo)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        var holder = holder
        // Only RewardsHolder is ever created here, so the cast holds for holders this adapter
        // made.
        holder = holder as RewardsHolder
        val rewardListItem: Pair<RewardProvider, RewardItem> = providerItemList[position]
        val categoryLoadingSpinner = holder.categoryLoadingSpinner
        val categoryDisabledText = holder.categoryDisabledText
        val categoryEarnText = holder.categoryEarnText
        // Holders are reused, so every visibility is set on each bind, which clears state left
        // over from an earlier row.
        holder.offerWallContainer.setVisibility(View.GONE)
        val mediationVendorDescription = holder.offerWallCategoryDescription
        mediationVendorDescription.setVisibility(View.GONE)
        val mediationVendorProvider = holder.offerWallCategoryProvider
        mediationVendorProvider.setVisibility(View.GONE)
        val categoryDescription = holder.categoryDescription
        categoryDescription.setVisibility(View.VISIBLE)
        val provider: RewardProvider = rewardListItem.first
        val item: RewardItem = rewardListItem.second
        if (item is RewardedVideoRewardItem) {
            val options: RewardProviderConfig? = provider.config
            if (options != null) {
                options.amount
            }
        }
        holder.categoryImage.setImageResource(item.icon)
        categoryDescription.setText(item.description)
        // While loading, only the spinner shows, and availability is not checked.
        if (item.isLoading) {
            categoryLoadingSpinner.setVisibility(View.VISIBLE)
            categoryEarnText.setVisibility(View.GONE)
            categoryDisabledText.setVisibility(View.GONE)
            return
        }
        categoryLoadingSpinner.setVisibility(View.GONE)
        // Availability picks exactly one of the earn and disabled labels to show.
        val available = provider.rewardIsAvailable()
        categoryDisabledText.setVisibility(if (available) View.GONE else View.VISIBLE)
        categoryEarnText.setVisibility(if (available) View.VISIBLE else View.GONE)
    }

    override fun getItemCount(): Int {
        return providerItemList.size
    }

    interface RewardMenuListener

    /**
     * Looks up each child view once, when the holder is created, so binds do not search the view
     * tree again.
     */
    inner class RewardsHolder(
        val view: View,
        val listener: RewardMenuListener,
        rewardsViewModel: RewardsViewModel,
        showOfferWallVendorInfo: Boolean
    ) :
        RecyclerView.ViewHolder(view) {
        val categoryImage: ImageView = view.findViewById(R.id.sns_reward_menu_category_image)
        val categoryDescription: TextView = view.findViewById(R.id.sns_reward_menu_category_description)
        val categoryLoadingSpinner: ProgressBar =
            view.findViewById(R.id.sns_reward_menu_loader)
        val categoryEarnText: TextView = view.findViewById(R.id.sns_reward_menu_earn)
        val categoryDisabledText: TextView = view.findViewById(R.id.sns_reward_menu_disabled)
        val offerWallContainer: ViewGroup =
            view.findViewById(R.id.sns_reward_menu_offerwall_container)
        val offerWallCategoryDescription: TextView =
            view.findViewById(R.id.sns_reward_menu_offerwall_category_description)
        val offerWallCategoryProvider: TextView =
            view.findViewById(R.id.sns_reward_menu_offerwall_category_provider)
    }

}
