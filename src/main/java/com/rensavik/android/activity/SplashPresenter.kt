package com.rensavik.android.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.app.ActivityCompat

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.location.RxLocation
import com.rensavik.android.net.HornetApiClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Routes Facebook and Google sign-in results to the view and pushes the last known location to the
 * API client. Both constructor values may be null. Every call on them is a safe call, so a null
 * view drops its callbacks and a null client skips location updates. The location subscription is
 * held in `disposable` until `onDestroy`.
 */
class SplashPresenter(val view: SplashContracts.View?, val client: HornetApiClient?) {

    private val disposable = CompositeDisposable()

    private var callbackManager: CallbackManager? = null

    fun isPremium(): Boolean {
        // A null anywhere along the session chain gives false.
        return client?.sessionKernel?.session?.account?.premium?.isActive ?: false
    }

    fun isDeleteCancelled(): Boolean {
        return client?.sessionKernel?.session?.account?.isDeleteCancelled ?: false
    }

    /* FACEBOOK */

    fun onFacebookActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The manager is built on the first activity result. Building it registers the login
        // callback, and that registration has to happen before the result is forwarded so it
        // reaches `onSuccess` or `onError`.
        if (callbackManager == null) {
            callbackManager = getFacebookCallbackManager()
        }
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    private fun getFacebookCallbackManager(): CallbackManager? {
        val callbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {

            override fun onSuccess(loginResult: LoginResult) {
                view?.onFacebookLoginSuccess(loginResult)
            }

            // Cancelling is silent: the view gets no call.
            override fun onCancel() {}

            override fun onError(e: FacebookException) {
                view?.showGenericErrorDialog()
                Crashlytics.logException(e)
            }
        })

        return callbackManager
    }

    /* GOOGLE */

    fun onGooglePlusLoginActivityResult(result: GoogleSignInResult?) {
        // A successful result always shows progress first. It then ends in success if an account
        // is attached, or in failure if not. A cancelled status does nothing, while a null result
        // or any other status reports failure.
        if (result != null && result.isSuccess) {
            view?.showLoginProgress()
            if (result.signInAccount != null) {
                view?.onGooglePlusLoginSuccess(result)
            } else {
                view?.onGooglePlusLoginFailure()
            }
        } else if (result?.status != null && result.status.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
            // the user cancelled the sign-in, nothing to report
        } else {
            view?.onGooglePlusLoginFailure()
        }
    }

    /*LOCATION*/

    fun fetchLastKnownLocation(context: Context) {
        // Returns only when both fine and coarse location are denied, so either grant is enough to
        // continue.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        disposable.add(
                RxLocation.with(context)
                        .location
                        .lastLocation()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { location ->
                                    client?.updateLocation(location)
                                    Crashlytics.log(Log.DEBUG, "HornetApp", "Got last known location, accuracy " + location.accuracy)
                                },
                                { throwable -> Crashlytics.log(Log.DEBUG, "HornetApp", throwable.message) }
                        )
        )
    }

    fun onDestroy() {
        // Once disposed, a CompositeDisposable disposes anything added later at once, so a
        // `fetchLastKnownLocation` call after this gets no updates.
        disposable.dispose()
    }

}
