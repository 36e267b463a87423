/*
 * Builds a feed toolbar: a start container and an end container of action buttons around a
 * TabLayout. The three action buttons are created once in init and reused, and their clicks are
 * exposed as Observables. setupPlacements clears both containers and refills them through
 * addViewsFor, then gives both containers the same width, either at once or after the next layout
 * pass. onLayout later switches both containers back to wrap_content whenever the tabs can scroll.
 * The remaining methods only change the activated state or the tint of the existing buttons.
 */
package io.wondrous.sns.feed2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.wondrous.sns.data.model.feed.LiveFeedAction
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.feed2.model.LiveFeedToolbarPlacement
import sns.core.R
import kotlin.math.max

internal class FeedMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val startContainerView: LinearLayout
    val endContainerView: LinearLayout
    val tabLayout: TabLayout
    val searchButton: ImageView
    val scheduledShowsButton: ImageView
    val leaderboardButton: ImageView

    val streamerSearchSelected: Observable<Unit>
    val scheduledShowsSelected: Observable<Unit>
    val leaderboardSelected: Observable<Unit>

    init {
        // Passing this as root attaches the layout's children to this view, so the findViewById
        // calls below can only run after this line.
        View.inflate(context, R.layout.sns_live_feed_menu_view, this)

        startContainerView = findViewById(R.id.sns_live_feed_starting_actions)
        endContainerView = findViewById(R.id.sns_live_feed_ending_actions)
        tabLayout = findViewById(android.R.id.tabs)

        val inflater = LayoutInflater.from(context)

        // Inflating with this as parent but not attaching keeps the layout params, but leaves each
        // button without a parent until addViewsFor places it. Each button is a single view
        // instance, so an action can sit in only one container at a time.
        searchButton = inflater.inflate(R.layout.sns_live_action_item_search, this, false) as ImageView
        scheduledShowsButton = inflater.inflate(R.layout.sns_live_action_item_shows, this, false) as ImageView
        leaderboardButton = inflater.inflate(R.layout.sns_live_action_item_leaderboard, this, false) as ImageView

        // clicks() only builds the stream here; no click listener is set on the button until
        // something subscribes.
        streamerSearchSelected = searchButton.clicks()
        scheduledShowsSelected = scheduledShowsButton.clicks()
        leaderboardSelected = leaderboardButton.clicks()
    }

    /**
     * Appends the buttons in list order to the given container; an empty list adds nothing.
     */
    fun addViewsFor(actions: List<LiveFeedAction>, linearLayout: LinearLayout) {
        actions.forEach { action -> 
            when (action) {
                LiveFeedAction.SEARCH -> linearLayout.addView(searchButton)
                LiveFeedAction.LEADERBOARDS -> linearLayout.addView(leaderboardButton)
                LiveFeedAction.SHOWS -> linearLayout.addView(scheduledShowsButton)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        tabLayout.let {
            // Once the tabs can scroll, the side containers only wrap their content
            if (it.canScrollHorizontally(1) || it.canScrollHorizontally(-1)) {
                // Width is reassigned only when it differs, because assigning layoutParams
                // requests another layout and would re-enter onLayout on every pass.
                if (startContainerView.layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    startContainerView.layoutParams = startContainerView.layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
                }
                if (endContainerView.layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    endContainerView.layoutParams = endContainerView.layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
                }
            }
        }
    }

    fun setupPlacements(placement: LiveFeedToolbarPlacement) {
        // Clearing first detaches the shared buttons, so they can be re-added to either container.
        startContainerView.removeAllViews()
        endContainerView.removeAllViews()

        addViewsFor(placement.startActions, startContainerView)
        addViewsFor(placement.endActions, endContainerView)

        // Current widths can only be trusted when a layout has completed and no new one is
        // pending; otherwise the width is measured after the next layout.
        if (isLaidOut && !isLayoutRequested) {
            // Give both containers the width of the wider one.
            val maxSize = max(startContainerView.width, endContainerView.width)
            startContainerView.layoutParams = startContainerView.layoutParams
                .apply { width = maxSize }
            endContainerView.layoutParams = endContainerView.layoutParams
                .apply { width = maxSize }
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first because the layoutParams change below
                    // triggers another layout, which would otherwise call it again.
                    removeOnLayoutChangeListener(this)
                    val maxSize = max(startContainerView.width, endContainerView.width)
                    startContainerView.layoutParams = startContainerView.layoutParams
                        .apply { width = maxSize }
                    endContainerView.layoutParams = endContainerView.layoutParams
                        .apply { width = maxSize }
                }
            })
        }
    }

    /** Marks the search action while the streamer search is open. */
    fun showSearching(searching: Boolean) {
        searchButton.isActivated = searching
    }

    /** Marks the leaderboard action while the leaderboards tab is the selected one. */
    fun setSelectedTab(tab: LiveFeedTab?) {
        // A null tab counts as not the leaderboards tab, so the button is deactivated.
        leaderboardButton.isActivated = tab == LiveFeedTab.LEADERBOARDS
    }

    /**
     * Each colour is applied to its own button on its own. Color.TRANSPARENT clears any earlier
     * tint and shows the drawable's own colours. Any other colour is set through
     * ImageView.setColorFilter(int), which tints in SRC_ATOP mode.
     */
    fun updateIconColors(
        @ColorInt searchColor: Int,
        @ColorInt scheduledShowsColor: Int,
        @ColorInt leaderboardColor: Int
    ) {
        with(searchButton) {
            if (searchColor == Color.TRANSPARENT) {
                clearColorFilter()
            } else {
                setColorFilter(searchColor)
            }
        }
        with(scheduledShowsButton) {
            if (scheduledShowsColor == Color.TRANSPARENT) {
                clearColorFilter()
            } else {
                setColorFilter(scheduledShowsColor)
            }
        }
        with(leaderboardButton) {
            if (leaderboardColor == Color.TRANSPARENT) {
                clearColorFilter()
            } else {
                setColorFilter(leaderboardColor)
            }
        }
    }
}
