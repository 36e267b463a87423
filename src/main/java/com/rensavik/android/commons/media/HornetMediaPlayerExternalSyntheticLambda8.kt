/*
 * Dispatches one-argument callbacks by classId. Each branch casts the two captured values and the
 * input to the types it expects, then updates a player, presenter, view model, view or Compose
 * scope. A value of the wrong type for an id fails at its cast with ClassCastException. The
 * branches cover media loading, inbox selection, profile editing, search, places paging, awards,
 * boosts, filters, private galleries, reactions and following. Ids outside 0 to 28 fall to the
 * last branch, which binds a loaded full member into the profile view model. classId is fixed per
 * instance, so behaviour depends only on the id and the captured pair.
 */
package com.rensavik.android.commons.media

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.rensavik.android.HornetApplication
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.chat.ChatFavoriteActionHandler
import com.rensavik.android.chat.inboxes.Inbox
import com.rensavik.android.chat.inboxes.InboxListView
import com.rensavik.android.commons.AddImagePicker
import com.rensavik.android.commons.ComBusEvent
import com.rensavik.android.commons.components.legacy.CustomProgressButton
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.databinding.ActivityEditProfileFeaturedPhotosBinding
import com.rensavik.android.databinding.NewGuyProfilePicturePagerBinding
import com.rensavik.android.discover.guys.MemberInteractor
import com.rensavik.android.discover.guys.index.GridBannerUnlockGuysViewHolder
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.discover.guys.profile.edit.EditProfilePresenter
import com.rensavik.android.discover.guys.profile.edit.reorder_photos.ProfilePhotoGridPresenter
import com.rensavik.android.discover.guys.search.SearchGuysMasterPresenter
import com.rensavik.android.discover.guys.search.SearchGuysViewModel
import com.rensavik.android.discover.places.index.PlacesListPresenter
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.features.boost.boost_moment.BoostMomentBinder
import com.rensavik.android.features.boost.boost_moment.BoostMomentButtonOnCreateViewModel
import com.rensavik.android.features.boost.boost_moment.BoostSharedPref
import com.rensavik.android.features.boost.boost_moment.BoostState
import com.rensavik.android.features.boost.power_boost.boost.PowerBoostSheetViewModel
import com.rensavik.android.features.chat_follow.ChatFollowEvent
import com.rensavik.android.features.debug_settings.DebugMembershipActivity
import com.rensavik.android.features.filters.FilterConfigResponse
import com.rensavik.android.features.filters.FiltersInteractor
import com.rensavik.android.features.home.HomeActivityExternalSyntheticLambda7
import com.rensavik.android.features.invisible_mode.MyProfileInvisibleModeViewModel
import com.rensavik.android.features.invisible_mode.onGoInvisiblePaywallClicked
import com.rensavik.android.features.ipq.IPQInteractorExternalSyntheticLambda0
import com.rensavik.android.features.manage_private_access.galleries.ComposableSingletonsManagePrivateGalleriesComposableKt
import com.rensavik.android.features.manage_private_access.galleries.ManagePrivateGalleriesComposableKtExternalSyntheticLambda9
import com.rensavik.android.features.manage_private_access.galleries.ManagePrivateGalleriesViewModel
import com.rensavik.android.features.manage_private_access.gallery.ManagePrivateGalleryViewModel
import com.rensavik.android.features.manage_private_access.gallery.ManagePrivateGalleryViewModelExternalSyntheticLambda2
import com.rensavik.android.features.message_reactions.MessageReactionInteractor
import com.rensavik.android.features.premium_plan.PremiumPlanHelper
import com.rensavik.android.features.premium_unbundling.v2.PremiumUnbundlingSheetViewModel
import com.rensavik.android.features.profile.my_awards.MyAwardsAdapter
import com.rensavik.android.features.profile.v8.composables.ProfileAvatarData
import com.rensavik.android.features.profile.v8.hub.ProfileComposableData
import com.rensavik.android.features.profile.v8.hub.ProfilePicturePager
import com.rensavik.android.features.profile.v8.hub.ProfileViewModel
import com.rensavik.android.features.social_information.InstagramProfileEditer
import com.rensavik.android.features.v8.utils.getPrivatePhotoCount
import com.rensavik.android.features.v8.utils.isIdentityVerified
import com.rensavik.android.kernels.EntitlementKernelExternalSyntheticLambda0
import com.rensavik.android.kernels.LookupKernel
import com.rensavik.android.models.net.awards.GetAwardsResponse
import com.rensavik.android.models.net.awards.UserAward
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.FavouriteResponse
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.commons.ads.AdInteractionListener
import com.rensavik.commons.net.models.BasicDisplayMember
import com.rensavik.feature.discover.data.model.DiscoverSearchCard
import com.rensavik.feature.discover.domain.FilterData
import com.rensavik.feature.discover.domain.FilterState
import com.rensavik.feature.discover.ui.Search
import com.rensavik.feature.settings.ui.SettingsHubActivityExternalSyntheticLambda18
import io.reactivex.rxjava3.core.CompletableEmitter
import kotlinx.coroutines.channels.ProducerScope

/** Shared one-argument callback; [classId] selects which callback runs on the two captured values. */
@Suppress("UNCHECKED_CAST")
class HornetMediaPlayerExternalSyntheticLambda8(
    val classId: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    // The leading argument is ignored.
    constructor(unused: Any?, classId: Int, first: Any?, second: Any?) : this(classId, first, second)

    /**
     * The when is a statement and every branch returns explicitly. The result is Unit for all ids
     * except 2, which passes back the click handler's value.
     */
    override fun invoke(input: Any?): Any? {
        when (classId) {
            // Input is the local path of a downloaded file for the captured source.
            0 -> {
                val mediaSource = first as HornetMediaPlayer.MediaSource
                val player = second as HornetMediaPlayer
                val path = input as String
                val currentSource = player.mediaSource
                // Only use the downloaded file if it still belongs to the current source
                if (currentSource != null && mediaSource.mediaId == currentSource.mediaId) {
                    // prepareMediaPlayer(false) prepares synchronously and sets isPrepared, and
                    // its IOException propagates out of invoke. When mediaPlayer is null, both
                    // calls do nothing.
                    player.mediaPlayer?.setDataSource(path)
                    player.prepareMediaPlayer(false)
                }
                return Unit
            }
            1 -> {
                val inboxListView = first as InboxListView
                val inbox = second as Inbox
                // The selection is updated before the listener is told; with no listener, only the
                // selection changes.
                inboxListView.setSelectedInbox(inbox)
                inboxListView.inboxListener?.inboxSelected(inbox)
                return Unit
            }
            2 -> {
                // The only branch that does not return Unit: the tapped view, the button and its
                // captured action go to the click handler, and its result is returned.
                return CustomProgressButton.handleClick(first as CustomProgressButton, second as () -> Unit, input as View)
            }
            3 -> {
                val viewHolder = first as GridBannerUnlockGuysViewHolder
                val listener = second as AdInteractionListener
                viewHolder.honeyNotAvailable(listener)
                return Unit
            }
            4 -> {
                // The input is the tapped photo slot.
                val activity = first as EditProfileActivity
                val binding = second as ActivityEditProfileFeaturedPhotosBinding
                val view = input as View
                val imagePicker = activity.addImagePicker
                // The new photo becomes primary when the main slot was tapped or when the session
                // has no public photos yet. For example, tapping a secondary slot with 0 public
                // photos still marks it primary. Both static picker flags are set before
                // openImagePicker is called.
                val isPrimaryPhoto = view == binding.mainPhotoImageView ||
                    activity.presenter.client.sessionKernel.publicPhotos.size == 0
                AddImagePicker.isPublic = true
                AddImagePicker.isPrimaryPhoto = isPrimaryPhoto
                imagePicker.openImagePicker()
                return Unit
            }
            5 -> {
                val onFinished = first as Function0<*>
                val presenter = second as EditProfilePresenter
                val code = input as Int?
                onFinished.invoke()
                // Only code 422 selects the username-in-use message. Any other code, such as 500,
                // or a null code shows the generic update error.
                if (code == null || code != 422) {
                    presenter.view?.showUpdateUsernameError()
                } else {
                    presenter.view?.showUsernameInUseError()
                }
                return Unit
            }
            6 -> {
                val error = first as Throwable
                val presenter = second as ProfilePhotoGridPresenter
                // The input is ignored. The captured error is logged before the view hides its
                // progress and shows the error; with a null view, only the logging happens.
                Crashlytics.logException(error)
                presenter.view?.hideProgress(false)
                presenter.view?.showError()
                return Unit
            }
            7 -> {
                val query = first as String
                val view = (second as SearchGuysMasterPresenter).view
                val suggestions = input as List<Nothing>
                // An empty query sends the suggestions to the popular-suggestions display, and any
                // other query to the regular suggestions display.
                if (query == "") {
                    view.showPopularSearchSuggestions(suggestions)
                } else {
                    view.showSearchSuggestions(suggestions)
                }
                return Unit
            }
            8 -> {
                val viewModel = first as SearchGuysViewModel
                val onLoaded = second as Function0<*>
                // Ids 8 and 9 differ only in the state posted (loaded or error). Both set the
                // value before invoking the captured callback.
                viewModel.liveData.value = SearchGuysViewModel.SearchGuysLiveData.OnFilterConfigLoaded
                onLoaded.invoke()
                return Unit
            }
            9 -> {
                val viewModel = first as SearchGuysViewModel
                val onLoaded = second as Function0<*>
                viewModel.liveData.value = SearchGuysViewModel.SearchGuysLiveData.OnFilterConfigError
                onLoaded.invoke()
                return Unit
            }
            10 -> {
                val placesListId = first as PlacesListId
                val presenter = second as PlacesListPresenter
                val view = presenter.view
                val places = input as List<Nothing>
                // List ids other than Events and Places do nothing with the loaded page.
                if (placesListId == PlacesListId.Events) {
                    // Without any events, switch to the places list once
                    if (places.isEmpty() && view.displayedEventsCount == 0 && presenter.isInitialSwitchToPlacesPossible) {
                        // hasMorePages is set to true before the Places id is emitted, and the
                        // flag is cleared so that a later empty events page takes the normal path
                        // below.
                        presenter.hasMorePages = true
                        presenter.isInitialSwitchToPlacesPossible = false
                        presenter.placesListIdSubject.onNext(PlacesListId.Places)
                    } else {
                        if (view.displayedEventsCount == 0) {
                            view.showPlacesSearchButton()
                        }
                        view.onPlacesLoadSuccess(places)
                        // More pages are assumed whenever a full page arrived. For example, with
                        // perPage 20, a page of 20 keeps paging, while 12 sets hasMorePages to
                        // false and marks the end of the list.
                        val hasMorePages = places.size >= view.perPage
                        presenter.hasMorePages = hasMorePages
                        if (!hasMorePages) {
                            view.onReachedEndOfPlacesList()
                        }
                    }
                } else if (placesListId == PlacesListId.Places) {
                    // The search button is shown only when nothing was displayed before this page,
                    // that is, on the first page of places.
                    if (view.displayedPlacesCount == 0) {
                        view.showPlacesSearchButton()
                    }
                    view.onPlacesLoadSuccess(places)
                    val hasMorePages = places.size >= view.perPage
                    presenter.hasMorePages = hasMorePages
                    if (!hasMorePages) {
                        view.onReachedEndOfPlacesList()
                    }
                }
                return Unit
            }
            11 -> {
                val successAction = first as Function1<Any?, *>
                val errorAction = second as Function1<Any?, *>
                val response = input as GetAwardsResponse
                val awards = response.awards
                // A null awards field calls the error action with null. An empty list still goes
                // to the success action as an empty list of awards.
                if (awards != null) {
                    successAction.invoke(awards.map { it.award })
                } else {
                    errorAction.invoke(null)
                }
                return Unit
            }
            12 -> {
                val binder = first as BoostMomentBinder
                val activity = second as Activities.Activity?
                val paywall = binder.paywall
                val boostStateString = activity?.boostStateString
                // Only the exact strings boosted and pending map to known states. Any other
                // string, or a null activity, gives UNKNOWN.
                val boostState = if (boostStateString == "boosted") {
                    BoostState.BOOSTED
                } else if (boostStateString == "pending") {
                    BoostState.PENDING
                } else {
                    BoostState.UNKNOWN
                }
                val activityId = activity?.id
                if (boostState == BoostState.UNKNOWN) {
                    // Only for UNKNOWN, the activity id (possibly null) is written with commit(),
                    // which is synchronous, before the purchase opens for the binder's paywall.
                    BoostSharedPref().sharedPref?.edit()?.putString("activityId", activityId)?.commit()
                    SimpleDi.router()?.purchaseEntitlement(paywall, null)
                }
                return Unit
            }
            13 -> {
                val viewModel = first as BoostMomentButtonOnCreateViewModel
                val onCheckedChange = second as Function1<Boolean, *>?
                val checked = input as Boolean
                val isCheckedState = viewModel.isCheckedState
                // The switch follows the request immediately and may be reverted just below.
                isCheckedState.value = checked
                if (checked) {
                    val availableBoosts = viewModel.entitlementState.value?.metadata?.availableBoosts ?: 0
                    // Null entitlement state or metadata counts as 0 boosts. Turning the switch on
                    // with 0 boosts reverts it to false and opens the post_moment_boost paywall.
                    if (availableBoosts <= 0) {
                        isCheckedState.value = false
                        SimpleDi.router()?.openDynamicPayWall("post_moment_boost", HomeActivityExternalSyntheticLambda7(24))
                    }
                }
                // The outer callback receives the requested value, even when the state was
                // reverted to false.
                onCheckedChange?.invoke(checked)
                return Unit
            }
            14 -> {
                val columnScope = first as ColumnScope
                val viewModel = second as PowerBoostSheetViewModel
                val filterState = input as FilterState
                // Only a Range filter changes the age, stored as (min, max); any other filter type
                // leaves it unchanged. The dialog is closed in every case.
                val range = filterState.filterData as? FilterData.Range
                if (range != null) {
                    debug("${range.max} ${range.min}", columnScope)
                    viewModel.ageState.value = Pair(range.min, range.max)
                }
                debug((filterState.filterData as? FilterData.Range).toString(), columnScope)
                viewModel.isAgeRangeDialogShowing.value = false
                return Unit
            }
            15 -> {
                val onSearchResultsAction = first as Function1<Any?, *>
                val discoverSearchCard = second as DiscoverSearchCard
                val member = input as BasicDisplayMember
                // A card without an action passes an empty string as the action.
                onSearchResultsAction.invoke(Search.DiscoverMemberAction(member, discoverSearchCard.action ?: ""))
                return Unit
            }
            16 -> {
                val keys = first as List<*>
                val activity = second as DebugMembershipActivity
                val lazyColumn = input as LazyListScope
                // The item count equals the key list size, so each item index in the content
                // lambda refers to one key.
                lazyColumn.items(
                    keys.size,
                    itemContent = composableLambdaInstance(1842408616, true, SettingsHubActivityExternalSyntheticLambda18(1, keys, activity))
                )
                return Unit
            }
            17 -> {
                val fragmentManager = first as FragmentManager
                val fragment = second as Fragment
                val container = input as FrameLayout
                // FragmentTransaction.commit schedules the add instead of running it at once, and
                // it throws IllegalStateException if the host has already saved its state.
                val transaction = fragmentManager.beginTransaction()
                transaction.add(container.id, fragment)
                transaction.commit()
                return Unit
            }
            18 -> {
                val interactor = first as FiltersInteractor
                val channel = second as ProducerScope<Map<String, FilterConfigResponse.FilterConfig>>
                val filters = (input as FilterConfigResponse).filters
                // A new map is filled from the server filters, or left empty when they are null.
                // kys_filter is then always overwritten, so a server value for that key never
                // reaches the channel.
                val filterConfigs = HashMap(filters ?: emptyMap())
                val hivStatusId = interactor.client?.profile?.knowYourStatus?.hivStatus?.id
                // The status filter is only enabled for HIV status ids 3 and 5
                if (hivStatusId != 3 && hivStatusId != 5) {
                    // The first flag is true only for the two listed status ids; a missing profile
                    // or status counts as neither.
                    filterConfigs["kys_filter"] = FilterConfigResponse.FilterConfig(false, true, false)
                } else {
                    filterConfigs["kys_filter"] = FilterConfigResponse.FilterConfig(true, true, false)
                }
                // trySend does not suspend; if the channel cannot take the map, this update is
                // dropped.
                channel.trySend(filterConfigs)
                return Unit
            }
            19 -> {
                val viewModel = first as MyProfileInvisibleModeViewModel
                val authorOrigin = second as String
                val invisible = input as Boolean
                val checked = viewModel.checked
                // The checkbox follows the input before the unlock check.
                checked.value = invisible
                if (PremiumPlanHelper.isInvisibleModeUnlocked()) {
                    // The profile change is stored inverted, as visible = !invisible, and sent to
                    // the server only when shouldUpdateServerImmediately is set.
                    viewModel.profileUpdateWrapper?.profileSelectiveUpdate?.addChange("visible", !invisible)
                    if (viewModel.shouldUpdateServerImmediately) {
                        viewModel.updateProfile(IPQInteractorExternalSyntheticLambda0(4), IPQInteractorExternalSyntheticLambda0(5))
                    }
                } else {
                    // Without the unlock, the box goes back to unchecked and the paywall opens
                    // with the captured origin.
                    checked.value = false
                    onGoInvisiblePaywallClicked(authorOrigin = authorOrigin)
                }
                return Unit
            }
            20 -> {
                val items = first as LazyPagingItems<*>
                val viewModel = second as ManagePrivateGalleriesViewModel
                val lazyVerticalGrid = input as LazyGridScope
                lazyVerticalGrid.items(
                    items.itemCount,
                    itemContent = composableLambdaInstance(-704095565, true, SettingsHubActivityExternalSyntheticLambda18(2, items, viewModel))
                )
                // At most one footer is added. The checks run in order: refresh loading, append
                // loading, refresh error, append error. Loading therefore wins over any error; for
                // example, a refresh error with an append still loading shows the append loading
                // footer.
                if (items.loadState.refresh is LoadState.Loading) {
                    lazyVerticalGrid.item(content = ComposableSingletonsManagePrivateGalleriesComposableKt.lambda206327449)
                } else if (items.loadState.append is LoadState.Loading) {
                    lazyVerticalGrid.item(content = ComposableSingletonsManagePrivateGalleriesComposableKt.lambda992534978)
                } else if (items.loadState.refresh is LoadState.Error) {
                    val error = items.loadState.refresh as LoadState.Error
                    lazyVerticalGrid.item(
                        content = composableLambdaInstance(-1672466463, true, ManagePrivateGalleriesComposableKtExternalSyntheticLambda9(error, 0))
                    )
                } else if (items.loadState.append is LoadState.Error) {
                    val error = items.loadState.append as LoadState.Error
                    lazyVerticalGrid.item(
                        content = composableLambdaInstance(-42500608, true, ManagePrivateGalleriesComposableKtExternalSyntheticLambda9(error, 1))
                    )
                }
                return Unit
            }
            21 -> {
                val items = first as List<*>
                val viewModel = second as ManagePrivateGalleryViewModel
                val lazyVerticalGrid = input as LazyGridScope
                // One grid item is added per gallery entry, with content built from the view model
                // and the list.
                lazyVerticalGrid.items(
                    items.size,
                    itemContent = composableLambdaInstance(-358628422, true, SettingsHubActivityExternalSyntheticLambda18(3, viewModel, items))
                )
                return Unit
            }
            22 -> {
                val viewModel = first as ManagePrivateGalleryViewModel
                val id = second as Long?
                val throwable = input as Throwable
                // The error is shown on the current activity, which may be null, with two
                // follow-up callbacks built from the view model and the captured id.
                SimpleDi.showError(
                    HornetApplication.currentActivity,
                    throwable,
                    ManagePrivateGalleryViewModelExternalSyntheticLambda2(viewModel, 0),
                    EntitlementKernelExternalSyntheticLambda0(6, viewModel, id)
                )
                return Unit
            }
            23 -> {
                val interactor = first as MessageReactionInteractor
                val emitter = second as CompletableEmitter
                val loadedReactionTypes = input as List<Nothing>
                // The loaded types are added to the interactor's existing collection before the
                // emitter completes, so subscribers run after the types are available.
                interactor.availableReactionsTypes.addAll(loadedReactionTypes)
                emitter.onComplete()
                return Unit
            }
            24 -> {
                val activityId = first as String?
                val viewModel = second as PremiumUnbundlingSheetViewModel
                val result = input as String?
                HornetApplication.post(ComBusEvent.BoostMomentPostResult(activityId, result))
                viewModel.hideProgress()
                viewModel.onBoostPurchaseCompleted()
                return Unit
            }
            25 -> {
                val adapter = first as MyAwardsAdapter
                val userAward = second as UserAward
                val guyId = input as String
                val awarderId = userAward.awarderId
                // Clicking an award given by the profile owner opens nothing
                if (awarderId != null) {
                    // A null awarder id also opens nothing. The id opened is the input, not
                    // awarderId, and with no click delegate nothing is opened.
                    if (!awarderId.equals(adapter.clickDelegate?.profileId)) {
                        adapter.clickDelegate?.onGuyClicked(guyId)
                    }
                }
                return Unit
            }
            26 -> {
                val items = first as List<*>
                val data = second as ProfileComposableData
                val lazyRow = input as LazyListScope
                // One row item is added per entry, with content built from the list and the
                // captured profile data.
                lazyRow.items(
                    items.size,
                    itemContent = composableLambdaInstance(1719046002, true, SettingsHubActivityExternalSyntheticLambda18(4, items, data))
                )
                return Unit
            }
            27 -> {
                val pager = first as ProfilePicturePager
                val pagerBinding = second as NewGuyProfilePicturePagerBinding
                // The input is ignored; the request uses the pager's view model and a callback
                // that captures the binding and the pager.
                pager.privatePhotoRequestController.onRequestAccessClicked(
                    pager.viewModel,
                    EntitlementKernelExternalSyntheticLambda0(12, pagerBinding, pager)
                )
                return Unit
            }
            28 -> {
                val viewModel = first as ProfileViewModel
                val interactor = second as MemberInteractor
                val response = input as FavouriteResponse
                val view = viewModel.view
                // Only the view update depends on a present view. The bus event, the favourite
                // cache entry keyed by member id and the full-member reload always run.
                if (view != null) {
                    response.isMutual
                    view.onFollowStateChanged(true)
                }
                RxEventBus.post(ChatFollowEvent(true))
                ChatFavoriteActionHandler.isFavoriteCache.put(interactor.memberId, true)
                viewModel.getFullMember(true)
                return Unit
            }
            else -> {
                // Reached by any id outside 0 to 28. It stores the loaded member, derives each
                // profile section state from it, rebuilds the composable data and calls onLoaded
                // last.
                val viewModel = first as ProfileViewModel
                val onLoaded = second as Function0<*>
                val member = input as FullMemberWrapper.FullMember
                viewModel.fullMember = member
                val vaccinsState = viewModel.vaccinsState
                val kysState = viewModel.kysState
                val locationState = viewModel.locationState
                val genderSexualityPronounsState = viewModel.genderSexualityPronounsState
                val instagramHandleState = viewModel.instagramHandleState
                val lookingForState = viewModel.lookingForState
                val relationshipState = viewModel.relationshipState
                val aboutDescriptionState = viewModel.aboutDescriptionState
                // This only sets the flag to true; the branch never clears it.
                if (SimpleDi.isIdentityVerificationPurchaseNotFinished()) {
                    viewModel.isPurchasedVerificationNotFinished.value = true
                }
                viewModel.createdAtState.value = viewModel.fullMember?.createdAt
                // Without a client or lookup kernel, every looked-up field below becomes null or
                // an empty list. With a kernel present, the !! calls throw if its lookups are
                // null.
                val lookupKernel = SimpleDi.client()?.lookupKernel
                val fullMember = viewModel.fullMember
                // Section states change only when a member is stored. Otherwise only createdAt,
                // the composable data rebuild and onLoaded take effect.
                if (fullMember != null) {
                    viewModel.updatePrivacySettings()
                    // On the own profile, verification comes from the identity verification
                    // entitlement, false when there is none; for others it comes from the member's
                    // data.
                    viewModel.isIdentityVerified.value = if (viewModel.isOwnProfile()) {
                        SimpleDi.getIdentityVerificationEntitlement()?.isIdentityVerified() ?: false
                    } else {
                        fullMember.isIdentityVerified()
                    }
                    viewModel.postsCountState.value = fullMember.postsCount ?: 0L
                    val avatarData = ProfileAvatarData(
                        fullMember.thumbnail,
                        fullMember.hasVideoFeedEntry(),
                        fullMember.isLive(),
                        fullMember.vlsId
                    )
                    avatarData.userVideoFeedEntry = fullMember.userVideoFeedEntry
                    viewModel.profileAvatarDataState.value = avatarData
                    viewModel.viewLiveData.value = ProfileViewModel.ViewLiveData.BindFUllMember(fullMember)
                    // Public photos are those flagged public. The private count is computed in
                    // own-profile mode when viewing the own profile.
                    val publicPhotos = viewModel.fullMember?.photos?.filter { it.photo.isPublic } ?: emptyList()
                    viewModel.hasPublicPhotosState.value = publicPhotos.isNotEmpty()
                    viewModel.hasPrivatePhotosState.value = fullMember.getPrivatePhotoCount(viewModel.isOwnProfile()) > 0
                    viewModel.isVisibleState.value = fullMember.isVisible()
                    viewModel.badgesState.value = fullMember.communityBadges.map { it.badge }
                    val ethnicity = if (lookupKernel != null) {
                        LookupKernel.findLookup(lookupKernel.lookups!!.ethnicities, fullMember.ethnicity)
                    } else {
                        null
                    }
                    val height = fullMember.height
                    val weight = fullMember.weight
                    val identity = if (lookupKernel != null) {
                        LookupKernel.findLookup(lookupKernel.lookups!!.identities, fullMember.identity)
                    } else {
                        null
                    }
                    // Metric units default to true when there is no client or session.
                    val usesMetricUnits = SimpleDi.client()?.sessionKernel?.usesMetricUnitsOfMeasure() ?: true
                    val infoDescription = ProfileViewModel.ProfileInfoDescription(ethnicity, height, weight, identity, usesMetricUnits)
                    // No description when none of its values are set
                    val description = if (
                        infoDescription.ethnicity == null &&
                        (infoDescription.height == null || infoDescription.height <= 0) &&
                        (infoDescription.weight == null || infoDescription.weight <= 0) &&
                        infoDescription.identity == null
                    ) {
                        null
                    } else {
                        infoDescription
                    }
                    aboutDescriptionState.value = description
                    relationshipState.value = if (lookupKernel != null) {
                        LookupKernel.findLookup(lookupKernel.lookups!!.relationships, fullMember.relationshipStatus)
                    } else {
                        null
                    }
                    // Entries that do not resolve to a lookup are dropped by mapNotNull, so the
                    // list may be shorter than the member's values.
                    lookingForState.value = fullMember.lookingFor.mapNotNull { lookup ->
                        if (lookupKernel != null) {
                            LookupKernel.findLookup(lookupKernel.lookups!!.lookingFor, lookup)
                        } else {
                            null
                        }
                    }
                    instagramHandleState.value = InstagramProfileEditer.getInstagramHandle(fullMember)
                    // The gender, sexuality and pronoun titles are joined in that order with a
                    // comma and space, skipping missing ones; when none is set, the state is null.
                    val genderSexualityPronouns = ArrayList<String>()
                    fullMember.gender?.title?.let { genderSexualityPronouns.add(it) }
                    fullMember.sexuality?.title?.let { genderSexualityPronouns.add(it) }
                    fullMember.pronouns?.title?.let { genderSexualityPronouns.add(it) }
                    genderSexualityPronounsState.value = if (genderSexualityPronouns.isEmpty()) {
                        null
                    } else {
                        genderSexualityPronouns.joinToString(", ")
                    }
                    // bio defaults to an empty string; the city is trimmed and stays null when
                    // absent.
                    viewModel.bioState.value = fullMember.bio ?: ""
                    locationState.value = fullMember.city?.trim()
                    kysState.value = fullMember.knowYourStatus
                    vaccinsState.value = fullMember.vaccinations.mapNotNull { lookup ->
                        if (lookupKernel != null) {
                            LookupKernel.findLookup(lookupKernel.lookups?.vaccinations, lookup)
                        } else {
                            null
                        }
                    }
                    // A missing private photo access value counts as NONE.
                    viewModel.photoAccessState.value = fullMember.privatePhotosAccess ?: FullMemberWrapper.PhotosAccess.NONE
                    val knowYourStatus = kysState.value
                    // && binds tighter than ||, so health info shows when an HIV status is set or
                    // when at least one vaccination resolved.
                    viewModel.showHealthInfoState.value =
                        knowYourStatus != null && knowYourStatus.hivStatus != null || vaccinsState.value.isNotEmpty()
                    // The About section shows if any of its six derived values has content; null
                    // and empty strings count as empty.
                    viewModel.showAboutState.value = aboutDescriptionState.value != null ||
                        !genderSexualityPronounsState.value.isNullOrEmpty() ||
                        relationshipState.value != null ||
                        lookingForState.value.isNotEmpty() ||
                        !instagramHandleState.value.isNullOrEmpty() ||
                        !locationState.value.isNullOrEmpty()
                }
                val profileComposableData = viewModel.profileComposableData
                val data = profileComposableData.value
                val travellingWhen = viewModel.travellingWhenLookup?.title
                // A new instance is assigned that copies the current value, with only the
                // travelling title replaced by the view model's travelling lookup title (null when
                // that lookup is absent).
                profileComposableData.value = ProfileComposableData(
                    data.memberInfo,
                    data.isMetricSystem,
                    data.isOwnProfile,
                    data.isOnline,
                    data.lastOnlineText,
                    data.isTravelling,
                    travellingWhen,
                    data.hornetXProfile,
                    data.listener
                )
                // onLoaded runs only after every state above has been written.
                onLoaded.invoke()
                return Unit
            }
        }
    }
}
