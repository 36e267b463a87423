@file:JvmName("PurchaseSheetProductKt")

package com.rensavik.android.features.premium_unbundling.purchase

import android.content.Context
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType

/**
 * Yields 0 when the kernel or the TravelMode entitlement is absent.
 */
val availableTravelMode: Int
    get() = SimpleDi.entitlementKernel?.getEntitlement(EntitlementType.TravelMode)?.travels ?: 0

/**
 * numberOfBuzzes is printed and also picks the plural form of q_boost.
 */
private fun configureBoostTitle(context: Context, numberOfBuzzes: Int): kotlin.String =
    context.resources.getString(R.string.you_got, numberOfBuzzes.toString()) + " " +
            context.resources.getQuantityString(R.plurals.q_boost, numberOfBuzzes)

/**
 * Takes seconds and truncates to the largest unit that fits. For example, 5400 gives 5400 / 3600 =
 * 1, so "1 " plus the hours plural for 1. Negative input takes the seconds branch.
 */
private fun formatDuration(timeLeftTravel: Long, context: Context) =
    if (timeLeftTravel < 60) timeLeftTravel.toString() + " " +
            context.resources.getQuantityString(R.plurals.seconds, timeLeftTravel.toInt())
    else if (timeLeftTravel < 60 * 60) (timeLeftTravel / 60).let {
        it.toString() + " " + context.resources.getQuantityString(R.plurals.minutes, it.toInt())
    } else if (60 * 60 <= timeLeftTravel && timeLeftTravel < 24 * 60 * 60) (timeLeftTravel / 3600).let {
        it.toString() + " " + context.resources.getQuantityString(R.plurals.hours, it.toInt())
    } else (timeLeftTravel / 86400).let {
        it.toString() + " " + context.resources.getQuantityString(R.plurals.days, it.toInt())
    }
