package com.rensavik.android.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.safetynet.SafetyNet
import com.rensavik.android.R
import com.rensavik.android.models.net.auth.AttestationWrapper
import io.reactivex.Single
import java.security.SecureRandom
import android.util.Base64

object GoogleUtils {

    /**
     * Asks Google Play services to attest this device for a fresh random nonce. The result pairs
     * the nonce (Base64) with the signed attestation statement; Play services errors fail it.
     */
    @JvmStatic
    fun getAttestation(context: Context): Single<AttestationWrapper> = Single.create { emitter ->
        val nonceBytes = ByteArray(24).also { SecureRandom().nextBytes(it) }
        val nonce = Base64.encodeToString(nonceBytes, Base64.NO_WRAP)
        SafetyNet.getClient(context)
            .attest(nonceBytes, context.getString(R.string.safetynet_api_key))
            .addOnSuccessListener { response -> emitter.onSuccess(AttestationWrapper(nonce, response.jwsResult.orEmpty())) }
            .addOnFailureListener { error -> emitter.tryOnError(error) }
    }

    /**
     * A Google API client for Google sign-in (id, email and profile), managed by the activity's
     * lifecycle.
     */
    @JvmStatic
    fun buildGoogleApiClientForSignIn(
        activity: FragmentActivity,
        listener: GoogleApiClient.OnConnectionFailedListener
    ): GoogleApiClient {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestId()
            .requestEmail()
            .requestProfile()
            .build()
        return GoogleApiClient.Builder(activity)
            .enableAutoManage(activity, listener)
            .addApi(Auth.GOOGLE_SIGN_IN_API, options)
            .build()
    }
}
