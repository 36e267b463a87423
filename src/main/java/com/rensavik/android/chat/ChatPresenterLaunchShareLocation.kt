/*
 * Subscribes to a location-selection MaybeSubject and hands the resulting disposable to the
 * presenter's locationObservingDisposable, so the presenter holds the subscription. On success,
 * ChatPresenterLaunchShareLocationSelected writes the chosen location back into the presenter.
 */
package com.rensavik.android.chat

import android.location.Location

import com.rensavik.android.utils.subscribeBy

import io.reactivex.subjects.MaybeSubject

internal class ChatPresenterLaunchShareLocation(val presenter: ChatPresenter) :
    (MaybeSubject<Location>) -> Unit {

    override fun invoke(locationSelectedSubject: MaybeSubject<Location>) {
        presenter.locationObservingDisposable.set(
            locationSelectedSubject.subscribeBy(
                onSuccess = ChatPresenterLaunchShareLocationSelected(this)
            )
        )
    }
}
