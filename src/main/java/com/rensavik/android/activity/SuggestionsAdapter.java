/*
 * Feeds a RecyclerView of search suggestions by keeping one list of rows per query string and
 * showing only the list of the current query. setCurrentQuery must run before the other public
 * methods, since they read currentQuery or the query's list; it creates a query's starting rows on
 * first use and tells the view how the row count changed. onNewSuggestions appends online hashtag
 * rows, refreshSavedBookmarks keeps the empty-query subheader in step with the saved searches, and
 * tapping that subheader splices saved rows in or out. Bound rows open search results for their
 * text when clicked.
 */
package com.rensavik.android.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.rensavik.android.R;
import com.rensavik.android.models.net.HashtagsListWrapper;
import com.rensavik.android.utils.CustomPatterns;
import com.rensavik.android.utils.SearchUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionViewHolder> {

    /**
     * Capacity hint matching the two user-input rows a non-empty query starts with.
     */
    private static final int INITIAL_SUGGESTIONS_COUNT = 2;
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    private static final int USER_INPUT_TYPE = 0;
    private static final int ONLINE_TYPE = 1;
    private static final int SAVED_SUBHEADER_TYPE = 2;
    private static final int SAVED_TYPE = 3;
    /**
     * Maps query text to its rows; the empty string holds the rows shown with no input. Lists are
     * edited in place, so a query revisited later keeps the online rows it already fetched.
     */
    private final Map<String, List<Suggestion>> suggestionsLists = new HashMap<>();
    /**
     * The caller's list is stored as is, so sizes read at tap or refresh time reflect the caller's
     * later changes.
     */
    private final List<String> savedSuggestions;
    /**
     * Stays null until setCurrentQuery runs, and getItemCount reports 0 while it is null.
     */
    private String currentQuery = null;
    /**
     * One flag for the whole adapter, true while SavedSuggestion rows sit below the subheader.
     */
    private boolean savedSuggestionsExpanded = false;

    SuggestionsAdapter(List<String> savedSuggestions) {
        this.savedSuggestions = savedSuggestions;
    }

    @Override
    public int getItemViewType(int position) {
        List<Suggestion> suggestions = suggestionsLists.get(currentQuery);
        Suggestion suggestion = suggestions.get(position);
        // The row's runtime class picks its code; any other class yields -1.
        return suggestion instanceof UserInputBasedSuggestion ? USER_INPUT_TYPE :
                suggestion instanceof OnlineSuggestion ? ONLINE_TYPE :
                        suggestion instanceof SavedSuggestionsSubheader ? SAVED_SUBHEADER_TYPE :
                                suggestion instanceof SavedSuggestion ? SAVED_TYPE : -1;
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SuggestionViewHolder holder = null;
        // User-input and online rows share one layout; each saved-related type has its own.
        switch (viewType) {
            case USER_INPUT_TYPE:
            case ONLINE_TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_suggestion, parent, false);
                holder = new SuggestionViewHolder(view);
                break;
            case SAVED_SUBHEADER_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_suggestion_saved_subheader, parent, false);
                holder = new SuggestionViewHolder(view);
                break;
            case SAVED_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_suggestion_saved, parent, false);
                holder = new SuggestionViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final SuggestionViewHolder holder, int position) {
        List<Suggestion> suggestions = suggestionsLists.get(currentQuery);
        Suggestion abstractSuggestion = suggestions.get(position);

        // Defaults for the shared click code: an empty search text and a clickable row.
        String searchInput = "";
        boolean allowClick = true;
        // The first three cases have no break and fall through into the SAVED_TYPE code that sets
        // the click listener; the instanceof checks make sure only the block matching the row
        // writes text.
        switch (holder.getItemViewType()) {
            case USER_INPUT_TYPE:
                if (abstractSuggestion instanceof UserInputBasedSuggestion) {
                    UserInputBasedSuggestion suggestion = (UserInputBasedSuggestion) abstractSuggestion;
                    searchInput = suggestion.text;

                    // Username queries are shown through a formatted string resource, and every
                    // other query as plain text.
                    if (suggestion.text.startsWith("@")) {
                        holder.suggestionView.setText(holder.itemView.getContext().getString(R.string.search_username_title, searchInput));
                    } else {
                        holder.suggestionView.setText(searchInput);
                    }

                    // A username query of three or fewer characters, such as "@ab", or one the
                    // username pattern rejects, is greyed out and not clickable.
                    if (suggestion.text.startsWith("@") && (suggestion.text.length() <= 3 || !CustomPatterns.USERNAME_PATTERN.matcher(suggestion.text).matches())) {
                        holder.suggestionView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.body_text_2));
                        allowClick = false;
                    } else {
                        holder.suggestionView.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.black));
                    }
                }
            case ONLINE_TYPE:
                if (abstractSuggestion instanceof OnlineSuggestion) {
                    OnlineSuggestion suggestion = (OnlineSuggestion) abstractSuggestion;
                    searchInput = suggestion.text;

                    holder.suggestionView.setText(searchInput);
                }
            case SAVED_TYPE:
                if (abstractSuggestion instanceof SavedSuggestion) {
                    SavedSuggestion suggestion = (SavedSuggestion) abstractSuggestion;
                    searchInput = suggestion.savedText;
                    holder.suggestionView.setText(searchInput);
                }
                // Final copy so the anonymous listener can capture the text chosen above.
                final String searchInputAgain = searchInput;
                if (allowClick) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchResultsActivity_.intent(v.getContext()).searchInput(searchInputAgain).startForResult(654);
                        }
                    });
                } else {
                    // Holders are recycled, so a listener left from an earlier clickable row has
                    // to be cleared here.
                    holder.itemView.setOnClickListener(null);
                }
                break;
            case SAVED_SUBHEADER_TYPE:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageView expandCollapseIndicator = (ImageView) holder.itemView.findViewById(R.id.expand_collapse_indicator);
                        // Each tap turns the indicator another 180 degrees, matching the expand
                        // and collapse toggle.
                        expandCollapseIndicator.animate().rotationBy(180).start();

                        List<Suggestion> originalSuggestions = suggestionsLists.get(currentQuery);
                        // Read at tap time, so the position is right even if rows above moved
                        // after binding.
                        int positionOfSubheader = holder.getAdapterPosition();
                        int savedCount = savedSuggestions.size();
                        if (savedSuggestionsExpanded) {
                            // Collapsing strips every saved row from the current list and
                            // announces savedCount removals starting just below the subheader,
                            // where expanding put them.
                            Iterator<Suggestion> it = originalSuggestions.iterator();
                            while (it.hasNext()) {
                                Suggestion s = it.next();
                                if (s instanceof SavedSuggestion) {
                                    it.remove();
                                }
                            }
                            notifyItemRangeRemoved(positionOfSubheader + 1, savedCount);
                        } else {
                            // Expanding wraps each saved string and inserts the rows right after
                            // the subheader; with the subheader at 0 and three saved strings, rows
                            // 1 to 3 are inserted.
                            List<Suggestion> insertedSaved = new ArrayList<>(savedCount);
                            for (String s : savedSuggestions) {
                                insertedSaved.add(new SavedSuggestion(s));
                            }
                            originalSuggestions.addAll((positionOfSubheader + 1), insertedSaved);
                            notifyItemRangeInserted(positionOfSubheader + 1, savedCount);
                        }
                        savedSuggestionsExpanded = !savedSuggestionsExpanded;
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return currentQuery != null ? suggestionsLists.get(currentQuery).size() : 0;
    }

    public void setCurrentQuery(@NonNull String query) {
        // Taken before switching queries so the view can be told how the visible count changed.
        int previousCount = getItemCount();

        currentQuery = query;
        // Only the first visit to a query builds its starting rows; later visits reuse the stored
        // list.
        if (suggestionsLists.get(currentQuery) == null) {
            addInitialSuggestionsForCurrentQuery();
        }

        int currentCount = getItemCount();
        innerNotifyAboutChangesBetweenQueries(previousCount, currentCount);
    }

    public void onNewSuggestions(@NonNull String query, @NonNull HashtagsListWrapper hashtagsListWrapper) {
        // The query must already have a list, created through setCurrentQuery, or iterating it
        // fails.
        List<Suggestion> suggestions = suggestionsLists.get(query);
        String directHashtagSuggestion = null;
        // Finds the hashtag form of the user's input so a matching server result is not listed
        // twice; the last such row found wins.
        for (Suggestion suggestion : suggestions) {
            if (suggestion instanceof UserInputBasedSuggestion) {
                UserInputBasedSuggestion directSuggestion = (UserInputBasedSuggestion) suggestion;
                if (directSuggestion.text.startsWith("#")) {
                    directHashtagSuggestion = directSuggestion.text;
                }
            }
        }

        int added = 0;
        int previousCount = suggestions.size();
        for (HashtagsListWrapper.HashtagWrapper hashtagWrapper : hashtagsListWrapper.hashtags) {
            String suggestedText = SearchUtils.sanitizeHashtagsQuery(hashtagWrapper.hashtag.title);
            // A sanitized title equal to the direct hashtag row is skipped, so added counts only
            // the rows actually appended.
            if (directHashtagSuggestion == null || !(suggestedText.equals(directHashtagSuggestion))) {
                suggestions.add(new OnlineSuggestion(suggestedText));
                added++;
            }
        }

        // Rows are appended to the list of the response's own query. The insertion is announced
        // only when that query is the one on screen.
        if (currentQuery.equals(query)) {
            // The old size is the index of the first appended row.
            notifyItemRangeInserted(previousCount, added);
        }
    }

    public void refreshSavedBookmarks() {
        // empty String for suggestions related to no input in search field
        List<Suggestion> suggestions = suggestionsLists.get("");
        // The first call builds the empty-query list holding just the subheader, and only shows
        // the insertion if the empty query is on screen.
        if (suggestions == null) {
            suggestions = new ArrayList<>(1);
            suggestions.add(new SavedSuggestionsSubheader());
            suggestionsLists.put("", suggestions);

            if (currentQuery.equals("")) {
                notifyItemInserted(0);
            }
        } else {
            // When saved rows are expanded, a refresh collapses them: every saved row is removed
            // and the subheader is reported changed so it rebinds.
            if (savedSuggestionsExpanded) {
                savedSuggestionsExpanded = false;
                // firstSaved counts positions over the iteration, removed rows included, so it is
                // the index of the first saved row before removal.
                int firstSaved = -1, subheaderPosition = -1, savedCount = 0, i = 0;
                Iterator<Suggestion> it = suggestions.iterator();
                while (it.hasNext()) {
                    Suggestion s = it.next();
                    if (s instanceof SavedSuggestion) {
                        it.remove();

                        if (firstSaved == -1) {
                            firstSaved = i;
                        }
                        savedCount++;
                    } else if (s instanceof SavedSuggestionsSubheader) {
                        subheaderPosition = suggestions.indexOf(s);
                    }
                    i++;
                }

                if (currentQuery.equals("")) {
                    notifyItemChanged(subheaderPosition);
                    if (firstSaved != -1) {
                        notifyItemRangeRemoved(firstSaved, savedCount);
                    }
                }
            } else if (savedSuggestions.size() == 0) {
                Iterator<Suggestion> it = suggestions.iterator();
                int position = -1;
                while (it.hasNext()) {
                    Suggestion s = it.next();
                    if (s instanceof SavedSuggestionsSubheader) {
                        position = suggestions.indexOf(s);
                        it.remove();
                        break;
                    }
                }

                if (currentQuery.equals("") && position != -1) {
                    notifyItemRemoved(position);
                }
            } else if (savedSuggestions.size() >= 1) {
                boolean hasSubheader = false;
                Iterator<Suggestion> it = suggestions.iterator();
                while (it.hasNext()) {
                    Suggestion s = it.next();
                    if (s instanceof SavedSuggestionsSubheader) {
                        hasSubheader = true;
                        break;
                    }
                }
                if (!hasSubheader) {
                    suggestions.add(0, new SavedSuggestionsSubheader());
                }

                if (currentQuery.equals("") && !hasSubheader) {
                    notifyItemInserted(0);
                }
            }
        }
    }

    /**
     * True until an online row has been added to the query's list; the list must already exist.
     */
    public boolean needsNewSuggestionsForQuery(@NonNull String query) {
        List<Suggestion> suggestions = suggestionsLists.get(query);
        for (Suggestion suggestion : suggestions) {
            if (suggestion instanceof OnlineSuggestion) {
                return false;
            }
        }
        return true;
    }

    private void innerNotifyAboutChangesBetweenQueries(int previousCount, int currentCount) {
        // With 5 rows before and 2 after, 3 rows are removed at index 2 and rows 0 to 1 are marked
        // changed; with 1 before and 3 after, 2 rows are inserted at index 1 and row 0 is marked
        // changed.
        int addedOrRemovedCount = previousCount - currentCount;
        int changedCount = Math.min(previousCount, currentCount);

        if (addedOrRemovedCount > 0) {
            notifyItemRangeRemoved(changedCount, addedOrRemovedCount);
        } else if (addedOrRemovedCount < 0) {
            notifyItemRangeInserted(changedCount, -addedOrRemovedCount);
        }

        // Rows present under both queries keep their positions but show new content, so they are
        // rebound.
        if (changedCount >= 1) {
            notifyItemRangeChanged(0, changedCount);
        }
        // Writes a debug line through Crashlytics with both counts.
        Crashlytics.log(Log.DEBUG, "HornetApp", String.format(Locale.US, "notified: %d inserted/removed, %d changed", addedOrRemovedCount, changedCount));
    }

    private void addInitialSuggestionsForCurrentQuery() {
        List<Suggestion> suggestions = new ArrayList<>(INITIAL_SUGGESTIONS_COUNT);
        // A non-empty query starts with its sanitized username and hashtag forms; an empty query
        // starts with the subheader only when saved searches exist.
        if (!currentQuery.isEmpty()) {
            suggestions.add(new UserInputBasedSuggestion(SearchUtils.sanitizeUsernameQuery(currentQuery)));
            suggestions.add(new UserInputBasedSuggestion(SearchUtils.sanitizeHashtagsQuery(currentQuery)));
        } else if (savedSuggestions.size() >= 1) {
            suggestions.add(new SavedSuggestionsSubheader());
        }
        suggestionsLists.put(currentQuery, suggestions);
    }

    /**
     * Common base type for all rows; getItemViewType tells rows apart by their subclass.
     */
    private static abstract class Suggestion {
    }

    private static class SavedSuggestionsSubheader extends Suggestion {
        private SavedSuggestionsSubheader() {
        }
    }

    private static class UserInputBasedSuggestion extends Suggestion {
        public final String text;

        private UserInputBasedSuggestion(String text) {
            this.text = text;
        }
    }

    private static class OnlineSuggestion extends Suggestion {
        public final String text;

        private OnlineSuggestion(String text) {
            this.text = text;
        }
    }

    /**
     * Built only when the subheader expands, from one entry of the saved list.
     */
    private static class SavedSuggestion extends Suggestion {
        public final String savedText;

        private SavedSuggestion(String text) {
            this.savedText = text;
        }
    }
}
