/*
 * Shows the inbox tab: a Compose toolbar backed by InboxToolbarViewModel, a tabbed pager of
 * conversation lists, and an InboxPresenter that the fragment drives by hand from its own
 * lifecycle callbacks. The router is created in onCreate and handed to the home screen as its
 * child router, so inbox and chat requests from the home screen stay in this tab. Toolbar clicks
 * arrive as one-shot view states that are reset after handling. The presenter reports back through
 * the InboxView methods: tab badges, progress and dialogs.
 */
package com.rensavik.android.features.home.inbox

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.rensavik.android.R
import com.rensavik.android.activity.settings.SettingsActivity_
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.chat.InboxPagerAdapter
import com.rensavik.android.chat.InboxPresenter
import com.rensavik.android.chat.InboxToolbarComposable
import com.rensavik.android.chat.InboxToolbarViewModel
import com.rensavik.android.chat.InboxView
import com.rensavik.android.features.FeatureToggle
import com.rensavik.android.features.home.HomeFragment
import com.rensavik.android.features.manage_private_access.ManagePrivateGalleriesActivity
import com.rensavik.android.navigation.NavigationItem
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.commons.ui.theme.HornetTheme

/**
 * The inbox tab of the home screen: a toolbar and one conversation list per inbox (primary,
 * requests, all), each an InboxListFragment.
 */
class InboxFragment : HomeFragment(R.layout.fragment_inbox), InboxView, RouterProvider {

    // Not a Hilt fragment: the toolbar's model gets the app's chats interactor here.
    private val toolbarViewModel: InboxToolbarViewModel by viewModels {
        // viewModels scopes the model to this fragment, so the factory runs only when no model
        // exists yet for it.
        viewModelFactory { initializer { InboxToolbarViewModel(HornetApiClientImpl.getInstance(requireContext()).chatsInteractor) } }
    }

    /**
     * Built on first access, which happens in onCreate, so requireActivity already has an activity
     * to return.
     */
    override val router: Router by mainThreadLazy {
        object : BaseRouter(requireActivity()) {
            // This screen is the inbox already: show its first tab.
            override fun openInbox() {
                // After the view is destroyed, view is null and this does nothing.
                view?.findViewById<ViewPager>(R.id.inboxViewPager)?.currentItem = 0
            }

            // The home screen opens the chat in place when it can.
            override fun openChat(memberId: Long) {
                // The lambda passes BaseRouter's own chat opening to navigateToNewChat.
                FeatureToggle.navigateToNewChat(activity, memberId) { super.openChat(memberId) }
            }
        }
    }

    /**
     * Created on first use in onCreate, with this fragment as the view and the router above.
     */
    private val presenter by mainThreadLazy { InboxPresenter(this, router, requireActivity()) }

    /**
     * The presenter reads the hosting activity's launch intent, not one of its own.
     */
    override val intent: Intent
        get() = requireActivity().intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // homeActivity is null when the fragment is hosted outside the home screen, and then no
        // child router is set.
        homeActivity?.childRouter = router
        presenter.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { Analytics.setScreen(it, "inbox") }

        toolbarViewModel.title.value = getString(R.string.inbox_title)
        view.findViewById<ComposeView>(R.id.inboxToolbar).setContent {
            HornetTheme(false) { InboxToolbarComposable(model = toolbarViewModel) }
        }
        // Observing with viewLifecycleOwner drops the observer with the view, so a recreated view
        // does not handle each click twice.
        toolbarViewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                InboxToolbarViewModel.ViewState.OnPrivateGalleryClicked ->
                    startActivity(Intent(requireContext(), ManagePrivateGalleriesActivity::class.java))
                InboxToolbarViewModel.ViewState.OnSettingsClicked ->
                    startActivity(Intent(requireContext(), SettingsActivity_::class.java))
                InboxToolbarViewModel.ViewState.OnMarkAllAsReadClicked ->
                    HornetApiClientImpl.getInstance(requireContext()).chatsInteractor.markAllAsRead()
                // Writing null below calls the observer again with null; this branch ends that
                // second pass.
                null -> return@observe
            }
            // Each click is handled once.
            toolbarViewModel.viewState.value = null
        }

        val pager = view.findViewById<ViewPager>(R.id.inboxViewPager)
        // The child fragment manager ties the list fragments to this fragment, so they are
        // restored along with it.
        pager.adapter = InboxPagerAdapter(childFragmentManager, requireContext())
        view.findViewById<TabLayout>(R.id.inboxTabsLayout).setupWithViewPager(pager)

        // Runs after the pager and tabs exist, so read-state updates from the presenter can find
        // the tab layout.
        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        // Selects the inbox item again on every resume, for example when returning from a chat.
        homeActivity?.selectNavigationItem(NavigationItem.INBOX)
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        presenter.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        // Clears the INBOX item's active flag when this fragment goes away.
        NavigationItem.INBOX.isActive = false
        super.onDestroy()
    }

    override fun updateInboxReadStates(primaryInboxUnread: Boolean, requestsInboxUnread: Boolean) {
        // The view is gone between onDestroyView and a new onViewCreated, and then the update is
        // dropped.
        val tabs = view?.findViewById<TabLayout>(R.id.inboxTabsLayout) ?: return
        // Tab 0 is the primary inbox and tab 1 the requests inbox. Each badge is created on first
        // use and hidden when its flag is false.
        tabs.getTabAt(0)?.orCreateBadge?.isVisible = primaryInboxUnread
        tabs.getTabAt(1)?.orCreateBadge?.isVisible = requestsInboxUnread
    }

    override fun showDialogFragment(dialogFragment: DialogFragment, tag: String) {
        // Shown with the child fragment manager, so the dialog belongs to this fragment.
        dialogFragment.show(childFragmentManager, tag)
    }

    override fun showProgressIndicator() {
        // Does nothing when the view has been destroyed.
        view?.findViewById<ProgressBar>(R.id.progressIndicatorView)?.visibility = View.VISIBLE
    }

    override fun hideProgressIndicator() {
        view?.findViewById<ProgressBar>(R.id.progressIndicatorView)?.visibility = View.GONE
    }
}
