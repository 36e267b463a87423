/*
 * Feeds a list of tools-menu items to a RecyclerView. Each item subtype is mapped to a view type
 * number, and that number to the holder class that draws it. Every holder shares one themed
 * inflater, plus the click listener, image loader or fragment manager passed in here. Extension
 * rows host fragments, so when one of those rows is recycled its fragment is detached at once and
 * the holder's tag is cleared before the row is reused.
 */
package io.wondrous.sns.toolsmenu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.meetme.util.android.recyclerview.BindableRecyclerAdapter
import com.meetme.util.android.recyclerview.RecyclerViewHolder
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.toolsmenu.BuyCurrency
import io.wondrous.sns.toolsmenu.ExtensionToolsMenuItem
import io.wondrous.sns.toolsmenu.GenericItem
import io.wondrous.sns.toolsmenu.MyUserId
import io.wondrous.sns.toolsmenu.RsvpBadge
import io.wondrous.sns.toolsmenu.StreamerRank
import io.wondrous.sns.toolsmenu.StreamerStats
import io.wondrous.sns.toolsmenu.ToolsMenuItem
import io.wondrous.sns.toolsmenu.TopGifters
import io.wondrous.sns.toolsmenu.ViewerLevel
import io.wondrous.sns.toolsmenu.VipInfo
import sns.common.ui.R

class ToolsMenuAdapter(
    menuItems: List<ToolsMenuItem>,
    private val clickListener: OnMenuItemClickListener,
    private val imageLoader: SnsImageLoader,
    context: Context,
    private val fragmentManager: FragmentManager
) : BindableRecyclerAdapter<ToolsMenuItem, View, RecyclerViewHolder<ToolsMenuItem, View>>(menuItems) {

    /**
     * Wraps the context in the sheet menu theme once, so every row inflates its layout with those
     * styles.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(
        SnsFeatureTheme(
            R.attr.snsSheetMenuStyle,
            R.style.Sns_MenuStyle,
            false
        ).wrap(context, null)
    )

    /**
     * This `when` has no else branch, so it compiles only while it covers every `ToolsMenuItem`
     * subtype. Each number must match a branch in `onCreateViewHolder`: for example, `RsvpBadge`
     * gives 7, which builds a `RsvpBadgeViewHolder`.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mItems[position]) {
            is RsvpBadge -> 7
            is GenericItem -> 0
            is TopGifters -> 1
            is StreamerStats -> 2
            is StreamerRank -> 3
            is ViewerLevel -> 4
            is VipInfo -> 5
            is MyUserId -> 6
            is BuyCurrency -> 8
            is ExtensionToolsMenuItem -> 9
        }
    }

    /**
     * The RecyclerView entry point forwards to the library's reversed-argument variant, so both
     * paths build the same holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        onCreateViewHolder(viewType, parent)

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): RecyclerViewHolder<ToolsMenuItem, View> =
        when (viewType) {
            0 -> GenericItemViewHolder(inflater, parent, clickListener)
            1 -> TopGiftersViewHolder(inflater, parent, clickListener, imageLoader)
            2 -> StreamerStatsViewHolder(inflater, parent, clickListener)
            3 -> StreamerRankViewHolder(inflater, parent, clickListener, imageLoader)
            4 -> ViewerLevelViewHolder(inflater, parent, clickListener, imageLoader)
            5 -> VipStatusViewHolder(inflater, parent, clickListener)
            6 -> MyUserIdViewHolder(inflater, parent, clickListener)
            7 -> RsvpBadgeViewHolder(inflater, parent, clickListener, imageLoader)
            8 -> BuyCurrencyViewHolder(inflater, parent, clickListener)
            // Extension rows get the fragment manager instead of the click listener, because they
            // host fragments rather than report taps.
            9 -> ExtensionItemViewHolder(inflater, parent, fragmentManager)
            else -> RecyclerViewHolder<ToolsMenuItem, View>(parent)
        }

    /**
     * Only extension holders need cleanup here; the `when` ignores every other holder type.
     */
    override fun onViewRecycled(holder: RecyclerViewHolder<ToolsMenuItem, View>) {
        super.onViewRecycled(holder)
        when (holder) {
            is ExtensionItemViewHolder -> with(holder) {
                val fragmentManager = holder.fragmentManager
                // A null tag means the holder has no attached fragment, so nothing is done.
                holder.currentFragmentTag?.let { tag ->
                    val fragment = fragmentManager.findFragmentByTag(tag)
                    if (fragment != null) {
                        fragmentManager.beginTransaction().let {
                            it.detach(fragment)
                            // `commitNow` runs the detach at once, so the fragment is already off
                            // before the recycled view is bound to another item.
                            it.commitNow()
                        }
                        // The tag is cleared only when its fragment was found; if the lookup
                        // returns null, the tag stays set.
                        currentFragmentTag = null
                    }
                }
            }
        }
    }

    companion object

}
