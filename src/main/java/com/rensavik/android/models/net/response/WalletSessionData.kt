/*
 * Holds a wallet user session read by Gson and kept current by updateSession, which copies all
 * nine constructor fields from a newer response but not walletBalance, walletDevice or walletPin.
 * The PIN is one-shot: each read clears it, so confirmPin writes it back on a match and
 * generateUserPassphrase consumes it.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName
import com.drasaria.walletsdk.ecKeyInteracts.UserPassphrase

import org.threeten.bp.ZonedDateTime

class WalletSessionData(var id:                        String,
                        @SerializedName("token_id")
                        var token:                     String,
                        @SerializedName("token_holder_address")
                        var tokenHolderAddress:        String? = null,
                        @SerializedName("device_manager_address")
                        var deviceManagerAddress:      String? = null,
                        @SerializedName("recovery_address")
                        var recoveryAddress:           String? = null,
                        @SerializedName("recovery_owner_address")
                        var recoveryOwnAdress:         String? = null,
                        var type:                      String? = null,
                        var status:                    String? = null,
                        var updated:                   ZonedDateTime? = null) {

    companion object {
        /**
         * Evaluates to 1,209,600; the product is computed as an Int, which it fits, before
         * widening to Long.
         */
        val DEFAULT_SESSION_LENGTH:               Long = 60 * 60 * 24 * 14 //two weeks
        /**
         * Kept as a decimal string because 10^24 is beyond the range of Long.
         */
        val DEFAULT_SESSION_SPEND_LIMIT:          String = "1000000000000000000000000"

        val PIN_FOR_SESSION:                      String = "PIN_FOR_SESSION"
        val PIN_FOR_RECOVERY:                     String = "PIN_FOR_RECOVERY"
        val PIN_INVALID:                          String = "PIN_INVALID"
        val PIN_FOR_ACCOUNT_CREATION:             String = "PIN_FOR_ACCOUNT_CREATION"
        val RECOVERY_IN_PROGRESS:                 String = "RECOVERY_IN_PROGRESS"
        val AUTH_IN_PROGRESS:                     String = "AUTH_IN_PROGRESS"

        enum class UserStatus { UNKNOWN, CREATED, ACTIVATING, ACTIVATED }
        enum class SESSION_STATUS { IDLE, ESTABLISHED, REQUIRE_PIN, INVALID_PIN, REQUIRE_ACTIVATION }
    }

    fun updateSession(newSessionData: WalletSessionData) {
        id =                    newSessionData.id
        token =                 newSessionData.token
        tokenHolderAddress =    newSessionData.tokenHolderAddress
        deviceManagerAddress =  newSessionData.deviceManagerAddress
        recoveryAddress =       newSessionData.recoveryAddress
        recoveryOwnAdress =     newSessionData.recoveryOwnAdress
        type =                  newSessionData.type
        status =                newSessionData.status
        updated =               newSessionData.updated
    }

    fun getUserStatus(): UserStatus {
        // Lowercasing makes the match case-insensitive; a null or unrecognised status yields
        // UNKNOWN.
        return when (status?.lowercase()) {
            "created" ->      UserStatus.CREATED
            "activating" ->   UserStatus.ACTIVATING
            "activated" ->    UserStatus.ACTIVATED
            else ->           UserStatus.UNKNOWN
        }
    }

    fun isDeviceRegistered(): Boolean {
        // Depends only on walletDevice having been assigned, which updateSession never does.
        return walletDevice != null
    }

    var walletBalance: WalletBalance? = null
    var walletDevice: WalletDevice? = null

    // Reading the PIN clears it
    @Transient
    var walletPin: String? = null
        get() {
            // Copies the value before clearing so this one read still returns the PIN; later reads
            // return null until it is set again.
            val pin = field
            field = null
            return pin
        }

    /**
     * The comparison reads and so clears walletPin; on a match it is written back so a later
     * generateUserPassphrase still gets it, while a mismatch leaves it null and the PIN must be
     * set again.
     */
    fun confirmPin(pin: String): Boolean {
        return if (walletPin == pin) {
            walletPin = pin
            true
        } else {
            false
        }
    }

    fun generateUserPassphrase(passphrase: String): UserPassphrase {
        // Reading walletPin here consumes it, so a second call passes null unless the PIN was set
        // in between.
        return UserPassphrase(id, walletPin, passphrase)
    }

    class WalletSessionWrapper(val user: WalletSessionData)
}
