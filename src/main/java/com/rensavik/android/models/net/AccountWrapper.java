package com.rensavik.android.models.net;

import com.google.gson.annotations.SerializedName;

/**
 * {"account": {...}}: a member's account as the API sends it inside a profile, and the body of a
 * new account.
 */
public class AccountWrapper {
    @SerializedName("account")
    public Account account;

    public AccountWrapper() {
    }

    public AccountWrapper(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    /** The account's public part: the username, whether it is claimed, and public visibility. */
    public static class Account {
        @SerializedName("username")
        String username;
        @SerializedName("public")
        boolean isPublic;
        @SerializedName("username_claimed")
        boolean usernameClaimed;

        public Account() {
        }

        public Account(String username, boolean isPublic, boolean usernameClaimed) {
            this.username = username;
            this.isPublic = isPublic;
            this.usernameClaimed = usernameClaimed;
        }

        public String getUsername() {
            return username;
        }

        public boolean isPublic() {
            return isPublic;
        }

        public boolean getUsernameClaimed() {
            return usernameClaimed;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPublic(boolean isPublic) {
            this.isPublic = isPublic;
        }
    }
}
