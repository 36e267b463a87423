/*
 * Writes key-value entries into a StringBuilder as "key:value," lines, each ended by a newline.
 * Values that mark unset are skipped: null strings and arrays, NaN floats and Integer.MIN_VALUE
 * ints.
 */
package androidx.constraintlayout.core.dsl;

import java.util.Arrays;

public class Keys {
    public void append(StringBuilder stringBuilder, String key, String value) {
        // A null value writes nothing; otherwise the text is quoted, e.g. key "id" with value "a"
        // gives id:'a', followed by a newline.
        if(value != null) {
            stringBuilder.append(key + ":'")
                    .append(value)
                    .append("',\n");
        }
    }

    public void append(StringBuilder stringBuilder, String key, String[] values) {
        if(values != null){
            stringBuilder.append(key + ":")
                    .append(unpack(values))
                    .append(",\n");
        }
    }

    /**
     * For example, {"a","b"} gives ['a','b']; an empty array gives [], and null throws
     * NullPointerException.
     */
    public String unpack(String[] values) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (int i = 0; i < values.length; i++) {
            stringBuilder.append((i == 0? "'":",'"));
            stringBuilder.append(values[i]);
            stringBuilder.append("'");
        }
        stringBuilder.append("]");

        return stringBuilder.toString();
    }

    public void append(StringBuilder stringBuilder, String key, float value) {
        if(Float.isNaN(value)) {
            return;
        }
        stringBuilder.append(key).append(":").append(value).append(",\n");
    }

    public void append(StringBuilder stringBuilder, String key, float[] parameters) {
        if (parameters != null) {
            // Arrays.toString yields unquoted numbers separated by spaces, e.g. [1.0, 2.0].
            stringBuilder.append(key + ":")
                    .append(Arrays.toString(parameters))
                    .append(",\n");
        }
    }

    public void append(StringBuilder stringBuilder, String key, int value) {
        // Integer.MIN_VALUE means unset; other ints are quoted like strings, e.g. 5 gives
        // key:'5',.
        if(value != Integer.MIN_VALUE) {
            stringBuilder.append(key).append(":'")
                    .append(value)
                    .append("',\n");
        }
    }
}
