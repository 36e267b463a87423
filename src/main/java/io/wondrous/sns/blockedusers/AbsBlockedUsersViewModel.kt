/*
 * Drives the blocked users list. The data source factory reports load states through listeners
 * into LiveData, and a paged list is built from that factory. contentState merges the first-load
 * state with the current list, leaving the empty or filled decision to subclasses. Selection is
 * stored on the SnsBlockedUser items and counted over the loaded list. Unblocking sends the ids,
 * removes the matching rows from the factory's page cache by position and reloads the source; a
 * failure keeps a retry closure in lastFailedRequest.
 */
package io.wondrous.sns.blockedusers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.RelationsRepository
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.SnsBlockedUser
import io.wondrous.sns.data.rx.RxTransformer
import java.io.IOException

/**
 * Shared state of the blocked users screens: the paged list, its load states, the selection used
 * by the unblock action mode and the unblocking of the selected users.
 */
abstract class AbsBlockedUsersViewModel(
    private val repository: RelationsRepository,
    private val rxTransformer: RxTransformer,
    protected val appSpecifics: SnsAppSpecifics,
    val sourceFactory: BlockedUsersDataSource.Factory,
    configRepository: ConfigRepository
) : RxViewModel() {

    /**
     * Which chips the list rows show.
     */
    data class PillInfo(
        val isBouncerPillEnabled: Boolean,
        val isExpirationPillEnabled: Boolean
    )

    /**
     * Fed by the factory's initial-load listener and read only when computing contentState.
     */
    private val initialLoad = MutableLiveData<NetworkState>()

    /**
     * State of the pages loaded after the first one (for the retry footer).
     */
    val pageLoad = MutableLiveData<NetworkState>()

    val blockedUsers: LiveData<PagedList<SnsBlockedUser>>

    val contentState = MediatorLiveData<BlockedUsersContentState>()

    val pillInfo = MutableLiveData<PillInfo>()

    val unblockModeVisibility = MutableLiveData<Boolean>()

    val unblockModeSelectedUsersAmount = MutableLiveData<Int>()

    val unblockedUsersLoad = MutableLiveData<NetworkState>()

    /**
     * The users that were unblocked, by their position in the list.
     */
    val unblockedUsersSuccess = MutableLiveData<Map<Int, SnsBlockedUser>>()

    val blockedUsersFailed = MutableLiveData<Throwable>()

    /**
     * Called when a row changed in place and the list must be drawn again.
     */
    var updateBlockedUserListener: (() -> Unit)? = null

    /**
     * The last unblock request that failed, so it can be sent again.
     */
    var lastFailedRequest: (() -> Unit)? = null

    init {
        // postValue lets these listeners be called from any thread, since paged loads may run off
        // the main thread.
        sourceFactory.initialLoadListener = { initialLoad.postValue(it) }
        sourceFactory.pageLoadListener = { pageLoad.postValue(it) }

        // Pages of PAGE_SIZE, a first load of the same size, and no placeholders, so the list
        // holds only loaded rows.
        val config = PagedList.Config.Builder()
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .setEnablePlaceholders(false)
            .build()
        blockedUsers = LivePagedListBuilder(sourceFactory, config).build()

        // A change in either source recomputes the state, so it follows both the load status and
        // the list contents.
        contentState.addSource(initialLoad) { updateContentState() }
        contentState.addSource(blockedUsers) { updateContentState() }

        disposables.add(
            configRepository.liveConfig
                .map { config: LiveConfig ->
                    PillInfo(
                        config.blockUsersListConfig.isBouncerPillEnabled,
                        config.blockUsersListConfig.isExpirationPillEnabled
                    )
                }
                .compose(rxTransformer.composeObservableSchedulers())
                .subscribe({ pillInfo.value = it }, { pillInfo.value = PillInfo(false, false) })
        )
    }

    private fun updateContentState() {
        val load = initialLoad.value
        // Loading and failed first loads take precedence over the list. For example, a failure
        // with an IOException shows the no-internet state, and any other error the generic one.
        // With no status yet, or after success, the subclass decides from the list, which may be
        // null.
        contentState.value = when (load?.status) {
            NetworkState.Status.LOADING -> BlockedUsersContentState.LOADING
            NetworkState.Status.FAILED ->
                if (load.error is IOException) BlockedUsersContentState.ERROR_NO_INTERNET
                else BlockedUsersContentState.ERROR
            else -> getPagedListContentState(blockedUsers.value)
        }
    }

    abstract fun getPagedListContentState(list: PagedList<SnsBlockedUser>?): BlockedUsersContentState

    /**
     * Drops the current data source, so the list loads again with the factory's current filters.
     */
    fun invalidateDataSource() {
        // Does nothing until a list has been built.
        blockedUsers.value?.dataSource?.invalidate()
    }

    fun toggleUserSelection(user: SnsBlockedUser, position: Int) {
        user.isSelected = !user.isSelected
        // Counts selected items over the loaded list, not over the page cache.
        val selected = blockedUsers.value?.count { it.isSelected } ?: 0
        unblockModeSelectedUsersAmount.value = selected
        // Visibility is set to true only when it is not already true, so observers are not
        // notified again on each extra selection.
        if (selected == 0) {
            unblockModeVisibility.value = false
        } else if (unblockModeVisibility.value != true) {
            unblockModeVisibility.value = true
        }
        updateBlockedUserListener?.invoke()
    }

    fun unblockUsers(userIds: List<String>) {
        // Cleared first, so no stale retry is offered while this request runs.
        lastFailedRequest = null
        unblockedUsersLoad.value = NetworkState.LOADING
        disposables.add(
            repository.unblockUsers(userIds)
                .compose(rxTransformer.completableSchedulers())
                .subscribe(
                    {
                        // Keyed by the position in the current list, in ascending order, for the
                        // screen to update those rows.
                        val unblocked = LinkedHashMap<Int, SnsBlockedUser>()
                        blockedUsers.value?.forEachIndexed { index, user ->
                            if (user.userId in userIds) unblocked[index] = user
                        }
                        // Removes from the highest position down. For an index-based cache this
                        // keeps each removal from shifting the smaller positions still to be
                        // removed: rows 2 and 5 go as 5, then 2.
                        unblocked.keys.sortedDescending().forEach { sourceFactory.blockedUserPagesCache.remove(it) }
                        unblockModeVisibility.value = false
                        unblockModeSelectedUsersAmount.value = 0
                        unblockedUsersLoad.value = NetworkState.SUCCESS
                        unblockedUsersSuccess.value = unblocked
                        // Reloads after the cache edit, so the new list is built without the
                        // unblocked users.
                        invalidateDataSource()
                    },
                    {
                        // The closure captures the same ids. Calling it runs this method again,
                        // which clears lastFailedRequest before sending.
                        lastFailedRequest = { unblockUsers(userIds) }
                        unblockedUsersLoad.value = NetworkState.error(it)
                        blockedUsersFailed.value = it
                    }
                )
        )
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
