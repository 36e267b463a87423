// Stand-in for the Parse LiveQuery client library, which no registry serves (JitPack only): only
// the members this project calls.
package com.parse.livequery;

/**
 * Told about the connection of a live-query client.
 */
public interface ParseLiveQueryClientCallbacks {

    void onLiveQueryClientConnected(ParseLiveQueryClient client);

    void onLiveQueryClientDisconnected(ParseLiveQueryClient client, boolean userInitiated);

    void onLiveQueryError(ParseLiveQueryClient client, LiveQueryException reason);

    void onSocketError(ParseLiveQueryClient client, Throwable reason);
}
