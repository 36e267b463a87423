package io.wondrous.sns.toolsmenu

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.kt.Delegates
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.config.ToolsMenuItemType
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsThemedBottomSheetDialogFragment
import io.wondrous.sns.toolsmenu.adapter.OnMenuItemClickListener
import io.wondrous.sns.toolsmenu.adapter.ToolsMenuAdapter
import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.util.navigation.NavigationController
import javax.inject.Inject
import kotlin.math.roundToInt
import sns.core.R

class ToolsMenuDialogFragment : SnsThemedBottomSheetDialogFragment(),
    SnsInjectable<ToolsMenuDialogFragment>,
    OnMenuItemClickListener {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            title: String?,
            items: List<ToolsMenuItemType>,
            suppressTracking: Boolean = false,
        ): ToolsMenuDialogFragment = ToolsMenuDialogFragment().apply {
            // These keys are read back by ToolsMenuModule, so renaming one here needs the same
            // change there.
            arguments = bundleOf(
                "arguments:title" to title,
                "arguments:items" to items,
                "arguments:suppress_tracking" to suppressTracking
            )
        }
    }

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var navigationFactory: NavigationController.Factory

    @ViewModel
    @Inject
    lateinit var viewModel: ToolsMenuViewModel

    private val navigationController: NavigationController by lazy { navigationFactory.create(this) }

    override var injector: SnsInjector<ToolsMenuDialogFragment> by Delegates.unsafeLazy {
        SnsInjector<ToolsMenuDialogFragment> { snsFragmentComponent().toolsMenuComponent().inject(this) }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the view model and other injected fields are
        // set before any later callback uses them.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.sns_fragment_tools_menu, container, false)

    override fun onItemClicked(item: ToolsMenuItem, navigationRoute: NavigationRoute, position: Int) {
        if (!viewModel.suppressTracking) {
            viewModel.tracker.track(
                TrackingEvent.TOOLS_MENU_ITEM_INTERACTION,
                bundleOf(
                    "position" to position + 1,
                    "item_name" to navigationRoute.trackingName
                )
            )
        }
        // Navigation is not done here; the view model turns this click into a navigationEvent,
        // which navigateTo handles.
        viewModel.itemClickedSubject.onNext(item to navigationRoute)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleView = view.findViewById<TextView>(R.id.sns_tools_menu_title)
        val progressContainer = view.findViewById<FrameLayout>(R.id.sns_tools_menu_progress_container)
        val contentContainer = view.findViewById<LinearLayout>(R.id.sns_tools_menu_content_container)
        val itemsRecyclerView = view.findViewById<RecyclerView>(R.id.sns_tools_menu_items)

        // The adapter starts empty and is filled by the toolsMenuItems observer below.
        val adapter = ToolsMenuAdapter(
            emptyList(), this, imageLoader, requireContext(), childFragmentManager
        )
        itemsRecyclerView.adapter = adapter

        val displayHeightPx = resources.displayMetrics.heightPixels

        // Progress container should be 40% of the screen height
        OneShotPreDrawListener.add(progressContainer) {
            progressContainer.updateLayoutParams {
                // For example, a 2000 px tall display gives 800 px. This runs once, just before
                // the first draw.
                height = (displayHeightPx * 0.4).roundToInt()
            }
        }

        LiveDataUtils.observe(viewModel.title, viewLifecycleOwner, titleView::setText)
        LiveDataUtils.observe(viewModel.showLoading, viewLifecycleOwner) { isProgressVisible ->
            progressContainer.isVisible = isProgressVisible
        }
        LiveDataUtils.observe(viewModel.toolsMenuItems, viewLifecycleOwner) {
            adapter.update(it)
            // The content is shown on the first item list and is never hidden again here.
            contentContainer.isVisible = true
        }
        LiveDataUtils.observe(viewModel.navigationEvent, viewLifecycleOwner, ::navigateTo)

        // When the child challenges sheet reports that it was dismissed, the page view is tracked
        // again.
        childFragmentManager.setFragmentResultListener(
            "RequestCode:ChallengesBottomSheetDialogFragment:Dismiss",
            viewLifecycleOwner
        ) { _, _ -> viewModel.trackPageView() }
    }

    private fun navigateTo(route: NavigationRoute) {
        route.navigate(navigationController)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The bottom sheet view can only be looked up once the dialog is shown, so setup waits for
        // the show listener.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<ViewGroup>(com.meetme.util.android.R.id.design_bottom_sheet)

            // If the sheet view is not found, the default behaviour and background are kept.
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)

                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                // -1 equals BottomSheetBehavior.PEEK_HEIGHT_AUTO, so the peek height is computed
                // by the library.
                behavior.peekHeight = -1

                // Making the sheet transparent leaves only the inflated layout's own background
                // visible.
                bottomSheet.setBackgroundResource(android.R.color.transparent)
            }
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog;
    }
}
