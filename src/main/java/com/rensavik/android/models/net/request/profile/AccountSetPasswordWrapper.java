/*
 * Request body for a password change: the account object is created with the wrapper and the
 * constructor fills it, sending the current password as "existing_password_confirmation" and the
 * new one as "password".
 */
package com.rensavik.android.models.net.request.profile;

import com.google.gson.annotations.SerializedName;

public class AccountSetPasswordWrapper {
    AccountSetPassword account = new AccountSetPassword();

    public AccountSetPasswordWrapper(String currentPassword, String newPassword) {
        this.account.currentPassword = currentPassword;
        this.account.newPassword = newPassword;
    }

    private static class AccountSetPassword {
        @SerializedName("existing_password_confirmation") String currentPassword;

        @SerializedName("password") String newPassword;
    }
}
