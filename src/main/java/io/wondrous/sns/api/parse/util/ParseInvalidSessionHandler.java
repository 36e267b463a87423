package io.wondrous.sns.api.parse.util;

import io.wondrous.sns.api.parse.auth.ParseTokenHolder;
import io.wondrous.sns.api.parse.auth.RxParseTokenProvider;

/**
 * Handles {@link com.parse.ParseException#INVALID_SESSION_TOKEN}. Makes an attempt to recover session by logging out of Parse and re-logging in via
 * {@link com.parse.ParseUser#becomeInBackground(String)} using fresh token returned by {@link RxParseTokenProvider#token()}.
 */
public class ParseInvalidSessionHandler {

    /**
     * Recovery uses this to get the fresh token after logging out.
     */
    public final RxParseTokenProvider mTokenProvider;
    /**
     * Recovery clears mToken on logout and sets it again after a successful re-login.
     */
    public final ParseTokenHolder mParseTokenHolder;

    public ParseInvalidSessionHandler(final RxParseTokenProvider tokenProvider, final ParseTokenHolder parseTokenHolder) {
        mTokenProvider = tokenProvider;
        mParseTokenHolder = parseTokenHolder;
    }
}
