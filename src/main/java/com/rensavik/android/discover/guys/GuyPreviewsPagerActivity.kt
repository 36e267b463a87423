/*
 * Shows member profile previews in a swipeable pager, fed with member ids that the presenter loads
 * page by page, and fires interstitial ad events on swipes and on leaving. The intent from
 * buildIntent carries the list id, the selected member, the page size and a chat member id as
 * extras, which the delegated properties read back. The presenter pushes ids through addMemberIds,
 * which creates the adapter on first use, and setCurrentMemberId then jumps to the chosen member.
 * While a preview fragment holds focus, paging is off and back or up clears that focus instead of
 * closing.
 */
package com.rensavik.android.discover.guys

import android.view.View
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
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.fragments.profiles.ProfilePreviewFragment
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.getCubicGradientDrawable
import android.view.Gravity
import com.rensavik.android.utils.helpers.activityIntExtra
import com.rensavik.android.utils.helpers.activityLongExtra
import com.rensavik.android.utils.helpers.activityParcelableExtra
import com.rensavik.android.utils.helpers.getStatusBarHeightPixelSize
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.putExtra
import com.rensavik.android.views.profile.AutoloadingViewPager
import kotlin.jvm.JvmOverloads

@Layout(layoutId = R.layout.activity_discover_previews)
class GuyPreviewsPagerActivity : PresenterBaseActivity<GuyPreviewsPagerPresenter>(),
    GuyPreviewsPagerView,
    RouterProvider,
    AutoloadingViewPager.AutoloadingViewPagerListener {
    // Views of the layout, looked up on each use.
    private val toolbarFrame: FrameLayout
        get() = findViewById(R.id.toolbarFrame)
    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)
    private val pager: AutoloadingViewPager
        get() = findViewById(R.id.pager)


    companion object {
        // @JvmOverloads gives Java callers an overload without the last argument, which then
        // defaults to 0.
        @JvmOverloads
        fun buildIntent(context: Context,
                        memberListId: MemberListId,
                        selectedMemberId: Long,
                        pageSize: Int,
                        openedFromChatWithMemberId: Long = 0L
        ): Intent = Intent(context, GuyPreviewsPagerActivity::class.java).apply {
            putExtra(GuyPreviewsPagerActivity::memberListId.name, memberListId)
            putExtra(GuyPreviewsPagerActivity::selectedMemberId, selectedMemberId)
            putExtra(GuyPreviewsPagerActivity::perPage, pageSize)
            putExtra(GuyPreviewsPagerActivity::openedFromChatWithMemberId, openedFromChatWithMemberId)
        }
    }

    /**
     * Stays null until the first addMemberIds call, so displayedMembersCount reports 0 until then.
     */
    private var adapter: GuyPreviewsPagerAdapter? = null

    // Paging is disabled while a profile preview holds focus
    override var focusedProfilePreviewFragment: ProfilePreviewFragment? = null
        set(value) {
            field = value
            // Paging is turned back on only when the focus is cleared to null.
            findViewById<AutoloadingViewPager>(R.id.pager)?.setPagingEnabled(value == null)
        }

    val memberListId: MemberListId? by activityParcelableExtra(MemberListId.Nearby)
    val selectedMemberId: Long by activityLongExtra()
    val openedFromChatWithMemberId: Long by activityLongExtra()

    /**
     * -1 means no page has been selected yet, so the first selection is tracked but not reported
     * as a swipe.
     */
    var previousPosition: Int = -1

    override val perPage: Int by activityIntExtra(12)

    override val presenter: GuyPreviewsPagerPresenter by mainThreadLazy {
        // Built on first access, which fails with an exception if memberListId is null.
        GuyPreviewsPagerPresenter(this, memberListId!!, selectedMemberId, this)
    }

    private val adPresenter = AATPresenter

    override val router: Router by mainThreadLazy {
        object : BaseRouter(this) {}
    }

    override val displayedMembersCount: Int
        get() = adapter?.count ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isValid is false, setup stops here, and the view callbacks below check isValid
        // again before touching views.
        if (!isValid) {
            return
        }

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener {
            // Up navigation follows the same rule as onBackPressed.
            if (focusedProfilePreviewFragment == null) {
                supportFinishAfterTransition()

            } else {
                focusedProfilePreviewFragment?.removeFocus()
            }
        }
        ViewCompat.setBackground(toolbarFrame, getCubicGradientDrawable(
            ContextCompat.getColor(this, R.color.background_black_transparent_bf),
            8, Gravity.TOP))
        // Places the toolbar below the status bar on KitKat and later.
        setToolbarMargin(toolbar)
        pager.setListener(this)
        onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        adPresenter.onResume(this)
    }

    override fun onPause() {
        adPresenter.onPause(this)
        // Runs only when the activity is closing, not when it merely goes to the background, so
        // the ad trigger and presenter dismissal happen on leaving.
        if (isFinishing) {
            adPresenter.apply {
                notifyInterstitialTriggeringEvent(this@GuyPreviewsPagerActivity)
                tryShowInterstitialAd()
            }
            presenter.onDismiss()
        }
        super.onPause()
    }

    override fun onBackPressed() {
        if (focusedProfilePreviewFragment == null) {
            super.onBackPressed()
        } else {
            focusedProfilePreviewFragment?.removeFocus()
        }
    }

    override fun addMemberIds(memberIds: List<Long>) {
        if (!isValid) return
        ensureAdapter()
        // Ends the pager's loading state before the new page of ids is appended.
        pager.onLoadingEnd()
        // Ids are appended as given and duplicates are not filtered out.
        adapter!!.memberIds.addAll(memberIds)
        adapter!!.notifyDataSetChanged()
    }

    override fun setCurrentMemberId(memberId: Long) {
        if (!isValid) return
        // Linear scan where the first matching index wins; nothing happens if the adapter is not
        // yet created or the id is absent.
        adapter?.memberIds?.let { memberIds ->
            for ((index, itemId) in memberIds.withIndex()) {
                if (itemId == memberId) {
                    pager.currentItem = index
                    return
                }
            }
        }
    }

    /**
     * When isValid is false, the load is cancelled at once. Otherwise retry calls retryCallback,
     * while the cancel button and dismissing the dialog both call cancelCallback.
     */
    override fun onMemberIdsLoadFailure(retryCallback: () -> Unit, cancelCallback: () ->Unit) {
        if (!isValid) {
            cancelCallback()
            return
        }
        AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
            .setMessage(R.string.profile_failed_to_load)
            .setCancelable(true)
            .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback() }
            .setOnCancelListener { cancelCallback() }
            .show()
    }

    override fun cancelAndFinish() {
        setResult(RESULT_CANCELED)
        supportFinishAfterTransition()
    }

    override fun onViewPageSelected(position: Int) {
        // Expects the adapter to exist and to map this position to an id.
        presenter.trackProfileView(adapter!!.getItemId(position)!!)
        adPresenter.apply {
            notifyInterstitialTriggeringEvent(this@GuyPreviewsPagerActivity)
        }
        if (previousPosition != -1) {
            // Moving from position 3 to 4 reports "next", and moving from 4 to 3 reports
            // "previous".
            presenter.onMemberSwiped(adapter!!.getItemId(position)!!, if (previousPosition < position) "next" else "previous")
            adPresenter.tryShowInterstitialAd()
        }
        previousPosition = position
    }

    /**
     * The presenter decides whether the pager should load another page.
     */
    override fun onShouldLoadNextViewPage(): Boolean = presenter.handleShouldLoadNextViewPage()

    private fun ensureAdapter() {
        if (adapter == null) {
            adapter = GuyPreviewsPagerAdapter(supportFragmentManager, openedFromChatWithMemberId)
            pager?.adapter = adapter
            // Keeps two pages on each side of the current one alive.
            pager?.offscreenPageLimit = 2
        }
    }

    private fun setToolbarMargin(toolbar: Toolbar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires the toolbar's parent to lay it out with FrameLayout.LayoutParams.
            val layoutParams = (toolbar.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = resources.getStatusBarHeightPixelSize()
            }
            toolbar.layoutParams = layoutParams
        }
    }
}
