/*
 * Mutable holder for a memory snapshot covering the Java heap and the system, each given as free
 * amount, maximum and free percentage, with a toString that lists every field.
 */
package com.meetme.util.android.watch;

import androidx.annotation.NonNull;

public class MemoryState {
    public long freeHeap;
    public long maxHeap;
    public double freeHeapPercent;
    public long freeSystem;
    public long maxSystem;
    public double freeSystemPercent;

    @Override
    @NonNull
    public final String toString() {
        // Values print with Java's default number formatting, so the percentages appear as full
        // double values.
        return "MemoryState{" +
                "freeHeap=" + freeHeap +
                ", maxHeap=" + maxHeap +
                ", freeHeapPercent=" + freeHeapPercent +
                ", freeSystem=" + freeSystem +
                ", maxSystem=" + maxSystem +
                ", freeSystemPercent=" + freeSystemPercent +
                '}';
    }
}
