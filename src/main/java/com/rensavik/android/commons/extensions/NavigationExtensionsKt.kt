/*
 * Fetches a full member by web profile id through a client from SimpleDi and hands the member to a
 * callback on the main thread. The subscription lives in a local CompositeDisposable that disposes
 * itself when the stream ends, so no caller holds or cancels it.
 */
package com.rensavik.android.commons.extensions

import android.content.Context
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.routing.Router
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.utils.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

fun getMemberByProfileId(context: Context, routerActions: Router, webProfileId: Long, onSuccessCallback: (member: FullMemberWrapper.FullMember) -> Unit) {
    val apiClient = SimpleDi.horneClient(context)
    val disposables = CompositeDisposable()

    // doFinally runs after success, error or disposal, clearing the composite so the subscription
    // is released.
    disposables.add(
            apiClient.getFullMember(webProfileId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(disposables::dispose)
                    .subscribeBy(
                            {
                            },
                            {
                                // Only this lambda acts: it unwraps the response's member before
                                // calling back, while the other ignores its input.
                                onSuccessCallback.invoke(it.member)
                            }
                    )
    )
}
