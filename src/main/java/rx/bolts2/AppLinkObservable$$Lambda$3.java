/*
 * Callable that starts a background app-link navigation for a null target with a web-view resolver
 * and returns the navigation result.
 */
package rx.bolts2;

import bolts.AppLinkNavigation;
import bolts.WebViewAppLinkResolver;

import java.util.concurrent.Callable;

final class AppLinkObservable$$Lambda$3 implements Callable {
    @Override
    public final Object call() {
        return AppLinkNavigation.navigateInBackground(null, new WebViewAppLinkResolver(0));
    }
}
