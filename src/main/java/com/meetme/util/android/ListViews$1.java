/*
 * Runnable whose run method throws a NullPointerException whenever executed.
 */
package com.meetme.util.android;

class ListViews$1 implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
