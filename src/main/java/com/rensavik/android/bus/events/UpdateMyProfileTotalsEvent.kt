package com.rensavik.android.bus.events

import com.rensavik.android.models.net.response.Totals

/**
 * Event for Eventbus to notify whoever is listening to that an absolute value of the totals in [MyProfileFragment] has to be updated
 * @param totals basically contains absolute pokes/locks etc. values for important fields
 */
class UpdateMyProfileTotalsEvent(val totals: Totals): Event
