package com.rensavik.android.features.premium_unbundling.web

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rensavik.android.features.web.WebLoadedEventLogger
import com.rensavik.android.features.webscreen.WebAppInterface
import com.rensavik.android.models.local.WebscreenEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@StabilityInferred(parameters = 0)
@HiltViewModel
class PremiumFeaturesBottomSheetViewModel @Inject constructor() : ViewModel() {
  /**
   * The bridge posts with postValue, so it may be called off the main thread; values posted before
   * observers run can coalesce to the last one. Config events go to configEvent, all others to
   * actionEvent.
   */
  val eventInterface: WebAppInterface = WebAppInterface(postFunction = { webJson -> (if (webJson.type == WebscreenEvent.Type.CONFIG) configEvent else actionEvent).postValue(webJson)})
  val configEvent: MutableLiveData<WebscreenEvent> = MutableLiveData()
  val actionEvent: MutableLiveData<WebscreenEvent> = MutableLiveData()

  var paygayteId: Int? = null
  var entrypoint: String? = null
  var paywall:String? = null
  var tier: Int? = null

  val webLoadedEventLogger = WebLoadedEventLogger()

  companion object {
    /** Joins [baseUrl] and [path] with exactly one slash between them. */
    @JvmStatic
    fun getUrl(baseUrl: String, path: String): String {
      // For example "a/"+"/b", "a"+"b" and "a/"+"b" all give "a/b"; only one trailing slash is
      // removed.
      val base = if (baseUrl.endsWith("/") && path.startsWith("/")) {
        baseUrl.removeSuffix("/")
      } else if (!baseUrl.endsWith("/") && !path.startsWith("/")) {
        "$baseUrl/"
      } else baseUrl
      return "$base$path"
    }
  }
}
