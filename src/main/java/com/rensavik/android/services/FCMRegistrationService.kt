/*
 * Uploads the device's current push token to the server whenever a user session exists. The
 * companion's registerFcmToken does the work and is shared with the listener service, and this
 * IntentService runs it for each received intent. It uses a client taken in onCreate and released
 * in onDestroy. The token is fetched asynchronously and then sent through the client. The upload
 * subscription joins the caller's composite disposable, so the caller's lifecycle can cancel it.
 */
package com.rensavik.android.services

import android.app.IntentService
import android.content.Intent
import android.util.Log

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.DeviceToken
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.subscribeBy

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class FCMRegistrationService : IntentService(FCMRegistrationService::class.java.simpleName) {

    /**
     * Nullable so onDestroy can release it; onHandleIntent skips the upload when it is null.
     */
    private var client: HornetApiClient? = null
    private val compositeDisposable = CompositeDisposable()


    override fun onCreate() {
        super.onCreate()
        client = HornetApiClientImpl.getInstance(this)
    }

    override fun onDestroy() {
        client = null
        // clear disposes any pending uploads but leaves the container usable.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            client?.run {
                registerFcmToken(this, compositeDisposable)
            }
        }
    }

    companion object {


        internal fun registerFcmToken(client: HornetApiClient, compositeDisposable: CompositeDisposable) {
            // With no session, no token is fetched and nothing is sent.
            if (client.sessionKernel.session != null) {
                FirebaseInstanceId.getInstance()
                        .instanceId
                        .addOnCompleteListener(OnCompleteListener { task ->
                            if (task.isSuccessful) {
                                // A failed task or a null token ends here silently, with nothing
                                // sent and nothing logged.
                                val token = task.result?.token
                                token?.run {
                                    compositeDisposable += client.sendGCMToken(DeviceToken(this))
                                            .cache()
                                            .subscribeBy(
                                                    onError = {
                                                        Crashlytics.logException(it)
                                                    },
                                                    onSuccess = {
                                                        Crashlytics.log(Log.INFO, "HornetApp", it.toString())
                                                    }
                                            )
                                    // Logged once the upload is subscribed, before the server has
                                    // answered.
                                    Crashlytics.log(Log.INFO, "HornetApp", "Firebase Registration Token received")
                                }
                            }
                        })
            }
        }
    }
}
