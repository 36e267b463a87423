package com.meetme.util.android.connectivity;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * One captive-portal probe: requests a URL that answers "204 No Content" on the open internet. Any
 * other answer means something in between (a captive portal) replied instead.
 */
public final class CaptivePortalCheck implements Callable<Boolean> {

    private static final int TIMEOUT_MS = 10_000;

    @NonNull
    private final String url;

    public CaptivePortalCheck(@NonNull String url) {
        this.url = url;
    }

    @WorkerThread
    @Override
    public Boolean call() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            return connection.getResponseCode() != HttpURLConnection.HTTP_NO_CONTENT;
        } finally {
            connection.disconnect();
        }
    }
}
