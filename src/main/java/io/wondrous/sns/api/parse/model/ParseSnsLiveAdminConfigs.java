/*
 * Reads two admin permission flags from a raw map. Each flag is true only when its value equals
 * Boolean.TRUE, so a missing, null or string value gives false.
 */
package io.wondrous.sns.api.parse.model;

import androidx.annotation.NonNull;

import java.util.Map;

public final class ParseSnsLiveAdminConfigs {

    public final boolean canAdminBan;
    public final boolean canAdminDelete;

    public ParseSnsLiveAdminConfigs(@NonNull Map<String, Object> job) {
        canAdminBan = Boolean.TRUE.equals(job.get("canAdminBan"));
        canAdminDelete = Boolean.TRUE.equals(job.get("canAdminDelete"));
    }
}
