/*
 * Shows a swipeable pager of place previews for one places list, opening on a chosen place. The
 * two ids passed in through buildIntent are used to build the presenter lazily. Batches of place
 * ids arrive through addPlaceIds, and setCurrentPlaceId picks the page to show. Page changes and
 * load-more requests from the pager go on to the presenter. A load failure shows a dialog whose
 * buttons run the retry or cancel callbacks. The adapter is made only when the first batch
 * arrives, so setCurrentPlaceId does nothing before then.
 */
package com.rensavik.android.discover.places

import android.view.View
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.rensavik.android.R
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.getCubicGradientDrawable
import com.rensavik.android.utils.helpers.activityParcelableExtra
import com.rensavik.android.utils.helpers.getStatusBarHeightPixelSize
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.putExtra
import com.rensavik.android.views.profile.AutoloadingViewPager

@Layout(layoutId = R.layout.activity_discover_previews)
class PlacePreviewsPagerActivity : PresenterBaseActivity<PlacePreviewsPagerPresenter>(), PlacePreviewsPagerView, RouterProvider, AutoloadingViewPager.AutoloadingViewPagerListener {
    // Views of the layout, looked up on each use.
    private val toolbarFrame: FrameLayout
        get() = findViewById(R.id.toolbarFrame)
    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)
    private val pager: AutoloadingViewPager
        get() = findViewById(R.id.pager)


    companion object {
        // Each extra is stored under the name of the placesListId or selectedPlaceId property, and
        // those are the properties that read the extras back.
        fun buildIntent(context: Context, placesListId: PlacesListId, selectedPlaceId: PlaceId): Intent {
            return Intent(context, PlacePreviewsPagerActivity::class.java).apply {
                putExtra(PlacePreviewsPagerActivity::placesListId.name, placesListId)
                putExtra(PlacePreviewsPagerActivity::selectedPlaceId.name, selectedPlaceId)
            }
        }
    }

    private var adapter: PlacePreviewsPagerAdapter? = null

    val placesListId: PlacesListId? by activityParcelableExtra()
    val selectedPlaceId: PlaceId? by activityParcelableExtra()

    /**
     * A value of -1 means no page has been selected yet, so the first selection is not reported as
     * a swipe.
     */
    var previousPosition = -1

    override val perPage: Int by mainThreadLazy {
        resources.getInteger(R.integer.paging_items_per_page_in_stories)
    }

    /**
     * Both extras are forced non-null here, so the presenter can only be built when the activity
     * was started with both ids set.
     */
    override val presenter: PlacePreviewsPagerPresenter by mainThreadLazy {
        PlacePreviewsPagerPresenter(this, placesListId!!, selectedPlaceId!!, this)
    }

    override val router: Router by mainThreadLazy {
        object : BaseRouter(this) {
        }
    }

    /**
     * This is zero until the first batch of ids creates the adapter.
     */
    override val displayedPlacesCount: Int
        get() = adapter?.count ?: 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isValid) {
            setSupportActionBar(toolbar)

            val ab = supportActionBar
            ab?.setDisplayHomeAsUpEnabled(true)
            ab?.setDisplayShowTitleEnabled(false)

            toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }

            ViewCompat.setBackground(toolbarFrame,
                    getCubicGradientDrawable(ContextCompat.getColor(this, R.color.background_black_transparent_bf),
                            8, 48))

            setToolbarMargin(toolbar)
            pager?.setListener(this)
            onViewCreated()
        }
    }

    override fun addPlaceIds(placeIds: List<PlaceId>) {
        if (isValid) {
            ensureAdapter()

            pager.onLoadingEnd()

            // New ids are added to the end and nothing is replaced, so every batch makes the list
            // longer, and an id sent twice shows up as two pages.
            adapter!!.placeIdsList.addAll(placeIds)
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun setCurrentPlaceId(placeId: PlaceId) {
        if (isValid) {
            // The search goes through the list in order and uses the first index that matches. If
            // the id is not in the list, or there is no adapter yet, the page stays the same.
            adapter?.let { adapter ->
                for ((index, id) in adapter.placeIdsList.withIndex()) {
                    if (id == placeId) {
                        pager.currentItem = index
                        return
                    }
                }
            }
        }
    }

    override fun onPlaceIdsLoadFailure(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
        if (isValid) {
            AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                    .setMessage(R.string.discover_place_failed_to_load)
                    .setCancelable(true)
                    .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback() }
                    .setOnCancelListener { cancelCallback() }
                    .show()
        } else {
            // If isValid is false, no dialog is shown and the load is treated as cancelled at
            // once.
            cancelCallback()
        }
    }

    override fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        supportFinishAfterTransition()
    }

    override fun onViewPageSelected(position: Int) {
        if (previousPosition != -1) {
            // The direction comes from comparing with the last position. Going from page 2 to page
            // 3 reports "next", and going from 3 to 2 reports "previous".
            presenter.placeSwiped(adapter!!.placeIdsList[position],
                    if (previousPosition < position) "next" else "previous")
        }

        previousPosition = position
    }

    override fun onShouldLoadNextViewPage(): Boolean {
        return presenter.handleShouldLoadNextViewPage()
    }

    /**
     * The adapter is created and attached to the pager only once. Later batches reuse it.
     */
    private fun ensureAdapter() {
        if (adapter == null) {
            adapter = PlacePreviewsPagerAdapter(supportFragmentManager)
            pager?.adapter = adapter
        }
    }

    private fun setToolbarMargin(toolbar: Toolbar) {
        // On KitKat and newer, the toolbar's top margin is set to the status bar height. The cast
        // expects the toolbar's layout params to be FrameLayout params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val params = toolbar.layoutParams as FrameLayout.LayoutParams
            params.topMargin = getStatusBarHeightPixelSize(resources)
            toolbar.layoutParams = params
        }
    }
}
