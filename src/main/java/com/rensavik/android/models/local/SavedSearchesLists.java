/*
 * Holds saved search strings, suggested search strings and a map from a suggestion to an integer.
 * The constructor starts all three empty, never null, and the getters return the live collections,
 * which callers change in place.
 */
package com.rensavik.android.models.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SavedSearchesLists {
    private List<String> savedSearches;
    private List<String> suggestedSearches;
    private Map<String, Integer> suggestedSearchesStats;

    public SavedSearchesLists() {
        this.savedSearches = new ArrayList<>();
        this.suggestedSearches = new ArrayList<>();
        this.suggestedSearchesStats = new HashMap<>();
    }


    public List<String> getSavedSearches() {
        return savedSearches;
    }

    public List<String> getSuggestedSearches() {
        return suggestedSearches;
    }

    public Map<String, Integer> getSuggestedSearchesStats() {
        return suggestedSearchesStats;
    }
}
