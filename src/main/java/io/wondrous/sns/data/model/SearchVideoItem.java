/*
 * Wraps a search result of an optional video, its metadata and the broadcaster. Identity is tied
 * to the broadcaster alone: equals and hashCode both use only the broadcaster's object id.
 */
package io.wondrous.sns.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meetme.util.Objects;

public class SearchVideoItem {
    @Nullable
    public final SnsVideo video;
    @NonNull
    public VideoMetadata metadata;
    @NonNull
    public final SnsUserDetails broadcaster;

    public SearchVideoItem(@Nullable SnsVideo video, @NonNull VideoMetadata metadata, @NonNull SnsUserDetails broadcaster) {
        this.video = video;
        this.metadata = metadata;
        this.broadcaster = broadcaster;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchVideoItem that = (SearchVideoItem) o;

        // Two items with different videos or metadata are equal if their broadcasters share an
        // object id, so sets and maps keep one entry per broadcaster.
        return broadcaster.getObjectId().equals(that.broadcaster.getObjectId());
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, keeping the two methods consistent.
        return Objects.hashCode(broadcaster.getObjectId());
    }
}
