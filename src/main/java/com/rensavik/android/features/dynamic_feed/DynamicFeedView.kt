/*
 * Callback through which a dynamic feed screen receives its title.
 */
package com.rensavik.android.features.dynamic_feed

interface DynamicFeedView {
  fun configure(title: String?)
}
