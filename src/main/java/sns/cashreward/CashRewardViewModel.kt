/*
 * Turns the live config into the cash reward URL or an error: each config value maps to Success
 * with its cashRewardUrl, a stream failure becomes one Error item, and the shared result is split
 * into the url and error streams by type.
 */
package sns.cashreward

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import javax.inject.Inject

internal class CashRewardViewModel @Inject constructor(config: ConfigRepository) : ViewModel() {

    sealed class Resource {
        data class Success(val url: String) : Resource()
        data class Error(val cause: ErrorCause) : Resource()
    }

    enum class ErrorCause {
        UNKNOWN
    }

    val url: Observable<String>
    val error: Observable<ErrorCause>

    init {

        // share() lets the url and error subscribers reuse one upstream config subscription while
        // any of them is active.
        val resource = config.liveConfig
            .map<Resource> { configValue ->
                Resource.Success(configValue.cashRewardUrl)
            }

            .onErrorReturnItem(Resource.Error(ErrorCause.UNKNOWN))

            .share()

            .subscribeOn(Schedulers.io())

        url = resource
            .ofType(Resource.Success::class.java)
            .map(Resource.Success::url)

        error = resource
            .ofType(Resource.Error::class.java)
            .map(Resource.Error::cause)
    }
}
