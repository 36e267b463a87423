// Stand-in for the wallet (token) SDK, which no registry serves: only the members this project calls.
// The SDK keeps device keys on the phone and runs its workflows against a chain backend that is not
// reachable here: device setup is done locally, and the workflows that need the backend report an
// interruption with a network error.
package com.drasaria.walletsdk.workflows;

/** What a workflow step produced: a message and the entity (device, user, transaction). */
public class OstContextEntity {
    private final String message;
    private final Object entity;

    public OstContextEntity(String message, Object entity) {
        this.message = message;
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public Object getEntity() {
        return entity;
    }
}
