package com.rensavik.commons.di

/**
 * Read-only flags about the user's membership and badge features.
 */
interface ISimpleDi {

    /**
     * True if currently the user has a premium membership account
     */
    val hasPremium: Boolean

    /**
     *  True if some of the membership badges features are enabled
     */
    val isMembershipBadgesFeatureEnable: Boolean
}
