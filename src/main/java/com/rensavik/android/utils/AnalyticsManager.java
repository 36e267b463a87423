/*
 * Fans analytics events out to Flurry, Facebook app events, Crashlytics Answers and Firebase
 * Analytics. initAnalytics configures Flurry and creates the Firebase logger, and startSession
 * creates the Facebook logger, so both must run before the methods that use those loggers
 * directly. Custom events build a parameter map with toHashMap and go through logCustomEvent,
 * which always reaches Flurry and optionally Facebook and Answers. Ad and remove-ads events go
 * only to Firebase, and login, signup and search also send Answers' typed events.
 */
package com.rensavik.android.utils;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rensavik.android.R;
import com.rensavik.android.models.net.conversation.Message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.EBean;

/**
 * Provides wrappers and custom event names for logging
 */
@EBean(scope = EBean.Scope.Singleton)
public class AnalyticsManager {
    /**
     * Public names that callers pass in, for example as the page of logScreenView;
     * CHAT_USER_OPENED is also used by chatUserOpened.
     */
    public static final String BUZZ = "Buzz";
    public static final String CHAT = "Chat";
    public static final String MY_PROFILE = "My Profile";
    public static final String NEARBY = "Nearby";
    public static final String EXPLORE = "Explore";
    public static final String FAVORITES = "Favorites";
    public static final String CHAT_USER_OPENED = "Chat user";

    // generic
    private static final String SUCCESS = "success";
    private static final String HTTP_CODE = "HTTP Code";
    // Custom events
    private static final String TAB_VIEW = "Tab view";
    private static final String MESSAGE_SENT = "Message sent";
    private static final String PROFILE_WALKTHROUGH = "Profile walkthrough";
    private static final String FEEDBACK_DIALOG = "Feedback dialog";
    private static final String AD_CLICKED = "Ad_clicked";
    private static final String AD_SHOWN = "Ad_shown";
    private static final String AD_RECEIVED = "Ad_received";
    private static final String AD_REQUESTED = "Ad_requested";
    private static final String AD_UNITID = "unitId";
    private static final String AD_HOUSE = "house";
    // Standard params
    private static final String PAGE = "page";
    private static final String TYPE = "type";
    private static final String FINISHED = "finished";
    // Standard events
    private static final String LOGIN = "login";
    private static final String SIGNUP = "signup";
    private static final String SEARCH = "search";
    private static final String QUERY = "query";
    private static final String PRODUCT_ID = "product_id";
    private static final String PURCHASE = "purchase";
    private static final String TAG = "AnalyticsManager";
    private static final String TAP_RESTRICTED_GRID = "Grid: Tap restricted grid member";

    public static final String RECENT_PHOTO_SENT = "Recent photo sent";
    public static final String RECENT_PHOTO_SHOW = "Recent photo show";

    public static final String TAP_REMOVE_ADS = "tapRemoveAds";
    private static final String SCREEN = "Screen";
    /**
     * Null until startSession. logCustomEvent then skips Facebook, but purchase calls this logger
     * directly.
     */
    private AppEventsLogger facebookLogger;
    /**
     * Null until initAnalytics; every Firebase call here uses it without a null check.
     */
    private FirebaseAnalytics firebaseLogger;

    private static void logCustomEvent(String eventName, Map<String, String> params, AppEventsLogger facebookLogger) {
        logCustomEvent(eventName, params, facebookLogger, true);
    }

    /**
     * Flurry always receives the event. Facebook receives it only when a logger is supplied, with
     * the map copied to a Bundle or passed as null. Answers receives it only when logToAnswers is
     * set, with each entry as a custom attribute.
     */
    private static void logCustomEvent(@NonNull String eventName, @Nullable Map<String, String> params, @Nullable AppEventsLogger facebookLogger, boolean logToAnswers) {
        FlurryAgent.logEvent(eventName, params);
        if (facebookLogger != null)
            facebookLogger.logEvent(eventName, params != null ? toBundle(params) : null);
        if (logToAnswers) {
            CustomEvent event = new CustomEvent(eventName);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    event.putCustomAttribute(entry.getKey(), entry.getValue());
                }
            }
            Answers.getInstance().logCustom(event);
        }
    }

    /**
     * Copies each entry as a string extra; an empty map gives an empty Bundle.
     */
    private static Bundle toBundle(Map<String, String> map) {
        Bundle b = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            b.putString(entry.getKey(), entry.getValue());
        }
        return b;
    }

    /**
     * Reads args as key, value pairs: toHashMap("type", "text", "success", "true") yields
     * {type=text, success=true}. An odd count throws ArrayIndexOutOfBoundsException on the last
     * key, and a repeated key keeps its last value.
     */
    private static HashMap<String, String> toHashMap(String... args) {
        HashMap<String, String> map = new HashMap<>();
        final int N = args.length;
        for (int i = 0; i < N; i += 2) {
            map.put(args[i], args[i + 1]);
        }
        return map;
    }

    /**
     * Default path: Flurry, Facebook when a logger exists, and Answers.
     */
    private void logCustomEvent(String eventName, Map<String, String> params) {
        logCustomEvent(eventName, params, facebookLogger);
    }

    public void logScreenView(@TabName String tabName) {
        logCustomEvent(TAB_VIEW, toHashMap(PAGE, tabName), true);
    }

    private void logCustomEvent(String eventName, Map<String, String> params, boolean logToAnswers) {
        logCustomEvent(eventName, params, facebookLogger, logToAnswers);
    }

    /**
     * Uses the same pair encoding as toHashMap, converted to a Bundle for Firebase.
     */
    private void logFirebaseEvent(String eventName, String... params) {
        final Bundle b = toBundle(toHashMap(params));
        logFirebaseEvent(eventName, b);
    }

    private void logFirebaseEvent(String eventName, Bundle b) {
        firebaseLogger.logEvent(eventName, b);
    }

    /**
     * Flurry is built with its own log output and crash capture off, and Pulse on.
     */
    public void initAnalytics(Application app) {
        FlurryAgent.Builder flurryBuilder = new FlurryAgent.Builder()
                .withLogEnabled(false)
                .withPulseEnabled(true)
                .withCaptureUncaughtExceptions(false);
        flurryBuilder.build(app, app.getString(R.string.flurry_api_key));
        AppEventsLogger.activateApp(app);
        firebaseLogger = FirebaseAnalytics.getInstance(app);
        if ("production".equals("beta")) {
            firebaseLogger.setUserProperty("beta", "true");
        }
    }

    public void startSession(Context ctx) {
        FlurryAgent.onStartSession(ctx);
        // Creates a new Facebook logger for each session, replacing any earlier one; endSession
        // leaves it in place.
        facebookLogger = AppEventsLogger.newLogger(ctx);
    }

    public void endSession(Context ctx) {
        FlurryAgent.onEndSession(ctx);
    }

    /**
     * Answers gets a typed LoginEvent whose HTTP code is formatted with Locale.US, so 401 becomes
     * the ASCII string "401" whatever the device locale.
     */
    public void login(String loginType, boolean success, int httpCode) {
        Answers.getInstance().logLogin(new LoginEvent()
                .putMethod(loginType)
                .putSuccess(success)
                .putCustomAttribute(HTTP_CODE, String.format(Locale.US, "%d", httpCode)));
        // logToAnswers is false, so Answers gets no second, custom copy of the login; Flurry and
        // Facebook get only type and success.
        logCustomEvent(LOGIN, toHashMap(TYPE, loginType, SUCCESS, Boolean.toString(success)), false);
    }

    public void signUp(String method, boolean success) {
        Answers.getInstance().logSignUp(new SignUpEvent().putMethod(method).putSuccess(success));
        // As in login, Answers receives only the typed event.
        logCustomEvent(SIGNUP, toHashMap(TYPE, method, SUCCESS, Boolean.toString(success)), false);
    }

    public void search(String query) {
        Answers.getInstance().logSearch(new SearchEvent().putQuery(query));
        logCustomEvent(SEARCH, toHashMap(QUERY, query), false);
    }

    public void purchase(String productId, BigDecimal price, Currency currency, String itemName, String docType, boolean success) {
        PurchaseEvent purchaseEvent = new PurchaseEvent()
                .putItemId(productId)
                .putItemName(itemName)
                .putItemType(docType)
                .putSuccess(success);
        // Price and currency reach Answers only when both are non-null; Facebook receives them as
        // given.
        if (price != null && currency != null) {
            purchaseEvent.putItemPrice(price);
            purchaseEvent.putCurrency(currency);
        }

        Answers.getInstance().logPurchase(purchaseEvent);

        // Flurry, Facebook and Firebase each get only the product id and success flag; item name
        // and type go only to Answers.
        FlurryAgent.logEvent(PURCHASE, toHashMap(PRODUCT_ID, productId, SUCCESS, Boolean.toString(success)));
        facebookLogger.logPurchase(price,
                currency,
                toBundle(toHashMap(PRODUCT_ID, productId, SUCCESS, Boolean.toString(success))));

        firebaseLogger.logEvent(PURCHASE, toBundle(toHashMap(PRODUCT_ID, productId, SUCCESS, Boolean.toString(success))));
    }

    /**
     * Sent to Firebase only, and the house flag is stored as a boolean rather than a string.
     */
    public void removeAds(String source, boolean house) {
        final Bundle params = new Bundle();
        params.putString(SCREEN, source);
        params.putBoolean(AD_HOUSE, house);
        firebaseLogger.logEvent(TAP_REMOVE_ADS, params);
    }

    public void messageSent(@Nullable Message message, boolean success) {
        // A null message logs nothing; otherwise the message's type field becomes the type
        // parameter.
        if (message != null)
            logCustomEvent(MESSAGE_SENT, toHashMap(TYPE, message.type, SUCCESS, Boolean.toString(success)), true);
    }

    public void profileWalkthroughClosed(boolean finished, int page) {
        // Example: closing on page 2 without finishing logs {finished=false, page=2}.
        logCustomEvent(PROFILE_WALKTHROUGH, toHashMap(FINISHED, Boolean.toString(finished), PAGE, Integer.toString(page)));
    }

    public void rateDialogShown(String type) {
        logCustomEvent(FEEDBACK_DIALOG, toHashMap(TYPE, type));
    }

    public void chatUserOpened() {
        // No parameters are attached, and Facebook receives a null Bundle.
        logCustomEvent(CHAT_USER_OPENED, null);
    }

    public void searchBookmarkAdded(String searchProfile) {
        // Sent to Answers only, with the bookmark as its one attribute.
        Answers.getInstance().logCustom(new CustomEvent("Search Bookmark Added").putCustomAttribute("bookmark", searchProfile));
    }

    public void logEventWithId(String eventId) {
        logCustomEvent(eventId, null, facebookLogger, true);
    }

    /**
     * The caller's map is passed through unchanged, may be null, and also reaches Answers.
     */
    public void logEventWithId(String eventId, Map<String, String> extraParams) {
        logCustomEvent(eventId, extraParams, facebookLogger, true);
    }

    public void tapRestrictedGrid(String page) {
        // The page is recorded under the Screen key, not page.
        logCustomEvent(TAP_RESTRICTED_GRID, toHashMap(SCREEN, page));
    }

    /**
     * These ad events go only to Firebase, with unitId and the house flag stored as a boolean.
     */
    public void adRequested(String unitId, boolean house) {
        final Bundle b = new Bundle();
        b.putString(AD_UNITID, unitId);
        b.putBoolean(AD_HOUSE, house);
        firebaseLogger.logEvent(AD_REQUESTED, b);
    }

    /**
     * Delivery is logged under the Ad_received event name.
     */
    public void adDelivered(String unitId, boolean house) {
        final Bundle b = new Bundle();
        b.putString(AD_UNITID, unitId);
        b.putBoolean(AD_HOUSE, house);
        firebaseLogger.logEvent(AD_RECEIVED, b);
    }

    public void adClicked(String unitId) {
        // Treats the ad as not a house ad.
        adClicked(unitId, false);
    }

    public void adClicked(String unitId, boolean house) {
        final Bundle b = new Bundle();
        b.putString(AD_UNITID, unitId);
        b.putBoolean(AD_HOUSE, house);
        firebaseLogger.logEvent(AD_CLICKED, b);
    }

    public void adShown(String unitId, boolean house) {
        final Bundle b = new Bundle();
        b.putString(AD_UNITID, unitId);
        b.putBoolean(AD_HOUSE, house);
        firebaseLogger.logEvent(AD_SHOWN, b);
    }


    /**
     * A source-only marker with no listed values, so it documents tabName without limiting which
     * string callers pass.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabName {
    }
}
