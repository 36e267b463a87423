/*
 * A final class with no members, so it offers nothing and cannot be subclassed.
 */
package com.meetme.util;

public final class TextHelper {
}
