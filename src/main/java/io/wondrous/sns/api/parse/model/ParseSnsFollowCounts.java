/*
 * Reads follower and following counts from a map, truncating any Number to int, for example 12.0
 * to 12, and using 0 when an entry is missing or not numeric.
 */
package io.wondrous.sns.api.parse.model;

import java.util.Map;

public class ParseSnsFollowCounts {

    public final int followers;
    public final int following;

    public ParseSnsFollowCounts(Map<String, Object> map) {
        Object count = map.get("followers");
        followers = count instanceof Number ? ((Number) count).intValue() : 0;

        count = map.get("following");
        following = count instanceof Number ? ((Number) count).intValue() : 0;
    }
}
