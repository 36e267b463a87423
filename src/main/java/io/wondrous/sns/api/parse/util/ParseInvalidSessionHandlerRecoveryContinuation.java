/*
 * Runs session recovery as a Bolts chain in which each step builds the continuation for the next
 * step. Links made with continueWithTask run whatever the outcome, while onSuccessTask links are
 * skipped once a task faults, and the fault then reaches the caller. All links run on the
 * completing thread.
 */
package io.wondrous.sns.api.parse.util;

import bolts.Continuation;
import bolts.Task;

import com.parse.ParseUser;
import com.parse.SnsParseHoist;

import java.util.concurrent.Executor;

import rx.bolts2.RxTask;

/**
 * Session recovery steps of {@link ParseInvalidSessionHandler}:
 * 0 - log out, 1 - clear the stored token, 2 - fetch a fresh token and log in with it,
 * 3 - fetch a fresh token, 4 - log in with the fetched token.
 */
public final class ParseInvalidSessionHandlerRecoveryContinuation implements Continuation {
    private final int step;
    private final ParseInvalidSessionHandler handler;

    public ParseInvalidSessionHandlerRecoveryContinuation(ParseInvalidSessionHandler handler, int step) {
        this.step = step;
        this.handler = handler;
    }

    @Override
    public final Object then(Task it) {
        Executor executor = Runnable::run;
        switch (step) {
            case 0: {
                Task<Void> task = SnsParseHoist.logOutAsync();
                // Step 1 receives the log-out task, so the token is cleared even when log-out
                // fails. It returns that task made void, so a failed log-out then skips step 2.
                return task.continueWithTask(new ParseInvalidSessionHandlerRecoveryContinuation(handler, 1), executor)
                        .onSuccessTask(new ParseInvalidSessionHandlerRecoveryContinuation(handler, 2), executor);
            }
            case 1:
                handler.mParseTokenHolder.mToken = null;
                return it.makeVoid();
            case 2:
                // If the token fetch fails, step 4 is skipped and no log-in is attempted.
                return it.onSuccessTask(new ParseInvalidSessionHandlerRecoveryContinuation(handler, 3), executor)
                        .onSuccessTask(new ParseInvalidSessionHandlerRecoveryContinuation(handler, 4), executor);
            case 3:
                // RxTask.forTask turns the provider's token() result into a Bolts Task whose
                // result step 4 reads.
                return RxTask.forTask(handler.mTokenProvider.token());
            default: {
                // Reached only through onSuccessTask after step 3, so the task has succeeded and
                // its result is the fetched token string.
                String nextToken = (String) it.getResult();
                // The new token is stored only after becomeInBackground succeeds and gives a
                // non-null user.
                return ParseUser.becomeInBackground(nextToken)
                        .onSuccessTask(new ParseInvalidSessionHandlerLoginContinuation(handler, nextToken, 1), executor);
            }
        }
    }
}
