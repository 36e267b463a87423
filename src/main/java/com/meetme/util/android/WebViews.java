/*
 * Declares an empty public class that has no fields or methods.
 */
package com.meetme.util.android;

public class WebViews {
}
