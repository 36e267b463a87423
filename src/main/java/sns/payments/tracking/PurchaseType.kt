/*
 * Kind of purchase a tracked session concerns, sent as "inapp" or "subs".
 */
package sns.payments.tracking

enum class PurchaseType {
    INAPP, SUBS
}
