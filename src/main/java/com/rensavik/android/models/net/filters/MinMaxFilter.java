/*
 * Holds a ranged setting as a MinMaxData pair. When built through the constructor it always sits
 * in the general category. Equality and the hash code delegate to MinMaxData and ignore key and
 * category.
 */
package com.rensavik.android.models.net.filters;

import com.rensavik.commons.models.filters.MinMaxData;

import java.util.Locale;

public class MinMaxFilter extends Filter {
    MinMaxData data;

    public MinMaxFilter(String key, int min, int max) {
        this.data = new MinMaxData(min, max);
        this.key = key;
        this.category = CATEGORY_GENERAL;
    }

    @Override
    public String toString() {
        // With Locale.US, min and max print in ASCII digits whatever the device locale. This
        // method, equals and hashCode all read data directly, so data must be non-null.
        return String.format(Locale.US, "MinMaxFilter@%s(key=%s, category=%s, min=%d, max=%d)",
                Integer.toHexString(System.identityHashCode(this)),
                key,
                category,
                data.min,
                data.max);
    }

    public MinMaxData getData() {
        return data;
    }

    public void setData(MinMaxData data) {
        this.data = data;
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MinMaxFilter that = (MinMaxFilter) o;

        return data.equals(that.data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
