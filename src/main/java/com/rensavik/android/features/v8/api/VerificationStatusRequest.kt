/*
 * Gson body that sends profile ids under the profile_ids key.
 */
package com.rensavik.android.features.v8.api

import com.google.gson.annotations.SerializedName

class VerificationStatusRequest(
    @SerializedName("profile_ids")
    private val profileIds: List<Long>
)
