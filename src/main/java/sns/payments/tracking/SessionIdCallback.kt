/*
 * Marker interface with no members, implemented by PurchaseSessionTrackingFragment.
 */
package sns.payments.tracking

interface SessionIdCallback
