package io.wondrous.sns.api.tmg.payments.model

/**
 * Marks that an offer also shows in the recharge menu; it carries no details of its own.
 */
class TmgRechargeMenuPromotion
