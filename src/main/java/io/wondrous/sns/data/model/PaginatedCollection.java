/*
 * Accumulates one list of items across pages of a map-shaped server response, together with a
 * paging cursor ("score") and a has-more flag. parseResponse() reads the flag first, keeps the
 * cursor only while more pages remain, then appends the list found under the configured collection
 * key. from() clears state before parsing, while append() adds to what is already there. A second
 * set of overloads copies the same state from another PaginatedCollection.
 */
package io.wondrous.sns.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meetme.util.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class PaginatedCollection<T> {

    public static final String KEY_SCORE = "score";
    public static final String KEY_HAS_MORE = "more";

    @Nullable
    private String mScore;

    private boolean mHasMore;

    @NonNull
    private final List<T> mObjects = new ArrayList<>();

    @Nullable
    private String mCollectionString;

    /**
     * The collection key may be null or empty, in which case no items are ever read from
     * responses, though the paging flag and cursor still are.
     */
    public PaginatedCollection(Map<String, Object> response, @Nullable String collection) {
        mCollectionString = collection;
        parseResponse(response);
    }

    private void parseResponse(Map<String, Object> response) {
        Object more = response.get(KEY_HAS_MORE);
        // A missing or non-Boolean "more" leaves mHasMore unchanged. That means false on a fresh
        // instance but true after reset().
        if (more instanceof Boolean) {
            mHasMore = (Boolean) more;
        }

        // Example: {"more": true, "score": "s2"} sets the cursor to "s2". A later {"more": false}
        // clears it to null while keeping the items already collected.
        if (mHasMore) {
            Object score = response.get(KEY_SCORE);
            // If more is true but the score is missing or not a String, the previous cursor is
            // kept.
            if (score instanceof String) {
                mScore = (String) score;
            }
        }
        else {
            mScore = null;
        }

        // Items are added with an unchecked cast, so element types are not verified here; a wrong
        // type surfaces only when an element is used.
        if (!Strings.isEmpty(mCollectionString)) {
            Object items = response.get(mCollectionString);
            if (items instanceof List) {
                //noinspection unchecked
                mObjects.addAll((List<T>) items);
            }
        }
    }

    public void addItems(Collection<T> objects) {
        mObjects.addAll(objects);
    }

    /**
     * Adds to the existing items; duplicates across pages are not removed.
     */
    public void append(Map<String, Object> response) {
        parseResponse(response);
    }

    /**
     * Replaces all state with the given response by resetting first.
     */
    public void from(Map<String, Object> response) {
        reset();
        append(response);
    }

    @NonNull
    public List<T> getObjects() {
        return mObjects;
    }

    @Nullable
    public String getScore() {
        return mScore;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    /**
     * Sets hasMore to true, so a reset collection reports more pages until a response says
     * otherwise.
     */
    public void reset() {
        mScore = null;
        mHasMore = true;
        mObjects.clear();
    }

    public void append(PaginatedCollection<T> other) {
        parseResponse(other);
    }

    public void from(PaginatedCollection<T> other) {
        reset();
        append(other);
    }

    private void parseResponse(PaginatedCollection<T> other) {
        mHasMore = other.mHasMore;
        // The cursor is copied only when the other collection has more pages, matching the rule
        // used for maps.
        mScore = mHasMore ? other.mScore : null;
        // The collection key is also taken from the other instance, so later map responses are
        // read using its key.
        mCollectionString = other.mCollectionString;
        mObjects.addAll(other.mObjects);
    }

    /**
     * Copy constructor: starts from default state (hasMore false, no items) and then adopts the
     * other's flag, cursor, key and items.
     */
    public PaginatedCollection(PaginatedCollection<T> other) {
        parseResponse(other);
    }
}
