package io.wondrous.sns.api.parse.model;

import java.util.Map;

public class ParseSnsFollowCounts {

    public final int followers;
    public final int following;

    /**
     * A missing or non-numeric value gives 0; any Number is truncated by intValue, so 3.9 becomes
     * 3.
     */
    public ParseSnsFollowCounts(Map<String, Object> map) {
        Object obj = map.get("followers");
        followers = obj instanceof Number ? ((Number) obj).intValue() : 0;

        obj = map.get("following");
        following = obj instanceof Number ? ((Number) obj).intValue() : 0;
    }
}
