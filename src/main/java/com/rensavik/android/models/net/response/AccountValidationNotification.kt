package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

/**
 * Account validation notification received via PubNub.
 */
class AccountValidationNotification(@SerializedName("sending_disabled")
                                    val sendingDisabled: Boolean,
                                    @SerializedName("sending_disabled_reason")
                                    val sendingDisabledReason: String?) : PubNubNotification
