/*
 * Starts fingerprint authentication through FingerprintManagerCompat with a caller-supplied crypto
 * object, and the class serves as its own authentication callback. startAuth creates a fresh
 * cancellation signal on each call and then returns without authenticating when USE_FINGERPRINT is
 * not granted. Each callback override only calls the base implementation.
 */
package com.rensavik.android.wallet.setup

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

class FingerprintAuthManager(val context: Context)
    : FingerprintManagerCompat.AuthenticationCallback() {

    private var cancellationSignal: CancellationSignal? = null

    fun startAuth(manager: FingerprintManagerCompat, cryptoObject: FingerprintManagerCompat.CryptoObject) {
        // The signal is created before the permission check, so a call that is refused still
        // replaces the previous signal.
        cancellationSignal = CancellationSignal()
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) !=
                                                PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Passes this object as the callback, with flags 0 and no handler.
        manager.authenticate(cryptoObject, 0, cancellationSignal, this, null)
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        super.onAuthenticationError(errMsgId, errString)
    }

    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
        super.onAuthenticationHelp(helpMsgId, helpString)
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
    }
}
