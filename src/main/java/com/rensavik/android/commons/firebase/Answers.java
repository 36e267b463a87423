/*
 * Groups static logging calls for sign-ups, purchases, custom events with optional attributes, and
 * searches. Every logging method has an empty body, so each call returns at once without recording
 * anything.
 */
package com.rensavik.android.commons.firebase;

import android.content.Context;

import com.rensavik.android.HornetApplication;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

import kotlin.Pair;

public class Answers {
    public static void logSignUp(String method, boolean success) {

    }

    public static void logPurchase(String name, String sku, String id, BigDecimal price, Currency currency, Boolean success) {
    }

    public static void logCustom(String name) {

    }

    public static void logCustom(String name, Pair<String, String> param) {

    }

    public static void logCustom(String name, Map<String, String> attributes) {

    }

    public static void logSearch(String query) {

    }

    private static Context getContext() {
        return (Context) HornetApplication.Companion.getCurrentActivityReference().get();
    }
}
