// Stand-in for the Parse LiveQuery client library, which no registry serves (JitPack only): only
// the members this project calls.
package com.parse.livequery;

/**
 * A failure reported by the live-query server or its connection.
 */
public class LiveQueryException extends Exception {

    public LiveQueryException(String message) {
        super(message);
    }

    public LiveQueryException(String message, Throwable cause) {
        super(message, cause);
    }
}
