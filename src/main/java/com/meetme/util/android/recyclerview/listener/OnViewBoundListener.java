/*
 * Declares one callback method that takes no arguments and returns nothing.
 */
package com.meetme.util.android.recyclerview.listener;

public interface OnViewBoundListener {
    void onViewHolderBound();
}
