/*
 * Shows a paged list of awards in a bottom sheet and hands all loading and taps to
 * MyAwardsPresenter. Calls must come in lifecycle order: onCreate builds the presenter,
 * onCreateView inflates the binding, and onViewCreated caches the views and starts the presenter.
 * The presenter then calls configureData with the first page, which builds the adapter and sets
 * the title count. Scrolling to the end asks the presenter for more, and addData appends each
 * later page to the same adapter.
 */
package com.rensavik.android.features.profile.my_awards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.databinding.MyAwardsBottomsheetBinding
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.features.awards.AwardsInteractor
import com.rensavik.android.models.net.awards.UserAward
import com.rensavik.android.utils.helpers.isValid

@StabilityInferred(parameters = 0)
class MyAwardsBottomSheet : BottomSheetDialogFragment(), MyAwardsView {
    /**
     * These views are cached from the binding in onViewCreated and stay null until then, so
     * presenter callbacks that arrive earlier are skipped by the safe calls.
     */
    private var titleTextView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null

    /**
     * Set in onCreateView and read in onViewCreated; reading it before inflation throws.
     */
    lateinit var binding: MyAwardsBottomsheetBinding

    /**
     * Built only when onCreate has a context; while it is null, starting, paging and item clicks
     * do nothing.
     */
    private var presenter: MyAwardsPresenter? = null

    /**
     * Created on each configureData call; addData does nothing and size reports 0 until it exists.
     */
    private var adapter: MyAwardsAdapter? = null



    /**
     * Takes the first page: it builds a new adapter over a mutable copy of the list so addData can
     * append to it, then updates the title count and attaches a paging scroll listener.
     */
    override fun configureData(count: Int, data: List<UserAward>) {
        if (activity?.isValid() == true) {
            titleTextView?.text = activity?.getString(R.string.awards)

            context?.let { context ->
                this.adapter = MyAwardsAdapter(
                    context = context,
                    data = ArrayList(data),
                    clickDelegate = presenter,
                    onClickObserver = { presenter?.onGuyClicked(it) }
                )
                this.updateCount(count)
                recyclerView?.run {
                    visibility = View.VISIBLE
                    adapter = this@MyAwardsBottomSheet.adapter
                    layoutManager = LinearLayoutManager(context)
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            // Request the next page once the list is scrolled down to its end
                            if (recyclerView.canScrollVertically(1) || dy <= 0) {
                                recyclerView.canScrollVertically(-1)
                            } else {
                                // Reached only when scrolling down (dy > 0) with no room left
                                // below; the presenter decides whether any items remain.
                                presenter?.getNextPage()
                            }
                        }
                    })
                }
            }
        }
    }

    override fun addData(data: List<UserAward>) {
        if (activity?.isValid() == true) {
            adapter?.run {
                // The size before appending is the first new position: with 10 items held and 10
                // arriving, rows 10 to 19 are reported as inserted.
                this.data.size.also { positionStart ->
                    this.data.addAll(data)
                    notifyItemRangeInserted(positionStart, data.size)
                }

            }
        }
    }


    /**
     * The presenter uses this to work out the next page and to stop paging once the total is
     * reached.
     */
    override val size: Int
        get() = adapter?.itemCount ?: 0

    override fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the bottom sheet theme is in place before the dialog is created.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
        context?.let { context ->
            val horneClient = SimpleDi.horneClient(context)
            val router = SimpleDi.router(context)
            presenter = MyAwardsPresenter(
                view = this,
                client = horneClient,
                router = router,
                uriRouterService = SimpleDi.uriRouterService(context),
                awardsInteractor = AwardsInteractor(context)
            )
        }

    }

    /**
     * Keeps the binding for onViewCreated and returns its root without attaching it to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =

        MyAwardsBottomsheetBinding.inflate(
            /* inflater = */ inflater,
            /* parent = */ container,
            /* attachToParent = */ false
        ).also {
            binding = it
        }.root

    override fun onResume() {
        super.onResume()
        ("onResume" debug this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView = binding.headerTextView
        recyclerView = binding.awardsRecyclerView
        progressBar = binding.progressBar
        binding.closeImageView?.setOnClickListener {
            dismiss()
        }
        // Started only after the views are cached, because the presenter's callbacks write to
        // them.
        presenter?.start()
    }

    override fun showError(message: String?, onCancel: () -> Unit) {
        // Shown only while attached to an activity; a null message falls back to the generic error
        // text, and onCancel is the retry the presenter supplies.
        activity?.let { activity ->
            DialogHelper.showErrorDialog(
                context = activity,
                title = message ?: activity.getString(R.string.global_error_generic),
                onCancel = onCancel
            )
        }

    }

    override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun updateCount(count: Int) {
        // A count of 0 leaves just the title; a count of 3 puts "3 " in front of it.
        val countString = if (count == 0) "" else "$count "
        val titleString = activity?.getString(R.string.awards)
        titleTextView?.text = "$countString$titleString"
    }

    companion object
}
