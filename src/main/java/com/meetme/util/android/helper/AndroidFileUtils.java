/*
 * Adds no members and only subclasses Files in this package.
 */
package com.meetme.util.android.helper;

import com.meetme.util.Files;

public class AndroidFileUtils extends Files {

}
