/*
 * Request body for changing the account email, nesting the new email and the current password
 * under "account"; the password is sent under "existing_password_confirmation" beside "email".
 */
package com.rensavik.android.models.net.request.profile;

import com.google.gson.annotations.SerializedName;

public class AccountSetEmailWrapper {
    AccountSetEmail account;

    public AccountSetEmailWrapper(String email, String password) {
        this.account = new AccountSetEmail(email, password);
    }

    static class AccountSetEmail {
        String email;

        @SerializedName("existing_password_confirmation") String password;

        AccountSetEmail(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }
}
