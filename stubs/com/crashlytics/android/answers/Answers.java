// Stand-in for the Fabric Crashlytics/Answers SDK (com.crashlytics), which no registry serves: only the members this project calls.
package com.crashlytics.android.answers;

import com.crashlytics.android.Crashlytics;

/**
 * Records analytics events: each one goes to the crash log as a breadcrumb (name and attributes),
 * as the app's own analytics go through Firebase elsewhere.
 */
public final class Answers {
    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        record(event);
    }

    public void logLogin(LoginEvent event) {
        record(event);
    }

    public void logSignUp(SignUpEvent event) {
        record(event);
    }

    public void logSearch(SearchEvent event) {
        record(event);
    }

    public void logPurchase(PurchaseEvent event) {
        record(event);
    }

    private void record(AnswersEvent<?> event) {
        if (event != null) {
            Crashlytics.log(android.util.Log.INFO, "Answers", event.toString());
        }
    }
}
