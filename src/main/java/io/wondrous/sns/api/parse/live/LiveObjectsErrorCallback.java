/*
 * Implements the live query subscription error callback for ParseObject queries, receiving the
 * failing query and its LiveQueryException.
 */
package io.wondrous.sns.api.parse.live;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.LiveQueryException;
import com.parse.livequery.SubscriptionHandling;

class LiveObjectsErrorCallback implements SubscriptionHandling.HandleErrorCallback<ParseObject> {

    @Override
    public final void onError(ParseQuery<ParseObject> query, LiveQueryException exception) {
        throw null;
    }
}
