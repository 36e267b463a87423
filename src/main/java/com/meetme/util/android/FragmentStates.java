/*
 * Declares an empty final class with no members or behavior.
 */
package com.meetme.util.android;

public final class FragmentStates {
}
