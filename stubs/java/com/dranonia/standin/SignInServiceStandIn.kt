// Stand-in for the Auth0 tenant, the hosted sign-in service behind com.auth0.android:auth0 (an outside service).
// In-process, on this machine: the library reaches it as its NetworkingClient (AuthManager.networkingClient), and the
// hosted login page (the browser leg) is authorize()/logout(). Accounts, codes and tokens are kept in memory.
// Its ID and access tokens are signed (RS256) with a key pair made at start; the key set endpoint serves the public key.
// The access token is a JWT for the API audience the app asks for, naming the user by "sub" and "email", as the stub
// backend reads it. The change-password endpoint is answered for the app's own OkHttp call too (an Interceptor).
package com.dranonia.standin

import android.net.Uri
import com.auth0.android.request.HttpMethod
import com.auth0.android.request.NetworkingClient
import com.auth0.android.request.RequestOptions
import com.auth0.android.request.ServerResponse
import org.json.JSONObject
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

object SignInServiceStandIn : NetworkingClient, Interceptor {

    class Account(val email: String, var password: String, val country: String, val sub: String = "auth0|" + UUID.randomUUID()) {
        var firstLogin = true
        var emailVerified = false
        var audience: String? = null
        val cuid = UUID.randomUUID().toString()
    }

    val accounts = mutableMapOf<String, Account>()
    /** E-mail addresses a password reset was sent to. */
    val passwordResetsSent = mutableListOf<String>()
    private val codes = mutableMapOf<String, Triple<Account, String, String?>>()
    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val refreshTokens = mutableMapOf<String, Account>()
    private val accessTokens = mutableMapOf<String, Account>()

    fun reset() {
        accounts.clear(); passwordResetsSent.clear(); codes.clear(); refreshTokens.clear(); accessTokens.clear()
    }

    /** A verified user signed in earlier (credentials stored without this page): [refreshToken] renews their tokens. */
    fun signedInEarlier(email: String, sub: String, refreshToken: String) {
        refreshTokens[refreshToken] = accounts.getOrPut(email) { Account(email, "", "US", sub) }.apply { emailVerified = true }
    }

    /** The hosted login page: signs in (or signs up, screen_hint=signup) and answers with the redirect. */
    fun authorize(authorizeUrl: Uri, email: String, password: String): Uri {
        val redirect = Uri.parse(authorizeUrl.getQueryParameter("redirect_uri")).buildUpon()
            .appendQueryParameter("state", authorizeUrl.getQueryParameter("state"))
        var account = accounts[email]
        if (account == null && authorizeUrl.getQueryParameter("screen_hint") == "signup") {
            account = Account(email, password, authorizeUrl.getQueryParameter("ext-country") ?: "US")
            accounts[email] = account
        }
        if (account == null || account.password != password) {
            return redirect.appendQueryParameter("error", "access_denied")
                .appendQueryParameter("error_description", "Wrong email or password.").build()
        }
        account.audience = authorizeUrl.getQueryParameter("audience")
        val code = UUID.randomUUID().toString()
        codes[code] = Triple(account, authorizeUrl.getQueryParameter("code_challenge").orEmpty(), authorizeUrl.getQueryParameter("nonce"))
        return redirect.appendQueryParameter("code", code).build()
    }

    /** The hosted logout page: ends the session and returns to the app. */
    fun logout(logoutUrl: Uri): Uri = Uri.parse(logoutUrl.getQueryParameter("returnTo"))

    override fun load(url: String, options: RequestOptions): ServerResponse {
        val uri = Uri.parse(url)
        val p = options.parameters
        return when (uri.path) {
            "/oauth/token" -> when (p["grant_type"]) {
                "authorization_code" -> {
                    val (account, challenge, nonce) = codes.remove(p["code"]) ?: return error(403, "invalid_grant", "Invalid authorization code")
                    val verifier = p["code_verifier"].toString().toByteArray()
                    val sha = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier))
                    if (sha != challenge) return error(403, "invalid_grant", "Failed PKCE verification")
                    tokens(uri, account, p["client_id"], nonce).also { account.firstLogin = false }
                }
                "refresh_token" -> refreshTokens[p["refresh_token"]]?.let { tokens(uri, it, p["client_id"]) }
                    ?: error(403, "invalid_grant", "Unknown or invalid refresh token.")
                else -> error(400, "unsupported_grant_type", "Unsupported grant type")
            }
            "/dbconnections/change_password" -> {
                p["newPassword"]?.let { newPassword ->
                    val account = accessTokens[options.headers["Authorization"]?.removePrefix("Bearer ")]?.takeIf { it.password == p["passwordOrToken"] }
                        ?: return error(401, "invalid_user_password", "Wrong email or password.")
                    account.password = newPassword.toString()
                    return json(200, JSONObject())
                }
                val email = p["email"]?.toString().orEmpty()
                if (!email.contains("@")) return error(400, "bad.email", "Invalid email")
                passwordResetsSent += email
                ServerResponse(200, "We've just sent you an email to reset your password.".byteInputStream(), emptyMap())
            }
            "/.well-known/jwks.json" -> {
                val key = keyPair.public as RSAPublicKey
                fun b64(n: java.math.BigInteger) = Base64.getUrlEncoder().withoutPadding().encodeToString(n.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())
                json(200, JSONObject().put("keys", org.json.JSONArray().put(JSONObject().put("kty", "RSA").put("use", "sig")
                    .put("alg", "RS256").put("kid", "stand-in").put("n", b64(key.modulus)).put("e", b64(key.publicExponent)))))
            }
            else -> error(404, "not_found", "Not found")
        }
    }

    private fun tokens(uri: Uri, account: Account, clientId: Any?, nonce: String? = null): ServerResponse {
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject().put("iss", "https://${uri.host}/").put("sub", account.sub).put("aud", clientId)
            .put("iat", now).put("exp", now + 86400).put("email", account.email).put("email_verified", account.emailVerified)
            .put("cuid", account.cuid).put("country", account.country).put("first_login", account.firstLogin).put("nonce", nonce)
        val refreshToken = UUID.randomUUID().toString()
        refreshTokens[refreshToken] = account
        val accessToken = signed(JSONObject(claims.toString()).put("aud", account.audience))
        accessTokens[accessToken] = account
        return json(200, JSONObject().put("access_token", accessToken).put("id_token", signed(claims))
            .put("refresh_token", refreshToken).put("token_type", "Bearer").put("expires_in", 86400)
            .put("scope", "openid profile email offline_access"))
    }

    private fun signed(claims: JSONObject): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val content = enc.encodeToString("""{"alg":"RS256","typ":"JWT","kid":"stand-in"}""".toByteArray()) + "." +
            enc.encodeToString(claims.toString().toByteArray())
        val signature = Signature.getInstance("SHA256withRSA").apply { initSign(keyPair.private); update(content.toByteArray()) }.sign()
        return content + "." + enc.encodeToString(signature)
    }

    /** The app's own change-password call (ChangePasswordFragment, OkHttp): its JSON body and headers go to [load]. */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = JSONObject(okio.Buffer().also { request.body?.writeTo(it) }.readUtf8())
        val options = RequestOptions(HttpMethod.POST).apply {
            body.keys().forEach { parameters[it] = body.get(it) }
            request.headers.forEach { (name, value) -> headers[name] = value }
        }
        val answer = load(request.url.toString(), options)
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(answer.statusCode).message("")
            .body(answer.body.readBytes().toResponseBody("application/json".toMediaType())).build()
    }

    private fun error(status: Int, code: String, description: String) =
        json(status, JSONObject().put("error", code).put("error_description", description))

    private fun json(status: Int, body: JSONObject) =
        ServerResponse(status, body.toString().byteInputStream(), mapOf("Content-Type" to listOf("application/json")))
}
