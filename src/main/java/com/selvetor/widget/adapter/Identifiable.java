package com.selvetor.widget.adapter;

/**
 * An item with a stable id, used as the adapter's item id.
 */
public interface Identifiable {
    long getId();
}
