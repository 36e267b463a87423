/*
 * A countdown view that formats the remaining time with TimedIconRemainingTimeFormatter and takes
 * its default style from snsCountDownViewStyle.
 */
package io.wondrous.sns.broadcast.contest.view

import android.content.Context
import android.util.AttributeSet
import io.wondrous.sns.countdown.SnsTimedIconCountdownView
import io.wondrous.sns.countdown.TimedIconRemainingTimeFormatter
import sns.common.ui.R

open class SnsContestCountDownView @JvmOverloads constructor(
    context: Context, attrSet: AttributeSet, defStyle: Int = R.attr.snsCountDownViewStyle
) : SnsTimedIconCountdownView(TimedIconRemainingTimeFormatter(context), context, attrSet, defStyle)
