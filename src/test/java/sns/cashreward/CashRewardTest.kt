/*
 * Checks that CashRewardViewModel takes its rewards address from the live config that
 * ConfigRepository emits. A working config must yield the URL and no error, and a failing config
 * stream must yield ErrorCause.UNKNOWN and no URL. Every wait is bounded at five seconds, so a
 * stream that never emits fails the test instead of hanging it.
 */
package sns.cashreward

import android.app.Application
import io.reactivex.Observable
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.LiveConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** The cash-reward page opens the rewards web address that the live config names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashRewardTest {

    /**
     * Dispatches on the method name alone, ignoring the arguments, and answers null to anything it
     * isn't told about.
     */
    private fun <T> fake(type: Class<T>, answer: (String) -> Any?): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })

    /**
     * Only getLiveConfig is served; the view model sees whichever Observable the test supplies.
     */
    private fun viewModelOver(liveConfig: Observable<LiveConfig>) =
        CashRewardViewModel(fake(ConfigRepository::class.java) { if (it == "getLiveConfig") liveConfig else null })

    @Test
    fun theRewardsAddressComesFromTheLiveConfigAndAFailureBecomesAnError() {
        // Only the reward URL getter is answered; every other LiveConfig getter returns null.
        val config = fake(LiveConfig::class.java) { if (it == "getCashRewardUrl") "https://rewards.example/cash" else null }
        val working = viewModelOver(Observable.just(config))
        assertEquals("https://rewards.example/cash", working.url.timeout(5, TimeUnit.SECONDS).blockingFirst())
        // Waits up to five seconds for the error stream to terminate, then requires that it
        // emitted nothing.
        working.error.test().awaitDone(5, TimeUnit.SECONDS).assertNoValues()

        val failing = viewModelOver(Observable.error(IOException("gateway down")))
        // The IOException must reach the error stream as UNKNOWN, and the URL stream must stay
        // silent.
        assertEquals(CashRewardViewModel.ErrorCause.UNKNOWN, failing.error.timeout(5, TimeUnit.SECONDS).blockingFirst())
        failing.url.test().awaitDone(5, TimeUnit.SECONDS).assertNoValues()
    }
}
