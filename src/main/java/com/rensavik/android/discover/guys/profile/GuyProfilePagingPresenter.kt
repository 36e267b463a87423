/*
 * Loads the member ids for one member list when the view is created, and listens to the app-wide
 * event bus. It only does so if ensureSessionExists returns true for the context and client. The
 * ids are requested through a MembersIndexInteractor with the view's page size. Both subscriptions
 * go into the compositeDisposable inherited from LifecycleBoundPresenter.
 */
package com.rensavik.android.discover.guys.profile

import android.content.Context
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.index.MemberIdsFetchResult
import com.rensavik.android.discover.guys.index.MembersIndexInteractor
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.subscribeBy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

@Deprecated(message = "unused")
class GuyProfilePagingPresenter(
    val view: GuyProfilePagingContract.GuyProfilePagingView,
    val memberListId: MemberListId,
    val selectedMemberId: Long,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {

    private val membersIndexInteractor = MembersIndexInteractor(client, memberListId)
    private var hasMorePages = true

    override fun onViewCreated() {
        super.onViewCreated()

        // When this returns false, nothing is fetched and no bus subscription is made.
        if (ensureSessionExists(context, client)) {
            fetchMemberIds(membersIndexInteractor.getMemberIds(view.perPage))

            // Bus events are delivered on the Android main thread.
            compositeDisposable += RxEventBus.observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { event ->

                })
        }
    }


    /**
     * The caller supplies the Single, so it chooses which page request runs. Failures go to
     * Crashlytics.logException and are not rethrown.
     */
    private fun fetchMemberIds(singleMemberIds: Single<MemberIdsFetchResult>) {
        compositeDisposable += singleMemberIds
            .subscribeBy(onError = { throwable ->
                Crashlytics.logException(throwable)
            }, onSuccess = { itemsFetchResult ->

            })
    }
}
