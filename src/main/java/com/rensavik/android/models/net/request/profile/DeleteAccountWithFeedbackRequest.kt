/*
 * Delete-account request body that nests the feedback text (sent as reason) and the reason ids
 * under an account object.
 */
package com.rensavik.android.models.net.request.profile

import com.google.gson.annotations.SerializedName

data class DeleteAccountWithFeedbackRequest(
        @SerializedName("account")
        val account: Account
) {
    /**
     * Wraps the two values in Account so they serialize under the account key.
     */
    constructor(feedbackText: String, deleteReasonIds: List<Int>) : this(Account(feedbackText, deleteReasonIds))

    data class Account (
            @SerializedName("reason")
            val feedbackText: String,
            @SerializedName("delete_reason_ids")
            val deleteReasonIds: List<Int>
    )
}
