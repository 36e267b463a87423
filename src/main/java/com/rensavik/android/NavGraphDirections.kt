/*
 * Describes navigation actions as value objects, each pairing a fixed action id with its arguments
 * so navigation code can read both through the NavDirections interface. Arguments are copied into
 * a new Bundle under fixed string keys each time arguments is read, and the receiving side must
 * use the same keys. Object-typed arguments are stored as Parcelable or Serializable, depending on
 * which interface their declared class implements at runtime. Companion factories build two of the
 * actions, typed only as NavDirections.
 */
package com.rensavik.android

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.rensavik.android.models.net.video_chat.DirectVideoCall
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.commons.feature.purchases.Paywall
import java.io.Serializable

/**
 * The private constructor leaves the outer class as a namespace that nothing creates; all use goes
 * through its nested classes and companion.
 */
class NavGraphDirections private constructor() {
  /**
   * Only selectedMemberId is required; the other fields default to no list, 20 per page, 0 and
   * false.
   */
  public data class OpenProfilePager(
    public val selectedMemberId: Long,
    public val memberListId: MemberListId? = null,
    public val perPage: Int = 20,
    public val openedFromChatWithMemberId: Long = 0,
    public val hasGuysData: Boolean = false,
  ) : NavDirections {
    override public val actionId: Int = R.id.openProfilePager

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried first, so a type implementing both interfaces is stored as
        // Parcelable. If MemberListId implements neither, no memberListId key is written, and a
        // null memberListId is stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(MemberListId::class.java)) {
          result.putParcelable("memberListId", this.memberListId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MemberListId::class.java)) {
          result.putSerializable("memberListId", this.memberListId as Serializable?)
        }
        result.putLong("selectedMemberId", this.selectedMemberId)
        result.putInt("perPage", this.perPage)
        result.putLong("openedFromChatWithMemberId", this.openedFromChatWithMemberId)
        result.putBoolean("hasGuysData", this.hasGuysData)
        return result
      }

    override public fun hashCode(): Int {
      var result = selectedMemberId.hashCode()
      result = 31 * result + (memberListId?.hashCode() ?: 0)
      result = 31 * result + perPage
      result = 31 * result + openedFromChatWithMemberId.hashCode()
      result = 31 * result + hasGuysData.hashCode()
      return result
    }

    override public fun toString(): String {
      return "OpenProfilePager(selectedMemberId=$selectedMemberId, memberListId=$memberListId, " +
          "perPage=$perPage, openedFromChatWithMemberId=$openedFromChatWithMemberId, " +
          "hasGuysData=$hasGuysData)"
    }
  }

  public data class OpenVideoChat(
    public val memberId: Long = 0,
    public val directCall: DirectVideoCall? = null,
  ) : NavDirections {
    override public val actionId: Int = R.id.openVideoChat

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("member_id", this.memberId)
        // If DirectVideoCall implements neither interface, the direct_call key is left out, while
        // a null directCall is stored as null.
        if (Parcelable::class.java.isAssignableFrom(DirectVideoCall::class.java)) {
          result.putParcelable("direct_call", this.directCall as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DirectVideoCall::class.java)) {
          result.putSerializable("direct_call", this.directCall as Serializable?)
        }
        return result
      }

    /**
     * For example, memberId 5 with no directCall gives 5, because a small Long hashes to itself,
     * and then 31*5+0 = 155.
     */
    override public fun hashCode(): Int {
      var result = memberId.hashCode()
      result = 31 * result + (directCall?.hashCode() ?: 0)
      return result
    }

    override public fun toString(): String = "OpenVideoChat(memberId=$memberId, " +
        "directCall=$directCall)"
  }

  /**
   * paywall and sourcePaywall are nullable but have no defaults, so callers must pass them
   * explicitly, even as null.
   */
  public data class ShowPremiumUnbundlingModal(
    public val productId: String,
    public val paywall: Paywall?,
    public val sourcePaywall: String?,
    public val paygayteId: Int = 0,
  ) : NavDirections {
    override public val actionId: Int = R.id.showPremiumUnbundlingModal

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productId", this.productId)
        // Unlike the other classes, this third branch throws UnsupportedOperationException when
        // Paywall is neither Parcelable nor Serializable, so reading arguments fails instead of
        // dropping the key. The check runs on every read, not at construction.
        if (Parcelable::class.java.isAssignableFrom(Paywall::class.java)) {
          result.putParcelable("paywall", this.paywall as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Paywall::class.java)) {
          result.putSerializable("paywall", this.paywall as Serializable?)
        } else {
          throw UnsupportedOperationException(Paywall::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("sourcePaywall", this.sourcePaywall)
        result.putInt("paygayteId", this.paygayteId)
        return result
      }

    override public fun hashCode(): Int {
      var result = productId.hashCode()
      result = 31 * result + (paywall?.hashCode() ?: 0)
      result = 31 * result + (sourcePaywall?.hashCode() ?: 0)
      result = 31 * result + paygayteId.hashCode()
      return result
    }

    override public fun toString(): String = "ShowPremiumUnbundlingModal(productId=$productId, " +
        "paywall=$paywall, sourcePaywall=$sourcePaywall, paygayteId=$paygayteId)"
  }

  public data class ShowVerificationModal(
    public val memberId: Long,
    public val screen: String,
  ) : NavDirections {
    override public val actionId: Int = R.id.showVerificationModal

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("memberId", this.memberId)
        result.putString("screen", this.screen)
        return result
      }

    override public fun hashCode(): Int {
      var result = memberId.hashCode()
      result = 31 * result + screen.hashCode()
      return result
    }

    override public fun toString(): String = "ShowVerificationModal(memberId=$memberId, " +
        "screen=$screen)"
  }

  public companion object {
    /**
     * Always passes 0 for openedFromChatWithMemberId, so directions built here carry no chat
     * member id. memberListId has no default and must be given, even as null.
     */
    @CheckResult
    public fun openProfilePager(
      selectedMemberId: Long,
      memberListId: MemberListId?,
      perPage: Int = 20,
      hasGuysData: Boolean = false,
    ): NavDirections = OpenProfilePager(selectedMemberId, memberListId, perPage, 0, hasGuysData)

    /**
     * Forwards every parameter unchanged, but types the result as NavDirections, so callers cannot
     * reach the concrete fields.
     */
    @CheckResult
    public fun showPremiumUnbundlingModal(
      productId: String,
      paywall: Paywall?,
      sourcePaywall: String?,
      paygayteId: Int = 0,
    ): NavDirections = ShowPremiumUnbundlingModal(productId, paywall, sourcePaywall, paygayteId)
  }
}
