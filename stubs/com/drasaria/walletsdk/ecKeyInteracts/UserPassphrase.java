// Stand-in for the wallet (token) SDK, which no registry serves: only the members this project calls.
// The SDK keeps device keys on the phone and runs its workflows against a chain backend that is not
// reachable here: device setup is done locally, and the workflows that need the backend report an
// interruption with a network error.
package com.drasaria.walletsdk.ecKeyInteracts;

/** The user's PIN with the app's passphrase prefix, which together unlock the recovery key. */
public class UserPassphrase {
    private final String userId;
    private final String passphrase;
    private final String passphrasePrefix;

    public UserPassphrase(String userId, String passphrase, String passphrasePrefix) {
        this.userId = userId;
        this.passphrase = passphrase;
        this.passphrasePrefix = passphrasePrefix;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public String getPassphrasePrefix() {
        return passphrasePrefix;
    }
}
