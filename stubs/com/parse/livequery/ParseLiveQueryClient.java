// Stand-in for the Parse LiveQuery client library, which no registry serves (JitPack only): only
// the members this project calls.
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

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

        public static ParseLiveQueryClient getClient() {
            return new UnreachableParseLiveQueryClient();
        }
    }
}
