/*
 * Callable that starts a background app-link navigation with a null target and a null resolver,
 * then always throws a NullPointerException.
 */
package rx.bolts2;

import bolts.AppLinkNavigation;

import java.util.concurrent.Callable;

final class AppLinkObservable$$Lambda$4 implements Callable {
    @Override
    public final Object call() {
        AppLinkNavigation.navigateInBackground(null, null);
        throw null;
    }
}
