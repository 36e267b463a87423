/*
 * Selected-item data with no extra fields, shared as one instance.
 */
package io.wondrous.sns.feed2

internal object DefaultItemData : SelectedLiveFeedItemData()
