/*
 * Declares UserItem, a class with no fields or methods of its own.
 */
package io.wondrous.sns.ui;

public class UserItem {
}
