/*
 * Wraps Parse cloud-function calls so that an invalid-session-token failure runs a registered
 * handler and then retries the call once, using whatever token the holder has by then. inject
 * builds the controller on the plugin's REST client and registers it as the active cloud-code
 * controller. Until registerInvalidSessionHandler is given a handler, calls pass straight through.
 * A "sns:retry" param marks the retried call, so a second invalid-session failure ends with that
 * error instead of looping.
 */
package com.parse;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import bolts.Continuation;
import bolts.Task;

import io.wondrous.sns.api.parse.auth.ParseTokenHolder;

import java.util.HashMap;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SnsSessionParseCloudCodeController extends ParseCloudCodeController {

    private final ParseTokenHolder mTokenHolder;
    @Nullable
    private Continuation<Void, Task<Void>> mInvalidSessionHandler;

    public SnsSessionParseCloudCodeController(ParseHttpClient client, ParseTokenHolder tokenHolder) {
        super(client);
        mTokenHolder = tokenHolder;
    }

    /**
     * Will inject a new instance of SnsSessionParseCloudCodeController and register it with
     * ParseCorePlugins
     *
     * @param tokenHolder holder of the session token used for retries
     */
    public static SnsSessionParseCloudCodeController inject(ParseTokenHolder tokenHolder) {
        SnsSessionParseCloudCodeController controller =
                new SnsSessionParseCloudCodeController(ParsePlugins.get().restClient(), tokenHolder);
        ParseCorePlugins.getInstance().registerCloudCodeController(controller);
        return controller;
    }

    /**
     * Builds the continuation that repeats the same call with the marker set. The params are
     * copied into a HashMap because a Map<String, ?> cannot accept the Boolean marker.
     */
    private <T> Continuation<Void, Task<T>> withRetryTask(final String name, final Map<String, ?> params, final String newToken) {
        return new Continuation<Void, Task<T>>() {
            @Override
            public Task<T> then(Task<Void> task) throws Exception {
                Map<String, Object> retryParams = new HashMap<>(params);
                retryParams.put("sns:retry", true); // add marker so our invalid-session handler does not retry again
                return callFunctionInBackground(name, retryParams, newToken);
            }
        };
    }

    @Override
    public <T> Task<T> callFunctionInBackground(final String name, final Map<String, ?> params, final String newToken) {
        // This runs before the super call, so isRetry is true only for calls issued by
        // withRetryTask. It also modifies the caller's map.
        boolean isRetry = params.remove("sns:retry") != null; // remove marker so it doesn't get into user's cloud code

        final Task<T> task = super.callFunctionInBackground(name, params, newToken);
        if (mInvalidSessionHandler != null) {
            // continueWithTask runs on success and failure alike. Any outcome other than an
            // invalid-session ParseException falls through to the return below unchanged.
            return task.continueWithTask(new Continuation<T, Task<T>>() {
                @Override
                public Task<T> then(Task<T> task) throws Exception {
                    Exception exception = task.getError();
                    if (task.isFaulted() && exception instanceof ParseException) {
                        ParseException pe = (ParseException) exception;
                        if (pe.getCode() == ParseException.INVALID_SESSION_TOKEN) {
                            PLog.e("SessionParseCloud", "Got invalid session token during call to " + name);
                            // The handler is checked again because it may have been replaced or
                            // cleared while the call was in flight.
                            if (mInvalidSessionHandler != null) {
                                // makeVoid lets the Void handler run even though the call faulted.
                                // The handler runs on retries too, before the isRetry check. If
                                // the handler fails, onSuccessTask passes its error on instead of
                                // the session error.
                                task = task.makeVoid()
                                        .continueWithTask(mInvalidSessionHandler, (java.util.concurrent.Executor) Runnable::run)
                                        .onSuccessTask(new Continuation<Void, Task<T>>() {
                                            @Override
                                            public Task<T> then(Task<Void> continuationTask) throws Exception {
                                                if (isRetry) {
                                                    return Task.forError(exception); // just carry along the original failure, do not retry
                                                }
                                                // The token is read only after the handler has
                                                // finished, so a token the handler stored is the one
                                                // the retry uses.
                                                String newToken = mTokenHolder.mToken;
                                                return continuationTask.continueWithTask(withRetryTask(name, params, newToken), (java.util.concurrent.Executor) Runnable::run);
                                            }
                                        }, (java.util.concurrent.Executor) Runnable::run);
                            }
                        }
                    }
                    return task;
                }
            }, (java.util.concurrent.Executor) Runnable::run);
        }

        return task;
    }

    /**
     * Replaces any earlier handler, and null turns recovery off. Returning this allows chaining
     * after inject.
     */
    public SnsSessionParseCloudCodeController registerInvalidSessionHandler(Continuation<Void, Task<Void>> handler) {
        mInvalidSessionHandler = handler;
        return this;
    }
}
