/*
 * Base fragment for a paged list of users that turns view-model output into list rows, empty,
 * error and loading states, and profile navigation. In onCreate it creates the view model and
 * observes user pages, refresh requests and the two profile-navigation subjects. In onViewCreated
 * it builds the list, divider, multi-state view and adapter, then wires render config, content
 * state, API errors, toggle-follow fragment results and search text to the view model. The
 * onCreate observers use adapter and navigator, which are assigned afterwards: navigator at the
 * end of onCreate and adapter in onViewCreated. Row clicks and follow toggles start Rx work whose
 * subscriptions are added to the view model's disposables.
 */
package io.wondrous.sns.followers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.util.androidx.lifecycle.observeOnce
import com.selvetor.di.viewmodel.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.BaseQueueTooltipsHelper
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.lifecycle.SkippableStartStateLifecycle
import io.wondrous.sns.broadcast.StartBroadcastViewModel
import io.wondrous.sns.data.model.favorites.SnsFollowersUserListItem
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import io.wondrous.sns.ui.UserItemViewHolder
import io.wondrous.sns.ui.UserItemsAdapter
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.userslist.UsersListContentState
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import io.wondrous.sns.util.navigation.NavigationController
import javax.inject.Inject
import sns.core.R

abstract class AbsFollowersFragment : SnsMaterialFragment(), UserItemViewHolder.OnUserClickListener {

    val TAG = this::class.java.simpleName

    @Inject
    lateinit var navFactory: NavigationController.Factory
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var imageLoader: SnsImageLoader
    @Inject
    lateinit var appSpecifics: SnsAppSpecifics
    @Inject
    lateinit var miniProfileViewManager: ConfigurableMiniProfileFragmentManager
    @ViewModel
    @Inject
    lateinit var startBroadcastViewModel: StartBroadcastViewModel

    lateinit var navigator: NavigationController
    lateinit var recyclerView: RecyclerView
    lateinit var multiStateView: SnsMultiStateView
    lateinit var loadingMore: ProgressBar
    lateinit var adapter: UserItemsAdapter
    lateinit var viewModel: AbsFollowersViewModel
    lateinit var queueTooltipsHelper: BaseQueueTooltipsHelper

    /**
     * Subclasses pick the concrete view model class; it is read once in onCreate to obtain the
     * view model.
     */
    abstract fun getViewModelClass(): Class<out AbsFollowersViewModel>

    /**
     * Built on first access, which happens in onViewCreated and only when searchCallbacks is set;
     * it exposes this fragment's lifecycle wrapped in SkippableStartStateLifecycle for observing
     * search text.
     */
    private val resumedLifecycleOwner by lazy {
        AbsFollowersFragmentResumedLifecycleOwner(
            SkippableStartStateLifecycle(
                this
            )
        )
    }

    var notificationsOverflowMenuEnabled = false

    /**
     * Starts false and is updated by the first searchFavoriteEnabled value; the activity menu is
     * invalidated only when that value differs.
     */
    var searchOptionsMenuItemEnabled: Boolean = false
    var searchCallbacks: FollowingSearchCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        queueTooltipsHelper = BaseQueueTooltipsHelper(appSpecifics)
        // ViewModelProvider returns the existing instance for this owner and class if one exists,
        // so the view model and its subjects outlive view re-creation.
        viewModel = ViewModelProvider(this, viewModelFactory)[getViewModelClass()]
        viewModel.usersData.observe(this) { onFollowResults(it) }
        // Invalidating the current page list's data source makes paging build a new list, which
        // then arrives through usersData and onFollowResults.
        viewModel.refreshData.observe(this) { adapter.currentList?.dataSource?.invalidate() }
        // hide() observes the subject without exposing it as a subject; the host app opens its
        // profile and the mini profile is shown as well.
        viewModel.showHostAppProfileSubject.hide().observe(this) {
            appSpecifics.openProfile(requireContext(), it)
            navigator.navigateToMiniProfile(miniProfileViewManager, this@AbsFollowersFragment, it)
        }
        viewModel.showMiniProfileSubject.hide().observe(this) {
            navigator.navigateToMiniProfile(miniProfileViewManager, this@AbsFollowersFragment, it)
        }
        navigator = navFactory.create(this)
    }

    /**
     * Final so subclasses cannot override it; the theme is the injected value, or null if none was
     * injected.
     */
    final override val snsTheme: SnsTheme? get() = injectedTheme

    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_fragment_followers, container, false)
    }

    @CallSuper
    open fun onFollowResults(result: PagedList<SnsFollowersUserListItem>) {
        adapter.submitList(result)
    }

    /**
     * CONTENT, EMPTY_DATA and EMPTY_SEARCH_DATA each pick a view state; any other value leaves the
     * view as it is. The options menu exists only for CONTENT: for example, EMPTY_DATA with the
     * menu shown turns it off and invalidates it. The loading-more bar is hidden for every state.
     */
    @CallSuper
    open fun onResult(contentState: UsersListContentState) {
        when (contentState) {
            UsersListContentState.CONTENT -> multiStateView.showContent()
            UsersListContentState.EMPTY_DATA -> multiStateView.showEmptyGeneric()
            UsersListContentState.EMPTY_SEARCH_DATA -> multiStateView.showEmptySpecific()
            else -> {}
        }
        val changeOptionsMenuState = (contentState == UsersListContentState.CONTENT)
        // The menu is changed and invalidated only when its state actually flips.
        if (hasOptionsMenu() != changeOptionsMenuState) {
            setHasOptionsMenu(changeOptionsMenuState)
            requireActivity().invalidateOptionsMenu()
        }
        loadingMore.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(android.R.id.list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val dividerContext = requireContext()
        // A resource id of 0 means the theme's listDivider does not name a resource, so no divider
        // decoration is added.
        val dividerResId = io.wondrous.sns.util.SnsTheme.resolveAttribute(dividerContext, android.R.attr.listDivider).resourceId
        val dividerDrawable = if (dividerResId == 0) null else ContextCompat.getDrawable(dividerContext, dividerResId)
        dividerDrawable?.let {
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    setDrawable(it)
                }
            )
        }
        multiStateView = view.findViewById(R.id.sns_followers_multi_state_view)
        // The refresh action asks the view model to load content again.
        multiStateView.setOnRefreshListener { viewModel.loadContent() }
        loadingMore = view.findViewById(R.id.sns_loading_more)
        adapter = UserItemsAdapter(this, imageLoader, queueTooltipsHelper)
        recyclerView.adapter = adapter
        // Every row is rebound, but only when the new config differs from the adapter's current
        // one.
        viewModel.renderConfig.observe(viewLifecycleOwner) {
            if (adapter.renderConfig != it) {
                adapter.renderConfig = it
                adapter.notifyDataSetChanged()
            }
        }
        // observeOnce applies just the first emitted value.
        viewModel.searchFavoriteEnabled.observeOnce(viewLifecycleOwner) {
            if (searchOptionsMenuItemEnabled != it) {
                searchOptionsMenuItemEnabled = it
                requireActivity().invalidateOptionsMenu()
            }
        }

        viewModel.contentState.observe(viewLifecycleOwner) { onResult(it) }
        // True selects the network error view and false the generic one; either way retry calls
        // refreshList and the options menu is removed.
        viewModel.apiErrorSubject.hide().observe(viewLifecycleOwner) { isNetworkError ->
            if (isNetworkError) {
                multiStateView.showErrorNetwork()
            } else {
                multiStateView.showErrorGeneric()
            }

            multiStateView.setActionBtnOnClickListener {
                viewModel.refreshList()
            }
            if (hasOptionsMenu()) {
                setHasOptionsMenu(false)
                requireActivity().invalidateOptionsMenu()
            }
        }

        // The same string serves as request key and bundle key; a bundle without that parcelable
        // is ignored.
        setFragmentResultListener("com.meetme.intent.action.TOGGLE_FOLLOW") { _, bundle ->
            bundle.getParcelable<UserProfileResult>("com.meetme.intent.action.TOGGLE_FOLLOW")?.let {
                doOnToggledFollow(it)
            }
        }

        // Only wired when searchCallbacks was set before the view was created; each query is sent
        // to searchKeywordSubject as a string.
        searchCallbacks?.let {
            it.searchViewQueryTextChanges()
                ?.observe(resumedLifecycleOwner) { query ->
                    viewModel.searchKeywordSubject.onNext(query.toString())
                }
        }
    }

    /**
     * Nothing happens if there is no current list or the item at that position is null. The
     * compatibility config is fetched on the io scheduler and read on the main thread; a config
     * error counts as true, so the host app profile is shown.
     */
    override fun onUserClicked(position: Int) {
        adapter.currentList?.get(position)?.let {
            val details = it.details
            val currentSocialNetworkName = details.socialNetwork.name
            with(viewModel) {
                disposables += configRepository.getCrossNetworkCompatibilityConfig()
                    .map { config -> config.shouldHostAppDisplayProfile(currentSocialNetworkName) }
                    .onErrorReturnItem(true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { shouldHostAppDisplayProfile ->
                        if (shouldHostAppDisplayProfile) {
                            showHostAppProfileSubject.onNext(details)
                        } else {
                            showMiniProfileSubject.onNext(details)
                        }
                    }
            }
        }
    }

    override fun onUserLongClicked(position: Int) = false

    override fun onUserNotificationIconClicked(position: Int, isActive: Boolean) {}

    override fun onUserNotificationIconTooltipShown() {}

    override fun onUserNotificationIconTooltipHidden(tooltipRequestId: String) {}

    /**
     * The request sends the inverse of result.following: following=true calls follow(userId,
     * false, source, null). Errors are dropped by onErrorComplete and the list is not reloaded
     * here.
     */
    open fun doOnToggledFollow(result: UserProfileResult) {
        val userId = result.tmgUserId
        val follow = result.following
        val followSource = result.followSource
        with(viewModel) {
            disposables += profileRepository.follow(
                userId,
                !follow,
                followSource,
                null
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe()
        }
    }

    /**
     * No-op hook for subclasses.
     */
    open fun saveUserNotificationsSettingsIfNeeded(hasPerformedChanges: Boolean) {}
}
