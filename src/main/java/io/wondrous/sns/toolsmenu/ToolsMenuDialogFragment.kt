/*
 * Shows a bottom-sheet menu of tools and opens the screen, dialog or action behind the entry the
 * user taps. newInstance stores the title, item types and tracking flag in the arguments.
 * Dependencies, including the view model, are injected in onAttach. onViewCreated then binds the
 * view model's title, loading, item and navigation streams to the views. A tap is tracked unless
 * suppressed and handed to the view model as an item and route pair, and the view model's
 * navigation event feeds navigateTo, which picks what to open by the item's subtype; overflow
 * entries reopen this same fragment, nested, with their own items.
 */
package io.wondrous.sns.toolsmenu

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.widget.Toast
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
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.blockedusers.BlockedUsersActivity
import io.wondrous.sns.bouncers.BouncersActivity
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetDialogFragment
import io.wondrous.sns.chat.store.RechargeBottomSheet
import io.wondrous.sns.consumables.ConsumablesDialogFragment
import io.wondrous.sns.consumables.ConsumablesLevelProgressBarType
import io.wondrous.sns.data.challenges.catalog.ChallengeGroup
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.followers.FavoritesTab
import io.wondrous.sns.fragment.SnsWebviewDialogFragment
import io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressDialogFragment
import io.wondrous.sns.levels.progress.viewer.LevelViewerProgressDialogFragment
import io.wondrous.sns.livetools.details.ProfileEditMyDetailsActivity
import io.wondrous.sns.socialmedia.SocialMediaActivity
import io.wondrous.sns.ui.BroadcastViewersFragment
import io.wondrous.sns.ui.MyDatesBottomSheetFragment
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
import com.meetme.util.android.EmailUtils
import sns.core.R
import sns.live.subs.nav.SnsStreamerMySubscriptionsNavigator
import sns.live.subs.nav.SnsStreamerMySubscriptionsNavigatorExtension
import sns.live.subs.nav.SnsStreamerSubscriptionToolsNavigator
import sns.live.subs.nav.SnsStreamerSubscriptionToolsNavigatorExtension
import sns.plugins.requirePluginRegistry
import sns.vip.nav.SnsVipSettingsNavigatorExtension
import sns.vip.nav.VipSettingsParams

/**
 * The fragment is the adapter's click listener, so every row tap arrives at onItemClicked.
 */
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
            // These keys must match the ones ToolsMenuModule reads; @JvmOverloads also gives Java
            // callers the two-argument form, with suppressTracking defaulting to false.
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

    /**
     * Created on first use, so navigationFactory must already be injected; only the web link and
     * scheduled-show branches of navigateTo reach it.
     */
    private val navigationController: NavigationController by lazy { navigationFactory.create(this) }

    override var injector: SnsInjector<ToolsMenuDialogFragment> by Delegates.unsafeLazy {
        SnsInjector<ToolsMenuDialogFragment> { snsFragmentComponent().toolsMenuComponent().inject(this) }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every @Inject field is set before the base
        // class's attach work and before any later callback reads them.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.sns_fragment_tools_menu, container, false)

    override fun onItemClicked(item: ToolsMenuItem, navigationRoute: NavigationRoute, position: Int) {
        // The tracked position is one-based, so a tap on adapter position 0 is sent as 1; nested
        // overflow menus are created with suppressTracking true, so their taps skip this.
        if (!viewModel.suppressTracking) {
            viewModel.tracker.track(
                TrackingEvent.TOOLS_MENU_ITEM_INTERACTION,
                bundleOf(
                    "position" to position + 1,
                    "item_name" to navigationRoute.trackingName
                )
            )
        }
        // Nothing opens here; opening waits until the view model's navigationEvent emits, which
        // onViewCreated routes to navigateTo.
        viewModel.itemClickedSubject.onNext(item to navigationRoute)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All four views must exist in sns_fragment_tools_menu, since each is used without a null
        // check below.
        val titleView = view.findViewById<TextView>(R.id.sns_tools_menu_title)
        val progressContainer = view.findViewById<FrameLayout>(R.id.sns_tools_menu_progress_container)
        val contentContainer = view.findViewById<LinearLayout>(R.id.sns_tools_menu_content_container)
        val itemsRecyclerView = view.findViewById<RecyclerView>(R.id.sns_tools_menu_items)

        // The adapter starts with no rows; the toolsMenuItems observer fills it.
        val adapter = ToolsMenuAdapter(
            emptyList(), this, imageLoader, requireContext(), childFragmentManager
        )
        itemsRecyclerView.adapter = adapter

        // Read once per view creation, so the height below follows the display height at that
        // moment.
        val displayHeightPx = resources.displayMetrics.heightPixels

        // Progress container should be 40% of the screen height
        OneShotPreDrawListener.add(progressContainer) {
            progressContainer.updateLayoutParams {
                // Runs once, just before the container is first drawn; a 2340 px tall display
                // gives 936 px.
                height = (displayHeightPx * 0.4).roundToInt()
            }
        }

        LiveDataUtils.observe(viewModel.title, viewLifecycleOwner) { title ->
            // A menu without a title hides the title view.
            titleView.text = title.orNull()
            titleView.isVisible = title.isDefined()
        }
        // Loading and content are driven by separate streams, so the spinner hides only when
        // showLoading emits false.
        LiveDataUtils.observe(viewModel.showLoading, viewLifecycleOwner) { isProgressVisible ->
            progressContainer.isVisible = isProgressVisible
        }
        LiveDataUtils.observe(viewModel.toolsMenuItems, viewLifecycleOwner) {
            adapter.setItems(it)
            // The content container is shown on the first item list and this code never hides it
            // again.
            contentContainer.isVisible = true
        }
        // Each navigation event emitted while the view is alive reaches navigateTo.
        LiveDataUtils.observe(viewModel.navigationEvent, viewLifecycleOwner, ::navigateTo)

        // When the challenges sheet posts its dismissal under this key on the child manager, the
        // page view is tracked again; the listener is tied to the view lifecycle, so it goes away
        // with the view.
        childFragmentManager.setFragmentResultListener(
            "RequestCode:ChallengesBottomSheetDialogFragment:Dismiss",
            viewLifecycleOwner
        ) { _, _ -> viewModel.trackPageView() }
    }

    /** The host's my-subscriptions screen, when a plugin provides one. */
    private val mySubscriptionsNavigator by lazy {
        // Resolved on the first MySubscriptions tap and uses only the first registered extension;
        // with none the navigator is null and the tap does nothing.
        requireContext().requirePluginRegistry()
            .getExtensions(SnsStreamerMySubscriptionsNavigatorExtension.Descriptor)
            .firstOrNull()?.navigator()
    }

    /** The host's subscription tools screen, when a plugin provides one. */
    private val subscriptionsToolsNavigator by lazy {
        // Same lookup as above: first extension only, and null leaves SubscriptionsItem taps
        // without effect.
        requireContext().requirePluginRegistry()
            .getExtensions(SnsStreamerSubscriptionToolsNavigatorExtension.Descriptor)
            .firstOrNull()?.navigator()
    }

    /**
     * Opens what the tapped item stands for; the route is read only by the streamer stats item,
     * whose fans and diamonds parts open different screens.
     */
    private fun navigateTo(navigationParams: Pair<ToolsMenuItem, NavigationRoute?>) {
        val (menuItem, navigationRoute) = navigationParams
        // A branch can start an activity, show a dialog on the child or parent manager, open a web
        // link or copy to the clipboard.
        when (menuItem) {
            is BlockList -> {
                if (menuItem.isBlockedUsersListEnabled) {
                    startActivity(Intent(requireContext(), BlockedUsersActivity::class.java))
                } else {
                    throw UnsupportedOperationException("Not implemented")
                }
            }
            is Bouncers -> startActivity(Intent(requireContext(), BouncersActivity::class.java))
            is Challenges -> ChallengesBottomSheetDialogFragment.show(
                this,
                challengesGroup = ChallengeGroup.STREAMER,
                source = "sourceToolsMenu",
                tag = "ChallengesBottomSheetDialogFragment"
            )
            is BuyCurrency -> RechargeBottomSheet.showStore(childFragmentManager, RechargeMenuSource.TOOLS_MENU)
            is Items -> ConsumablesDialogFragment.showDialog(
                childFragmentManager,
                false,
                ConsumablesProductCategoryType.VIEWER,
                "streamerTools",
                null,
                ConsumablesLevelProgressBarType.NONE,
                null,
                R.style.Sns_Consumables_BottomSheetDialog_Dimmed_Theme
            )
            is Favorites -> startActivity(appSpecifics.getFavoritesActivityIntent(requireContext(), FavoritesTab.FOLLOWING))
            is MyDates -> {
                // The tag check keeps repeated taps from stacking several dates sheets.
                if (childFragmentManager.findFragmentByTag("DatesFragment") == null) {
                    MyDatesBottomSheetFragment().show(childFragmentManager, "DatesFragment")
                }
            }
            is MyDetails -> ProfileEditMyDetailsActivity.start(requireContext())
            is MySubscriptions -> mySubscriptionsNavigator?.navigateToMyStreamerSubscription(
                requireContext(), childFragmentManager, SnsStreamerMySubscriptionsNavigator.Params()
            )
            is MyUserId -> {
                // The clip label is the menu title, and the copied text is the item's id.
                val clip = ClipData.newPlainText(getString(R.string.sns_live_tools_menu_my_user_id), menuItem.id)
                (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)
                toast(R.string.sns_copied_to_clipboard, Toast.LENGTH_SHORT)
            }
            is Overflow -> {
                // The tag guard keeps only one nested overflow menu open, built from this item's
                // children.
                if (childFragmentManager.findFragmentByTag("fragments:overflow") == null) {
                    newInstance(null, menuItem.items, true).show(childFragmentManager, "fragments:overflow")
                }
            }
            is PartnerPolicy -> navigationController.openWebLink(Uri.parse(menuItem.url))
            is RsvpBadge -> menuItem.infoUrl?.let { url -> SnsWebviewDialogFragment.show(this, url) }
            is ScheduleShow -> navigationController.navigateToCreateScheduledShowsActivity(null)
            is SendFeedback -> {
                val destination = menuItem.destination
                // Mailto destinations open an email with app name and version filled in; any
                // other destination is opened as a web link.
                if (MailTo.isMailTo(destination)) {
                    // The recipient is the to part of the parsed mailto, the subject carries the
                    // app name, and the body is built from the item's network user id plus the app
                    // version and name.
                    EmailUtils.sendEmail(
                        requireContext(),
                        MailTo.parse(destination).to,
                        getString(sns.common.ui.R.string.sns_feedback_email_subject, appSpecifics.appDefinition.appName),
                        EmailUtils.constructFeedbackEmailBody(
                            requireContext(),
                            menuItem.networkUserId,
                            appSpecifics.appDefinition.appVersion,
                            appSpecifics.appDefinition.appName
                        )
                    )
                } else {
                    navigationController.openWebLink(Uri.parse(destination))
                }
            }
            is SocialMedia -> startActivity(Intent(requireContext(), SocialMediaActivity::class.java))
            is StreamerHistory -> startActivity(appSpecifics.getStreamHistoryActivityIntent(requireContext()))
            is StreamerRank -> {
                // The same tag guard as the dates sheet, keyed on the dialog's own tag.
                if (childFragmentManager.findFragmentByTag(LevelStreamerProgressDialogFragment.dialogTag) == null) {
                    LevelStreamerProgressDialogFragment().show(childFragmentManager, LevelStreamerProgressDialogFragment.dialogTag)
                }
            }
            is StreamerStats -> when (navigationRoute) {
                // Routes other than FANS and DIAMONDS do nothing; FANS opens favorites on the
                // followers tab, while the Favorites item opens the following tab.
                NavigationRoute.FANS -> startActivity(appSpecifics.getFavoritesActivityIntent(requireContext(), FavoritesTab.FOLLOWERS))
                NavigationRoute.DIAMONDS -> appSpecifics.navigateToCashReward(requireContext())
                else -> Unit
            }
            is SubscriptionsItem -> subscriptionsToolsNavigator?.navigateToStreamerSubscriptionTools(
                requireContext(), childFragmentManager, SnsStreamerSubscriptionToolsNavigator.Params()
            )
            is TermsOfService -> navigationController.openWebLink(Uri.parse(menuItem.url))
            // Shown on the manager this menu belongs to, so it is not nested under the menu.
            is TopGifters -> BroadcastViewersFragment.newInstance(
                menuItem.tmgUserId, "miniprofile_via_streamer_tools_top_fans", 2, 0L, 0L, null, false, false, false
            ).show(parentFragmentManager, "FansTabFragment")
            is ViewerLevel -> LevelViewerProgressDialogFragment.showDialog(this)
            is VipInfo -> requireContext().requirePluginRegistry()
                .getExtensions(SnsVipSettingsNavigatorExtension.Descriptor)
                .firstOrNull()
                ?.vipSettings()
                // The VIP dialog is shown on the parent manager rather than this menu's.
                ?.navigateToVipSettingsDialog(
                    requireContext(),
                    parentFragmentManager,
                    VipSettingsParams(appVersion = appSpecifics.appDefinition.appVersion, appName = appSpecifics.appDefinition.appName)
                )
            // Item types with no screen here show a generic error toast instead of failing.
            else -> toast(sns.common.ui.R.string.sns_error_unknown, Toast.LENGTH_SHORT)
        }
    }

    /**
     * The show listener runs once the dialog is on screen, when the sheet view can be found; the
     * cast expects the base class to build a BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<ViewGroup>(com.meetme.util.android.R.id.design_bottom_sheet)

            // If the sheet view is not found, the behavior and background are left as they are.
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)

                // Every time the dialog is shown, the sheet is put back in the collapsed state.
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                behavior.peekHeight = -1

                // The sheet container is made transparent so that only the inflated layout's own
                // background shows.
                bottomSheet.setBackgroundResource(android.R.color.transparent)
            }
        }
        // Tapping outside the sheet dismisses the menu.
        dialog.setCanceledOnTouchOutside(true)
        return dialog;
    }
}
