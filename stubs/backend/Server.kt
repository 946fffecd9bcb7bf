// Stand-in for the venue service's backend (the real one can't be had here): the HTTPS plumbing.
// A certificate for the API host is made with the JDK's keytool at start (into target/, never
// committed); the server listens on port 443 of the address the JVM's hosts file gives that host
// (-Djdk.net.hosts.file=stubs/hosts), and the JVM's default HTTPS socket factory trusts it.
package stubs.backend

import app.caldanex.core.CaldaNex
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

internal val J = Json { encodeDefaults = true; ignoreUnknownKeys = true }

/** A request's answer: status, content type and body. */
internal class Reply(val code: Int, val body: ByteArray, val type: String = "application/json", val headers: Map<String, String> = emptyMap())

/** Thrown by a handler to answer with [code] and `{"error": message}`. */
internal class Fail(val code: Int, message: String) : RuntimeException(message)

internal fun ok(body: JsonElement, headers: Map<String, String> = emptyMap()) = Reply(200, body.toString().toByteArray(), headers = headers)
internal fun okText(text: String, type: String) = Reply(200, text.toByteArray(), type)
internal fun okEmpty() = ok(buildJsonObject { put("ok", true) })
internal inline fun <reified T> enc(value: T): JsonElement = J.encodeToJsonElement(value)
internal inline fun <reified T> obj(key: String, value: T): JsonObject = buildJsonObject { put(key, enc(value)) }

/** One request: /api/{area}/{slug}/{rest…} with its query, cookie and body. */
internal class Call(val method: String, val area: String, val slug: String, val rest: List<String>,
                    val query: Map<String, String>, val cookie: String?, val contentType: String, val bytes: ByteArray) {
    val body: JsonObject by lazy { if (bytes.isEmpty()) JsonObject(emptyMap()) else J.parseToJsonElement(String(bytes)).jsonObject }
    fun q(key: String): String? = query[key]?.takeIf { it.isNotEmpty() }
    fun str(key: String): String? = (body[key] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content
    fun need(key: String): String = str(key) ?: throw Fail(400, "$key required")
    fun int(key: String): Int? = str(key)?.toDouble()?.toInt()
    fun dbl(key: String): Double? = str(key)?.toDouble()
    fun bool(key: String): Boolean? = str(key)?.toBooleanStrict()

    /** The bytes of the multipart part named `file`. */
    fun filePart(): Pair<String, ByteArray> {
        val boundary = ("--" + contentType.substringAfter("boundary=", "")).toByteArray()
        val start = indexOf(bytes, boundary, 0).takeIf { it >= 0 } ?: throw Fail(400, "No file")
        val headEnd = indexOf(bytes, "\r\n\r\n".toByteArray(), start) + 4
        val head = String(bytes, start, headEnd - start)
        val end = indexOf(bytes, "\r\n".toByteArray() + boundary, headEnd)
        if (!head.contains("name=\"file\"") || end < 0) throw Fail(400, "No file")
        val type = head.substringAfter("Content-Type:", "application/octet-stream").trim().substringBefore("\r")
        return type to bytes.copyOfRange(headEnd, end)
    }

    private fun indexOf(a: ByteArray, b: ByteArray, from: Int): Int {
        outer@ for (i in from..a.size - b.size) { for (j in b.indices) if (a[i + j] != b[j]) continue@outer; return i }
        return -1
    }
}

internal object Server {
    private const val PASS = "backend-stand-in"
    private const val KEY = "stubs.backend.server"
    private var server: HttpServer? = null

    /** Starts once per JVM (a server left by another class loader's copy is replaced) and trusts it. */
    fun start(handle: (Call) -> Reply) {
        if (server != null) return
        val keys = keyStore()
        // The JVM's first TLS provider: under Robolectric that is Conscrypt (the JDK's own TLS fails there).
        val serverCtx = SSLContext.getInstance("TLS")
        serverCtx.init(KeyManagerFactory.getInstance("SunX509").apply { init(keys, PASS.toCharArray()) }.keyManagers, null, null)
        (System.getProperties()[KEY] as? HttpServer)?.stop(0)
        val host = InetAddress.getByName(URI(CaldaNex.BASE_URL).host)
        val s = bind(InetSocketAddress(host, 443))
        s.httpsConfigurator = HttpsConfigurator(serverCtx)
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
        s.createContext("/") { ex -> try { answer(ex, handle) } finally { ex.close() } }
        s.start()
        System.getProperties()[KEY] = s
        val clientCtx = SSLContext.getInstance("TLS")
        clientCtx.init(null, arrayOf(Pinned(keys.getCertificate("backend") as X509Certificate)), null)
        HttpsURLConnection.setDefaultSSLSocketFactory(clientCtx.socketFactory)
        server = s
    }

    /** Another JVM (someone else's test run) may hold the port for a while: wait for it. */
    private fun bind(addr: InetSocketAddress): HttpsServer {
        repeat(600) {
            try { return HttpsServer.create(addr, 0) } catch (e: BindException) { Thread.sleep(1000) }
        }
        return HttpsServer.create(addr, 0)
    }

    private fun keyStore(): KeyStore {
        val file = File("target/backend-${ProcessHandle.current().pid()}.p12").absoluteFile
        if (!file.exists()) {
            file.parentFile.mkdirs()
            val host = URI(CaldaNex.BASE_URL).host
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val p = ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=$host", "-ext", "SAN=dns:$host,ip:127.0.0.1",
                "-keystore", file.path, "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS)
                .redirectErrorStream(true).start()
            val out = p.inputStream.bufferedReader().readText()
            check(p.waitFor() == 0) { "keytool failed: $out" }
            file.deleteOnExit()
        }
        return KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, PASS.toCharArray()) } }
    }

    /** Trusts exactly the stand-in's certificate. */
    private class Pinned(private val cert: X509Certificate) : X509TrustManager {
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            if (chain.firstOrNull() != cert) throw CertificateException("not the backend stand-in's certificate")
        }
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = throw CertificateException("no client certificates")
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf(cert)
    }

    private fun answer(ex: HttpExchange, handle: (Call) -> Reply) {
        val uri = ex.requestURI
        val parts = uri.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val reply = try {
            if (parts.size < 3 || parts[0] != "api") throw Fail(404, "Not found")
            val cookie = ex.requestHeaders.getFirst("Cookie")
            handle(Call(ex.requestMethod, parts[1], parts[2], parts.drop(3), query, cookie,
                ex.requestHeaders.getFirst("Content-Type").orEmpty(), ex.requestBody.readBytes()))
        } catch (f: Fail) {
            Reply(f.code, buildJsonObject { put("error", f.message) }.toString().toByteArray())
        } catch (e: Exception) {
            Reply(400, buildJsonObject { put("error", e.message ?: e.toString()) }.toString().toByteArray())
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) ex.responseBody.use { it.write(reply.body) }
    }
}
