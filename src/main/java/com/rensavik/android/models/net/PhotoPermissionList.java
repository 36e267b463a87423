/*
 * Gson model of photo permission requests: a list of entries, each wrapping one request with its
 * state, permission type, a thumbnail URL, a display name, and owner and requestor ids. The
 * one-argument constructor sets only state and leaves every other field null.
 */
package com.rensavik.android.models.net;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.rensavik.android.utils.JsonUtils;

import java.util.ArrayList;

public class PhotoPermissionList {
    ArrayList<Permission> permissions;

    public ArrayList<Permission> getPermissions() {
        return permissions;
    }

    public static class Permission {
        PermissionRequest permission;

        public PermissionRequest getPermissionRequest() {
            return permission;
        }
    }

    public static class PermissionRequest {
        public static final String PRM_STATE_REJECTED = "rejected";
        public static final String PRM_STATE_GRANTED = "granted";

        String state;

        @SerializedName("permission_type")
        String permissionType;

        /**
         * The JSON key thumbnail_url fills a field named thumbnailLarge, so getThumbnailLarge
         * returns that URL.
         */
        @SerializedName("thumbnail_url")
        String thumbnailLarge;

        @SerializedName("display_name")
        String displayName;

        /**
         * Both ids go through JsonUtils.UnsignedLongTypeAdapter instead of Gson's default Long
         * handling, and stay null when absent from the JSON.
         */
        @SerializedName("owner_id")
        @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter.class)
        Long ownerId;

        @SerializedName("requestor_id")
        @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter.class)
        Long requestorId;

        public PermissionRequest(String state) {
            this.state = state;
        }

        public String getThumbnailLarge() {
            return thumbnailLarge;
        }

        public String getState() {
            return state;
        }

        public String getPermissionType() {
            return permissionType;
        }

        public Long getRequestorId() {
            return requestorId;
        }

        public Long getOwnerId() {
            return ownerId;
        }

        public String getDisplayName() {
            return displayName;
        }
    }


}
