/*
 * Shows the stories of one story list as swipeable full-screen pages, opening on a chosen story.
 * The presenter feeds story ids in batches through addStoryIds, and the activity appends them to
 * an adapter it creates on the first batch. Page changes go back to the presenter as a swipe
 * direction plus the newly selected id. When the pager asks for more pages, the request is handed
 * to the presenter. The share menu item follows isShareUrlAvailable, and the ad presenter is tied
 * to resume and pause.
 */
package com.rensavik.android.discover.stories

import android.view.View
import com.rensavik.android.views.profile.AutoloadingViewPager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.rensavik.android.R
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.domain.discover.stories.StoryListId
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.navigation.ShareScreen
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.activityLongExtra
import com.rensavik.android.utils.helpers.activityParcelableExtra
import com.rensavik.android.utils.helpers.activityStringExtra
import com.rensavik.android.utils.helpers.getStatusBarHeightPixelSize
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.putExtra
import com.rensavik.android.views.profile.AutoloadingViewPager.AutoloadingViewPagerListener

@Layout(R.layout.activity_story_show_pager)
class StoryShowPagerActivity : PresenterBaseActivity<StoryShowPagerPresenter>(),
        StoryShowPagerView,
        RouterProvider,
        AutoloadingViewPagerListener,
        ShareScreen {
    // Views of the layout, looked up on each use.
    private val pager: AutoloadingViewPager
        get() = findViewById(R.id.pager)


    companion object {

        fun buildIntent(context: Context, storyListId: StoryListId, selectedStoryId: Long): Intent {
            val intent = Intent(context, StoryShowPagerActivity::class.java)
            // The extra keys are the names of the storyListId and selectedStoryId properties; no
            // slug extra is put here.
            intent.putExtra(StoryShowPagerActivity::storyListId.name, storyListId)
            intent.putExtra(StoryShowPagerActivity::selectedStoryId.name, selectedStoryId)
            return intent
        }
    }

    protected lateinit var adPresenter: AATPresenter
    private var adapter: StoryShowPagerAdapter? = null
    /**
     * Setting this invalidates the options menu, so onCreateOptionsMenu runs again and re-applies
     * the share item's enabled state and icon alpha.
     */
    override var isShareUrlAvailable: Boolean = false
        set(value) {
            field = value
            invalidateOptionsMenu()
        }

    val storyListId by activityParcelableExtra<StoryListId>()
    val selectedStoryId by activityLongExtra(0)
    val selectedStorySlug by activityStringExtra()
    /**
     * -1 means no page has been selected yet, so the first selection is not reported as a swipe.
     */
    private var previousPosition = -1

    /**
     * Reports 0 until the first batch of ids creates the adapter.
     */
    override val displayedStoriesCount: Int
        get() = adapter?.count ?: 0

    override val perPage: Int by mainThreadLazy {
        resources.getInteger(R.integer.paging_items_per_page_in_stories)
    }

    override val presenter: StoryShowPagerPresenter by mainThreadLazy {
        // Created on first access; the !! throws if the launching intent carried no story list
        // extra.
        StoryShowPagerPresenter(this, storyListId!!, selectedStoryId, selectedStorySlug, this)
    }

    override val router: Router by mainThreadLazy {
        object : BaseRouter(this) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When isValid is false, the rest of setup is skipped, including onViewCreated.
        if (!isValid) return

        adPresenter = AATPresenter
        configureActionBarWithBackArrow()
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { supportFinishAfterTransition() }
        pager.setListener(this)
        AATPresenter.preloadAdUnit("hnt")

        onViewCreated()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_story, menu)
        val item = menu.findItem(R.id.action_share)
        item?.let {
            it.isEnabled = isShareUrlAvailable
            if (isShareUrlAvailable) {
                // Alpha runs from 0 to 255, so 255 draws the share icon fully opaque.
                it.icon.alpha = 255
            } else {
                // 80 of 255 draws the icon at roughly 31% opacity, showing it as disabled.
                it.icon.alpha = 80
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                presenter.onShareStory()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStoryShared(shareable: ShareObject, onFail: () -> Unit) {
        onObjectShareClick(shareable, onFail, this, router)
    }

    override fun onResume() {
        super.onResume()
        adPresenter.onResume(this)
    }

    override fun onPause() {
        adPresenter.onPause(this)
        super.onPause()
    }

    override fun addStoryIds(storyIds: List<Long>) {
        if (!isValid) return
        // The adapter is created here on the first batch, which is why the !! below cannot fail.
        ensureAdapter()
        pager.onLoadingEnd()
        // Ids are appended, so pages keep the order in which batches arrive; notifyDataSetChanged
        // makes the pager re-read the count.
        adapter!!.storyIdsList.addAll(storyIds)
        adapter!!.notifyDataSetChanged()
    }

    override fun setCurrentStoryId(storyId: Long) {
        if (!isValid) return
        val adapter = adapter ?: return
        // Linear search in which the first matching index wins; an id not in the list leaves the
        // current page unchanged.
        for ((ind, id) in adapter.storyIdsList.withIndex()) {
            if (id == storyId) {
                pager.currentItem = ind
                return
            }
        }
    }

    override fun onStoryIdsLoadFailure(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
        if (isValid) {
            // Retry and cancel are both handed back to the presenter, and a back press or an
            // outside tap cancels just like the negative button.
            AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                    .setMessage(R.string.discover_story_failed_to_load)
                    .setCancelable(true)
                    .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback() }
                    .setOnCancelListener { cancelCallback() }
                    .show()
        } else {
            // With no valid window to show a dialog in, the load is treated as cancelled at once.
            cancelCallback()
        }
    }

    override fun cancelAndFinish() {
        // The caller receives RESULT_CANCELED before the exit transition runs.
        setResult(Activity.RESULT_CANCELED)
        supportFinishAfterTransition()
    }

    override fun onViewPageSelected(position: Int) {
        // Direction comes from comparing indices: moving from 2 to 3 reports "next", and moving
        // from 3 to 1 reports "previous".
        if (previousPosition != -1) {
            presenter.storySwiped(adapter!!.storyIdsList[position],
                    if (previousPosition < position) "next" else "previous")
        }
        previousPosition = position
        // The selected id is reported on every selection, including the first.
        presenter.onStoryIdSelected(adapter!!.storyIdsList[position])
    }

    override fun onShouldLoadNextViewPage() = presenter.handleShouldLoadNextViewPage()

    /**
     * Created only once, and only when ids first arrive, so the pager has no adapter before then.
     */
    private fun ensureAdapter() {
        if (adapter == null) {
            adapter = StoryShowPagerAdapter(supportFragmentManager, presenter)
            pager?.adapter = adapter
        }
    }

    private fun setToolbarMargin(toolbar: Toolbar) {
        // On API 19 and later, the status bar height becomes the toolbar's top margin; the cast
        // requires the toolbar to sit in a FrameLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val params = toolbar.layoutParams as FrameLayout.LayoutParams
            params.topMargin = getStatusBarHeightPixelSize(resources)
            toolbar.layoutParams = params
        }
    }
}
