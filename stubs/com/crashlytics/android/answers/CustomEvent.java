// Stand-in for the Fabric Crashlytics/Answers SDK (com.crashlytics), which no registry serves: only the members this project calls.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    private final String name;

    public CustomEvent(String name) {
        this.name = name;
    }

    public String getCustomType() {
        return name;
    }

    @Override
    String eventName() {
        return name;
    }
}
