/*
 * Declares IFilterHelper, an interface with no members to implement.
 */
package com.rensavik.android.features.filters

interface IFilterHelper
