package com.meetme.util.android;

/**
 * Utils for buttons
 */
@Deprecated
public class ButtonUtils {
}
