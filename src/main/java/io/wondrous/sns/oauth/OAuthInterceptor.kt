/*
 * An OkHttp interceptor that adds a bearer token to outgoing requests and swaps the session for an
 * OAuth token when no token is held or when the server answers 401 or 403. Token state lives in a
 * BehaviorSubject. getToken reads the access token from it only while the status is LoggedIn, and
 * oAuthStatus publishes the changes. Requests the interceptor sends for itself, and Retrofit
 * methods marked AuthType.None, pass through unsigned. Refresh and token request synchronize on
 * this instance, so concurrent refreshes run one after another.
 */
package io.wondrous.sns.oauth

import com.google.gson.Gson
import com.meetme.util.annotation.Mockable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.Invocation

@Mockable
open class OAuthInterceptor(
    private val oAuthConfig: OAuthConfig,
    private val sessionProvider: OAuthSessionProvider
) : Interceptor {

    val gson = Gson()
    /**
     * Starts as Unknown, so getToken returns null until the first exchange and the first
     * authenticated request triggers a refresh.
     */
    internal val oAuthSubject = BehaviorSubject.createDefault<TmgOAuthStatus>(TmgOAuthStatus.Unknown)
    /**
     * Subscribers see a status only when it differs, by equals, from the previous one.
     */
    val oAuthStatus = oAuthSubject.distinctUntilChanged()

    private fun createRequestBuilder(): Request.Builder {
        val httpUrl = oAuthConfig.oAuthBaseUrl.toHttpUrlOrNull()
            ?: throw NullPointerException("baseUrl is null, cannot parse: ${oAuthConfig.oAuthBaseUrl}")
        val url = httpUrl.newBuilder()
            .apply { addPathSegments("oauth/token") }
            .build()

        val requestBody = FormBody.Builder().apply {
            // Requires a non-null session. Otherwise this throws a NullPointerException, which
            // refreshOAuthToken catches and ignores.
            addEncoded("subject_token", sessionProvider.session!!)
            addEncoded("subject_token_type", "urn:ietf:params:oauth:token-type:session")
            addEncoded("grant_type", "urn:ietf:params:oauth:grant-type:token-exchange")
        }.build()

        return Request.Builder().apply {
            header("Authorization", "Basic ${oAuthConfig.oAuthSecret}")
            post(requestBody)
            url(url)
            // Marks the token request so intercept forwards it unchanged instead of signing it and
            // refreshing again.
            tag(OAuthInterceptor::class.java, this@OAuthInterceptor)
        }
    }

    fun getToken(): String? {
        val status = oAuthSubject.value
        return if (status is TmgOAuthStatus.LoggedIn) {
            status.accessToken
        } else {
            null
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        chain as RealInterceptorChain
        val request = chain.request()
        if (request.tag(OAuthInterceptor::class.java) != null)
            return chain.proceed(request)

        // Only Retrofit-built requests carry an Invocation. Any other request falls back to
        // AuthType.Default and is signed.
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()
        val auth = method?.getAnnotation(TmgAuth::class.java)

        val authType = auth?.authType ?: AuthType.Default
        return when (authType) {
            AuthType.None -> chain.proceed(request)
            else -> {
                val token = getToken()
                if (token.isNullOrEmpty()) {
                    refreshOAuthToken(getToken(), chain)
                }

                val response = chain.proceed(signRequest(request))

                // The response is closed before retrying. After one refresh the request is resent,
                // and the second response is returned whatever its code.
                if (response.code == HTTP_FORBIDDEN || response.code == HTTP_UNAUTHORIZED) {
                    response.close()
                    refreshOAuthToken(getToken(), chain)
                    chain.proceed(signRequest(request))
                } else {
                    response
                }
            }
        }
    }

    /**
     * The token argument is read before the lock is taken. If threads A and B both hold a rejected
     * "abc" and A refreshes to "def", B then sees a mismatch and skips its refresh.
     */
    @Synchronized
    private fun refreshOAuthToken(token: String?, chain: Interceptor.Chain) {
        // if the current oauth token isn't the one we were provided
        // then the token has been updated previously.  as such
        // we don't have to do anything else.

        if (token == getToken()) {
            try {
                requestOAuthToken(onRequest = { request ->
                    chain.proceed(request)
                })
            } catch (_: Exception) {
            }
        }
    }

    @Synchronized
    fun requestOAuthToken(
        onRequest: Function<Request, Response>
    ) {
        val requestBuilder = createRequestBuilder()
        var response = onRequest.apply(requestBuilder.build())
        // Read before the status check because both branches parse the body as JSON.
        val bodyString = response.body!!.string()

        if (response.isSuccessful) {
            val oAuth: OAuthResponse = gson.fromJson(
                bodyString,
                OAuthResponse::class.java
            )!!
            oAuthSubject.onNext(TmgOAuthStatus.loggedIn(oAuth))
        } else {
            val error = gson.fromJson(bodyString, OAuthErrorResponse::class.java)
            val code = response.code
            // A 400 with invalid_grant rebuilds the request, re-reading the session, and tries the
            // exchange once more. Any other failure publishes an Error.
            if (code == HTTP_BAD_REQUEST &&
                "invalid_grant".equals(error.error)
            ) {
                response.close()
                val secondRequestBuilder = createRequestBuilder()
                response = onRequest.apply(secondRequestBuilder.build())
                if (response.isSuccessful) {
                    val oAuth: OAuthResponse = gson.fromJson(
                        response.body!!.string(),
                        OAuthResponse::class.java
                    )!!
                    oAuthSubject.onNext(TmgOAuthStatus.loggedIn(oAuth))
                } else {
                    // Uses the first response's code and error body, not those of the retry.
                    oAuthSubject.onNext(TmgOAuthStatus.Error(code, error))
                }
            } else {
                oAuthSubject.onNext(TmgOAuthStatus.Error(code, error!!))
            }
        }
        // Closes whichever response was obtained last.
        response.close()
    }

    private fun signRequest(request: Request): Request {
        // addHeader appends, so any Authorization header already on the request stays alongside
        // the bearer one.
        return request.newBuilder()
            .addHeader("Authorization", "Bearer ${getToken()}")
            .build()
    }

    companion object {
        private const val HTTP_BAD_REQUEST = 400
        private const val HTTP_UNAUTHORIZED = 401
        private const val HTTP_FORBIDDEN = 403
    }
}
