/*
 * Converts between ZonedDateTime values and JSON strings for Gson. Deserializing first tries a
 * full zoned timestamp, then a bare ISO date set to the last instant of that day in the device's
 * default zone. It returns null for boolean or "null" text and for anything neither parser
 * accepts, logging each failure to Crashlytics. Serializing writes toString(), whose ISO form
 * ZonedDateTime.parse can read back.
 */
package com.rensavik.android.utils.serialization;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeParseException;

public class JSR310DateSerialization
        implements JsonDeserializer<ZonedDateTime>, JsonSerializer<ZonedDateTime> {

    /**
     * Strings that are never parsed as dates; deserialize returns null for them at once.
     */
    private final Set<String> knownNonDates = new HashSet<>();

    public JSR310DateSerialization() {
        knownNonDates.add("false");
        knownNonDates.add("true");
        knownNonDates.add("null");
    }

    @Override
    public ZonedDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        ZonedDateTime time = null;

        String dateString = json.getAsString();

        // Booleans reach here as their text, so a JSON true or false also yields null.
        if (knownNonDates.contains(dateString) == false) {

            try {

                time = ZonedDateTime.parse(dateString);

            } catch (DateTimeParseException e) {

                Crashlytics.log(Log.DEBUG, "HornetApp", "Failed to parse " + dateString + " as ZonedDateTime, trying LocalDate instead; " + e.getMessage());

                try {
                    // A date-only value becomes 23:59:59.999999999 on that day in the system zone,
                    // so the instant depends on the device's zone setting.
                    time = ZonedDateTime.of(
                            LocalDate.parse(dateString),
                            LocalTime.MAX,
                            ZoneId.systemDefault()
                    );
                } catch (DateTimeParseException e1) {
                    Crashlytics.log(Log.DEBUG, "HornetApp", "Failed to parse " + dateString + " as LocalDate, bailing out; " + e1.getMessage());
                }
            }
        } else
            Crashlytics.log(Log.DEBUG, "HornetApp", "Failed to parse " + dateString + " as any date, bailing out");

        return time;
    }

    @Override
    public JsonElement serialize(ZonedDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }

}
