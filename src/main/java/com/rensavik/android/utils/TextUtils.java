/*
 * Turns distances, heights and weights into localized display strings from Resources, choosing
 * metric or imperial and converting through UnitsOfMeasure for the latter. getDistance takes
 * kilometers and drops to meters or feet below one whole unit. It either fills a plain format
 * string or uses a plural resource whose form follows the count. joinBasics gathers hair color,
 * height, weight and body type, skips absent ones, and joins them with the localized comma string.
 */
package com.rensavik.android.utils;

import android.content.res.Resources;

import com.rensavik.android.R;
import com.rensavik.android.models.net.lookup.Lookup;

import java.util.ArrayList;

public class TextUtils {
    /**
     * Miles per kilometer, since distances arrive in kilometers.
     */
    public static final double KILOMETERS_TO_MILES = 0.621371192;
    public static final int MILE_TO_FEET = 5280;

    public static String getDistance(Float distance, boolean metricUnits, Resources resources) {
        return getDistance(distance, metricUnits, resources, false);
    }

    /**
     * A null distance yields "" rather than throwing. Kilometers are rounded while miles are
     * truncated: 2.6 km shows as 3 km, but 3.0 km is 1.86 miles and shows as 1 mile.
     */
    public static String getDistance(Float distance, boolean metricUnits, Resources res, boolean preferStringUnits) {
        if (distance == null) return "";

        String result;
        if (metricUnits) {
            if (distance < 1) {
                // Truncates, so 0.9996 km becomes 999 meters, never 1000.
                final int meterDistance = (int)(1000 * distance);
                if (preferStringUnits) {
                    result = res.getString(R.string.distance_units_metric, meterDistance);
                } else {
                    // The first count picks the plural form and the second fills the format, so
                    // both must be the same number.
                    result = res.getQuantityString(R.plurals.meter, meterDistance, meterDistance);
                }
            } else {
                float km = distance;
                if (preferStringUnits) {
                    result = res.getString(R.string.distance_units_metric_km, Math.round(km));
                } else {
                    result = res.getQuantityString(R.plurals.kilometer, Math.round(km), Math.round(km));
                }
            }
        } else {
            final double miles = KILOMETERS_TO_MILES * distance;
            if (miles < 1) {
                // Example: 0.5 km is 0.3107 miles, giving (int)(5280 × 0.3107) = 1640 feet.
                final int feet = (int) (MILE_TO_FEET * miles);
                if (preferStringUnits) {
                    result = res.getString(R.string.distance_units_imperial_ft, feet);
                } else {
                    result = res.getQuantityString(R.plurals.feet, feet, feet);
                }
            } else {
                if (preferStringUnits) {
                    result = res.getString(R.string.distance_units_imperial_mi, (int)miles);
                } else {
                    result = res.getQuantityString(R.plurals.mile, (int)miles, (int)miles);
                }
            }
        }
        return result;
    }

    public static String getHeight(int cm, boolean metric, Resources res) {
        if (metric) {
            return res.getString(R.string.distance_units_metric_cm, cm);
        }
        final UnitsOfMeasure.Feet feet = UnitsOfMeasure.cmToFt(cm);
        return res.getString(R.string.distance_units_imperial_short, feet.feet, feet.inches);
    }

    /**
     * Only whole kilograms are kept: 75900 g shows as 75 kg, and pounds are also computed from
     * those 75 kg.
     */
    public static String getWeight(int grams, boolean metric, Resources res) {
        if (metric) {
            final int kg = UnitsOfMeasure.gramsToKilograms(grams);
            return res.getString(R.string.weight_units_metric, kg);
        } else {
            final int lb = UnitsOfMeasure.gramsToPounds(grams);
            return res.getString(R.string.weight_units_imperial, lb);
        }
    }

    /**
     * Height is in centimeters and weight in grams, and 0 for either means unset and leaves it
     * out. In imperial units, 180 cm and 75000 g give 5 ft 11 in and 165 lb.
     */
    public static String joinBasics(Lookup hairColor, int height, int weight, boolean metricUnits,
                                    Lookup bodyType, Resources resources) {
        final ArrayList<String> result = new ArrayList<>();
        if (hairColor != null) result.add(hairColor.getTitle());
        if (metricUnits) {
            if (height != 0) {
                final String unitsHeightCm = resources.getString(R.string.distance_units_metric_cm, height);
                result.add(unitsHeightCm);
            }
            if (weight != 0) {
                final int kg = UnitsOfMeasure.gramsToKilograms(weight);
                final String unitsWeightKg = resources.getString(R.string.weight_units_metric, kg);
                result.add(unitsWeightKg);
            }
        } else {
            if (height != 0) {
                UnitsOfMeasure.Feet feet = UnitsOfMeasure.cmToFt(height);
                result.add(resources.getString(R.string.distance_units_imperial_short, feet.feet, feet.inches));
            }
            if (weight != 0) {
                final int lb = UnitsOfMeasure.gramsToPounds(weight);
                final String unitsWeightLb = resources.getString(R.string.weight_units_imperial, lb);
                result.add(unitsWeightLb);
            }
        }
        if (bodyType != null) result.add(bodyType.getTitle());
        // With nothing collected, joining the empty list gives an empty string.
        return android.text.TextUtils.join(resources.getString(R.string.comma), result);
    }

    public static boolean isEmpty(String value) {
        return android.text.TextUtils.isEmpty(value);
    }

    public static boolean isNotEmpty(String value) {
        return !android.text.TextUtils.isEmpty(value);
    }
}
