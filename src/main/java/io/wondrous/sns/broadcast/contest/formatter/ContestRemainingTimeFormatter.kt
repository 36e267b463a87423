/*
 * Only holds the Context passed to its constructor, as a read-only property.
 */
package io.wondrous.sns.broadcast.contest.formatter

import android.content.Context

class ContestRemainingTimeFormatter (val context: Context)
