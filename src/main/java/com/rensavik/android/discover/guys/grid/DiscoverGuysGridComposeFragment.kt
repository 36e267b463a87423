/*
 * Drives the Discover tab's guys grid. It asks for fine location permission when the screen
 * composes. It draws ad, premium banner, paywall and VLS carousel tiles itself and passes every
 * other grid item to the parent class. Search bar taps, menu actions and activity results become
 * list-source changes on a view model shared at activity scope. Navigation arguments are read in
 * configureViewModel, which may switch the list source and open a bottom sheet. Sheets go through
 * showDiscoverSheet, which picks search, filter or travel content by route, and onResume marks
 * Discover as the selected tab in the host.
 */
package com.rensavik.android.discover.guys.grid

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.dynamic_premium.openRemoveAds
import com.rensavik.android.features.home.HomeContracts
import com.rensavik.android.features.home.navigation.NavigationItem
import com.rensavik.android.models.net.product.getPaywallName
import com.rensavik.android.models.net.product.currency.isExpired
import com.rensavik.android.repositories.AdContent
import com.rensavik.android.repositories.Content
import com.rensavik.android.repositories.PremiumBannerContent
import com.rensavik.android.repositories.PremiumPaywallContent
import com.rensavik.android.repositories.VLSCarouselContent
import com.rensavik.android.utils.PermissionsUtil
import com.rensavik.commons.ads.AdInteractionListener
import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.commons.feature.discover.getType
import com.rensavik.commons.permissions.compose.PermissionHandler
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.commons.utils.showAsBottomSheet
import com.rensavik.feature.discover.ui.DiscoverSheetRoute
import com.rensavik.feature.discover.ui.Explore

/**
 * Discover tab variant of [GuysGridComposeFragment] with search bar callbacks,
 * paywall handling and bottom sheet support.
 */
class DiscoverGuysGridComposeFragment : GuysGridComposeFragment(), DiscoverSearchBarListener, HornetMenu.Listener {

    /**
     * Scoped to the activity, so the instance outlives this fragment and is the same one the sheet
     * content extensions read through viewModel.
     */
    override val viewModel: DiscoverGuysGridComposeViewModel by activityViewModels()

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    override fun ComposeScreen() {
        // Not wrapped in remember, so a new handler is built and launch is called on every
        // composition of ComposeScreen.
        val permissionHandler = PermissionHandler(
            PermissionsUtil.hornetPermissionTextProvider(requireContext()),
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
        )
        permissionHandler.launch(requireActivity())

        // The Scaffold's padding values are ignored, which is why the lint warning is suppressed
        // above.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
        ) { _ ->
            DiscoverContent()
        }
    }

    override fun configureViewModel() {
        // The delegate reads the arguments bundle on first access. Both arguments are optional: a
        // null memberListType leaves the view model's source unchanged, and a null deeplinkAction
        // opens no sheet.
        val navArgs: DiscoverGuysGridComposeFragmentArgs by navArgs()

        // Apply initial memberListType from navigation args
        navArgs.memberListType?.let { viewModel.changeListSource(it) }

        // Show deeplink sheet if needed
        navArgs.deeplinkAction?.let { showDiscoverSheet(it) }
    }

    /**
     * Renders the discover specific grid items, the rest falls back to the default grid.
     */
    @Composable
    override fun gridItemComposable(content: Content, index: Int): Boolean {
        // Returning true tells the caller the item was handled here, even when nothing is drawn
        // because the entitlement check fails. Only the else branch defers to the parent and
        // returns its result.
        return when (content) {
            is AdContent -> {
                gridAdvertItem(
                    modifier = Modifier,
                    adInteractionListener = object : AdInteractionListener<Any> {
                        override fun onItemClick(data: Any?) {}
                        override fun onRemoveAds() {
                            // Copies the property into a local, so the result lambda uses this
                            // instance rather than reading the fragment property again when it
                            // runs.
                            val viewModel = viewModel
                            viewModel.router?.openRemoveAds { viewModel.onRemoveAdsResult() }
                        }
                        override fun onAdShown(contentId: String, placementId: String) {
                            viewModel.trackAdShown(
                                contentId = contentId,
                                placementId = placementId,
                                memberListType = viewModel.memberListType
                            )
                        }
                    },
                )
                true
            }

            is PremiumBannerContent -> {
                // The banner is drawn only while the unlock-grid entitlement reads as expired.
                // Otherwise the slot stays empty but is still reported as handled.
                if (viewModel.unlockGridEntitlementState.value.isExpired()) {
                    // The click lambda is remembered with the fragment as key, so the same lambda
                    // is passed on every recomposition.
                    UnlockGridPremiumBanner(
                        onGotItClick = remember(this) { { viewModel.onGotItClick() } },
                    )
                }
                true
            }

            is VLSCarouselContent -> {
                vlsCarouselItem(activity = content.activity)
                true
            }

            is PremiumPaywallContent -> {
                if (viewModel.unlockGridEntitlementState.value.isExpired()) {
                    val memberListType = viewModel.memberListType
                    // entitlements is null when the grid state's list has no listId or no paywall
                    // name. Otherwise it is whatever the entitlement kernel returns as not expired
                    // for that paywall name.
                    gridRestrictionItem(
                        memberListType = memberListType,
                        entitlements = viewModel.gridState.value.memberListType.listId?.getPaywallName()?.let {
                            viewModel.client.entitlementKernel.getNotExpiredEntitlement(it)
                        },
                        adInteractionListener = object : AdInteractionListener<Any> {
                            override fun onItemClick(data: Any?) {
                                // Unlike the plain ad tile, taps on the restriction tile are
                                // forwarded to the view model.
                                viewModel.onAndroidViewClicked(data)
                            }

                            override fun onRemoveAds() {
                                val viewModel = viewModel
                                viewModel.router?.openRemoveAds { viewModel.onRemoveAdsResult() }
                            }

                            override fun onAdShown(contentId: String, placementId: String) {
                                viewModel.trackAdShown(
                                    contentId = contentId,
                                    placementId = placementId,
                                    memberListType = viewModel.memberListType
                                )
                            }
                        },
                    )
                }
                true
            }

            else -> super.gridItemComposable(content, index)
        }
    }

    // ---- Menu callbacks ----

    override fun onValueChanged(
        id: Any,
        value: String,
    ) {
    }

    override fun onToggle(
        id: Any,
        value: Boolean,
    ) {
    }

    override fun onAction(
        id: Any,
    ) {
        // Only Explore ids are handled. Ids of any other type, and Explore values other than the
        // two travel banner actions, do nothing.
        if (id is Explore) {
            when (id) {
                Explore.TravelBannerChangeLocation -> {
                    showDiscoverSheet(DiscoverSheetRoute.Travel)
                    Analytics.log(EventIn.TravelMode.TapOnChangeLocation())
                }

                Explore.TravelBannerStop -> {
                    val gridState = viewModel.gridState
                    // Assigns a copied state with exploreAction set instead of changing the old
                    // object, so observers of gridState receive a new value carrying
                    // StopTravelMode.
                    gridState.value = gridState.value.copy(exploreAction = Explore.StopTravelMode)
                }

                else -> {}
            }
        }
    }

    // ---- Search bar callbacks ----

    override fun tapBack() {
        // Leaving search returns to the Nearby list without forcing a refresh.
        viewModel.changeListSource(memberListType = GuysMemberList.Nearby, forceRefresh = false)
    }

    override fun tapFilter() {
        // Filter and search taps log the same analytics event and differ only in the sheet route
        // they open.
        Analytics.log(EventIn.Guys.TapOnSearch())
        showDiscoverSheet(DiscoverSheetRoute.Filter)
    }

    override fun tapSearch() {
        Analytics.log(EventIn.Guys.TapOnSearch())
        showDiscoverSheet(DiscoverSheetRoute.Search)
    }

    override fun tapViewedMe() {
        // Clears the viewed-me dot before switching lists. When client or totals is null the dot
        // is left as it is, but the list still switches.
        viewModel.client?.getTotals()?.setViewedMeDot(false)
        viewModel.changeListSource(memberListType = GuysMemberList.ViewedMe, forceRefresh = false)
    }

    override fun tapClear() {
        viewModel.clearFilters()
    }

    // ---- Result callback ----

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1236 are handled. A result other than RESULT_OK, or a null
        // data intent, is ignored.
        if (requestCode == 1236) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // When both extras are present, the search criteria extra wins, because the
                // else-if is checked only when that extra is absent.
                if (data.hasExtra(
                        "com.rensavik.android.intent.result.extra.SEARCH_CRITERIA",
                    )
                ) {
                    // A value of any other type fails the as? cast and becomes null, and then the
                    // list source is left unchanged.
                    val memberListId: MemberListId? =
                        data.getParcelableExtra(
                            "com.rensavik.android.intent.result.extra.SEARCH_CRITERIA",
                        ) as? MemberListId
                    if (memberListId != null) viewModel.changeListSource(memberListId.getType(), false)
                } else if (data.hasExtra(
                        "com.rensavik.android.intent.result.extra.CHANGED_FILTERS",
                    )
                ) {
                    // Only forceRefresh is passed, so the list type comes from the method's
                    // default and the reload is forced after the filters change.
                    viewModel.changeListSource(forceRefresh = true)
                }
            }
        }
    }

    // ---- Helpers ----

    fun showDiscoverSheet(route: DiscoverSheetRoute) {
        // The sheet is hosted by the activity rather than this fragment. Its visibility flag and
        // close callback are handed straight to the content composable chosen by route.
        requireActivity().showAsBottomSheet(
            content = { isVisible, close ->
                when (route) {
                    DiscoverSheetRoute.Search -> SearchForGuysSheetContent(isVisible, close)
                    DiscoverSheetRoute.Filter -> FilterForGuysSheetContent(isVisible, close)
                    DiscoverSheetRoute.Travel -> TravellingWhenSheetContent(isVisible, close)
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        debug("onResume", this)

        // The cast gives null when the host is not a HomeContracts.View, and then the nav bar and
        // tab selection are left untouched.
        val homeView = activity as? HomeContracts.View
        homeView?.apply {
            showAppNavBar()
            selectNavigationItem(NavigationItem.DISCOVER)
        }
    }
}
