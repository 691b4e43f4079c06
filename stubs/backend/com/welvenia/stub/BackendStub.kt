// Stand-in for the app's backend, which can't be had here. It
// runs in-process on the JDK's HTTP server, on a free loopback port:
// - POST login is a licence server that refuses every code;
// - POST apps pages the catalogue data file beside this folder;
// - GET apk/<file> builds that app's APK-shaped ZIP, GET logo/<id>.png a small image.
package com.welvenia.stub

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

class BackendStub(catalogue: File = File("stubs/backend/catalogue.json")) : AutoCloseable {

    class App(val id: Int, val name: String, val description: String, val file: String)

    /** A request as it arrived: its path, its form fields and its device_id header. */
    class Received(val path: String, val fields: Map<String, String>, val deviceId: String?)

    private val apps: List<App> = Gson().fromJson(catalogue.readText(), object : TypeToken<List<App>>() {}.type)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val received = CopyOnWriteArrayList<Received>()
    val baseUrl get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        val fields = form(exchange.requestBody.readBytes().decodeToString())
        received += Received(path, fields, exchange.requestHeaders.getFirst("device_id"))
        when {
            exchange.requestMethod == "POST" && path == "login" ->
                send(exchange, 403, json(mapOf("message" to "License code \"${fields["license_code"]}\" was refused")))
            exchange.requestMethod == "POST" && path == "apps" -> send(exchange, 200, json(page(fields)))
            path.startsWith("apk/") -> apps.find { "apk/${it.file}" == path }
                ?.let { send(exchange, 200, apk(it), "application/vnd.android.package-archive") }
                ?: send(exchange, 404, json(mapOf("message" to "Not found")))
            path.startsWith("logo/") -> send(exchange, 200, logo(), "image/png")
            else -> send(exchange, 404, json(mapOf("message" to "Not found")))
        }
    }

    private fun page(fields: Map<String, String>): Map<String, Any> {
        // toFieldMap sends numbers as "1.0".
        val page = fields["page"]?.toDoubleOrNull()?.toInt() ?: 0
        val from = (page * PAGE_SIZE).coerceIn(0, apps.size)
        val to = (from + PAGE_SIZE).coerceAtMost(apps.size)
        val rows = apps.subList(from, to).map {
            mapOf(
                "id" to it.id, "name" to it.name, "description" to it.description,
                "logo" to "${baseUrl}logo/${it.id}.png", "link" to "${baseUrl}apk/${it.file}"
            )
        }
        return mapOf(
            "code" to 200, "message" to "OK",
            "data" to mapOf("data" to rows, "pagination" to mapOf("has_next" to (to < apps.size)))
        )
    }

    private fun apk(app: App): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("AndroidManifest.xml"))
            zip.write("<manifest package=\"${app.file.removeSuffix(".apk")}\" label=\"${app.name}\"/>".toByteArray())
            zip.closeEntry()
        }
        return bytes.toByteArray()
    }

    private fun logo(): ByteArray {
        val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(0x1565C0); fillRect(0, 0, 16, 16) }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { '=' in it }.associate {
        val (key, value) = it.split('=', limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun json(value: Any) = Gson().toJson(value).toByteArray()

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray, type: String = "application/json") {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    override fun close() = server.stop(0)

    companion object {
        const val PAGE_SIZE = 5
    }
}
