/*
 * Holds an on/off setting along with the key and category it inherits from Filter. The
 * two-argument constructor puts it in the general category. Equality and the hash code look only
 * at the boolean, so two filters with different keys but the same value compare equal.
 */
package com.rensavik.android.models.net.filters;

import java.util.Locale;

public class BooleanFilter extends Filter {
    boolean data;

    public BooleanFilter(boolean data, String key) {
        this(data, key, CATEGORY_GENERAL);
    }

    public BooleanFilter(boolean data, String key, String category) {
        this.data = data;
        this.key = key;
        this.category = category;
    }

    public boolean isOn() {
        return data;
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BooleanFilter that = (BooleanFilter) o;

        return data == that.data;
    }

    @Override
    public int hashCode() {
        return (data ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints the identity hash in hex, since hashCode here can only be 0 or 1.
        return String.format(Locale.getDefault(), "BooleanFilter@%s(key=%s, category=%s, data=%b)",
                Integer.toHexString(System.identityHashCode(this)),
                key,
                category,
                data);
    }
}
