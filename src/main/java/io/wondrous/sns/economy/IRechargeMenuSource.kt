package io.wondrous.sns.economy

import java.io.Serializable

/**
 * Where a recharge menu was opened from: a [RechargeMenuSource] constant or a
 * [CustomRechargeMenuSource]. Serializable so it can be kept in parcels and arguments.
 */
interface IRechargeMenuSource : Serializable
