/*
 * View model for the blocked users screen, built on a base class that owns the paged list, the
 * disposables and the unblock load state. It passes the chosen sort order to the data source
 * factory and builds the menu settings from live config. It also turns the paged list into a
 * content state and runs bulk unblocking, reporting each success by filter type.
 */
package io.wondrous.sns.blockedusers

import androidx.paging.PagedList

import com.meetme.util.annotation.Mockable

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.RelationsRepository
import io.wondrous.sns.data.model.SnsBlockFilterType
import io.wondrous.sns.data.model.SnsBlockedUser
import io.wondrous.sns.data.model.SnsBlockedUsersOrderBy
import io.wondrous.sns.data.rx.RxTransformer

import javax.inject.Inject

@Mockable
open class BlockedUsersViewModel @Inject constructor(
    private val repository: RelationsRepository,
    private val rxTransformer: RxTransformer,
    appSpecifics: SnsAppSpecifics,
    configRepository: ConfigRepository,
    sourceFactory: BlockedUsersDataSource.Factory
) : AbsBlockedUsersViewModel(
    repository,
    rxTransformer,
    appSpecifics,
    sourceFactory,
    configRepository
) {

    data class MenuData(
        val isSearchEnabled: Boolean,
        val isSortEnabled: Boolean,
        val isUnblockAllEnabled: Boolean
    )

    /**
     * Emits the filter type after each successful bulk unblock. Being a PublishSubject, it gives
     * nothing to subscribers that arrive later.
     */
    private val unblockedAllUsersSuccessSubject = PublishSubject.create<SnsBlockFilterType>()
    val unblockedAllUsersSuccess: Observable<SnsBlockFilterType> = unblockedAllUsersSuccessSubject

    /**
     * Used by getPagedListContentState to decide whether an empty list counts as an empty search.
     */
    var searchFilter = ""

    val orderBySubject = PublishSubject.create<SnsBlockedUsersOrderBy>()
    /**
     * Emits NEWEST_FIRST first and then each new choice, skipping repeats. The factory's orderBy
     * is set only while something subscribes, and it takes effect on the next data source the
     * factory creates.
     */
    val orderBy: Observable<*> = orderBySubject
        .startWith(SnsBlockedUsersOrderBy.NEWEST_FIRST)
        .distinctUntilChanged()
        .doOnNext {
            sourceFactory.orderBy = it
        }

    /**
     * Every live config emission becomes menu data with search, sort and unblock all switched on.
     * replay().refCount() shares one config subscription among observers and replays past values
     * to later ones while any remain subscribed.
     */
    val menuData = configRepository.getLiveConfig()
        .map {
            MenuData(
                true,
                true,
                true
            )
        }
        .replay()
        .refCount()

    /**
     * A null list means nothing has loaded yet. An empty list with searchFilter "abc" gives
     * EMPTY_SEARCH_DATA, while an empty list with an empty filter gives EMPTY_DATA.
     */
    override fun getPagedListContentState(list: PagedList<SnsBlockedUser>?) : BlockedUsersContentState =
        when {
            list == null -> BlockedUsersContentState.LOADING
            !list.isEmpty() -> BlockedUsersContentState.CONTENT
            searchFilter.isEmpty() -> BlockedUsersContentState.EMPTY_DATA
            else -> BlockedUsersContentState.EMPTY_SEARCH_DATA
        }

    /**
     * LOADING is set before the request starts. If the request is disposed through the shared
     * disposables, CANCELED is reported, so the state does not stay at LOADING.
     */
    fun unblockUsers(blockFilterType: SnsBlockFilterType) {
        unblockedUsersLoad.value = NetworkState.LOADING

        disposables += repository.unblockUsers(blockFilterType)
            .compose(rxTransformer.completableSchedulers())
            .doOnDispose {
                unblockedUsersLoad.value = NetworkState.CANCELED
            }
            .subscribe(
                {
                    // The success stream is fed before the load state turns to SUCCESS, so an
                    // observer of both sees the filter type first.
                    unblockedAllUsersSuccessSubject.onNext(blockFilterType)
                    unblockedUsersLoad.value = NetworkState.SUCCESS
                },
                {
                    unblockedUsersLoad.value = NetworkState.error(it)
                }
            )
    }
}
