/*
 * A Bolts continuation whose behaviour depends on the step given to its constructor. Step 0 checks
 * a finished log-in task and either passes it through or chains the recovery continuation and then
 * ParseFollowApiLambda1 behind it. Any other step is reached only from recovery step 4, after
 * becomeInBackground succeeds, and stores the token.
 */
package io.wondrous.sns.api.parse.util;

import android.util.Log;

import bolts.Continuation;
import bolts.Task;

import com.parse.ParseException;

import io.wondrous.sns.api.parse.ParseFollowApiLambda1;

import java.util.concurrent.Executor;

/**
 * Log-in continuation of {@link ParseInvalidSessionHandler}.
 * Step 0 starts the session recovery when the task failed with an invalid session token,
 * any other step stores the token once the user has been logged in again.
 */
public final class ParseInvalidSessionHandlerLoginContinuation implements Continuation {
    private final int step;
    private final ParseInvalidSessionHandler handler;
    private final String token;

    public ParseInvalidSessionHandlerLoginContinuation(ParseInvalidSessionHandler handler, String token, int step) {
        this.step = step;
        this.handler = handler;
        this.token = token;
    }

    @Override
    public final Object then(Task it) {
        switch (step) {
            case 0: {
                Exception error = it.getError();
                if (it.isFaulted() && error instanceof ParseException
                        && ((ParseException) error).getCode() == ParseException.INVALID_SESSION_TOKEN) {
                    Log.e("ParseInvalidSessionHandler", "Got invalid session token while trying to log in: " + token);
                    // Runs each chained continuation on the thread that finishes the previous
                    // task, with no hop to another thread.
                    Executor executor = Runnable::run;
                    // makeVoid drops the failed user result so that the Task<Void> recovery chain
                    // can follow; recovery step 0 ignores this task's state and starts with
                    // log-out.
                    it = it.makeVoid()
                            .continueWithTask(new ParseInvalidSessionHandlerRecoveryContinuation(handler, 0), executor)
                            .continueWithTask(new ParseFollowApiLambda1(1), executor);
                }
                // A task that succeeded, or that failed with any other error, is returned
                // unchanged.
                return it;
            }
            default: {
                // A null user leaves the stored token as it was.
                if (it.getResult() != null) {
                    handler.mParseTokenHolder.mToken = token;
                }
                // The returned task is already completed, with a null result.
                return Task.forResult(null);
            }
        }
    }
}
