package com.rensavik.android.settings

import com.rensavik.android.activity.SignInSteps
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * Other members, as the stand-in holds them: each signs in with Google on a device of his own (the
 * app's API at app-api.example, as the JVM's hosts file points it at the stand-in) and names himself.
 */
object OtherMembers {

    class Member(val id: Long, val name: String, val token: String)

    fun signUp(name: String, location: String? = null): Member {
        val email = SignInSteps.newGoogleAccount(name.lowercase())
        val googleId = "2" + UUID.randomUUID().mostSignificantBits.toULong().toString().padStart(20, '0')
        val session = call("POST", "session", null, location, JSONObject().put("session", JSONObject()
            .put("provider", "Google").put("id", googleId).put("secret", SignInSteps.googleIdToken(email, googleId)))).getJSONObject("session")
        val token = session.getString("access_token")
        call("PUT", "profile", token, location, JSONObject().put("profile", JSONObject().put("display_name", name).put("age", 30)))
        return Member(session.getJSONObject("profile").getLong("id"), name, token)
    }

    private fun call(method: String, path: String, token: String?, location: String?, body: JSONObject): JSONObject {
        val connection = URL("https://app-api.example/api/v3/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Hornet $it") }
        location?.let { connection.setRequestProperty("X-Device-Location", it) }
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        check(connection.responseCode in 200..299) { "$method $path: ${connection.responseCode}" }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }
}
