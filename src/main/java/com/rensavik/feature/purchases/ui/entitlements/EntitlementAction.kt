/*
 * Common parent type for ActivateAction and ErrorAction.
 */
package com.rensavik.feature.purchases.ui.entitlements

sealed interface EntitlementAction
