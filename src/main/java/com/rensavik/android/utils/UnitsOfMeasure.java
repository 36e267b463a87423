/*
 * Converts between grams, kilograms and pounds, and between centimeters and feet-and-inches, all
 * with int results; Feet carries a height split into whole feet and leftover inches.
 */
package com.rensavik.android.utils;

public class UnitsOfMeasure {
    private static final int GRAMS_IN_KG = 1000;
    private static final float LB_IN_KG  = 2.20462250f;

    private static final float CM_IN_INCH  = 2.54f;
    private static final float INCHES_IN_FT  = 12;
    private static final float CM_IN_FT  = 30.48f;
    @SuppressWarnings("FieldCanBeLocal")
    private static final float INCHES_IN_CM  = 0.39370078f;

    public static int gramsToKilograms(int grams) {
        return grams / GRAMS_IN_KG;
    }

    public static int kilogramsToGrams(int kg) {
        return kg * GRAMS_IN_KG;
    }

    public static int gramsToPounds(int grams) {
        float kg = gramsToKilograms(grams);
        return Math.round(kg * LB_IN_KG);
    }

    /**
     * Example: 182 cm is 71.65 in, which is 5 ft with 11.65 in left over; that rounds to 12, so
     * the check below carries it to 6 ft 0 in.
     */
    public static Feet cmToFt(int cm) {
        float inches = INCHES_IN_CM * cm;
        // The casts bind before the division, so whole inches are divided by 12 in integer math.
        int feet = (int)inches / (int)INCHES_IN_FT;
        int inch = Math.round(inches % INCHES_IN_FT);
        if (inch > INCHES_IN_FT - 1) {
            feet++;
            inch = 0;
        }
        return new Feet(feet, inch);
    }

    public static int ftToCm(int ft, int inch) {
        return Math.round(CM_IN_FT * ft + CM_IN_INCH * inch);
    }

    public static class Feet {
        public final int feet;
        public final int inches;

        public Feet(int feet, int inches) {
            this.feet = feet;
            this.inches = inches;
        }
    }
}
