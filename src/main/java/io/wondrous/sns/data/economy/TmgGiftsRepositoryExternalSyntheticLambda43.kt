/*
 * Binds a TmgGiftsRepository, a UUID and a ProductTrackingInfo into a one-argument function that
 * expects a Disposable, then forwards all four values to one of three static repository helpers
 * selected by `$r8$classId`. The captured values are fixed at construction, so every call passes
 * the same UUID and tracking info.
 */
package io.wondrous.sns.data.economy

import io.reactivex.disposables.Disposable
import io.wondrous.sns.data.model.ProductTrackingInfo

import java.util.UUID

// renamed from: io.wondrous.sns.data.economy.TmgGiftsRepository$$ExternalSyntheticLambda43 reason: invalid class name */
/* compiled from: R8$$SyntheticClass */
public final class TmgGiftsRepositoryExternalSyntheticLambda43(tmgGiftsRepository: TmgGiftsRepository?, uuid: UUID?, productTrackingInfo: ProductTrackingInfo?, i: Int) : Function1<Any?, Any?> {
    // Selects which of the merged lambda bodies this instance runs.
    @JvmField
    public val `$r8$classId`: Int = i
    @JvmField
    public val `f$0`: TmgGiftsRepository? = tmgGiftsRepository
    @JvmField
    public val `f$1`: UUID? = uuid
    @JvmField
    public val `f$2`: ProductTrackingInfo? = productTrackingInfo

    /**
     * All three branches read the same fields and cast the argument the same way, and only the
     * helper differs: ids 0 and 1 each pick their own helper, and any other id, such as 5, runs
     * the third.
     */
    override fun invoke(o: Any?): Any? {
        when (`$r8$classId`) {
            0 -> {
                val productTrackingInfo = `f$2`
                val disposable = o as Disposable?
                return TmgGiftsRepository.`$r8$lambda$HMatHmE7zPAulD9ySRbavCin_vs`(`f$0`, `f$1`, productTrackingInfo, disposable)
            }
            1 -> {
                val productTrackingInfo = `f$2`
                val disposable = o as Disposable?
                return TmgGiftsRepository.`$r8$lambda$_7sK9Fgs_QcZb1sBKe7BlIfH5uA`(`f$0`, `f$1`, productTrackingInfo, disposable)
            }
            else -> {
                val productTrackingInfo = `f$2`
                val disposable = o as Disposable?
                return TmgGiftsRepository.`$r8$lambda$YzeQBYBDNWD3sGuHJ5gANCjIPD4`(`f$0`, `f$1`, productTrackingInfo, disposable)
            }
        }
    }
}
