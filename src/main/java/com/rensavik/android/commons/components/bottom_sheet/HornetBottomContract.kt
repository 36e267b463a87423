/*
 * Declares an empty marker interface that HornetBottomSheet implements.
 */
package com.rensavik.android.commons.components.bottom_sheet

interface HornetBottomContract
