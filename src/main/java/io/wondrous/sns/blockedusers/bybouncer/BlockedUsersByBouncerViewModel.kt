/*
 * Adds two things to the shared blocked-users view model for one bouncer's list: a content state
 * for the paged list and a bulk unblock of all users blocked by args.bouncerId. The bulk unblock
 * reports its progress through the inherited unblockedUsersLoad. Completion is announced through
 * unblockedAllUsersByBouncerSuccess.
 */
package io.wondrous.sns.blockedusers.bybouncer

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import io.reactivex.functions.Consumer
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.blockedusers.AbsBlockedUsersViewModel
import io.wondrous.sns.blockedusers.BlockedUsersContentState
import io.wondrous.sns.blockedusers.BlockedUsersDataSource
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.RelationsRepository
import io.wondrous.sns.data.model.SnsBlockedUser
import io.wondrous.sns.data.rx.RxTransformer
import javax.inject.Inject

class BlockedUsersByBouncerViewModel @Inject constructor(
    private val repository: RelationsRepository,
    private val rxTransformer: RxTransformer,
    appSpecifics: SnsAppSpecifics,
    private val args: BlockedUsersByBouncerActivity.Args,
    sourceFactory: BlockedUsersDataSource.Factory,
    configRepository: ConfigRepository
) : AbsBlockedUsersViewModel(repository, rxTransformer, appSpecifics, sourceFactory, configRepository) {

    /**
     * Carries no data; each emission marks one completed bulk unblock, and the fragment finishes
     * the activity on it.
     */
    val unblockedAllUsersByBouncerSuccess = MutableLiveData<Unit>()

    /**
     * A null list means paging has not delivered yet, so it is LOADING. A delivered list of size 0
     * is EMPTY_DATA, and a list of size 3 is CONTENT.
     */
    override fun getPagedListContentState(pagedList: PagedList<SnsBlockedUser>?): BlockedUsersContentState {
        return when {
            pagedList == null -> BlockedUsersContentState.LOADING
            pagedList.isEmpty() -> BlockedUsersContentState.EMPTY_DATA
            else -> BlockedUsersContentState.CONTENT
        }
    }

    fun unblockUsersByBouncer() {
        // Set directly rather than posted, so observers see LOADING before the request is
        // subscribed; this needs a main-thread call.
        unblockedUsersLoad.value = NetworkState.LOADING
        disposables +=
            repository.unblockUsers(args.bouncerId)
                .compose(rxTransformer.completableSchedulers())
                .doOnDispose {
                        // If the subscription is disposed before it finishes, for example when
                        // disposables are cleared, the load state ends as CANCELED instead of
                        // staying LOADING.
                        unblockedUsersLoad.postValue(NetworkState.CANCELED)
                    }
                .subscribe({
                    // The success event is posted before the SUCCESS state, so the fragment can
                    // start finishing while the load state is still being updated.
                    unblockedAllUsersByBouncerSuccess.postValue(Unit)
                    unblockedUsersLoad.postValue(NetworkState.SUCCESS)
                }, Consumer { throwable ->
                    unblockedUsersLoad.postValue(NetworkState.error(throwable))
                })
    }
}
