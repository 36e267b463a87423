/*
 * Maps the Parse class SNSUserDetails and reads the badge type from its badge JSON object,
 * returning null when there is no badge object.
 */
package io.wondrous.sns.api.parse.model;

import androidx.annotation.Nullable;

import com.parse.ParseClassName;

import org.json.JSONObject;

@ParseClassName("SNSUserDetails")
public class ParseSnsUserDetails extends BaseSnsObject {

    @Nullable
    public final String getBadgeType() {
        JSONObject badge = getJSONObject("badge");
        // optString returns an empty string, not null, when the badge has no type entry.
        return badge == null ? null : badge.optString("type");
    }
}
