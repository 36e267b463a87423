/*
 * Gson reads a registered wallet device into this class, and WalletDeviceWrapper unwraps it from a
 * response object under the "device" key. Setting WalletSessionData.walletDevice to one is what
 * isDeviceRegistered checks.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class WalletDevice(val address:               String,
                   @SerializedName("api_signer_address")
                   val apiSignerAddress:      String,
                   @SerializedName("device_manager_address")
                   val deviceManagerAddress:  String,
                   @SerializedName("linked_address")
                   val linkedAddress:         String,
                   @SerializedName("updated_timestamp")
                   val updated:               Long,
                   var status:                String) {

    class WalletDeviceWrapper(val device: WalletDevice)
}
