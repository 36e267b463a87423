/*
 * Returns the constant page size 10 on every invocation.
 */
package com.rensavik.android.fragments.activity

private const val TIMELINE_PER_PAGE_LEGACY = 10

internal object TimelineFeedPerPage : Function0<Int> {

   override fun invoke(): Int {
      return TIMELINE_PER_PAGE_LEGACY
   }
}
