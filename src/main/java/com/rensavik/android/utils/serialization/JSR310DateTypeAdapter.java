/*
 * Gson adapter that reads ZonedDateTime values from JSON strings and writes them back using
 * toString. Deserialization rejects a few literal texts up front, then tries a full zoned
 * date-time, then a plain date. Each failure is logged to Crashlytics at debug level and yields
 * null rather than an exception.
 */
package com.rensavik.android.utils.serialization;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.rensavik.android.commons.firebase.Crashlytics;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeParseException;

/**
 * This is the class used by Gson deserialization instance to retrieve all
 * ZonedDateTime associated fields/variables.
 */
public class JSR310DateTypeAdapter implements JsonDeserializer<ZonedDateTime>, JsonSerializer<ZonedDateTime> {
    /**
     * Texts that are never parsed: boolean values, or the string null, return null at once without
     * a parse attempt.
     */
    private final Set<String> knownNonDates = new HashSet<>();

    public JSR310DateTypeAdapter() {
        knownNonDates.add("false");
        knownNonDates.add("true");
        knownNonDates.add("null");
    }

    @Override
    public ZonedDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String jsonString = json.getAsString();
        if (knownNonDates.contains(jsonString)) {
            Crashlytics.log(Log.DEBUG, "HornetApp", "Failed to parse " + jsonString + " as any date, bailing out");
            return null;
        }

        ZonedDateTime date = null;
        try {
            date = ZonedDateTime.parse(jsonString);
        } catch (DateTimeParseException e) {
            Crashlytics.log(Log.DEBUG, "HornetApp", "Failed to parse " + jsonString + " as ZonedDateTime, trying LocalDate instead; " + e.getMessage());
            try {
                // A bare yyyy-MM-dd value becomes the last instant of that day (LocalTime.MAX,
                // 23:59:59.999999999) in the device's default zone.
                date = ZonedDateTime.of(LocalDate.parse(jsonString), LocalTime.MAX, ZoneId.systemDefault());
            } catch (DateTimeParseException e2) {
                date = null;
                Crashlytics.log(Log.DEBUG, "HornetApp", "Failed to parse " + jsonString + " as LocalDate, bailing out; " + e2.getMessage());
            }
        }

        return date;
    }

    @Override
    public JsonElement serialize(ZonedDateTime value, Type typeOfT, JsonSerializationContext ctx) {
        // toString gives the ISO offset form, plus a bracketed zone id when the zone is a region,
        // and ZonedDateTime.parse above reads that form back.
        return new JsonPrimitive(value.toString());
    }

}
