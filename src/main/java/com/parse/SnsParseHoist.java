/*
 * Logs out a Parse user, either the one given or the current one looked up asynchronously. The
 * no-argument form chains that lookup into the one-argument form.
 */
package com.parse;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import bolts.Continuation;
import bolts.Task;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SnsParseHoist {
    private SnsParseHoist() {
    }

    /*
     * Logs out the current user, if there is one.
     */
    public static Task<Void> logOutAsync() {
        // If the lookup faults, onSuccessTask skips the logout and the returned task carries the
        // lookup error. The inline executor runs the logout on whichever thread completes the
        // lookup.
        return ParseUser.getCurrentUserAsync()
                .onSuccessTask(new Continuation<ParseUser, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<ParseUser> task) throws Exception {
                        ParseUser user = task.getResult();
                        return logOutAsync(user);
                    }
                }, (java.util.concurrent.Executor) Runnable::run);
    }

    public static Task<Void> logOutAsync(@Nullable ParseUser user) {
        // With no user there is nothing to log out, so an already-completed task is returned.
        if (user == null) {
            return Task.forResult(null);
        }

        return user.logOutAsync(false);
    }
}
