// Stand-in for the Parse LiveQuery client library, which no registry serves (JitPack only): only
// the members this project calls.
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import io.wondrous.sns.api.parse.config.GlobalConfig;

/**
 * A connection to the live-query server: subscribes queries, whose matching object changes are
 * then delivered through their {@link SubscriptionHandling}.
 */
public interface ParseLiveQueryClient {

    <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query);

    <T extends ParseObject> void unsubscribe(ParseQuery<T> query);

    void reconnect();

    void disconnect();

    void registerListener(ParseLiveQueryClientCallbacks listener);

    void unregisterListener(ParseLiveQueryClientCallbacks listener);

    /**
     * Makes the client of the app's Parse setup.
     */
    final class Factory {
        private Factory() {
        }

        /**
         * A client of the live-query server whose URI the app's Parse setup gave (GlobalConfig,
         * which ParseSettings fills from its ParseLiveQueryUri).
         */
        public static ParseLiveQueryClient getClient() {
            GlobalConfig config = GlobalConfig.instance;
            if (config == null) {
                throw new IllegalStateException("Global configuration is missing. Did you call GlobalConfig.builder().apply()?");
            }
            return new ParseLiveQueryClientImpl(config.getWebSocketUri());
        }
    }
}
