/*
 * Gson reads a session response into these four strings: a token, a user id, and an error code
 * with its message.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class WalletSessionValues(@SerializedName("lgbt_token_id")         val token: String,
                          @SerializedName("lgbt_token_user_id")    val id: String,
                          @SerializedName("error_code")            val errorCode: String,
                          @SerializedName("error_message")         val errorMessage: String)
