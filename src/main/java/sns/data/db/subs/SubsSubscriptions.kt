/*
 * Groups a list of subscription rows with a single updatedAt value.
 */
package sns.data.db.subs

internal data class SubsSubscriptions(
  public val items: List<SubsSubscriptionEntity>,
  public val updatedAt: Long
) {
  public companion object {
  }
}
