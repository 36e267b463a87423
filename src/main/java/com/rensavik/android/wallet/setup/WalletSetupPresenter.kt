/*
 * Drives six-digit wallet PIN entry and confirmation, and can guard the PIN with a
 * fingerprint-bound AES key in the Android keystore. Digit edits change pinEntry and report the
 * old and new lengths to the view. The continue, first-entry and confirm actions check the length
 * before writing to or checking against the wallet session. generateKey fills keyStore, which
 * initCipher reuses. initCipher saves or reads the IV in prefs, and the encrypt and decrypt
 * helpers start fingerprint listening with a callback that runs the authenticated cipher. prefs is
 * assigned only in onViewCreated, and only when a session exists.
 */
package com.rensavik.android.wallet.setup

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.response.WalletSessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.isFingerprintEnrolled
import com.rensavik.android.utils.isHardwareSupported
import com.rensavik.android.utils.isPermissionGranted
import com.rensavik.android.utils.isPhoneSecured
import com.rensavik.android.utils.isSdkVersionSupported
import com.rensavik.android.wallet.WalletInteractor
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

/**
 * When the client is not supplied it comes from the context, and the interactor then comes from
 * that client, so either can be injected for tests.
 */
open class WalletSetupPresenter(
        private val view: WalletSetupContract.WalletSetupView,
        val router: Router,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context),
        val walletInteractor: WalletInteractor = client.walletInteractor)
    : LifecycleBoundPresenter(context, client), WalletSetupContract.WalletSetupPresenter {

    fun getView(): WalletSetupContract.WalletSetupView {
        return view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Every later use of prefs depends on this branch having run; if no session exists, prefs
        // stays uninitialised.
        if (ensureSessionExists(context, client)) {
            prefs = PrefsDecorator(context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** Indicates whether the wallet can be recovered. **/
    fun isWalletRecoverable(authState: String): Boolean {
        // Returns true only for the account-creation PIN state combined with an ACTIVATED user
        // status; a null session gives false.
        if (authState == WalletSessionData.PIN_FOR_ACCOUNT_CREATION) {
            val sessionStatus = walletInteractor.walletSession?.getUserStatus()
            if (sessionStatus == WalletSessionData.Companion.UserStatus.ACTIVATED) {
                return true
            }
        }
        return false
    }

    private lateinit var prefs: PrefsDecorator

    fun getWalletSessionStatus(): WalletSessionData.Companion.SESSION_STATUS? {
        return walletInteractor?.sessionStatus
    }

    /**
     * Holds the typed digits as text, empty between entries.
     */
    private var pinEntry: String = ""

    /**
     * Sets the whole entry at once and reports the change in length; the decrypt callback uses it.
     */
    private fun setPinEntry(pin: String) {
        val prevLength: Int = pinEntry.length
        pinEntry = pin
        view.pinEntryUpdated(prevLength, pinEntry.length)
    }

    override fun digitEntered(entry: Int) {
        val prevLength: Int = pinEntry.length
        // Once six characters are held, further digits from 0 to 9 are dropped; for example,
        // entering 3 at length 6 returns without notifying the view.
        if (prevLength >= PIN_LENGTH && (entry >= 0 && entry <= 9)) {
            return
        }

        // The Int is appended as its decimal text, so "12" followed by 3 gives "123".
        pinEntry += entry
        view.pinEntryUpdated(prevLength, pinEntry.length)
    }

    override fun digitRemoved() {
        val prevLength: Int = pinEntry.length
        // On an empty entry nothing is removed and the view is not notified.
        if (prevLength <= 0) {
            return
        }

        pinEntry = pinEntry.substring(0, pinEntry.length - 1)
        view.pinEntryUpdated(prevLength, pinEntry.length)
    }

    override fun getPinLength(): Int {
        return pinEntry.length
    }

    override fun continuePressed() {
        if (pinEntry.length >= PIN_LENGTH) {
            // With a null session the write is skipped, but pinEntered still fires.
            walletInteractor.walletSession?.walletPin = pinEntry
            view.pinEntered()
        } else {
            view.showKeypad()
        }
    }

    override fun firstPinEntered() {
        Analytics.log(EventIn.Wallet.TapOnCreatePin())
        // The first PIN is stored in the session and the entry is then cleared, so the same field
        // collects the confirmation.
        if (pinEntry.length >= PIN_LENGTH) {
            walletInteractor.walletSession?.walletPin = pinEntry
            resetPinEntry()
            view.setConfirmMode()
        } else {
            view.showKeypad()
        }
    }

    private fun resetPinEntry() {
        val prevLength: Int = pinEntry.length
        pinEntry = ""
        view.pinEntryUpdated(prevLength, 0)
    }

    override fun confirmPinAndContinue() {
        Analytics.log(EventIn.Wallet.TapOnConfirmPin())
        if (pinEntry.length >= PIN_LENGTH) {
            // A null result (no session) counts as a mismatch. The entry is cleared and normal
            // mode is shown with the failed flag.
            val authenticated = walletInteractor.walletSession?.confirmPin(pinEntry)
            if (authenticated != null && authenticated) {
                view.pinEntered()
            } else {
                resetPinEntry()
                view.setNormalMode(true)
            }
        } else {
            view.showKeypad()
        }
    }

    override fun isFingerprintAvailable(): Boolean {
        // The checks short-circuit, so each check runs only when all earlier checks passed.
        return isHardwareSupported(context)
                && isSdkVersionSupported()
                && isPermissionGranted(context)
                && isPhoneSecured(context)
                && isFingerprintEnrolled(context)
    }

    /**
     * The same alias is used to generate the key and to look it up in initCipher.
     */
    private val KEY_NAME: String = "hornetKey"

    var keyStore: KeyStore? = null
    var keyGenerator: KeyGenerator? = null
    var cipher: Cipher? = null
    /**
     * Replaced on each startListeningForAuth call; stopListeningForAuth cancels only the latest
     * signal.
     */
    var authCancellationSignal: CancellationSignal? = null

    /**
     * Result codes passed to removeAuthenticationDialog; stopListeningForAuth passes 0, which is
     * neither code.
     */
    val AUTH_SUCCESS: Int = 1
    val AUTH_FAIL: Int = 2

    private val PIN_LENGTH: Int = 6

    override fun generateKey() {
        try {
            // Creates an AES/CBC/PKCS7 key that needs user authentication, so a cipher built on it
            // works only after a fingerprint succeeds through the CryptoObject. Any exception is
            // caught and dropped, so the caller is told nothing.
            keyStore = KeyStore.getInstance("AndroidKeyStore")

            // The AndroidKeyStore must be loaded, with no stream, before it can be used.
            keyStore?.load(null)
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGenerator?.init(KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build())

            keyGenerator?.generateKey()
        } catch (e: Exception) { }
    }

    /**
     * Builds a cipher matching the key's mode and padding. Returns true when the key exists;
     * returns false when the key is missing or when any step throws.
     */
    private fun initCipher(mode: Int): Boolean {
        try {
            cipher = Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/" +
                    "${KeyProperties.BLOCK_MODE_CBC}/" +
                    KeyProperties.ENCRYPTION_PADDING_PKCS7)

            keyStore?.load(null)

            val key: Key? = keyStore?.getKey(KEY_NAME, null)
            if (key != null) {
                if (mode == Cipher.ENCRYPT_MODE) {
                    cipher?.init(mode, key)
                    // In encrypt mode the keystore picks the IV during init. It is saved as Base64
                    // because CBC decryption needs the same IV.
                    prefs.walletPinIV().put(Base64.encodeToString(
                            cipher?.parameters?.getParameterSpec(IvParameterSpec::class.java)?.iv,
                            Base64.NO_WRAP))
                } else if (mode == Cipher.DECRYPT_MODE) {
                    // Decryption reuses the IV saved by the most recent encrypt-mode init.
                    cipher?.init(mode, key, IvParameterSpec(Base64.decode(prefs.walletPinIV().get(), Base64.NO_WRAP)))
                }
            }

            return key != null
        } catch (e: Exception) {
            return false
        }
    }

    private fun getCryptoObject(): FingerprintManagerCompat.CryptoObject {
        // The !! is satisfied on the shown call paths, because they call this only after
        // initCipher returned true, which requires cipher to be set.
        return FingerprintManagerCompat.CryptoObject(this.cipher!!)
    }

    fun startListeningForAuth(cryptoObject: FingerprintManagerCompat.CryptoObject?,
                              authCallback: FingerprintManagerCompat.AuthenticationCallback) {
        // The dialog is shown after authenticate is called, with flags 0 and no handler.
        val managerCompat = FingerprintManagerCompat.from(context)
        authCancellationSignal = CancellationSignal()
        managerCompat.authenticate(cryptoObject, 0, authCancellationSignal, authCallback, null)

        // show auth dialog
        view.showAuthenticationDialog()
    }

    override fun stopListeningForAuth() {
        // The view's result argument is 0 and its delay is 0, so the dialog closes at once.
        authCancellationSignal?.cancel()
        view.removeAuthenticationDialog(0, 0)
    }

    private fun encryptAndStorePin() {
        // On success the dialog closes with AUTH_SUCCESS after the default delay, the PIN's UTF-8
        // bytes are encrypted with the authenticated cipher, the result is stored as Base64, and
        // pinEntered fires. A rejected finger closes the dialog with AUTH_FAIL.
        val encryptCallback = object : FingerprintManagerCompat.AuthenticationCallback() {
            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                super.onAuthenticationError(errMsgId, errString)
            }

            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                view.removeAuthenticationDialog(AUTH_SUCCESS)

                val encrypted: ByteArray? = cipher?.doFinal(pinEntry.toByteArray())
                prefs.walletPin().put(Base64.encodeToString(encrypted, Base64.NO_WRAP))
                view.pinEntered()
            }

            override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
                super.onAuthenticationHelp(helpMsgId, helpString)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                view.removeAuthenticationDialog(AUTH_FAIL)
            }
        }

        // Only a PIN of exactly six characters, the same as PIN_LENGTH, goes on to encryption.
        if (pinEntry.length != 6) {
            return
        }

        // Listening starts only after the cipher has been initialised with the stored key.
        if (initCipher(Cipher.ENCRYPT_MODE)) {
            startListeningForAuth(getCryptoObject(), encryptCallback)
        }
    }

    private fun retrieveAndDecryptPin() {
        // On success the stored Base64 ciphertext is decrypted and loaded into pinEntry as UTF-8
        // text through setPinEntry, so the view gets the length change; a null result leaves the
        // entry unchanged.
        val decryptCallback = object : FingerprintManagerCompat.AuthenticationCallback() {
            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                super.onAuthenticationError(errMsgId, errString)
            }

            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                view.removeAuthenticationDialog(AUTH_SUCCESS)

                val plainText = cipher?.doFinal(Base64.decode(prefs.walletPin().get(), Base64.NO_WRAP))
                if (plainText != null) {
                    setPinEntry(String(plainText))
                }
            }

            override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
                super.onAuthenticationHelp(helpMsgId, helpString)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                view.removeAuthenticationDialog(AUTH_FAIL)
            }
        }

        // The decrypt-mode init needs both the key and the saved IV; if it fails, no listening
        // starts.
        if (initCipher(Cipher.DECRYPT_MODE)) {
            startListeningForAuth(getCryptoObject(), decryptCallback)
        }
    }
}
