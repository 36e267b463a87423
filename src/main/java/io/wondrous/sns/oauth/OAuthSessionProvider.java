/*
 * Abstraction that supplies the current OAuth session string, which may be null.
 */
package io.wondrous.sns.oauth;

import androidx.annotation.Nullable;

public interface OAuthSessionProvider {
    @Nullable
    String getSession();
}
