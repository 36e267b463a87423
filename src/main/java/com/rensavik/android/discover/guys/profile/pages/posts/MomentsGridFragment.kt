/*
 * Shows a member's posted moments in a paged photo grid and forwards every user action to
 * MomentsGridPresenter. The presenter and router are built lazily from the fragment's arguments
 * and context. The presenter learns of loading state, new pages, the end of paging and failures
 * through the view-contract methods below. Paging positions come from getPagingObservable, which
 * watches the grid's scrolling. When nothing has been posted, a placeholder offers a post button
 * on one's own profile or a sting button on someone else's.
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
import com.rensavik.android.models.net.photo.FeedPhotoWrapper
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.GridSpacingItemDecoration
import com.rensavik.android.utils.ScrollingObservable
import com.rensavik.android.utils.helpers.fragmentBooleanArg
import com.rensavik.android.utils.helpers.fragmentLongArg
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy

import io.reactivex.Observable
import io.reactivex.functions.BiPredicate

class MomentsGridFragment : PresenterBaseFragment<MomentsGridPresenter>(R.layout.fragment_generic_grid), RouterProvider,
        MomentsGridContract.MomentsGridView, MomentsGridAdapter.MomentsGridListener {
    companion object {
        fun buildWith(memberId: Long, isOwnProfile: Boolean = false): MomentsGridFragment {
            val fragment = MomentsGridFragment()

            // The 1 passed to Bundle is only an initial capacity; the bundle still grows to hold
            // both entries.
            fragment.arguments = Bundle(1).apply {
                putLong("memberId", memberId)
                putBoolean("isOwnProfile", isOwnProfile)
            }

            return fragment
        }
    }

    /**
     * context!! throws if the presenter is first touched while the fragment is detached, so the
     * first access must come after attach.
     */
    override val presenter: MomentsGridPresenter by mainThreadLazy {
        MomentsGridPresenter(
                view = this,
                router = router,
                memberId = memberId,
                isOwnProfile = isOwnProfile,
                context = context!!
        )
    }
    /**
     * An anonymous BaseRouter with no overrides; like the presenter, it needs an attached context
     * on first access.
     */
    override val router: Router by mainThreadLazy {
        object : BaseRouter(context!!) {

        }
    }
    private val memberId: Long by fragmentLongArg(0)
    private val isOwnProfile: Boolean by fragmentBooleanArg(false)
    private val gridSpanSize: Int by mainThreadLazy {
        resources.getInteger(R.integer.base_grid_span)
    }
    override val perPage: Int by mainThreadLazy {
        resources.getInteger(R.integer.paging_items_per_page_in_grids)
    }
    /**
     * Nothing in this class reassigns it, so the empty-list threshold used for paging stays 0.
     */
    private var emptyListCount = 0
    val adapter: MomentsGridAdapter by mainThreadLazy {
        // The fragment is the listener for post clicks through onPostClicked, and the lambda sends
        // photo clicks to the presenter.
        MomentsGridAdapter(this, {
            presenter.onPhotoClicked()
        })
    }

    override fun getEmptyListCount(): Int {
        return emptyListCount
    }

    /**
     * requireView means this may only be called once the view exists.
     */
    override fun getPagingObservable(): Observable<Int> {
        return ScrollingObservable.getScrollObservable(
                requireView().findViewById(R.id.gridView), perPage, emptyListCount, null)
                .distinctUntilChanged(object : BiPredicate<Int, Int> {
                    // Returning true marks an emission as a duplicate and drops it. With the
                    // threshold at 0, a repeated 0 then 0 returns false, so both pass and an empty
                    // grid can keep asking for a page, while 11 then 11 is dropped.
                    override fun test(lastVisItem: Int, lastVisItemCached: Int): Boolean {
                        return if (lastVisItem <= emptyListCount && lastVisItemCached <= emptyListCount) {
                            // we have empty list
                            false
                        } else {
                            lastVisItem == lastVisItemCached
                        }

                    }

                })
    }

    override fun getDisplayedMomentsCount(): Int {
        return adapter.itemCount
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spacing = resources.getDimensionPixelSize(R.dimen.grid_item_spacing)
        val refresher = requireView().findViewById<SwipeRefreshLayout>(R.id.rootView)
        // Pull-to-refresh is switched off; the layout is kept only as the root container.
        refresher.isEnabled = false
        requireView().findViewById<RecyclerView>(R.id.gridView).layoutManager =
                GridLayoutManager(context, gridSpanSize)
        requireView().findViewById<RecyclerView>(R.id.gridView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.gridView).addItemDecoration(
                GridSpacingItemDecoration(
                        1, spacing
                )
        )

    }

    override fun onMomentsLoadSuccess(momentsList: List<FeedPhotoWrapper.FeedPhoto>) {
        // An empty page shows the placeholder when the grid holds no moments yet. A non-empty
        // page hides it and the items are appended.
        if (momentsList.isEmpty() && adapter.items.isEmpty()) {
            // Only the first empty result with an empty adapter shows the placeholder; an empty
            // page after earlier items leaves the grid as it is.
            setupSendStingDisplay()
        } else {
            requireView().findViewById<LinearLayout>(R.id.sendStingContainer).visibility = View.GONE
        }
        // Runs after the placeholder choice, even for an empty list.
        adapter.addAll(momentsList)
    }

    private fun setupSendStingDisplay() {
        // With a null or empty member name the placeholder container is not made visible, so an
        // empty grid shows nothing.
        if (!presenter.getMemberName().isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.sendStingContainer).visibility = View.VISIBLE
            // Own profile: a self-directed message and the post button, with the sting controls
            // hidden. Other profiles: a message naming the member and the sting button.
            if (isOwnProfile) {
                requireView().findViewById<TextView>(R.id.userHasNotPosted).text = getString(
                        R.string.profile_self_not_posted)
                requireView().findViewById<TextView>(R.id.postMomentButton).apply {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<FloatingActionButton>(R.id.sendStingFab).apply {
                    hide()
                }
                requireView().findViewById<TextView>(R.id.sendStingText).apply {
                    visibility = View.GONE
                }
                requireView().findViewById<TextView>(R.id.postMomentButton).apply {
                    setOnClickListener {
                        // The tap is logged before navigation starts.
                        ProfileEventLogger.myProfileTapOnShareAMoment(presenter.memberId)
                        presenter.openPostMoment()
                    }
                }
            } else {
                requireView().findViewById<TextView>(R.id.userHasNotPosted).text = getString(
                        R.string.profile_not_posted, presenter.getMemberName())
                requireView().findViewById<TextView>(R.id.sendStingText).apply {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<FloatingActionButton>(R.id.sendStingFab).apply {
                    show()
                }
                requireView().findViewById<FloatingActionButton>(R.id.sendStingFab).apply {
                    setOnClickListener {
                        presenter.stingMember()
                    }
                }
            }
        }
    }

    override fun onMomentsLoadFailure(error: Throwable) {

    }

    override fun onReachedEndOfGrid() {
        // Sets the adapter's reachedEnd flag; nothing here clears it again for this adapter.
        adapter.reachedEnd = true
    }

    override fun onPostClicked(postId: Long) {
        presenter.onPostClicked(postId)
    }

    override fun showProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        // INVISIBLE keeps the bar's layout space, so the grid does not shift when loading ends.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
    }

    override fun showRetryError() {
        // The dialog is shown only while isValid() holds and an activity is attached; its retry
        // action goes back to the presenter's retryLoadingMoments.
        if (isValid()) {
            activity?.let {
                DialogHelper.showErrorDialog(
                        it,
                        R.string.error_loading_moments,
                        { presenter.retryLoadingMoments() }
                )
            }
        }
    }
}
