/*
 * Shows user video feed entries in a horizontal pager that fills as the presenter delivers lists
 * of entry ids through the view contract. The presenter and router are created lazily, and the
 * presenter reads the launch extras. The adapter and page transformer are set up on the first
 * delivery. The pager asks the presenter whether to load more. The activity closes with a
 * cancelled result when moving past the last entry or when removing its own video ends the paging.
 */
package com.rensavik.android.user_video.consume

import com.rensavik.android.views.profile.AutoloadingViewPager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.rensavik.android.R
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.models.net.lookup.ReportLookup
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.user_video.consume.UserVideoPagingContract.UserVideoPagingView
import com.rensavik.android.utils.helpers.activityBooleanExtra
import com.rensavik.android.utils.helpers.activityLongExtra
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.putExtra
import com.rensavik.android.views.profile.AutoloadingViewPager.AutoloadingViewPagerListener

@Layout(layoutId = R.layout.activity_user_video_pager)
class UserVideoPagingActivity: PresenterBaseActivity<UserVideoPagerPresenter>(), UserVideoPagingView, RouterProvider,AutoloadingViewPagerListener {

    /**
     * The pager is looked up again on each access rather than cached.
     */
    private val pager: AutoloadingViewPager get() = findViewById(R.id.pager)

    /**
     * Stays null until the first addUserVideoFeedEntry call, and moveToNextFeedEntry dereferences
     * it with !!, so it assumes entries were delivered.
     */
    private var adapter: UserVideoPagerAdapter? = null

    /**
     * The first buildIntent sets only this extra and the second sets the other three, so which
     * values are present depends on how the activity was launched.
     */
    val selectedUserVideoEntryId by activityLongExtra()
    val userVideoId by activityLongExtra()
    val isSingleVideo by activityBooleanExtra(default = false)
    val isInsightsMode by activityBooleanExtra(default = false)

    override fun getDisplayedMembersCount(): Int {
        return adapter?.count ?: 0
    }

    companion object {
        fun buildIntent(context: Context, selectedUserVideoEntryId: Long) = Intent(context, UserVideoPagingActivity::class.java).apply {
            putExtra(UserVideoPagingActivity::selectedUserVideoEntryId, selectedUserVideoEntryId)
        }

        fun buildIntent(context: Context, userVideoId: Long, singleVideo: Boolean, insightsMode: Boolean = false) = Intent(context, UserVideoPagingActivity::class.java).apply {
            putExtra(UserVideoPagingActivity::userVideoId, userVideoId)
            putExtra(UserVideoPagingActivity::isSingleVideo, singleVideo)
            putExtra(UserVideoPagingActivity::isInsightsMode, insightsMode)
        }

        // The given entry ids and index are not put into the intent.
        fun buildIntent(context: Context, selectedUserVideoEntryId: List<Long>, selectedIndex: Int) = Intent(context, UserVideoPagingActivity::class.java)
    }

    /**
     * Lazily created, so the extras it reads are taken from the intent once the activity has one.
     */
    override val presenter: UserVideoPagerPresenter by mainThreadLazy {
        UserVideoPagerPresenter(this, this, userVideoId = userVideoId, isSingleVideo = isSingleVideo, isInsightsMode = isInsightsMode)
    }

    override val router: Router by mainThreadLazy {
        object : BaseRouter(this@UserVideoPagingActivity) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isValid) {
            pager.setListener(this)
            onViewCreated()
        }
    }

    fun moveToNextFeedEntry() {
        // With 5 entries, index 3 animates to 4, while at index 4 the activity finishes with
        // RESULT_CANCELED instead.
        if (pager.currentItem < adapter!!.count - 1) {
            pager.setCurrentItem(pager.currentItem + 1, true)
        } else {
            cancelAndFinish()
        }
    }

    fun userVideoReported(userVideoFeedEntryIds: Long, userVideoId: Long, reportReason: ReportLookup, reportText: String) {
        presenter.onReportUserVideoClicked(userVideoFeedEntryIds, userVideoId, reportReason, reportText)
    }

    override fun reportSent() {
        showToast(R.string.report_sent)
    }

    private fun showToast(@StringRes textResource: Int) {
        Toast.makeText(this, getString(textResource), Toast.LENGTH_SHORT).show()
    }

    override fun onViewPageSelected(position: Int) {
    }

    override fun onViewCreated() {
        super.onViewCreated()
    }

    /**
     * The presenter's answer tells the pager whether to start another load, and
     * addUserVideoFeedEntry later ends that loading state.
     */
    override fun onShouldLoadNextViewPage(): Boolean {
        return presenter.handleShouldLoadNextViewPage()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    fun setResultAndFinish(resultCode: Int, data: Intent?) {
        // The result is set before finishing so the caller receives it.
        setResult(resultCode, data)
        supportFinishAfterTransition()
    }

    fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        supportFinishAfterTransition()
    }

    override fun addUserVideoFeedEntry(userVideoFeedEntryIds: List<Long>, first: Boolean) {
        if (isValid) {
            ensureAdapter()
            pager.onLoadingEnd()
            adapter!!.add(userVideoFeedEntryIds)

            if (first) {
                // Only the first batch moves the pager, without animation, to the selected entry;
                // if that id is absent, indexOf gives -1, which ViewPager clamps to the first
                // page.
                val index = userVideoFeedEntryIds.indexOf(selectedUserVideoEntryId)
                pager.setCurrentItem(index, false)
            }
        }
    }

    override fun getUserVideoFeedEntryCount(): Int {
        // Counts the adapter's stored ids, giving 0 before any delivery or when isValid is false.
        return if (isValid) adapter?.userVideoEntryIds?.size ?: 0 else 0
    }

    override fun removeOwnVideoEntry() {
        // Insights mode always closes; otherwise it closes only when deleteCurrentPage(0) returns
        // true, and nothing happens while no adapter exists.
        if (isInsightsMode || adapter?.deleteCurrentPage(0) == true) {
            cancelAndFinish()
        }
    }

    private fun ensureAdapter() {
        if (adapter == null) {
            adapter = UserVideoPagerAdapter(supportFragmentManager, presenter.getOwnId(), isSingleVideo, isInsightsMode)
            pager?.adapter = adapter
            // Keeps one page on each side of the current one alive.
            pager?.offscreenPageLimit = 1

            // Turns pages like a cube: a page left of center pivots on its right edge and one to
            // the right on its left edge, at 45 degrees per page of offset, so position -0.5 gives
            // -22.5 degrees.
            pager.setPageTransformer(true) { page: View, position: Float ->
                page.pivotX = if (position < 0) page.width.toFloat() else 0f
                page.pivotY = page.height * 0.5f
                page.rotationY = 45f * position
            }
        }
    }
}
