/*
 * Lists the interstitial constants; TmgInterstitials maps enabled interstitials onto SAFETY_PLEDGE
 * and NOTIFICATION_PERMISSIONS.
 */
package tmg.interstitial

enum class TmgInterstitial {
    SAFETY_PLEDGE,
    NOTIFICATION_PERMISSIONS,
    NONE
}
