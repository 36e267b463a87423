/*
 * Declares VideoHandlerMessages, a package-private interface with no members, visible only inside
 * io.wondrous.sns.ui.
 */
package io.wondrous.sns.ui;

interface VideoHandlerMessages {
}
