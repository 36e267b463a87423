/*
 * Holds a setting whose value is a string, such as the VALUE_ constants follow, everyone or
 * nobody. The value can be changed, and a copy constructor is provided.
 */
package com.rensavik.android.models.net.filters;

@SuppressWarnings("unused")
public class StringFilter extends Filter {
    public static final String VALUE_FOLLOW = "follow";
    public static final String VALUE_EVERYONE = "everyone";
    public static final String VALUE_NOBODY = "nobody";
    private String data;

    public StringFilter(String data, String key, String category) {
        this.data = data;
        this.key = key;
        this.category = category;
    }

    /**
     * Copies field by field. Strings are immutable, so the copy's value stays independent.
     */
    public StringFilter(StringFilter value) {
        this.data = value.data;
        this.key = value.key;
        this.category = value.category;
    }

    public String getValue() {
        return data;
    }

    public void setValue(String value) {
        data = value;
    }
}
