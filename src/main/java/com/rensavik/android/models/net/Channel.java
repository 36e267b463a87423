/*
 * Wraps one channel string that has a getter but no setter here.
 */
package com.rensavik.android.models.net;

public class Channel {

    String channel;

    public String getChannel() {
        return channel;
    }
}
