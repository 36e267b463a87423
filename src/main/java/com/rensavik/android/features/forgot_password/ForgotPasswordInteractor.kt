/*
 * Sends the password reset request through the API client and reports the outcome through
 * callbacks on the Android main thread. Each subscription joins one CompositeDisposable, so
 * dispose() cancels every pending request and no callback fires afterwards.
 */
package com.rensavik.android.features.forgot_password

import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.subscribeWithApiError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit

class ForgotPasswordInteractor(val client: HornetApiClient) : ForgotPasswordInterface {
    private val compositeDisposable = CompositeDisposable()

    override fun resetPassword(emailAddress: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        val observable = client
            .resetPassword(emailAddress)
            .delay(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable += observable.subscribeWithApiError(object : DisposableCompletableObserver() {
            override fun onComplete() {
                onSuccess()
            }

            override fun onError(e: Throwable) {
                onFailure(e)
            }
        })
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }
}
