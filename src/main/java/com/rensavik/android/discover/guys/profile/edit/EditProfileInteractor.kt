/*
 * Sends profile and username updates to the server through a HornetApiClient and calls the
 * caller's callbacks on the Android main thread. On success, each flow saves the session kernel,
 * and the profile flow first applies the change to the local profile. Every subscription is added
 * to one CompositeDisposable, so onDestroy cancels all pending requests.
 */
package com.rensavik.android.discover.guys.profile.edit

import com.rensavik.android.commons.isSmsVerification
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.utils.subscribeWithApiError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import retrofit2.HttpException

@Deprecated("use UpdateProfileInteractor")
class EditProfileInteractor {
    private val compositeDisposable = CompositeDisposable()

    fun triggerProfileUpdate(
            request: UpdateProfileRequest,
            onSuccess: () -> Unit,
            onFailure: () -> Unit,
            retry: () -> Unit
    ) {
        // Inside apply, updateProfile and sessionKernel resolve against request.client.
        request.client.apply {
            val profile = request.profile
            val updatedProfile = request.profileUpdateWrapper.profileSelectiveUpdate

            compositeDisposable.add(updateProfile(request.profileUpdateWrapper)
                    .toCompletable()
                    .doOnComplete {
                        // The local profile changes only after the server accepts the update. It
                        // changes before the session is saved, so the saved session holds the new
                        // values.
                        profile.update(updatedProfile)
                        sessionKernel.session?.let { sessionKernel.saveKernel(it) }
                    }
                    .completeInBackground()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWithApiError(
                            observer = object : DisposableCompletableObserver() {
                                override fun onComplete() {
                                    onSuccess()
                                }

                                override fun onError(e: Throwable) {
                                    // Errors that isSmsVerification flags do not call onFailure,
                                    // but every other error does.
                                    if (!e.isSmsVerification())
                                        onFailure()
                                }
                            },
                            retry = { retry() }
                    )
            )
        }
    }


    fun updateUsername(client: HornetApiClient, newUsername: String, onSuccess: () -> Unit, onFailure: (Int) -> Unit) {
        compositeDisposable.add(
                client.setAccountUsername(newUsername)
                        .completeInBackground()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                                // The session is saved before onSuccess runs, so the caller finds
                                // it already stored.
                                saveSession(client)
                                onSuccess()
                            }

                            override fun onError(throwable: Throwable) {
                                onFailure(getErrorCode(throwable))
                            }
                        })
        )
    }

    /**
     * An HttpException gives its status code, so 409 gives 409. Any other error, such as a
     * timeout, gives -1.
     */
    private fun getErrorCode(throwable: Throwable) =
            if (throwable is HttpException) throwable.code() else -1


    private fun saveSession(client: HornetApiClient) {
        client.sessionKernel.session?.let { client.sessionKernel.saveKernel(it) }
    }

    fun onDestroy() {
        // Once disposed, the composite also disposes anything added later, so requests started
        // after this are cancelled at once.
        compositeDisposable.dispose()
    }
}
