/*
 * ListViews declares a public class with no fields or methods.
 */
package com.meetme.util.android;

public class ListViews {
}
