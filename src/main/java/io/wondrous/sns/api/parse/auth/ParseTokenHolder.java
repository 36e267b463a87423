/*
 * Mutable holder for a session token, which may be null.
 */
package io.wondrous.sns.api.parse.auth;

import androidx.annotation.Nullable;

public class ParseTokenHolder {
	@Nullable public String mToken;
}
