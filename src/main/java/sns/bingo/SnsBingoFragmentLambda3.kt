/*
 * Bundles several unrelated small actions into one function object: classId picks the branch of
 * invoke(), and arg0 and arg1 carry that branch's two inputs, which are cast to the expected types
 * only when invoked. Callers must pair each classId with arguments of matching types, or the casts
 * throw ClassCastException. View-only branches return Unit; the others return a built component, a
 * stream, a list or a string.
 */
package sns.bingo

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.SoundPool
import android.telephony.TelephonyManager
import android.view.animation.Animation
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.gifts.bingo.BingoGame
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.services.SnsServiceLocator
import io.wondrous.sns.theme.resolveColor

import java.io.Closeable

import kotlin.jvm.internal.Ref

import okhttp3.internal.closeQuietly
import okhttp3.internal.ws.RealWebSocket

import sns.anim.SnsAnimationComponent
import sns.bingo.icon.BroadcastBingoViewModel
import sns.bingo.icon.BroadcastBingoViewModelLambda5
import sns.data.db.profile.ProfileDaoLambda1
import sns.file.loader.FileLoader
import sns.plugins.SnsPluginExtensionDescriptor
import sns.plugins.SnsPluginRegistry
import sns.sound.manager.SoundManager

// Shared function object; classId selects which action invoke() runs.
class SnsBingoFragmentLambda3(
    val classId: Int,
    val arg0: Any?,
    val arg1: Any?
) : () -> Any? {

    /**
     * The order is swapped here: the text view becomes arg0 and the fragment arg1, matching the
     * casts in branch 4.
     */
    constructor(fragment: SnsBingoFragment, pulseCountDown: TextView) : this(4, pulseCountDown, fragment)

    /**
     * Builds branch 5 with the game as arg0 and the view model as arg1.
     */
    constructor(bingoEndTimerUseCase: BingoEndTimerUseCase, it: BingoGame, broadcastBingoViewModel: BroadcastBingoViewModel) :
        this(5, it, broadcastBingoViewModel)

    override fun invoke(): Any? {
        when (this.classId) {
            0 -> {
                val pulseCountDown: TextView = this.arg0 as TextView
                val animation: Animation = this.arg1 as Animation
                pulseCountDown.startAnimation(animation)
                return Unit
            }
            1 -> {
                // The first ref's element is cast without a null check, so it must hold a
                // Closeable; the streams element may be null, and the safe call then skips it.
                val closeableRef = this.arg0 as Ref.ObjectRef<*>
                val streamsRef = this.arg1 as Ref.ObjectRef<*>
                (closeableRef.element as Closeable).closeQuietly()
                (streamsRef.element as RealWebSocket.Streams?)?.closeQuietly()
                return Unit
            }
            2 -> {
                val context = this.arg0 as Context
                val locator = this.arg1 as SnsServiceLocator
                // Each service is fetched from the locator and set on the builder before build()
                // assembles the component that this branch returns.
                val builder = SnsAnimationComponent.fromBuilder()
                builder.context(context)
                builder.logger(locator.requireService(SnsLogger::class.java))
                builder.fileLoader(locator.requireService(FileLoader::class.java))
                builder.imageLoader(locator.requireService(SnsImageLoader::class.java))
                builder.soundPool(locator.requireService(SoundPool::class.java))
                builder.soundManager(locator.requireService(SoundManager::class.java))
                return builder.build()
            }
            3 -> {
                val fragment = this.arg0 as SnsBingoFragment
                val button = this.arg1 as Button
                button.isEnabled = false
                button.text = fragment.getString(R.string.sns_gift_bingo_gift_send_unselected_btn)
                return Unit
            }
            4 -> {
                val pulseCountDown = this.arg0 as TextView
                val fragment = this.arg1 as SnsBingoFragment
                val context = fragment.requireContext()
                // Falls back to Color.RED when the theme doesn't resolve the attribute; the same
                // colour then tints the text and, if present, the left compound drawable at index
                // 0.
                val color = resolveColor(R.attr.snsBingoHeaderTimerHighlightColor, Color.RED, context)
                pulseCountDown.setTextColor(color)
                pulseCountDown.compoundDrawables[0]?.setTint(color)
                return Unit
            }
            5 -> {
                val it: BingoGame = this.arg0 as BingoGame
                val broadcastBingoViewModel: BroadcastBingoViewModel = this.arg1 as BroadcastBingoViewModel
                // Returns the end-timer result for the card's end time, with ProfileDaoLambda1
                // (wrapping a BroadcastBingoViewModelLambda5 for the view model) attached through
                // doOnNext.
                val executeGameEndedTimer = BingoEndTimerUseCase.executeGameEndedTimer(it.card.dateEndMs)
                val lambda = BroadcastBingoViewModelLambda5(broadcastBingoViewModel, 5)
                return executeGameEndedTimer.doOnNext(ProfileDaoLambda1(lambda, 7))
            }
            6 -> {
                val context = this.arg0 as Context
                val descriptor = this.arg1 as SnsPluginExtensionDescriptor
                // Resolves the app-wide locator from the context and returns the registry's
                // extensions for the given descriptor.
                return AndroidServiceLocator.requireSnsLocator(context)
                    .requireService(SnsPluginRegistry::class.java)
                    .getExtensions(descriptor)
            }
            7 -> return (this.arg0 as PackageManager).getApplicationLabel((this.arg1 as Context).applicationInfo).toString()
            else -> {
                // Every classId not matched above lands here, not only 8, and then fails on the
                // Context cast if arg0 isn't one.
                val context = this.arg0 as Context
                val manager = this.arg1 as TelephonyManager
                // The data network type is read only when the basic phone state permission is
                // granted; otherwise the branch returns null rather than an empty list.
                return if (ContextCompat.checkSelfPermission(context, "android.permission.READ_BASIC_PHONE_STATE") ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    listOf(manager.dataNetworkType.toString())
                } else {
                    null
                }
            }
        }
    }
}
