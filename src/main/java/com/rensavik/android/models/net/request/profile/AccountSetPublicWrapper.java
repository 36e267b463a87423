/*
 * Request body setting whether the account is public, sent as {"account":{"public":...}}; the flag
 * is primitive, so it is always present.
 */
package com.rensavik.android.models.net.request.profile;

import com.google.gson.annotations.SerializedName;

public class AccountSetPublicWrapper {
    AccountSetPublic account;

    public AccountSetPublicWrapper(boolean isPublic) {
        this.account = new AccountSetPublic(isPublic);
    }

    static class AccountSetPublic {
        @SerializedName("public") boolean isPublic;

        AccountSetPublic(boolean isPublic) {
            this.isPublic = isPublic;
        }
    }
}
