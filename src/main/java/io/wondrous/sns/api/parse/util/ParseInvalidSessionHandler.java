package io.wondrous.sns.api.parse.util;

import bolts.Task;

import com.parse.ParseUser;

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

    /**
     * Recovers the session whatever the state of [task]: logs out, clears the stored token, then
     * logs in again with a fresh token (stored once the log-in gives a user).
     */
    public Task<Void> handleInvalidSession(Task<Void> task) {
        return ((Task<?>) new ParseInvalidSessionHandlerRecoveryContinuation(this, 0).then(task)).makeVoid();
    }

    /**
     * Passes the log-in [task] with [token] on unchanged, unless it failed with an invalid session
     * token: then the session is recovered and the task gives the user that is current afterwards.
     */
    @SuppressWarnings("unchecked")
    public Task<ParseUser> verifyParsedSessionStillValid(Task<ParseUser> task, String token) {
        return (Task<ParseUser>) new ParseInvalidSessionHandlerLoginContinuation(this, token, 0).then(task);
    }
}
