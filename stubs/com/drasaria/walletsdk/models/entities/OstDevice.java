// Stand-in for the wallet (token) SDK, which no registry serves: only the members this project calls.
// The SDK keeps device keys on the phone and runs its workflows against a chain backend that is not
// reachable here: device setup is done locally, and the workflows that need the backend report an
// interruption with a network error.
package com.drasaria.walletsdk.models.entities;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** This phone's device key for a user. */
public class OstDevice {
    private static final Map<String, OstDevice> DEVICES = new HashMap<>();

    private final String userId;
    private final String address;
    private final String apiSignerAddress;
    private String status = "CREATED";

    OstDevice(String userId, String address, String apiSignerAddress) {
        this.userId = userId;
        this.address = address;
        this.apiSignerAddress = apiSignerAddress;
    }

    public static synchronized OstDevice getOrCreate(String userId, String address, String apiSignerAddress) {
        OstDevice device = DEVICES.get(userId);
        if (device == null) {
            device = new OstDevice(userId, address, apiSignerAddress);
            DEVICES.put(userId, device);
        }
        return device;
    }

    public String getUserId() {
        return userId;
    }

    public String getAddress() {
        return address;
    }

    public String getApiSignerAddress() {
        return apiSignerAddress;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public JSONObject getData() {
        JSONObject data = new JSONObject();
        try {
            data.put("user_id", userId);
            data.put("address", address);
            data.put("api_signer_address", apiSignerAddress);
            data.put("status", status);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }
}
