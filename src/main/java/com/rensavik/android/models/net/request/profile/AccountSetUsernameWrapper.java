/*
 * Request body for a new username, nested as {"account":{"username":...}} under Gson's default
 * field naming.
 */
package com.rensavik.android.models.net.request.profile;

public class AccountSetUsernameWrapper {
    AccountSetUsername account;

    public AccountSetUsernameWrapper(String username) {
        this.account = new AccountSetUsername(username);
    }

    static class AccountSetUsername {
        String username;

        AccountSetUsername(String username) {
            this.username = username;
        }
    }
}
