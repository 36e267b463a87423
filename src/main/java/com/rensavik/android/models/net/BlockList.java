/*
 * Gson model of a blocked-members response: a list of entries, each wrapping one member with an
 * id, a large thumbnail URL and a display name. Fields without @SerializedName use their field
 * names as JSON keys, and blocks stays null if the JSON lacks it.
 */
package com.rensavik.android.models.net;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.rensavik.android.utils.JsonUtils;

import java.util.ArrayList;

public class BlockList {

    ArrayList<Block> blocks;

    public ArrayList<Block> getBlocks() {
        return blocks;
    }

    public static class Block{
        BlockMember block;

        public BlockMember getBlock() {
            return block;
        }
    }

    public static class BlockMember{
        /**
         * The member id is read through JsonUtils.UnsignedLongTypeAdapter instead of Gson's
         * default Long handling.
         */
        @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter.class)
        @SerializedName("member_id")
        Long memberId;
        @SerializedName("thumbnail_large_url")
        String thumbnailLarge;
        @SerializedName ("display_name")
        String displayName;

        public Long getMemberId() {
            return memberId;
        }

        public String getThumbnailLarge() {
            return thumbnailLarge;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
