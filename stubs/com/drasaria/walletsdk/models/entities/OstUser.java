// Stand-in for the wallet (token) SDK, which no registry serves: only the members this project calls.
// The SDK keeps device keys on the phone and runs its workflows against a chain backend that is not
// reachable here: device setup is done locally, and the workflows that need the backend report an
// interruption with a network error.
package com.drasaria.walletsdk.models.entities;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A wallet user known on this phone. */
public class OstUser {
    private static final Map<String, OstUser> USERS = new HashMap<>();

    private final String id;
    private final String tokenId;
    private final String deviceAddress;

    OstUser(String id, String tokenId, String deviceAddress) {
        this.id = id;
        this.tokenId = tokenId;
        this.deviceAddress = deviceAddress;
    }

    public static synchronized OstUser getOrCreate(String id, String tokenId, String deviceAddress) {
        OstUser user = USERS.get(id);
        if (user == null) {
            user = new OstUser(id, tokenId, deviceAddress);
            USERS.put(id, user);
        }
        return user;
    }

    /** The stored user, or null when this phone has none with that id. */
    public static synchronized OstUser getById(String id) {
        return USERS.get(id);
    }

    public String getId() {
        return id;
    }

    public String getTokenId() {
        return tokenId;
    }

    public JSONObject getData() {
        JSONObject data = new JSONObject();
        try {
            data.put("id", id);
            data.put("token_id", tokenId);
            data.put("device_address", deviceAddress);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }
}
