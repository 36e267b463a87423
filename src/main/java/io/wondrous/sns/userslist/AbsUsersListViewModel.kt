/*
 * Drives a paged, selectable users list. A LivePagedListBuilder over the source factory produces
 * users. The factory's initial-load states pass through a PublishSubject into a LiveData stream,
 * and contentState combines that stream with users and searchFilter into one screen state.
 * Page-load states go to pageLoad. Selection works by flipping isSelected on items while keeping
 * the selected count and the select-all and none-selected flags in step. Subclasses supply
 * performActionOnUsers.
 */
package io.wondrous.sns.userslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.userslist.AbsUserListItem
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.streamersearch.mapToRenderConfig

abstract class AbsUsersListViewModel<U : AbsUserListItem>(
    val appSpecifics: SnsAppSpecifics,
    configRepository: ConfigRepository,
    sourceFactory: AbsUsersListDataSource.Factory<U>
) : RxViewModel() {

    val pageLoad = MutableLiveData<NetworkState>()
    val actionModeVisibility = MutableLiveData<Boolean>()
    val actionModeSelectedUsersAmount = MutableLiveData<Int>()
    val usersLoad = MutableLiveData<NetworkState>()
    val actionOnUsersFailed = MutableLiveData<Throwable>()
    val isSelectAllModeActivated = MutableLiveData<Boolean>()
    val isNoOneUserSelected = MutableLiveData<Boolean>()
    val selectedUsersForAction: MutableLiveData<LiveDataEvent<List<U>>> = MutableLiveData()
    val actionOnUsersSuccess: MutableLiveData<Map<Int, U>> = MutableLiveData()
    val sourceFactory: AbsUsersListDataSource.Factory<U>

    var lastFailedRequest: (() -> Unit)? = null

    /**
     * Invoked on each toggle with the changed item and its position, so the view can redraw that
     * one row.
     */
    var updateUsersListener: ((U, Int) -> Unit)? = null

    val users: LiveData<PagedList<U>>
    val renderConfig: Observable<UserRenderConfig>
    var searchFilter: String

    val contentState: CompositeLiveData<UsersListContentState>

    init {
        this.sourceFactory = sourceFactory
        // replay(1).refCount() shares one upstream config subscription among all subscribers and
        // gives late subscribers the latest config. The subscription ends when the last subscriber
        // leaves.
        renderConfig = configRepository.liveConfig.subscribeOn(Schedulers.io()).replay(1).refCount()
            .map { config -> config.mapToRenderConfig() }
        searchFilter = ""

        // Without placeholders, users.value holds only loaded items, so its size is the loaded
        // count used by the selection logic below.
        val config = PagedList.Config.Builder()
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .setPrefetchDistance(PREFETCH_DISTANCE)
            .setEnablePlaceholders(false)
            .build()
        val liveData = LivePagedListBuilder(sourceFactory, config).build()
        this.users = liveData
        val subject = PublishSubject.create<NetworkState>()
        val userState = LiveDataUtils.toLiveDataStream(subject)
        sourceFactory.initialLoadListener = { state -> subject.onNext(state) }
        sourceFactory.pageLoadListener = { state, _ -> pageLoad.postValue(state) }
        // Derives the screen state from the initial load state, the loaded users and the search filter
        val compositeLiveData = CompositeLiveData<UsersListContentState> {
            // A null status, before any initial-load event, shows as LOADING. On SUCCESS with no
            // users, an empty searchFilter gives EMPTY_DATA and a non-empty one gives
            // EMPTY_SEARCH_DATA.
            when (userState.value?.status) {
                NetworkState.Status.LOADING -> UsersListContentState.LOADING
                NetworkState.Status.CANCELED -> UsersListContentState.NO_LOADING
                NetworkState.Status.FAILED -> UsersListContentState.ERROR
                NetworkState.Status.SUCCESS -> when {
                    !users.value.isNullOrEmpty() -> UsersListContentState.CONTENT
                    searchFilter.isEmpty() -> UsersListContentState.EMPTY_DATA
                    else -> UsersListContentState.EMPTY_SEARCH_DATA
                }
                null -> UsersListContentState.LOADING
            }
        }
        // searchFilter is only read here and is not a source, so changing it alone does not
        // recompute the state.
        compositeLiveData.addSources(true, users, userState)
        this.contentState = compositeLiveData
    }

    abstract fun performActionOnUsers(selectedParticipants: ArrayList<U>)

    /**
     * Changes only items in the currently loaded list. It uses postValue, so observers see the new
     * flags asynchronously. The count is null while no list is loaded.
     */
    fun changeAllUsersSelection(isSelectAllModeActivated: Boolean) {
        users.value?.forEach { item -> item.isSelected = isSelectAllModeActivated }
        this.isSelectAllModeActivated.postValue(isSelectAllModeActivated)
        isNoOneUserSelected.postValue(!isSelectAllModeActivated)
        actionModeSelectedUsersAmount.postValue(if (isSelectAllModeActivated) users.value?.size else 0)
    }

    /**
     * Invalidating makes LivePagedListBuilder create a new source from sourceFactory and emit a
     * fresh PagedList. Nothing happens if no list is loaded.
     */
    fun invalidateDataSource() {
        users.value?.dataSource?.invalidate()
    }

    /**
     * Uses setValue, so it must run on the main thread. The count moves by one. With 19 of 20
     * loaded users selected, selecting another gives 20, which equals the size, so select-all
     * turns on. Deselecting the only selected user gives 0, so isNoOneUserSelected turns true. The
     * first toggle also shows action mode.
     */
    fun toggleUserSelection(user: U, position: Int) {
        user.isSelected = !user.isSelected
        updateUsersListener?.invoke(user, position)
        val selectedUsersAmount = actionModeSelectedUsersAmount.value ?: 0
        if (user.isSelected) {
            actionModeSelectedUsersAmount.value = selectedUsersAmount + 1
        } else {
            actionModeSelectedUsersAmount.value = selectedUsersAmount - 1
        }
        if (actionModeSelectedUsersAmount.value != 0) {
            if (actionModeSelectedUsersAmount.value == users.value?.size) {
                isSelectAllModeActivated.value = true
                isNoOneUserSelected.value = false
            } else {
                isSelectAllModeActivated.value = false
                isNoOneUserSelected.value = false
            }
        } else {
            isSelectAllModeActivated.value = false
            isNoOneUserSelected.value = true
        }
        if (actionModeVisibility.value != true) actionModeVisibility.value = true
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val PREFETCH_DISTANCE = 10
    }
}
