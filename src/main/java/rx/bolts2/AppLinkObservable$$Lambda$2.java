/*
 * Callable that starts a background app-link navigation with a null resolver. It then throws a
 * NullPointerException, so it never returns.
 */
package rx.bolts2;

import android.net.Uri;

import bolts.AppLinkNavigation;

import java.util.concurrent.Callable;

final class AppLinkObservable$$Lambda$2 implements Callable {
    @Override
    public final Object call() {
        AppLinkNavigation.navigateInBackground(Uri.parse(null), null);
        throw null;
    }
}
