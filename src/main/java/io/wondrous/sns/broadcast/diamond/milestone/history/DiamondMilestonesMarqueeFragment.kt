/*
 * Shows a short preview of a user's diamond milestones and opens related screens from it.
 * Dependencies are injected in onAttach, and onViewCreated then binds the view to the view model's
 * streams. The milestone list fills a DiamondMilestonesHistoryAdapter and makes the root view
 * visible, while the "see all" text follows shouldShowSeeAllMilestones. A "see all" click travels
 * through the view model's subject and comes back as a navigateToHistory emission, which shows the
 * full history fragment. Tapping a user in a row opens a mini profile unless one already exists.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.util.kt.Delegates
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import io.wondrous.sns.util.navigation.NavigationController
import javax.inject.Inject
import sns.core.R

class DiamondMilestonesMarqueeFragment : SnsMaterialFragment(), SnsInjectable<DiamondMilestonesMarqueeFragment> {

    @JvmField
    @Inject
    var injectedTheme: SnsTheme? = null

    /**
     * Reads the injected theme, which is still null before onAttach injects this fragment.
     */
    override val snsTheme: SnsTheme?
        get() = injectedTheme

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @ViewModel
    @Inject
    lateinit var viewModel: DiamondMilestonesMarqueeViewModel

    @Inject
    lateinit var navFactory: NavigationController.Factory

    private val navigator: NavigationController by lazy {
        navFactory.create(this)
    }

    @Inject
    lateinit var miniProfileViewManager: ConfigurableMiniProfileFragmentManager

    override val injector: SnsInjector<DiamondMilestonesMarqueeFragment> by Delegates.unsafeLazy {
        SnsInjector<DiamondMilestonesMarqueeFragment> { fragment ->
            snsFragmentComponent()
                .diamondMilestonesHistoryComponent()
                .inject(fragment)
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so every injected field is set before the rest of
        // the lifecycle runs.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_diamond_milestones_marquee_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val content: RecyclerView = view.findViewById(R.id.sns_diamond_milestones_content_view)

        val adapter = DiamondMilestonesHistoryAdapter(
            imageLoader,
            onUserClickListener = { userId ->
                // Rows without a sender profile have no user to open.
                if (userId != null && !miniProfileViewManager.exists(this)) {
                    // The exists check keeps a second mini profile from opening on top of one
                    // already shown.
                    miniProfileViewManager.create(userId, null, null, false, false, true, false, false, null).show(this)
                }
            }
        ).also {
            content.adapter = it
        }

        viewModel.diamondMilestones.observe(viewLifecycleOwner) {
            // Set on every emission, even an empty list. If the view model never emits, because
            // the section is disabled or the fetch failed, the root keeps the visibility the
            // layout gives it.
            view.isVisible = true
            adapter.submitList(it)
        }

        val seeAll: TextView = view.findViewById(R.id.sns_streamer_profile_milestones_see_all)

        viewModel.shouldShowSeeAllMilestones.observe(viewLifecycleOwner) {
            seeAll.isVisible = it
        }

        seeAll.setOnClickListener {
            // The click navigates through the view model instead of directly, so the
            // navigateToHistory observer below handles it with this screen's args.
            viewModel.navigateToHistorySubject.onNext(viewModel.args)
        }

        // Each emission shows a new history fragment under the same tag, and only the user id is
        // carried into its arguments.
        viewModel.navigateToHistory.observe(viewLifecycleOwner) {
            DiamondMilestonesHistoryFragment().apply {
                arguments = DiamondMilestonesHistoryArgs(it.userId).toParcelableDataArgs()
            }.show(childFragmentManager, "DiamondMilestonesHistoryFragment")
        }
    }

    companion object
}
