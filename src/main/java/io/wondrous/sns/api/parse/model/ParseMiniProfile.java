/*
 * Builds a mini profile from a result map by reading user details, four relation flags and a
 * follower count; any entry that is missing or has the wrong type leaves its default of null,
 * false or 0.
 */
package io.wondrous.sns.api.parse.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class ParseMiniProfile {

    @Nullable
    public ParseSnsUserDetails mUserDetails;

    public boolean mIsFriend = false;
    public boolean mIsFollowing = false;
    public boolean mHasConvo = false;
    public boolean mIsBouncer = false;
    public int mTotalFollowers = 0;

    public ParseMiniProfile(@NonNull Map<String, Object> result) {
        Object raw = result.get("userDetails");
        if (raw instanceof ParseSnsUserDetails) {
            mUserDetails = (ParseSnsUserDetails) raw;
        }

        raw = result.get("userRelations");
        // Each relation flag is read on its own, so a missing or non-Boolean value affects only
        // that flag.
        if (raw instanceof Map) {
            Map relations = (Map) raw;

            Object bool = relations.get("isFriend");
            if (bool instanceof Boolean) {
                mIsFriend = (boolean) bool;
            }

            bool = relations.get("isFollowing");
            if (bool instanceof Boolean) {
                mIsFollowing = (boolean) bool;
            }

            bool = relations.get("conversationExists");
            if (bool instanceof Boolean) {
                mHasConvo = (boolean) bool;
            }

            bool = relations.get("isBouncer");
            if (bool instanceof Boolean) {
                mIsBouncer = (boolean) bool;
            }
        }

        raw = result.get("userCounts");
        if (raw instanceof Map) {
            Object count = ((Map) raw).get("totalFollowers");
            // Only an Integer is accepted, so a count that arrives as a Long or Double leaves the
            // total at 0; ParseSnsFollowCounts, by contrast, takes any Number.
            if (count instanceof Integer) {
                mTotalFollowers = (int) count;
            }
        }
    }
}
