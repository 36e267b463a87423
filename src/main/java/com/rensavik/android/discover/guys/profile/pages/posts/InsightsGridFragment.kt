/*
 * Shows a member's insights in a paged grid, with the fragment acting as the view for an
 * InsightsGridPresenter. Values stored in the bundle by buildWith are read back as arguments and
 * passed into the lazily built presenter. onViewCreated sets up the grid and adapter, then starts
 * the first load; further pages are requested through pagingObservable as the user scrolls.
 * Results come back through onInsightsLoadSuccess into the adapter, and an empty first result
 * shows a placeholder whose actions depend on isOwnProfile. The presenter also drives the progress
 * bar, the retry dialog and the end-of-grid flag through the view interface.
 */
package com.rensavik.android.discover.guys.profile.pages.posts

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rensavik.android.R
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.discover.guys.profile.ProfileEventLogger
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.GridSpacingItemDecoration
import com.rensavik.android.utils.ScrollingObservable
import com.rensavik.android.utils.helpers.fragmentBooleanArg
import com.rensavik.android.utils.helpers.fragmentIntArg
import com.rensavik.android.utils.helpers.fragmentLongArg
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy

import io.reactivex.Observable

@Suppress("TooManyFunctions")
class InsightsGridFragment :
    PresenterBaseFragment<InsightsGridPresenter>(R.layout.fragment_generic_grid), RouterProvider,
    InsightsGridContract.InsightsGridView, InsightsGridAdapter.MomentsGridListener {

    /**
     * Item count of an empty grid, used as the baseline for the placeholder check and for the
     * paging duplicate filter.
     */
    override val emptyListCount: Int = 0

    private val memberId by fragmentLongArg(0)
    val isOwnProfile by fragmentBooleanArg(default = false)
    private val insightsType by fragmentIntArg(InsightsType.MOMENT.toInt())

    /**
     * Built on first access, which needs the fragment attached because of context!!; onViewCreated
     * is the first place that touches it.
     */
    override val presenter: InsightsGridPresenter by mainThreadLazy {
        InsightsGridPresenter(
            this,
            router,
            memberId,
            isOwnProfile,
            InsightsType.fromInt(insightsType),
            context!!
        )
    }

    override val router: Router by mainThreadLazy {
        object : BaseRouter(context!!) {}
    }

    override val perPage: Int by mainThreadLazy { resources.getInteger(R.integer.paging_items_per_page_in_grids) }
    private val gridSpanSize: Int by mainThreadLazy { resources.getInteger(R.integer.base_grid_span) }

    val adapter: InsightsGridAdapter by mainThreadLazy {
        InsightsGridAdapter(isOwnProfile, this) {
            presenter.onPhotoClicked()
        }
    }

    /**
     * Repeated equal positive values are dropped, but values at or below emptyListCount are never
     * treated as equal. For emissions 0, 0, 20, 20, 40 the output is 0, 0, 20, 40, so a retry from
     * an empty grid can fire again.
     */
    override val pagingObservable: Observable<Int>
        get() = ScrollingObservable.getScrollObservable(
            requireView().findViewById<RecyclerView>(R.id.gridView),
            perPage,
            emptyListCount,
            null
        ).run {
            this.distinctUntilChanged { first, second ->
                if (first > emptyListCount && second > emptyListCount) first == second else false
            }
        }

    /**
     * Reports how many items the adapter currently holds.
     */
    override val displayedMomentsCount: Int
        get() = adapter.itemCount

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemSpacing = resources.getDimensionPixelSize(R.dimen.grid_item_spacing)
        // Pull-to-refresh is turned off, so loading starts only here, from scrolling or from the
        // retry dialog.
        requireView().findViewById<SwipeRefreshLayout>(R.id.rootView).isEnabled = false
        requireView().findViewById<RecyclerView>(R.id.gridView).run {
            layoutManager = GridLayoutManager(this@InsightsGridFragment.context, gridSpanSize)
            adapter = this@InsightsGridFragment.adapter
            addItemDecoration(GridSpacingItemDecoration(1, itemSpacing))
        }
        // start loading
        presenter.retryLoadingMoments()
    }

    override fun onInsightsLoadSuccess(insightsList: List<InsightsGridPresenter.Insight>) {
        // The placeholder appears only when nothing has been loaded yet. An empty later page on a
        // filled grid just hides it.
        if (insightsList.isEmpty() && adapter.itemCount == emptyListCount) {
            // An empty result on an empty grid shows the placeholder; otherwise it is hidden.
            setupSendStingDisplay()
        } else {
            requireView().findViewById<LinearLayout>(R.id.sendStingContainer).visibility = View.GONE
        }

        // Items are appended rather than replaced, so each page adds to the earlier ones.
        adapter.addAll(insightsList)
    }

    override fun onMomentsLoadFailure(error: Throwable) {}

    private fun setupSendStingDisplay() {
        // If the name is null or empty, nothing changes and the placeholder stays in its layout
        // default state.
        presenter.getMemberName()?.run {
            if (length > 0) {
                requireView().findViewById<LinearLayout>(R.id.sendStingContainer).visibility =
                    View.VISIBLE

                // On the viewer's own profile the post button is offered and the sting controls
                // are hidden. Otherwise the reverse happens and the message includes the member's
                // name.
                if (isOwnProfile) {
                    requireView().findViewById<TextView>(R.id.userHasNotPosted).text =
                        getString(R.string.profile_self_not_posted)
                    requireView().findViewById<TextView>(R.id.postMomentButton).visibility =
                        View.VISIBLE
                    requireView().findViewById<FloatingActionButton>(R.id.sendStingFab).hide()
                    requireView().findViewById<TextView>(R.id.sendStingText).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.postMomentButton).setOnClickListener {
                        ProfileEventLogger.myProfileTapOnShareAMoment(presenter.memberId)
                        presenter.openPostMoment()
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.userHasNotPosted).text =
                        getString(R.string.profile_not_posted, presenter.getMemberName())
                    requireView().findViewById<TextView>(R.id.sendStingText).visibility =
                        View.VISIBLE
                    requireView().findViewById<FloatingActionButton>(R.id.sendStingFab).show()
                    requireView().findViewById<FloatingActionButton>(R.id.sendStingFab)
                        .setOnClickListener { presenter.stingMember() }
                }
            }
        }
    }

    override fun onReachedEndOfGrid() {
        // Marks the adapter as having no more pages once the presenter signals the end.
        adapter.reachedEnd = true
    }

    override fun onPostClicked(postId: Long) {
        presenter.onPostClicked(postId)
    }

    override fun showProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        // INVISIBLE keeps the bar's layout space, so the grid does not shift when it hides.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
    }

    override fun showRetryError() {
        // The dialog is shown only while isValid() holds and an activity exists. Its retry action
        // restarts loading through the presenter.
        if (isValid()) activity?.run {
            DialogHelper.showErrorDialog(this, R.string.error_loading_moments) {
                presenter.retryLoadingMoments()
            }
        }
    }

    companion object {
        fun buildWith(
            memberId: Long,
            isOwnProfile: Boolean = false,
            insightsType: InsightsType = InsightsType.MOMENT
        ) =
            InsightsGridFragment()
                .apply {
                    // These keys match the names of the argument properties declared at the top of
                    // the class.
                    arguments = Bundle(1).apply {
                        putLong("memberId", memberId)
                        putBoolean("isOwnProfile", isOwnProfile)
                        putInt("insightsType", insightsType.toInt())
                    }
                }

        enum class InsightsType(val value: Int) {
            VIDEO(0),
            MOMENT(1),;

            fun toInt() = value

            companion object {
                /**
                 * An int that matches no entry throws NoSuchElementException from first.
                 */
                fun fromInt(value: Int) = values().first { it.value == value }
            }
        }
    }
}
