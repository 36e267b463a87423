/*
 * Shows one place or event: the title in the toolbar, a lite-mode map, a details tray placed at
 * the top of a RecyclerView, follower thumbnails, a follow button and a type-specific options
 * menu. The activity is a passive view for PlaceShowPresenter, which pushes data in through the
 * overridden properties and setters, while clicks on rows, menu items, the map and the button are
 * forwarded back to it. The feed list below the tray is driven by PlaceFeedPresenter, and both
 * presenters are built lazily from the PlaceId that buildIntent stores in the launching intent.
 * onCreate must inflate the tray and install the adapter before onViewCreated runs, because every
 * tray setter writes through placeDetailsTrayView and silently does nothing while it is null.
 * Pull-to-refresh reloads the place and the feed together, and the load-finished and load-failure
 * callbacks clear the refresh spinner.
 */
package com.rensavik.android.discover.places

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.navigation.ShareScreen
import com.rensavik.android.adapter.ShowPageDetailsTrayAdapter
import com.rensavik.android.adapter.ShowPageDetailsViewHolder
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.fragments.activity.TimelineFeedView
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.OnboardingObjectives
import com.rensavik.android.models.net.response.Photo
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.OptionsMenuUtils
import com.rensavik.android.utils.helpers.activityParcelableExtra
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.putExtra
import com.rensavik.android.views.BezelImageView
import com.rensavik.android.widget.ForegroundAwareLinearLayout
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.NumberFormat
import java.util.Locale

@Layout(layoutId = R.layout.activity_discover_places_place_show)
class PlaceShowActivity :
    PresenterBaseActivity<PlaceShowPresenter>(),
    PlaceShowView,
    RouterProvider, TimelineFeedAdapter.TimelineFeedDelegate, TimelineFeedView, ShareScreen {

    /**
     * Read from the intent extra stored under this property's name, which is the key buildIntent
     * uses. It is null when the extra is missing, and the lazy presenters and onCreateOptionsMenu
     * dereference it with !!, so such an intent throws on first use.
     */
    val placeId: PlaceId? by activityParcelableExtra(null)

    override val followersPreviewCount: Int by mainThreadLazy { resources.getInteger(R.integer.followers_preview_count) }

    override val presenter: PlaceShowPresenter by mainThreadLazy {
        // Building this presenter also forces feedPresenter to be created, because feedPresenter
        // is passed to it as a constructor argument.
        PlaceShowPresenter(this, router, placeId!!, feedPresenter, this)
    }
    override val router: Router by mainThreadLazy {
        // Anonymous subclass with no overrides, so routing uses BaseRouter's behaviour bound to
        // this activity.
        object : BaseRouter(this) {
        }
    }

    override val perPage: Int by mainThreadLazy {
        resources.getInteger(R.integer.paging_items_per_page_in_feed)
    }

    val feedPresenter: PlaceFeedPresenter by mainThreadLazy {
        // The feed is keyed by the place's feedId rather than by the PlaceId itself.
        PlaceFeedPresenter(this, router, placeId!!.feedId, this)
    }

    /**
     * Created with the activity. Lite mode draws a static map image, and the map toolbar is turned
     * off. The fragment is only added to mapContainer once the tray's view holder is attached, in
     * ensureAdapterAndDetailsTrayView.
     */
    private var mapFragment: SupportMapFragment =
        SupportMapFragment.newInstance(
            GoogleMapOptions().liteMode(true).mapType(GoogleMap.MAP_TYPE_NORMAL).mapToolbarEnabled(false)
                .useViewLifecycleInFragment(true)
        )

    /**
     * Inflated once and handed to the adapter as the header row. Every tray getter and setter goes
     * through it with safe calls, so before inflation, reads return "" and writes are dropped.
     */
    internal var placeDetailsTrayView: View? = null

    override val isViewValid: Boolean
        get() = isValid

    override var dateTime: CharSequence
        get() = placeDetailsTrayView?.findViewById<TextView>(R.id.placeDateTimeTextView)?.text ?: ""
        set(value) {
            // Blank input, including whitespace-only text such as "  ", clears the text and
            // collapses the view with GONE so it takes no space. Any other text is shown and made
            // visible. The description and category setters follow the same rule.
            placeDetailsTrayView?.run {
                if (value.isNotBlank()) {
                    findViewById<TextView>(R.id.placeDateTimeTextView).apply {
                        text = value
                        visibility = View.VISIBLE
                    }
                } else {
                    findViewById<TextView>(R.id.placeDateTimeTextView).apply {
                        text = ""
                        visibility = View.GONE
                    }
                }
            }
        }

    /**
     * Stored as the action bar title, and also used as the label of the geo URI built in
     * setMapCoordinates. Reads return "" when there is no action bar.
     */
    override var headline: CharSequence
        get() = supportActionBar?.title ?: ""
        set(value) {
            supportActionBar?.title = value
        }

    override var description: CharSequence
        get() = placeDetailsTrayView?.findViewById<TextView>(R.id.descriptionTextView)?.text ?: ""
        set(value) {
            placeDetailsTrayView?.run {
                if (value.isNotBlank()) {
                    findViewById<TextView>(R.id.descriptionTextView).apply {
                        text = value
                        visibility = View.VISIBLE
                    }
                } else {
                    findViewById<TextView>(R.id.descriptionTextView).apply {
                        text = ""
                        visibility = View.GONE
                    }
                }
            }
        }

    override var category: CharSequence
        get() = placeDetailsTrayView?.findViewById<TextView>(R.id.placeCategoryTextView)?.text ?: ""
        set(value) {
            placeDetailsTrayView?.run {
                if (value.isNotBlank()) {
                    findViewById<TextView>(R.id.placeCategoryTextView).apply {
                        text = value
                        visibility = View.VISIBLE
                    }
                } else {
                    findViewById<TextView>(R.id.placeCategoryTextView).apply {
                        text = ""
                        visibility = View.GONE
                    }
                }
            }
        }

    override var location: CharSequence
        get() = placeDetailsTrayView?.findViewById<TextView>(R.id.locationTextView)?.text ?: ""
        set(value) {
            // Unlike the plain text rows, visibility is toggled on the whole locationView row, so
            // any icon inside it is hidden along with the text.
            placeDetailsTrayView?.run {
                if (value.isNotBlank()) {
                    findViewById<TextView>(R.id.locationTextView).text = value
                    findViewById<LinearLayout>(R.id.locationView).visibility =
                        View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.locationTextView).text = ""
                    findViewById<LinearLayout>(R.id.locationView).visibility =
                        View.GONE
                }
            }
        }

    override var phone: CharSequence
        get() = placeDetailsTrayView?.findViewById<TextView>(R.id.phoneTextView)?.text ?: ""
        set(value) {
            placeDetailsTrayView?.run {
                // Each non-blank set calls setOnClickListener again, which replaces the previous
                // listener rather than adding a second one. Facebook, Twitter, Instagram and
                // website use the same row pattern with their own presenter callbacks.
                if (value.isNotBlank()) {
                    findViewById<TextView>(R.id.phoneTextView).text = value
                    findViewById<ForegroundAwareLinearLayout>(R.id.phoneView).apply {
                        visibility = View.VISIBLE
                        setOnClickListener { presenter.onPhoneNumberClick() }
                    }
                } else {
                    findViewById<TextView>(R.id.phoneTextView).text = ""
                    findViewById<ForegroundAwareLinearLayout>(R.id.phoneView).visibility = View.GONE
                }
            }
        }


    override var facebook: CharSequence
        get() = placeDetailsTrayView?.findViewById<TextView>(R.id.facebookTextView)?.text ?: ""
        set(value) {
            placeDetailsTrayView?.run {
                if (value.isNotBlank()) {
                    findViewById<TextView>(R.id
                            .facebookTextView).text = value
                    findViewById<ForegroundAwareLinearLayout>(R.id
                            .facebookView).apply {
                        visibility = View.VISIBLE
                        setOnClickListener { presenter.onFacebookClick() }
                    }
                } else {
                    findViewById<TextView>(R.id.facebookTextView).text = ""
                    findViewById<ForegroundAwareLinearLayout>(R.id
                            .facebookView).visibility = View.GONE
                }
            }
        }

    override var twitter: CharSequence
        get() = placeDetailsTrayView?.findViewById<TextView>(R.id.twitterTextView)?.text
            ?.toString()?.trimStart('@') ?: ""
        set(value) {
            placeDetailsTrayView?.run {
                if (value.isNotBlank()) {
                    findViewById<TextView>(R.id
                            .twitterTextView).text = resources.getString(R.string.profile_handle, value)
                    findViewById<ForegroundAwareLinearLayout>(R.id
                            .twitterView).apply {
                        visibility = View.VISIBLE
                        setOnClickListener { presenter.onTwitterClick() }
                    }
                } else {
                    findViewById<TextView>(R.id.twitterTextView).text = ""
                    findViewById<ForegroundAwareLinearLayout>(R.id
                            .twitterView).visibility = View.GONE
                }
            }
        }

    override var instagram: CharSequence
        get() = placeDetailsTrayView?.findViewById<TextView>(R.id.instagramTextView)?.text ?: ""
        set(value) {
            placeDetailsTrayView?.run {
                if (value.isNotBlank()) {
                    findViewById<TextView>(R.id
                            .instagramTextView).text = value
                    findViewById<ForegroundAwareLinearLayout>(R.id
                            .instagramView).apply {
                        visibility = View.VISIBLE
                        setOnClickListener { presenter.onInstagramClick() }
                    }
                } else {
                    findViewById<TextView>(R.id.instagramTextView).text = ""
                    findViewById<ForegroundAwareLinearLayout>(R.id
                            .instagramView).visibility = View.GONE
                }
            }
        }

    override var website: CharSequence
        get() = placeDetailsTrayView?.findViewById<TextView>(R.id.websiteTextView)?.text ?: ""
        set(value) {
            placeDetailsTrayView?.run {
                if (value.isNotBlank()) {
                    findViewById<TextView>(R.id
                            .websiteTextView).text = value
                    findViewById<ForegroundAwareLinearLayout>(R.id
                                    .websiteView).apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            presenter.onWebsiteClick()
                        }
                    }
                } else {
                    findViewById<TextView>(R.id.websiteTextView).text = ""
                    findViewById<ForegroundAwareLinearLayout>(R.id
                            .websiteView).visibility = View.GONE
                }
            }
        }

    /**
     * Counts only what the adapter holds, and returns 0 before the adapter is created.
     */
    override fun getDisplayedActivitiesCount(): Int = adapter?.getActivitiesCount() ?: 0

    override fun onActivityShareClick(shareable: ShareObject, onFail: () -> Unit) {
        // A share tapped inside the feed goes to the feed presenter first, not straight to the
        // share screen.
        feedPresenter.onActivityShared(shareable, onFail)
    }

    override fun onActivityShare(shareable: ShareObject, onFail: () -> Unit) {
        // ShareScreen entry point; opens sharing through onObjectShareClick using this activity as
        // context along with the screen's router.
        onObjectShareClick(shareable, onFail, this, router)
    }

    private var adapter: ShowPageDetailsTrayAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isValid is false, setup stops here: there is no toolbar, no adapter, no refresh
        // listener, and onViewCreated is never called.
        if (!isValid) return

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The toolbar's navigation icon finishes with the shared-element transition instead of the
        // default up navigation.
        findViewById<Toolbar?>(R.id.toolbar)?.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }

        // Must run before onViewCreated so the tray exists by the time the presenter starts
        // writing values into it.
        ensureAdapterAndDetailsTrayView()

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setOnRefreshListener {
                // Refreshes the place and the feed together. The spinner is cleared by
                // onPlaceLoadFinished or onPlaceLoadFailure through setRefreshingIndicator(false).
                presenter.refreshPlaceData()
                feedPresenter.refreshFeedData()
            }
        }

        onViewCreated()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The when covers both PlaceId subtypes, Place and Event, so no else branch is needed.
        // Each kind inflates its own menu resource.
        val menuId = when (placeId!!) {
            is PlaceId.Place -> R.menu.menu_place
            is PlaceId.Event -> R.menu.menu_event
        }
        menuInflater.inflate(menuId, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * setOptionalIconsVisible and nonActionItems are restricted MenuBuilder API. Together they
     * make overflow items show their icons, and only the suggest-edit and claim-as-owner icons are
     * tinted black.
     */
    @SuppressLint("RestrictedApi")
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)

            menu.nonActionItems.forEach { menuItem ->
                if (menuItem.itemId == R.id.action_suggest_edit || menuItem.itemId == R.id.action_claim_as_owner) {
                    OptionsMenuUtils.setMenuItemIconColour(
                            resources,
                            menuItem,
                            android.R.color.black
                    )
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Handled items return true to consume the event. Everything else, including the home item,
     * goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_claim_as_owner -> {
            presenter.onClaimAsOwnerClick()
            true
        }

        R.id.action_share -> {
            presenter.onShareClick()
            true
        }

        R.id.action_suggest_edit             -> {
            presenter.onSuggestEditClick()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun setMapCoordinates(latitude: Double, longitude: Double, zoom: Float) {
        // getMapAsync defers the work until the map is ready, so this method can be called before
        // the fragment has been attached.
        mapFragment.getMapAsync { googleMap ->
            val coordinates = LatLng(latitude, longitude)

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinates, zoom))
            googleMap.addMarker(
                MarkerOptions()
                    .position(coordinates)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_place_pin))
            )
            googleMap.setOnMapClickListener {
                try {
                    // Locale.US keeps '.' as the decimal separator, zoom is truncated, and the
                    // title is URL-encoded. For example, lat 59.9139, lon 10.7522, zoom 14.5 and
                    // title "Old Town" give
                    // "geo:59.9139000,10.7522000?z=14&q=59.9139000,10.7522000(Old+Town)", which an
                    // ACTION_VIEW intent hands to a maps app.
                    val uri = Uri.parse(
                        String.format(
                            Locale.US,
                            "geo:%.7f,%.7f?z=%d&q=%.7f,%.7f(%s)",
                            latitude,
                            longitude,
                            zoom.toInt(),
                            latitude,
                            longitude,
                            URLEncoder.encode(headline.toString(), "UTF-8")
                        )
                    )
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: UnsupportedEncodingException) {

                }
            }
        }
    }

    override fun setFollowState(followingNow: Boolean) {
        // Returns quietly if the layout has no follow button. Otherwise the button is shown on
        // every call, even if it was hidden before.
        val followFab = findViewById<FloatingActionButton?>(R.id.followFab) ?: return
        followFab.show()
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_show_page_follow_24dp)!!
        // The tint shows the current state, and the click listener always performs the opposite
        // action, so tapping toggles between following and not following.
        if (followingNow) {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.hornet_gui_cyan))
            followFab.setOnClickListener { presenter.onUnfollowClick() }
        } else {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.inactive_icon_grey))
            followFab.setOnClickListener { presenter.onFollowClick() }
        }
        followFab.setImageDrawable(drawable)
    }

    override fun setFollowersCount(followersCount: Int) {
        placeDetailsTrayView?.run {
            // A count of zero or less hides the whole followers strip. Otherwise the number is
            // formatted for the default locale (1234 becomes "1,234" in US English), and the label
            // is picked from the plurals resource for that count.
            if (followersCount >= 1) {
                findViewById<TextView>(R.id.followersCountTextView)?.text =
                    NumberFormat.getIntegerInstance().format(followersCount)
                findViewById<TextView>(R.id.followersCountLabelTextView)?.text = resources.getQuantityText(
                    R.plurals.profile_followers_count,
                    followersCount.coerceAtMost(Int.MAX_VALUE)
                )
                findViewById<HorizontalScrollView?>(R.id.followersContainerFrame)?.visibility = View.VISIBLE

                findViewById<LinearLayout?>(R.id.followersCountContainerFrame)?.setOnClickListener {
                    presenter.onFollowersCountClick()
                }
            } else {
                findViewById<HorizontalScrollView?>(R.id.followersContainerFrame)?.visibility = View.GONE
            }
        }
    }

    /**
     * Fills six fixed thumbnail slots, 0 to 5. This requires the tray to exist, since every lookup
     * uses !!. The lambda throws for any other index, but the loop below never asks for one.
     */
    override fun setFollowersList(followers: List<MemberList.MemberSearchResult>) {
        val getImageView = { position: Int ->
            when (position) {
                0 -> placeDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail1)
                1 -> placeDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail2)
                2 -> placeDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail3)
                3 -> placeDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail4)
                4 -> placeDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail5)
                5 -> placeDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail6)
                else -> throw IllegalArgumentException("Unsupported index $position")
            }
        }

        placeDetailsTrayView!!.findViewById<ProgressBar>(R.id.followersProgressIndicator)!!.visibility = View.GONE

        // lastIndex is size minus one. With 3 followers it is 2, so slots 0 to 2 are filled and
        // slots 3 to 5 are hidden. An empty list gives -1 and hides all six, and any followers
        // after the sixth are ignored.
        val followersPresent = followers.lastIndex

        for (index in 0..5) {
            val imageView = getImageView(index)
            if (index <= followersPresent) {
                val follower = followers[index]
                // Captures this slot's follower, so each thumbnail reports its own member to the
                // presenter.
                imageView.setOnClickListener { presenter.onFollowerClick(follower) }
                imageView.visibility = View.VISIBLE
                GlideApp.with(this).load(follower.thumbnailLarge)
                        .placeholder(R.drawable.placeholder_user)
                        .into(getImageView(index))
            } else {
                imageView.visibility = View.GONE
            }
        }
    }

    override fun showProgressIndicator() {
        // ContentLoadingProgressBar applies its own minimum delay before showing and minimum
        // display time before hiding, so short loads may never show the bar.
        findViewById<ContentLoadingProgressBar?>(R.id.progressIndicatorView)?.show()
    }

    override fun hideProgressIndicator() {
        findViewById<ContentLoadingProgressBar?>(R.id.progressIndicatorView)?.hide()
    }

    override fun onFollowStateChanged(followingNow: Boolean) {
        // Updates the button first, then shows a snackbar whose action reverses the change.
        setFollowState(followingNow)
        notifyUiFollowStateChanged(followingNow)
    }

    override fun onPlaceLoadFinished() {
        setRefreshingIndicator(false)
        // The tray's rows may have changed between VISIBLE and GONE, so a layout pass is requested
        // to resize the header.
        placeDetailsTrayView?.requestLayout()
    }

    override fun onPlaceLoadFailure(error: Throwable, retryCallback: Runnable, cancelCallback: Runnable) {
        setRefreshingIndicator(false)
        // Both the Cancel button and cancelling the dialog with back or an outside tap run
        // cancelCallback. Only Retry runs retryCallback.
        AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.discover_place_failed_to_load)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback.run() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback.run() }
                .setOnCancelListener { cancelCallback.run() }
                .show()
    }

    override fun cancelAndFinish() {
        // Marks the result as cancelled before finishing, so a caller waiting for a result sees
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED)
        supportFinishAfterTransition()
    }

    private fun notifyUiFollowStateChanged(followingNow: Boolean) {
        // Picks the message by PlaceId kind and new state. The action label and handler are always
        // the opposite operation, for example "Unfollow" right after following, so the snackbar
        // works as an undo.
        val (messageResId, actionResId, action) = when (placeId!!) {
            is PlaceId.Place -> {
                if (followingNow) {
                    Triple(
                        R.string.discover_followed_place,
                        R.string.profile_unfollow,
                        { _: View -> presenter.onUnfollowClick() }
                    )
                } else {
                    Triple(
                        R.string.discover_unfollowed_place,
                        R.string.profile_follow,
                        { _: View -> presenter.onFollowClick() }
                    )
                }
            }

            is PlaceId.Event -> {
                if (followingNow) {
                    Triple(
                        R.string.discover_followed_event,
                        R.string.profile_unfollow,
                        { _: View -> presenter.onUnfollowClick() }
                    )
                } else {
                    Triple(
                        R.string.discover_unfollowed_event,
                        R.string.profile_follow,
                        { _: View -> presenter.onFollowClick() }
                    )
                }
            }
        }

        // The action text is red when the action is to unfollow, and cyan when it is to follow
        // again.
        Snackbar.make(findViewById<FixedCoordinatorLayout>(R.id.rootView), getString(messageResId), Snackbar.LENGTH_LONG)
                .setAction(actionResId, action)
                .setActionTextColor(
                    ContextCompat.getColor(
                        this, if (followingNow) {
                            R.color.md_red_500
                        } else {
                            R.color.hornet_gui_cyan
                        }
                    )
                )
                .show()
    }

    private fun ensureAdapterAndDetailsTrayView() {
        // Guarded by adapter == null so repeated calls never inflate a second tray or replace the
        // installed adapter.
        if (adapter == null) {
            if (placeDetailsTrayView == null) {
                // The RecyclerView is passed as parent only to supply layout params. attachToRoot
                // is false because the RecyclerView adds the view itself when the adapter binds
                // it.
                placeDetailsTrayView = layoutInflater.inflate(
                    R.layout.item_discover_places_place_details_tray,
                    findViewById<RecyclerView?>(R.id.placeContent),
                    false
                )
            }
            // The fourth constructor argument is false. This local adapter shadows the field until
            // both the RecyclerView and this.adapter are assigned below.
            val adapter: ShowPageDetailsTrayAdapter =
                object : ShowPageDetailsTrayAdapter(feedPresenter, this@PlaceShowActivity, placeDetailsTrayView!!, false) {
                    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
                        super.onViewAttachedToWindow(holder)
                        // Only the tray holder hosts mapContainer, so the map fragment is swapped
                        // in whenever that holder is attached again, for example after scrolling
                        // back to the top. commit() applies the transaction asynchronously.
                        if (holder is ShowPageDetailsViewHolder) {
                            supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.mapContainer, mapFragment)
                                .commit()
                        }
                    }
                }
            findViewById<RecyclerView>(R.id.placeContent).adapter = adapter
            this.adapter = adapter
        }
    }

    override fun setRefreshingIndicator(refreshing: Boolean) {
        // Only writes when the layout is missing or the state actually differs. When the layout is
        // missing, the safe call below makes the write a no-op.
        if (findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshLayout) == null ||
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing != refreshing) {
            findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshLayout)?.isRefreshing = refreshing
        }
    }

    override fun postMoment() {
    }

    override fun clearActivities() {
    }

    override fun addActivities(activities: List<Activities.Activity>) {

    }

    override fun onHashtagClicked(hashtag: String) {
    }

    override fun onReachedEndOfFeed() {
    }

    override fun showRetryFeedLoadDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
    }

    override fun onReportActivityClicked(activityId: String) {
    }

    override fun onDeleteOwnActivityClicked(activityId: String) {
    }

    override fun openPhotoView(photo: Photo, member: MemberList.MemberSearchResult?) {
    }

    override fun onReactionClicked(activity: Activities.Activity, updateActivity: Boolean) {
    }

    override fun onPhotoClick(activity: Activities.Activity, photo: Photo, member: MemberList.MemberSearchResult?) {
    }

    override fun removeActivity(activityId: String) {
    }

    override fun showRetryIgnoreDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
    }

    override fun notifyActivityChanged(activity: Activities.Activity) {
    }

    override fun onRouterUrlClick(routeUrl: String, clickKind: TimelineFeedAdapter.RouterUrlClickKind, payload: Any?) {

    }

    override fun showRetryReactionDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
    }

    override fun onActivityReactionSuccess(like: Boolean) {
    }

    override fun onIgnoreMemberSuccess() {
    }

    override fun onRemoveMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {
    }

    override fun onFollowMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {
    }

    override fun onUnfollowMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {
    }

    override fun onIgnoreActivityClicked(memberId: Long) {
    }

    /**
     * Reports no known follow state for every member.
     */
    override fun getMemberFollowStatus(memberId: Long): Boolean? = null

    override fun onFeedCampaignClicked(
        routeUrl: String?,
        clickKind: TimelineFeedAdapter.RouterUrlClickKind,
        confirmEndpoint: String?
    ) {
    }

    override fun onActivityDeletionSuccess() {
    }

    override fun onActivityDeletionFailure(activityId: String, e: Throwable) {
    }

    override fun onActivityDeletionStart() {
    }

    override fun onOnboardingClicked(objective: OnboardingObjectives.OnboardingObjective) {
    }

    companion object {
        /**
         * Stores the PlaceId under the name of the placeId property, which is the same key
         * activityParcelableExtra reads it back from, so this builder is the expected way to start
         * the screen.
         */
        fun buildIntent(context: Context, placeId: PlaceId): Intent {
            return Intent(context, PlaceShowActivity::class.java).apply {
                putExtra(PlaceShowActivity::placeId.name, placeId)
            }
        }
    }
}
