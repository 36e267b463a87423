// Stand-in for the Fabric Crashlytics/Answers SDK (com.crashlytics), which no registry serves: only the members this project calls.
package com.crashlytics.android.answers;

public class SearchEvent extends AnswersEvent<SearchEvent> {
    public SearchEvent putQuery(String query) {
        attributes.put("query", query);
        return this;
    }

    @Override
    String eventName() {
        return "search";
    }
}
