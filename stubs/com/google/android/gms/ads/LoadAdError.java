// Stand-in for a class of the Google Mobile Ads SDK 20+ API, which the served play-services-ads
// 19.0.1 lacks: only the members this project calls, working on top of the 19.0.1 classes.
package com.google.android.gms.ads;

/** The error of a failed ad load. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
