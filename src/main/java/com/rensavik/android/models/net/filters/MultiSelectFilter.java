/*
 * Holds a multi-choice setting as an array of selected ids. Equality, hash code and toString go
 * through java.util.Arrays, so two filters match when their arrays hold the same ids in the same
 * order, whatever their key or category.
 */
package com.rensavik.android.models.net.filters;

import java.util.Arrays;
import java.util.Locale;

public class MultiSelectFilter extends Filter {
    int[] data;

    public MultiSelectFilter(String category, String key, int[] data) {
        // Keeps the caller's array itself, so later changes to that array show up in this filter
        // and in its hash code.
        this.data = data;
        this.category = category;
        this.key = key;
    }

    public int[] getData() {
        return data;
    }

    public void setData(int[] data) {
        this.data = data;
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MultiSelectFilter that = (MultiSelectFilter) o;

        return Arrays.equals(data, that.data);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "MultiSelectFilter@%s(key=%s, category=%s, data=%s)",
                Integer.toHexString(System.identityHashCode(this)),
                key,
                category,
                Arrays.toString(data));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
