package com.meetme.util.android.recyclerview.layout;

/**
 * Implemented by adapters that say how many grid spans each of their items takes.
 */
public interface GridSpanSizeLookup {
    int getSpanSize(int position);
}
