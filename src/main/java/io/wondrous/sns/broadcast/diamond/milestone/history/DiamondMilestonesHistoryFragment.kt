/*
 * Bottom sheet dialog that lists diamond milestones and shows the user's lifetime diamond total as
 * its title. Dependencies are injected in onAttach through a subcomponent. Everything on screen
 * then comes from three view model LiveData streams observed with the view lifecycle: the profile
 * drives the title, the list drives the adapter and visibility, and the content state drives the
 * multi-state view. The sort button only asks the view model to re-sort; the reordered list comes
 * back through the same data observer. Tapping a row closes the sheet and opens the sender's mini
 * profile.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meetme.util.android.Displays
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneUtils
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import io.wondrous.sns.util.navigation.NavigationController

import javax.inject.Inject

import kotlin.jvm.JvmField

import sns.core.R

class DiamondMilestonesHistoryFragment : SnsMaterialBottomSheetDialogFragment(),
    SnsInjectable<DiamondMilestonesHistoryFragment> {

    override val injector = SnsInjector<DiamondMilestonesHistoryFragment> { fragment ->
        snsFragmentComponent().diamondMilestonesHistoryComponent().inject(fragment)
    }

    companion object

    /**
     * Nullable, so snsTheme is null whenever injection provides no theme.
     */
    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    override val snsTheme: SnsTheme? get() = injectedTheme

    @ViewModel
    @Inject
    lateinit var viewModel: DiamondMilestonesHistoryViewModel

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var miniProfileViewManager: ConfigurableMiniProfileFragmentManager

    @Inject
    lateinit var navFactory: NavigationController.Factory

    /**
     * Created on first use, which has to happen after onAttach has injected navFactory.
     */
    private val navigator by lazy { navFactory.create(this) }


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every injected field is set before any later
        // lifecycle step reads it.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // On show, the fragment view's parent is taken as the sheet and fully expanded. If
            // that parent is not a View nothing happens, and BottomSheetBehavior.from requires it
            // to carry a bottom sheet behavior.
            setOnShowListener {
                (view?.parent as? View)?.let {
                    BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_milestones_history_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and sets the height to 90% of the screen, truncated. For example,
        // 2001 px gives 1800.9, which becomes 1800.
        view?.updateLayoutParams<ViewGroup.LayoutParams> {
            height = (Displays.getScreenHeight() * 0.9).toInt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleView = view.findViewById<TextView>(R.id.sns_milestones_history_title)
        val sortButton = view.findViewById<View>(R.id.sns_milestones_history_sort_button)
        val contentView = view.findViewById<RecyclerView>(R.id.sns_diamond_milestones_content_view)
        val stateView = view.findViewById<SnsMultiStateView>(R.id.sns_milestone_history_state_view)

        // A new adapter is made for each view. Its row clicks go to onUserItemClicked.
        val historyAdapter = DiamondMilestonesHistoryPageAdapter(imageLoader, ::onUserItemClicked)
        contentView.adapter = historyAdapter
        // Pull-to-refresh is turned off, so loading is driven only by the view model.
        stateView.enableRefreshing(false)

        // A null lifetime total is shown as 0.
        LiveDataUtils.observe(viewModel.userProfile, viewLifecycleOwner) { profileData ->
            val diamondBalance = profileData.lifeTimeDiamonds ?: 0L
            titleView.text = DiamondMilestoneUtils.milestoneValueToText(
                titleView.context,
                diamondBalance,
                false
            )
        }
        sortButton.setOnClickListener { viewModel.sortHistoryList() }

        // An empty list hides both the sort button and the list. The empty message comes
        // separately from contentState.
        viewModel.data.observe(viewLifecycleOwner, Observer {
            historyAdapter.submitList(it)
            val hasContent = !it.isEmpty()
            sortButton.visibility = if (hasContent) View.VISIBLE else View.GONE
            contentView.visibility = if (hasContent) View.VISIBLE else View.GONE
        })
        viewModel.contentState.observe(viewLifecycleOwner, Observer {
            // Any state not handled below leaves the state view as it was.
            when (it) {
                ContentState.LOADING -> stateView.showLoading()
                ContentState.CONTENT -> stateView.showContent()
                ContentState.EMPTY_DATA -> stateView.showEmptyGeneric()
                ContentState.ERROR -> stateView.showErrorGeneric()
                ContentState.ERROR_NO_CONNECTION -> stateView.showErrorNetwork()
                else -> { }
            }
        })
    }

    private fun onUserItemClicked(userId: String?) {
        // The sheet is closed first, even when no profile will open.
        dismiss()
        // Rows without a sender profile have no user to open.
        if (userId != null) {
            miniProfileViewManager.create(userId, null, null, false, false, true, false, false, null).show(this)
        }
    }
}
