/*
 * Updates the session user's profile and username on the server through the injected client and
 * calls the caller's callbacks on the Android main thread. The profile flow edits the session's
 * own profile object, stores it in the members repository and then saves the session kernel, while
 * the username flow only saves the session. All subscriptions share one CompositeDisposable, which
 * onDestroy disposes.
 */
package com.rensavik.android.discover.guys.profile.edit

import com.rensavik.android.commons.isSmsVerification
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.utils.subscribeWithApiError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import retrofit2.HttpException

class UpdateProfileInteractor(val client: HornetApiClient) : UpdateProfileInteractorInterface {

    private val compositeDisposable = CompositeDisposable()

    override fun updateProfile(
            profileUpdateWrapper: ProfileSelectiveUpdateWrapper,
            onSuccess: () -> Unit,
            onFailure: () -> Unit,
            retry: () -> Unit
    ) {
        val profile = client.sessionKernel.session?.profile


        // Without a session profile, onFailure runs at once on the calling thread and no request
        // is sent.
        if(profile == null) {
            onFailure()
            return
        }

        val updatedProfile = profileUpdateWrapper.profileSelectiveUpdate

        compositeDisposable.add(client.updateProfile(profileUpdateWrapper)
                .toCompletable()
                .doOnComplete {
                    profile.update(updatedProfile) // updating old profile object instead of creating a new one

                    // Writes the edited profile to MembersRepositoryImpl before the session is
                    // saved.
                    MembersRepositoryImpl.storeMember(profile)

                    client.sessionKernel.session?.let { client.sessionKernel.saveKernel(it) }
                }
                .completeInBackground()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithApiError(
                        observer = object : DisposableCompletableObserver() {
                            override fun onComplete() {
                                onSuccess()
                            }

                            override fun onError(e: Throwable) {
                                // Errors flagged by isSmsVerification skip onFailure, and all
                                // other errors call it. The retry lambda goes to
                                // subscribeWithApiError along with the observer.
                                if (!e.isSmsVerification())
                                    onFailure()
                            }
                        },
                        retry = { retry() }
                )
        )
    }

    override fun updateUsername(newUsername: String, onSuccess: () -> Unit, onFailure: (Int) -> Unit) {
        compositeDisposable.add(
                client.setAccountUsername(newUsername)
                        .completeInBackground()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                                // The session is saved before the caller is told, so onSuccess
                                // finds it already stored.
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
     * An HttpException gives its HTTP status code, so 404 gives 404. Any other throwable gives -1,
     * and callers receive this value through onFailure.
     */
    private fun getErrorCode(throwable: Throwable) =
            if (throwable is HttpException) throwable.code() else -1


    private fun saveSession(client: HornetApiClient) {
        client.sessionKernel.session?.let { client.sessionKernel.saveKernel(it) }
    }

    override fun onDestroy() {
        // After disposal, anything added later is disposed at once, so this instance cannot run
        // further requests.
        compositeDisposable.dispose()
    }
}
