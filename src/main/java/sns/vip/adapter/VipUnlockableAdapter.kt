/*
 * Shows a list of VipUnlockable values as text rows, each with an icon above its text and styled
 * by a given dialog theme. A diff callback compares items only by equality, and the differ updates
 * the list asynchronously. onCreateViewHolder inflates each row through the theme. Each
 * ViewHolder's bind then picks a description string and a theme icon attribute for the item's
 * value. The economy manager supplies the currency name that appears only in the currency offers
 * text.
 */
package sns.vip.adapter

import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil

import com.meetme.util.androidx.recyclerview.AsyncDifferAdapterDelegate
import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder

import sns.economy.SnsEconomyManager
import sns.vip.R
import sns.vip.data.configs.VipUnlockable

internal class VipUnlockableAdapter(
    private val economyManager: SnsEconomyManager,
    @StyleRes
    private val dialogTheme: Int
) : RecyclerListAdapter<VipUnlockable, VipUnlockableAdapter.ViewHolder> (
    AsyncDifferAdapterDelegate.createFactory(VipUnlockableDiffUtilCallback())
) {
    /**
     * Both checks use plain equality, so an item is matched to an old one, and seen as unchanged,
     * only when the two are the same VipUnlockable value.
     */
    internal class VipUnlockableDiffUtilCallback : DiffUtil.ItemCallback<VipUnlockable>() {
        override fun areItemsTheSame(oldItem: VipUnlockable, newItem: VipUnlockable): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: VipUnlockable, newItem: VipUnlockable): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Wrapping the parent context in dialogTheme makes the row's theme attributes resolve
        // against that theme, not the host screen's theme.
        val view = LayoutInflater.from(ContextThemeWrapper(parent.context, dialogTheme))
            .inflate(R.layout.sns_vip_unlockable_item, parent, false)
        return ViewHolder(view, economyManager, dialogTheme)
    }

    internal class ViewHolder(
        view: View,
        private val economyManager: SnsEconomyManager,
        @StyleRes
        private val dialogTheme: Int
    ) : RecyclerListViewHolder<VipUnlockable>(view) {
        private val unlockableTextView: TextView = view.findViewById(R.id.vip_badge_unlock_item)

        override fun bind(item: VipUnlockable, position: Int, items: List<Any>) {
            super.bind(item, position, items)

            val resources = itemView.resources

            // The when has no else branch, so a new VipUnlockable value needs a new branch here
            // and in the icon when below. Only CURRENCY_OFFERS formats its text, inserting the
            // string that economyManager.currencyName refers to.
            val description = when (item) {
                VipUnlockable.VIP_BADGE -> resources.getText(sns.vip.res.R.string.sns_vip_notification_unlocked_vip)
                VipUnlockable.ENTRANCE -> resources.getText(sns.vip.res.R.string.sns_vip_notification_unlocked_entrance)
                VipUnlockable.VIP_GIFTS -> resources.getText(sns.vip.res.R.string.sns_vip_notification_unlocked_gifts)
                VipUnlockable.CURRENCY_OFFERS -> resources.getString(
                    sns.vip.res.R.string.sns_vip_notification_unlocked_currency,
                    resources.getString(economyManager.currencyName)
                )
            }
            unlockableTextView.text = description

            val context = itemView.context
            val iconAttributeRes = when (item) {
                VipUnlockable.VIP_BADGE -> sns.vip.res.R.attr.snsBadgeNotificationVipUnlockedIcon
                VipUnlockable.ENTRANCE -> sns.vip.res.R.attr.snsBadgeNotificationEntranceUnlockedIcon
                VipUnlockable.VIP_GIFTS -> sns.vip.res.R.attr.snsBadgeNotificationGiftsUnlockedIcon
                VipUnlockable.CURRENCY_OFFERS -> sns.vip.res.R.attr.snsBadgeNotificationCurrencyUnlockedIcon
            }
            // Resolve the icon attribute against the dialog theme
            val value = TypedValue()
            // With resolveRefs set to true, reference chains are followed, so value.resourceId
            // holds the final drawable id.
            ContextThemeWrapper(context, dialogTheme).theme
                .resolveAttribute(iconAttributeRes, value, true)
            val iconResourceId = value.resourceId
            // A null drawable throws IllegalArgumentException with the id, so no row is shown
            // without an icon.
            val icon = ContextCompat.getDrawable(context, iconResourceId)
                ?: throw IllegalArgumentException("Cannot load drawable $iconResourceId")
            // The relative slots are start, top, end and bottom, so the icon sits above the text
            // at its intrinsic size.
            unlockableTextView
                .setCompoundDrawablesRelativeWithIntrinsicBounds(null, icon, null, null)
        }
    }
}
