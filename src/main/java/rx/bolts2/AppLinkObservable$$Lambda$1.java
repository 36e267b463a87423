/*
 * Callable that starts a background app-link navigation for Uri.parse(null) with a web-view
 * resolver and returns the navigation result.
 */
package rx.bolts2;

import android.net.Uri;

import bolts.AppLinkNavigation;
import bolts.WebViewAppLinkResolver;

import java.util.concurrent.Callable;

final class AppLinkObservable$$Lambda$1 implements Callable {
    @Override
    public final Object call() {
        return AppLinkNavigation.navigateInBackground(Uri.parse(null), new WebViewAppLinkResolver(0));
    }
}
