/*
 * Request body that Gson writes as a device object holding the token under device_token; the
 * constructor builds the inner Device at once, so device is set after construction.
 */
package com.rensavik.android.models.net;

import com.google.gson.annotations.SerializedName;

public class DeviceToken {

    public DeviceToken(String deviceToken){
         device = new Device(deviceToken);
    }
    Device device;

    public class Device {
        @SerializedName("device_token")
        String token;

        public Device(String token) {
            this.token = token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
