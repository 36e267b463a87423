/*
 * Declares an empty controller contract with a nested, equally empty Provider interface.
 */
package io.wondrous.sns.livepreview

interface LivePreviewController {
    interface Provider
}
