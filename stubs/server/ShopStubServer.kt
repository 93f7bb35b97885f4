/*
 * A stand-in for the shop's own server (REST under /app/ and the chat WebSocket under /ws), written
 * for this project's tests and runs. It answers the endpoints of the app's Retrofit interfaces
 * (src/main/java/app/app/api) from memory: accounts, codes, tokens, cart, orders, inquiries, files
 * and IM sessions are kept per server object; the catalogue comes from shop-data.json beside this
 * file. Replies use the app's envelope {code, msg, data | rows + total, token, symbol}; calls that
 * need a user answer code 401 without a valid "authorization: Bearer <token>" header.
 *
 * Chat socket: text frames are MsgPacket JSON {action, authorization, extand = sessionId, msg}.
 * action 2 = chat message: stored (de-duplicated by msg.uuid), acknowledged with the stored Msg
 * (msgId, msgTime, statusCode 200), then answered by the service desk as another action 2 packet.
 * action 3 = history: msg.msgContent may hold {"pageNum", "pageSize"} (default 1 and 1000); the reply
 * is action 3 whose msg.msgContent is {"total", "pageNum", "pageSize", "rows": [CsMsg, newest first]}
 * (content.type from msgType 1 TEXT, 2 IMAGE, 3 VOICE, 4 FILE, 6 INQUIRY, 8 GOOD; type 1 = the user's, 0 = the service desk's).
 * action 4 = heartbeat, echoed. A bad token gets statusCode 401 and the socket is closed.
 *
 * Codes used by this stand-in: order status 0 wait pay, 1 wait final pay, 2 wait deliver, 3 in transit,
 * 4 received, 5 cancelled (the user's updateOrderStatus allows 0->5 and 3->4; payment and shipping are the shop's,
 * so an uploaded voucher leaves the order waiting for payment and tests set the later states; the list without a
 * status lists them all); inquiry status 0 pending, 1 being processed, 2 processed,
 * -1 cancelled (the list without a status lists them all); coupon queryType 1 usable, 2 used, 3 expired; I18nCfg resourceType (or businessType)
 * 1 language, 2 currency, 3 region; sendCode codeType 1 = reset password, else registration.
 *
 * Start: ShopStubServer().start(0) (any free port), then baseUrl / socketUrl, sentCodes[email] (the
 * last code sent), the public state lists, log (println by default) and close(); main() uses 8089.
 */
package stubserver

import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

typealias Row = MutableMap<String, Any?>
typealias Params = Map<String, Any?>

private class Fail(val code: Int, msg: String) : Exception(msg)

private fun plain(e: JsonElement?): Any? = when (e) {
    null, JsonNull -> null
    is JsonObject -> e.mapValuesTo(LinkedHashMap()) { plain(it.value) }
    is JsonArray -> e.map { plain(it) }
    is JsonPrimitive -> if (e.isString) e.content else e.booleanOrNull ?: e.longOrNull ?: e.doubleOrNull ?: e.content
}

private fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to json(it.value) })
    is Iterable<*> -> JsonArray(v.map { json(it) })
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    else -> JsonPrimitive(v.toString())
}

private fun Params.l(k: String): Long = when (val v = this[k]) {
    is Number -> v.toLong(); is String -> v.toDoubleOrNull()?.toLong() ?: 0L; is Boolean -> if (v) 1 else 0; else -> 0L
}
private fun Params.d(k: String): Double = when (val v = this[k]) { is Number -> v.toDouble(); is String -> v.toDoubleOrNull() ?: 0.0; else -> 0.0 }
private fun Params.s(k: String): String = this[k]?.toString() ?: ""
private fun Params.i(k: String): Int = l(k).toInt()
private fun Params.has(k: String): Boolean = this[k] != null && s(k).isNotBlank()
@Suppress("UNCHECKED_CAST")
private fun Params.rows(k: String): List<Row> = (this[k] as? List<*>)?.filterIsInstance<Map<String, Any?>>()?.map { it.toMutableMap() } ?: emptyList()
private fun Double.r2(): Double = Math.round(this * 100) / 100.0
private fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

class ShopStubServer(dataFile: File = File(System.getProperty("autopartsmall.stubData", "stubs/server/shop-data.json"))) : Dispatcher() {
    val data: Params = plain(Json.parseToJsonElement(dataFile.readText())) as Params
    private val server = MockWebServer().also { it.dispatcher = this }
    private val lock = Any()
    private var nextId = 100000L
    private fun id() = ++nextId

    /** Every verification code sent, by email (the last one wins); also written to the log. */
    val sentCodes: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    val users = mutableListOf<Row>()
    val tokens = mutableMapOf<String, Long>()
    val addresses = mutableListOf<Row>()
    val cart = mutableListOf<Row>()
    val collects = mutableListOf<Row>()
    val userCoupons = mutableListOf<Row>()
    val orders = mutableListOf<Row>()
    val vouchers = mutableListOf<Row>()
    val inquiries = mutableListOf<Row>()
    val sessions = mutableListOf<Row>()
    val messages = mutableListOf<Row>()
    private val files = mutableMapOf<String, Pair<String, ByteArray>>()
    val sockets = mutableMapOf<Long, MutableSet<WebSocket>>()

    private val categories = data.rows("categories")
    private val products = data.rows("products")
    private val skus = products.flatMap { p -> p.rows("skus").onEach { it["productId"] = p["productId"] } }
    private val activities = data.rows("activities")
    private val coupons = data.rows("coupons")
    private val currencies = data.rows("currencies")
    @Suppress("UNCHECKED_CAST")
    private val cs = data["serviceCustomer"] as Params

    var log: (String) -> Unit = { println("[stub-server] $it") }
    val baseUrl: String get() = "http://127.0.0.1:${server.port}/app/"
    val socketUrl: String get() = "ws://127.0.0.1:${server.port}/ws"

    fun start(port: Int = 0): ShopStubServer = apply { server.start(java.net.InetAddress.getByName("127.0.0.1"), port) }
    fun close() = server.shutdown()

    // ---------------------------------------------------------------- HTTP

    private inner class Ctx(val uid: Long?, val cur: Params, val token: String?) {
        val user get() = uid ?: throw Fail(401, "Please log in")
        fun m(usd: Double) = (usd * cur.d("rate")).r2()
        val sym get() = cur.s("symbol")
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        if (url.encodedPath == "/ws") return MockResponse().withWebSocketUpgrade(ChatSocket())
        synchronized(lock) {
            if (url.pathSegments.take(2) == listOf("app", "files")) return file(url.pathSegments.drop(2).joinToString("/"))
            val route = url.pathSegments.drop(1).joinToString("/")
            val q: Params = url.queryParameterNames.associateWith { url.queryParameter(it) }
            val token = request.getHeader("authorization")?.removePrefix("Bearer ")?.trim()
            val uid = tokens[token]
            val code = request.getHeader("currency") ?: users.find { it["consumerId"] == uid }?.s("currency")
            val ctx = Ctx(uid, currencies.find { it.s("value") == code } ?: currencies.first { it.l("defaultFlag") == 1L }, token)
            val isJson = request.getHeader("Content-Type")?.contains("json") == true
            val body: Params = if (isJson) (plain(Json.parseToJsonElement(request.body.readUtf8())) as? Params ?: emptyMap()) else emptyMap()
            val reply: Map<String, Any?> = try {
                handle(request, route, q, body, ctx)
            } catch (e: Fail) {
                mapOf("code" to e.code, "msg" to e.message)
            } catch (e: RuntimeException) {
                mapOf("code" to 500, "msg" to "Bad request: $e")
            }
            val out = LinkedHashMap(reply).apply { putIfAbsent("code", 200); putIfAbsent("msg", "ok"); putIfAbsent("symbol", ctx.sym) }
            log("${request.method} /$route -> ${out["code"]}")
            return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json(out).toString())
        }
    }

    private fun ok(data: Any? = null, msg: String = "ok") = mapOf("data" to data, "msg" to msg)
    private fun <T> page(q: Params, all: List<T>, map: (T) -> Any?): Map<String, Any?> {
        val size = (if (q.has("pageSize")) q.i("pageSize") else if (q.has("size")) q.i("size") else 10).coerceAtLeast(1)
        val num = (listOf("pageNum", "pageNumber", "page").firstOrNull { q.has(it) }?.let { q.i(it) } ?: 1).coerceAtLeast(1)
        val slice = all.drop(((num - 1).toLong() * size).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()).take(size)
        return mapOf("rows" to slice.map(map), "total" to all.size)
    }

    private val open = Regex("other/(?!writeOff).*|market/.*|product/get.*|user/(getProtocolManage|getI18nCfgList|checkUpdate|newGetBankAccount)")

    private fun handle(req: RecordedRequest, route: String, q: Params, b: Params, c: Ctx): Map<String, Any?> {
        if (!open.matches(route)) c.user
        val arg = route.substringAfterLast('/')
        return when ("${req.method} ${route.substringBeforeLast('/').takeIf { arg.all { ch -> ch.isDigit() || ch == ',' } && arg.isNotEmpty() } ?: route}") {
            // ----- accounts
            "GET other/registerStatus" -> ok(if (userBy(q.s("email")) != null) 1 else 0)
            "POST other/sendCode" -> sendCode(b)
            "POST other/checkCode" -> ok(sentCodes[b.s("email").lowercase()] == b.s("code") && b.has("code"))
            "POST other/register" -> register(b)
            "POST other/login" -> {
                val u = userBy(b.s("email"))?.takeIf { it["password"] == b.s("password") && b.has("password") }
                    ?: throw Fail(500, "Incorrect email or password")
                login(u, b)
            }
            "POST other/googleLogin", "POST other/facebookLogin" -> {
                if (!b.has("email") || !(b.has("thirdPartyLogin") || b.has("code"))) throw Fail(500, "Sign-in was not confirmed")
                login(userBy(b.s("email")) ?: newUser(b.s("email"), "", b.s("phone")), b)
            }
            "POST other/resetPasswords" -> {
                val u = userBy(b.s("email")) ?: throw Fail(500, "This email is not registered")
                useCode(b); if (!b.has("password")) throw Fail(500, "Password is required")
                u["password"] = b.s("password"); ok(msg = "Password reset")
            }
            // 1 asks a client without a session to log in first; once logged in, the splash goes on.
            "GET other/loginType" -> ok(if (c.uid == null) data.i("loginType") else 0)
            "POST other/writeOff" -> {
                val u = c.user
                users.removeIf { it["consumerId"] == u }; tokens.values.removeIf { it == u }
                listOf(addresses, cart, collects, userCoupons).forEach { l -> l.removeIf { it["consumerId"] == u } }
                ok(msg = "Account deleted")
            }
            // ----- user
            "GET user/getInfo" -> ok(userJson(user(c)))
            "PUT user/updateInfo" -> {
                val u = user(c)
                for (k in listOf("avatar", "nickname", "region", "language", "currency")) if (b.has(k)) u[k] = b.s(k)
                ok(msg = "Saved")
            }
            "GET user/getProtocolManage" -> data.rows("protocols").find { it.s("code") == q.s("code") }
                ?.let { ok(mapOf("name" to it["name"], "content" to it["content"])) } ?: throw Fail(500, "No such protocol")
            "GET user/getI18nCfgList" -> i18n(q)
            "GET user/checkUpdate" -> {
                val v = data["appVersion"] as Params
                if (v.l("versionCode") > q.l("versionCode") && v.s("versionNo") != q.s("versionNo"))
                    ok(v.filterKeys { it != "versionCode" } + ("url" to abs(v.s("url"))))
                else ok(null, "Already the latest version")
            }
            "GET user/newGetBankAccount" -> {
                val list = data.rows("bankAccounts").filter { !q.has("countryId") || it.s("bankArea") == q.s("countryId") }
                val order = orders.find { it.l("orderId") == q.l("orderId") && it["consumerId"] == c.uid }
                val due = order?.d("payAmount") ?: 0.0
                val rows = list.map { a ->
                    val cur = currencies.find { it.s("value") == a.s("currency") } ?: c.cur
                    a.filterKeys { it != "currency" } + mapOf("symbol" to cur.s("symbol"), "depositAmount" to (due * cur.d("rate")).r2())
                }
                mapOf("data" to rows.firstOrNull(), "rows" to rows, "total" to rows.size)
            }
            "POST user/fileUpload" -> upload(req, c)
            // ----- addresses
            "GET user/addressList" -> page(q, myAddresses(c).filter { !q.has("isDefault") || it.l("isDefault") == q.l("isDefault") }) { it.public() }
            "GET user/getAddressInfo" -> ok(address(c, arg.toLong()).public())
            "POST user/addOrUpdateAddress" -> saveAddress(c, b)
            "DELETE user/deleteAddress" -> ids(arg).let { ids -> addresses.removeIf { it["consumerId"] == c.user && it.l("addressId") in ids }; ok(msg = "Deleted") }
            // ----- cart
            "POST user/addCar" -> addCar(c, b)
            "PUT user/updateCar" -> {
                val row = cart.find { it["consumerId"] == c.user && it.l("shopCarId") == b.l("shopCarId") } ?: throw Fail(500, "Cart item not found")
                val qty = if (b.has("quantity")) b.i("quantity") else row.i("quantity")
                checkQuantity(row.l("productId"), qty)
                row["quantity"] = qty
                if (b.l("skuPackageId") != 0L) row["skuPackageId"] = b.l("skuPackageId")
                ok(msg = "Updated")
            }
            "DELETE user/deleteCar" -> ids(arg).let { ids -> cart.removeIf { it["consumerId"] == c.user && it.l("shopCarId") in ids }; ok(msg = "Deleted") }
            "GET user/shopCarList" -> page(q, cart.filter { it["consumerId"] == c.user }.reversed()) { cartJson(it, c) }
            // ----- favourites
            "POST product/productCollection" -> {
                val u = c.user
                val p = product(b.l("productId"))
                val had = collects.removeIf { it["consumerId"] == u && it.l("productId") == p.l("productId") }
                if (!had) collects += mutableMapOf("collectionId" to id(), "consumerId" to u, "productId" to p["productId"])
                ok(if (had) 0 else 1, if (had) "Removed from favourites" else "Added to favourites")
            }
            "GET user/getCollectionList" -> page(q, collects.filter { it["consumerId"] == c.user }.reversed()) {
                val p = product(it.l("productId"))
                mapOf("collectionId" to it["collectionId"], "productId" to p["productId"], "productTitle" to p["productTitle"], "imageUrl" to pics(p).first())
            }
            // ----- coupons
            "GET user/getUserCouponList" -> {
                val type = if (q.has("queryType")) q.i("queryType") else q.i("status")
                page(q, myCoupons(c).filter { type == 0 || couponState(it) == type }) { couponJson(it, c, null) }
            }
            "GET user/orderCoupon" -> {
                val amount = q.d("amount") / c.cur.d("rate")
                page(q, myCoupons(c).filter { couponState(it) == 1 }.sortedByDescending { coupon(it).d("decrease") }) { couponJson(it, c, amount) }
            }
            "GET user/autoSendCoupon" -> ok(grantCoupons(c.user))
            "GET user/couponUseStatistics" -> myCoupons(c).let { l ->
                ok(mapOf("readyUsed" to l.count { couponState(it) == 1 }, "haveUsed" to l.count { couponState(it) == 2 }, "loseEfficacy" to l.count { couponState(it) == 3 }))
            }
            "GET user/getUserOrderStatistics" -> {
                val o = orders.filter { it["consumerId"] == c.user }
                val iq = inquiries.filter { it["consumerId"] == c.user }
                fun oc(s: Int) = o.count { it.i("orderStatus") == s }
                fun ic(s: Int) = iq.count { it.i("orderStatus") == s }
                ok(mapOf("pendingCount" to ic(0), "beingProcessedCount" to ic(1), "processedCount" to ic(2), "waitPayCount" to oc(0),
                    "waitFinalPayCount" to oc(1), "waitDeliverCount" to oc(2), "inTransitCount" to oc(3)))
            }
            // ----- vouchers
            "POST user/uploadVoucher" -> {
                val o = order(c, b.l("orderId"))
                if (!b.has("imgPath")) throw Fail(500, "Please add a payment voucher")
                vouchers += mutableMapOf("orderId" to o["orderId"], "imgPath" to b.s("imgPath"), "createTime" to now())
                ok(msg = "Voucher uploaded")
            }
            "GET user/getVoucherList" -> {
                val mine = orders.filter { it["consumerId"] == c.user }.map { it.l("orderId") }.toSet()
                page(q, vouchers.filter { it.l("orderId") in mine && (!q.has("orderId") || q.l("orderId") == 0L || it.l("orderId") == q.l("orderId")) }.reversed()) { v ->
                    v + ("imgPath" to v.s("imgPath").split(',').filter { it.isNotBlank() }.joinToString(",") { abs(it) })
                }
            }
            // ----- catalogue
            "GET product/getCategoryList" -> {
                val level = if (q.has("levelQuery")) q.i("levelQuery") else q.i("level")
                val parent = q.l("parentId")
                val ancestor = q.l("categoryId")
                page(q, categories.filter { (level == 0 || depth(it) == level) && (parent == 0L || it.l("parentId") == parent) &&
                    (ancestor == 0L || (it.l("categoryId") != ancestor && under(it.l("categoryId"), ancestor))) }
                    .sortedByDescending { it.i("weight") }) { it + ("picUrl" to abs(it.s("picUrl"))) }
            }
            "GET product/getProductList" -> productList(q, c)
            "GET product/getProductInfo" -> ok(productJson(product(arg.toLong()), c, true))
            "GET market/getCarouselList" -> {
                val type = if (q.has("carouselType")) q.l("carouselType") else q.l("type")
                page(q, data.rows("carousels").filter { type == 0L || it.l("carouselType") == type }.sortedByDescending { it.i("weight") }) {
                    mapOf("carouselId" to it["carouselId"], "imgUrl" to abs(it.s("imgUrl")), "subType" to it["subType"], "linkUrl" to it["linkUrl"])
                }
            }
            "GET market/getMarketActivityList" -> page(q, activities.filter { !q.has("isValid") || q.i("isValid") == 0 || live(it) }) { a ->
                mapOf("activityId" to a["activityId"], "activityTitle" to a["activityTitle"], "activityType" to a["activityType"],
                    "skuList" to a.rows("skus").map { activitySkuJson(a, it, c) })
            }
            "GET market/marketActivityProductList" -> {
                val acts = activities.filter { live(it) && (!q.has("activityId") || q.l("activityId") == 0L || it.l("activityId") == q.l("activityId")) }
                val rows = acts.flatMap { a -> a.rows("skus").map { a to it } }.filter { (_, s) ->
                    val p = product(sku(s.l("skuId")).l("productId"))
                    (q.l("oneLevelCategoryId") == 0L || root(p.l("categoryId")) == q.l("oneLevelCategoryId")) && matches(p, q.s("keyword"))
                }
                page(q, rows) { (a, s) -> activitySkuJson(a, s, c) }
            }
            // ----- orders
            "POST order/preOrder" -> ok(orderJson(buildOrder(c, b), c))
            "POST order/submitOrder" -> {
                val o = buildOrder(c, b)
                if (o["address"] == null) throw Fail(500, "Please choose a shipping address")
                o["orderId"] = id(); o["orderNo"] = "SO" + System.currentTimeMillis() + o["orderId"]
                o["orderStatus"] = 0; o["createTime"] = now(); o["remark"] = b["remark"]
                orders += o
                val carIds = o.rows("orderItems").map { it.l("shopCarId") }.toSet()
                cart.removeIf { it["consumerId"] == c.user && it.l("shopCarId") in carIds }
                userCoupons.find { it.l("couponLogId") == o.l("couponLogId") }?.set("used", true)
                o.rows("orderItems").forEach { it2 -> product(it2.l("productId")).let { p -> p["saleNum"] = p.i("saleNum") + it2.i("quantity") } }
                ok(o["orderId"], "Order submitted")
            }
            "POST order/updateOrderStatus" -> {
                val o = order(c, b.l("orderId"))
                val to = b.i("orderStatus")
                val allowed = mapOf(0 to setOf(5), 3 to setOf(4))
                if (to !in allowed[o.i("orderStatus")].orEmpty()) throw Fail(500, "The order cannot change to this status")
                o["orderStatus"] = to
                if (to == 4) o["receiveTime"] = now()
                if (to == 5) userCoupons.find { it.l("couponLogId") == o.l("couponLogId") }?.set("used", false)
                ok(msg = "Updated")
            }
            "GET order/orderInfo" -> ok(orderJson(order(c, arg.toLong()), c))
            "GET order/orderList" -> page(q, orders.filter {
                it["consumerId"] == c.user && (!q.has("orderStatus") || it.i("orderStatus") == q.i("orderStatus")) &&
                    (!q.has("keyword") || it.s("orderNo").contains(q.s("keyword"), true) || it.rows("orderItems").any { p -> p.s("productTitle").contains(q.s("keyword"), true) })
            }.reversed()) { orderJson(it, c) }
            // ----- inquiries
            "POST order/addInquiryOrder" -> {
                val i: Row = mutableMapOf("inquiryOrderId" to id(), "consumerId" to c.user, "orderStatus" to 0, "createTime" to now())
                i["inquiryOrderNo"] = "IQ" + System.currentTimeMillis() + i["inquiryOrderId"]
                editInquiry(c, i, b)
                inquiries += i
                ok(msg = "Inquiry submitted")
            }
            "PUT order/updateInquiryOrder" -> {
                val i = inquiry(c, b.l("inquiryOrderId"))
                val to = b.i("orderStatus")
                if (to != i.i("orderStatus")) {
                    if (to != -1 || i.i("orderStatus") != 0) throw Fail(500, "The inquiry cannot change to this status")
                    i["orderStatus"] = -1
                } else {
                    if (i.i("orderStatus") != 0) throw Fail(500, "Only pending inquiries can be edited")
                    editInquiry(c, i, b)
                }
                ok(msg = "Updated")
            }
            "GET order/getInquiryOrderList" -> page(q, inquiries.filter {
                it["consumerId"] == c.user && (!q.has("orderStatus") || it.i("orderStatus") == q.i("orderStatus")) &&
                    (!q.has("keyword") || it.s("inquiryOrderNo").contains(q.s("keyword"), true) || it.rows("items").any { p -> p.s("productName").contains(q.s("keyword"), true) })
            }.reversed()) { inquiryJson(it, c) }
            "GET order/getInquiryOrderInfo" -> ok(inquiryJson(inquiry(c, arg.toLong()), c))
            // ----- IM
            "POST freely/v1/sessions/create" -> ok(sessionJson(createSession(c, b), c))
            "GET freely/v1/messages/notify-list" -> page(q, sessions.filter { it["consumerId"] == c.user }
                .sortedByDescending { s -> messages.lastOrNull { it["sessionId"] == s["sessionId"] }?.l("msgId") ?: s.l("sessionId") }) { sessionJson(it, c) }
            else -> throw Fail(404, "No such endpoint: ${req.method} /$route")
        }
    }

    // ---------------------------------------------------------------- accounts

    private fun userBy(email: String) = users.find { it.s("email").equals(email.trim(), true) && email.isNotBlank() }
    private fun user(c: Ctx) = c.user.let { id -> users.first { it["consumerId"] == id } }

    private fun sendCode(b: Params): Map<String, Any?> {
        val email = b.s("email").trim().lowercase()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw Fail(500, "Please enter a valid email")
        val registered = userBy(email) != null
        if (b.i("codeType") == 1 && !registered) throw Fail(500, "This email is not registered")
        if (b.i("codeType") != 1 && registered) throw Fail(500, "This email is already registered")
        val code = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
        sentCodes[email] = code
        // The code is only kept in sentCodes and written to this log, and no mail goes out even
        // though the reply says it was sent, so tests and manual runs must read the code from
        // here; a real shop server has to deliver the code to the address, since registration and
        // password reset depend on the user receiving it.
        log("verification code for $email: $code")
        return ok(msg = "The code was sent to $email")
    }

    private fun useCode(b: Params) {
        val email = b.s("email").trim().lowercase()
        if (!b.has("code") || sentCodes[email] != b.s("code")) throw Fail(500, "The verification code is wrong")
        sentCodes.remove(email)
    }

    private fun register(b: Params): Map<String, Any?> {
        if (userBy(b.s("email")) != null) throw Fail(500, "This email is already registered")
        if (b.s("password").length < 6) throw Fail(500, "The password needs at least 6 characters")
        useCode(b)
        newUser(b.s("email"), b.s("password"), b.s("phone")).also { u -> listOf("nickname", "name").firstOrNull { b.has(it) }?.let { u["nickname"] = b.s(it) } }
        return ok(msg = "Registration successful")
    }

    private fun newUser(email: String, password: String, phone: String): Row {
        val u: Row = mutableMapOf("consumerId" to id(), "email" to email.trim().lowercase(), "password" to password, "phone" to phone,
            "nickname" to email.substringBefore('@'), "avatar" to null, "region" to "US", "language" to "en", "currency" to "USD")
        users += u
        grantCoupons(u.l("consumerId"))
        return u
    }

    private fun login(u: Row, b: Params): Map<String, Any?> {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = u.l("consumerId")
        if (b.has("pushId")) u["pushId"] = b.s("pushId")
        return mapOf("msg" to "Login successful", "token" to token, "data" to null)
    }

    private fun userJson(u: Params) = mapOf("consumerId" to u["consumerId"], "username" to u["email"],
        "consumer" to mapOf("consumerId" to u["consumerId"], "avatar" to u["avatar"], "email" to u["email"], "region" to u["region"],
            "language" to u["language"], "currency" to u["currency"], "nickname" to u["nickname"]))

    private fun i18n(q: Params): Map<String, Any?> {
        val type = if (q.has("resourceType")) q.i("resourceType") else q.i("businessType")
        val key = listOf("keyword", "name").firstOrNull { q.has(it) }?.let { q.s(it) }
        val rows: List<Map<String, Any?>> = when (type) {
            1 -> data.rows("languages").map { mapOf("language" to it["language"], "languageCode" to it["languageCode"], "name" to it["language"], "code" to it["languageCode"], "defaultFlag" to it.l("defaultFlag")) }
            2 -> currencies.map { mapOf("name" to it["name"], "value" to it["value"], "code" to it["value"], "icon" to it["symbol"], "image" to abs(it.s("image")), "defaultFlag" to it.l("defaultFlag")) }
            else -> data.rows("regions").map { mapOf("name" to it["name"], "code" to it["code"], "image" to abs(it.s("image")), "defaultFlag" to it.l("defaultFlag")) }
        }
        return page(q, rows.filter { r ->
            (key == null || listOf("name", "language", "code", "value").any { r.s(it).contains(key, true) }) && (!q.has("code") || r["code"] == q.s("code")) &&
                (!q.has("defaultFlag") || r.l("defaultFlag") == q.l("defaultFlag"))
        }) { it }
    }

    // ---------------------------------------------------------------- files

    private fun upload(req: RecordedRequest, c: Ctx): Map<String, Any?> {
        c.user
        val boundary = req.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        if (boundary.isEmpty()) throw Fail(500, "Expected a multipart upload")
        var dir = "upload"
        var upload: Triple<String, String, ByteArray>? = null
        MultipartReader(req.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val bytes = part.body.readByteArray()
                when {
                    name == "path" -> dir = String(bytes).trim('/').ifBlank { dir }
                    name == "file" -> upload = Triple(fileName ?: "file", part.headers["Content-Type"] ?: "application/octet-stream", bytes)
                }
            }
        }
        val (fileName, type, bytes) = upload ?: throw Fail(500, "No file in the upload")
        val path = "$dir/${id()}-${fileName.replace(Regex("[^A-Za-z0-9._-]"), "_")}"
        files[path] = type to bytes
        log("stored upload $path (${files[path]!!.second.size} bytes)")
        return ok(abs(path), "Uploaded")
    }

    private fun file(path: String): MockResponse {
        val f = files[path]
        if (f != null) return MockResponse().setHeader("Content-Type", f.first).setBody(Buffer().write(f.second))
        if (!path.startsWith("img/")) return MockResponse().setResponseCode(404)
        // Catalogue art: one plain blue-grey square for every picture the data file names.
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mNYseMKAARAAjVkogjEAAAAAElFTkSuQmCC")
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
    }

    private fun abs(path: String) = if (path.isEmpty() || path.startsWith("http")) path else baseUrl + "files/" + path

    // ---------------------------------------------------------------- catalogue

    private fun product(id: Long) = products.find { it.l("productId") == id } ?: throw Fail(500, "Product not found")
    private fun sku(id: Long) = skus.find { it.l("skuId") == id } ?: throw Fail(500, "SKU not found")
    private fun pics(p: Params) = p.s("productPicList").split(',').filter { it.isNotBlank() }.map { abs(it) }.ifEmpty { listOf("") }
    private fun category(id: Long) = categories.find { it.l("categoryId") == id }
    private fun depth(cat: Params): Int = 1 + (category(cat.l("parentId"))?.let { depth(it) } ?: 0)
    private fun root(id: Long): Long = category(id)?.let { if (it.l("parentId") == 0L) id else root(it.l("parentId")) } ?: 0L
    private fun under(id: Long, ancestor: Long): Boolean = id == ancestor || (category(id)?.l("parentId")?.takeIf { it != 0L }?.let { under(it, ancestor) } ?: false)
    private fun live(a: Params) = now() >= a.s("beginTime") && now() <= a.s("endTime")
    private fun activityFor(skuId: Long, activityId: Long = 0) = activities.filter { live(it) && (activityId == 0L || it.l("activityId") == activityId) }
        .flatMap { a -> a.rows("skus").map { a to it } }.find { it.second.l("skuId") == skuId }
    private fun matches(p: Params, keyword: String) = keyword.isBlank() ||
        listOf("productTitle", "oeCode", "productCode").any { p.s(it).contains(keyword.trim(), true) } ||
        p.rows("skus").any { it.s("skuCode").contains(keyword.trim(), true) }

    /** Unit price in USD for this quantity: the activity price, else the best tier reached, else the SKU price. */
    private fun unitPrice(sku: Params, qty: Int, activityId: Long = 0): Double {
        activityFor(sku.l("skuId"), activityId)?.let { return it.second.d("activityPrice") }
        @Suppress("UNCHECKED_CAST")
        val tiers = (sku["tiers"] as? List<List<Number>>).orEmpty()
        return tiers.filter { qty >= it[0].toInt() }.minOfOrNull { it[1].toDouble() } ?: sku.d("price")
    }

    private fun productList(q: Params, c: Ctx): Map<String, Any?> {
        var list = products.filter { p ->
            (q.l("productId") == 0L || p.l("productId") == q.l("productId")) &&
                (q.l("categoryId") == 0L || under(p.l("categoryId"), q.l("categoryId"))) &&
                (q.l("levelOneCategoryId") == 0L || root(p.l("categoryId")) == q.l("levelOneCategoryId")) && matches(p, q.s("keyword"))
        }
        list = when (q.i("recommendedQuery")) {
            2 -> list.sortedByDescending { it.i("saleNum") }
            6 -> list.sortedBy { it.i("saleNum") }
            3 -> list.sortedBy { minPrice(it) }
            4 -> list.sortedByDescending { minPrice(it) }
            5 -> list.sortedByDescending { it.l("productId") }
            else -> list.sortedByDescending { it.i("weight") }
        }
        return page(q, list) { productJson(it, c, false) }
    }

    private fun minPrice(p: Params) = p.rows("skus").minOf { it.d("price") }

    private fun productJson(p: Params, c: Ctx, detail: Boolean): Map<String, Any?> {
        val skuRows = p.rows("skus")
        val first = skuRows.minBy { it.d("price") }
        val act = skuRows.firstNotNullOfOrNull { activityFor(it.l("skuId")) }
        val out = linkedMapOf<String, Any?>(
            "productId" to p["productId"], "categoryId" to p["categoryId"], "productTitle" to p["productTitle"],
            "productPicList" to pics(p).joinToString(","), "productDesc" to p["productDesc"], "saleNum" to p["saleNum"],
            "minOrderQuantity" to p["minOrderQuantity"], "price" to c.m(first.d("price")), "oeCode" to p["oeCode"], "skuId" to first["skuId"],
            "productCode" to p["productCode"], "productWeight" to p["productWeight"], "productSize" to p["productSize"],
            "activityPrice" to act?.let { c.m(it.second.d("activityPrice")) }, "activityTitle" to act?.first?.get("activityTitle"),
            "isCollection" to if (collects.any { it["consumerId"] == c.uid && it.l("productId") == p.l("productId") }) 1 else 0, "symbol" to c.sym)
        if (detail) {
            out["caProductSkuList"] = skuRows.map { s ->
                mapOf("skuId" to s["skuId"], "skuCode" to s["skuCode"], "imgUrl" to abs(s.s("imgUrl")), "specName" to s["specName"],
                    "activityList" to activityFor(s.l("skuId"))?.let { (a, x) -> listOf(activitySkuJson(a, x, c)) })
            }
            out["caSkuTieredPriceList"] = skuRows.flatMap { s ->
                @Suppress("UNCHECKED_CAST")
                val tiers = listOf(listOf(p.i("minOrderQuantity"), s.d("price"))) + (s["tiers"] as? List<List<Number>>).orEmpty()
                tiers.mapIndexed { n, t -> mapOf("priceId" to s.l("skuId") * 10 + n, "skuId" to s["skuId"], "quantity" to t[0].toInt(), "price" to c.m(t[1].toDouble()), "symbol" to c.sym) }
            }
            out["caSkuPackageList"] = skuRows.flatMap { s -> s.rows("packages").map { mapOf("skuPackageId" to it["skuPackageId"], "skuId" to s["skuId"], "packageName" to it["packageName"], "price" to c.m(it.d("price"))) } }
        }
        return out
    }

    private fun activitySkuJson(a: Params, s: Params, c: Ctx): Map<String, Any?> {
        val sk = sku(s.l("skuId"))
        val p = product(sk.l("productId"))
        return mapOf("activityId" to a["activityId"], "activitySkuId" to s["activitySkuId"], "productId" to p["productId"], "skuId" to sk["skuId"],
            "originPrice" to c.m(sk.d("price")), "activityPrice" to c.m(s.d("activityPrice")), "productTitle" to p["productTitle"],
            "productPicList" to pics(p).joinToString(","), "symbol" to c.sym)
    }

    // ---------------------------------------------------------------- addresses, cart, coupons

    private fun myAddresses(c: Ctx) = addresses.filter { it["consumerId"] == c.user }.sortedWith(compareByDescending<Row> { it.l("isDefault") }.thenByDescending { it.l("addressId") })
    private fun address(c: Ctx, id: Long) = addresses.find { it["consumerId"] == c.user && it.l("addressId") == id } ?: throw Fail(500, "Address not found")
    private fun Row.public() = filterKeys { it != "consumerId" }

    private fun saveAddress(c: Ctx, b: Params): Map<String, Any?> {
        for (k in listOf("area", "contact", "phone", "address")) if (!b.has(k)) throw Fail(500, "Please fill in $k")
        val row = if (b.l("addressId") == 0L) mutableMapOf<String, Any?>("addressId" to id(), "consumerId" to c.user).also { addresses += it } else address(c, b.l("addressId"))
        for (k in listOf("area", "icon", "contact", "phone", "address", "postcode")) row[k] = b.s(k)
        row["isCountryHead"] = b["isCountryHead"] == true
        row["isDefault"] = b.l("isDefault")
        if (row.l("isDefault") == 1L) addresses.filter { it["consumerId"] == c.user && it !== row }.forEach { it["isDefault"] = 0L }
        else if (addresses.none { it["consumerId"] == c.user && it.l("isDefault") == 1L }) row["isDefault"] = 1L
        return ok(row["addressId"], "Saved")
    }

    private fun checkQuantity(productId: Long, qty: Int) {
        val min = product(productId).i("minOrderQuantity")
        if (qty < maxOf(min, 1)) throw Fail(500, "The minimum order quantity is ${maxOf(min, 1)}")
    }

    private fun addCar(c: Ctx, b: Params): Map<String, Any?> {
        val u = c.user
        val s = sku(b.l("skuId"))
        if (b.l("productId") != 0L && b.l("productId") != s.l("productId")) throw Fail(500, "SKU does not belong to the product")
        val pkgId = b.l("skuPackageId").takeIf { id -> s.rows("packages").any { it.l("skuPackageId") == id } } ?: throw Fail(500, "Please choose a package")
        val row = cart.find { it["consumerId"] == u && it.l("skuId") == s.l("skuId") && it.l("skuPackageId") == pkgId }
        val qty = b.i("quantity") + (row?.i("quantity") ?: 0)
        checkQuantity(s.l("productId"), qty)
        if (row != null) row["quantity"] = qty
        else cart += mutableMapOf("shopCarId" to id(), "consumerId" to u, "productId" to s["productId"], "skuId" to s["skuId"],
            "skuPackageId" to pkgId, "quantity" to qty, "activityId" to b.l("activityId"))
        return ok(msg = "Added to cart")
    }

    private fun cartJson(r: Params, c: Ctx): Map<String, Any?> {
        val s = sku(r.l("skuId"))
        val p = product(s.l("productId"))
        val pkg = s.rows("packages").find { it.l("skuPackageId") == r.l("skuPackageId") }
        return mapOf("shopCarId" to r["shopCarId"], "productId" to p["productId"], "skuId" to s["skuId"], "skuPackageId" to r["skuPackageId"],
            "quantity" to r["quantity"], "tempQuantityStr" to r.s("quantity"), "productTitle" to p["productTitle"], "productPicList" to pics(p).joinToString(","),
            "specName" to s["specName"], "price" to c.m(unitPrice(s, r.i("quantity"), r.l("activityId"))), "packageName" to pkg?.get("packageName"),
            "packagePrice" to c.m(pkg?.d("price") ?: 0.0), "minOrderQuantity" to p["minOrderQuantity"], "activityId" to (activityFor(s.l("skuId"), r.l("activityId"))?.first?.get("activityId") ?: 0), "symbol" to c.sym)
    }

    private fun grantCoupons(u: Long): Int {
        val missing = coupons.filter { cp -> userCoupons.none { it["consumerId"] == u && it.l("couponId") == cp.l("couponId") } }
        missing.forEach { userCoupons += mutableMapOf("couponLogId" to id(), "couponId" to it["couponId"], "consumerId" to u, "used" to false) }
        return missing.size
    }

    private fun myCoupons(c: Ctx) = userCoupons.filter { it["consumerId"] == c.user }
    private fun coupon(log: Params) = coupons.first { it.l("couponId") == log.l("couponId") }
    private fun couponState(log: Params) = when { log["used"] == true -> 2; now() > coupon(log).s("endTime") -> 3; else -> 1 }
    private fun couponJson(log: Params, c: Ctx, amountUsd: Double?): Map<String, Any?> {
        val cp = coupon(log)
        return cp.filterKeys { it in listOf("couponId", "couponName", "couponUseType", "timeType", "beginTime", "endTime") } + mapOf(
            "useCondition" to c.m(cp.d("useCondition")), "decrease" to c.m(cp.d("decrease")), "couponLogId" to log["couponLogId"], "symbol" to c.sym,
            "canUse" to if (couponState(log) == 1 && (amountUsd == null || amountUsd + 1e-9 >= cp.d("useCondition"))) 1 else 0)
    }

    // ---------------------------------------------------------------- orders and inquiries

    private fun order(c: Ctx, id: Long) = orders.find { it["consumerId"] == c.user && it.l("orderId") == id } ?: throw Fail(500, "Order not found")
    private fun inquiry(c: Ctx, id: Long) = inquiries.find { it["consumerId"] == c.user && it.l("inquiryOrderId") == id } ?: throw Fail(500, "Inquiry not found")

    /** The order (amounts in USD) the given cart rows, address and coupon make; nothing is stored. */
    private fun buildOrder(c: Ctx, b: Params): Row {
        @Suppress("UNCHECKED_CAST")
        val carIds = (b["carIds"] as? List<Any?>).orEmpty().map { (it as Number).toLong() }
        val rows = cart.filter { it["consumerId"] == c.user && it.l("shopCarId") in carIds }
        if (rows.isEmpty() || rows.size != carIds.toSet().size) throw Fail(500, "Please choose items from your cart")
        val items = rows.map { r ->
            val s = sku(r.l("skuId")); val p = product(s.l("productId"))
            val pkg = s.rows("packages").find { it.l("skuPackageId") == r.l("skuPackageId") }
            val act = activityFor(s.l("skuId"), r.l("activityId"))
            val price = unitPrice(s, r.i("quantity"), r.l("activityId"))
            mutableMapOf<String, Any?>("shopCarId" to r["shopCarId"], "productId" to p["productId"], "productTitle" to p["productTitle"], "skuImgUrl" to s["imgUrl"],
                "specName" to s["specName"], "activityType" to (act?.first?.l("activityType") ?: -1L), "skuId" to s["skuId"], "price" to price, "quantity" to r["quantity"],
                "skuPackageId" to r["skuPackageId"], "packageName" to pkg?.get("packageName"), "packagePrice" to (pkg?.d("price") ?: 0.0),
                "subTotal" to (price * r.i("quantity")).r2(), "productPicList" to p["productPicList"])
        }
        val goods = items.sumOf { it.d("subTotal") }.r2()
        val packs = items.sumOf { it.d("packagePrice") * it.i("quantity") }.r2()
        val fr = data["freight"] as Params
        val freight = if (goods >= fr.d("freeOver")) 0.0 else fr.d("fee")
        val log = userCoupons.find { it["consumerId"] == c.user && it.l("couponLogId") == b.l("couponLogId") && b.l("couponLogId") != 0L }
        if (b.l("couponLogId") != 0L && (log == null || couponState(log) != 1 || goods < coupon(log).d("useCondition"))) throw Fail(500, "This coupon cannot be used for the order")
        val couponFee = log?.let { coupon(it).d("decrease") } ?: 0.0
        val addr = if (b.l("addressId") != 0L) address(c, b.l("addressId")) else myAddresses(c).firstOrNull { it.l("isDefault") == 1L }
        val pay = (goods + packs + freight - couponFee).coerceAtLeast(0.0).r2()
        return mutableMapOf("consumerId" to c.user, "orderId" to 0L, "address" to addr?.public(), "addressId" to (addr?.l("addressId") ?: 0L), "orderItems" to items,
            "goodsAmount" to goods, "packageAmount" to packs, "freight" to freight, "couponFee" to couponFee, "couponLogId" to (log?.l("couponLogId") ?: 0L),
            "totalAmount" to (goods + packs).r2(), "totalPackagePrice" to pay, "payAmount" to pay, "finalPayment" to 0.0, "actualPay" to 0.0,
            "totalQuantity" to items.sumOf { it.i("quantity") }, "orderStatus" to 0)
    }

    private fun orderJson(o: Params, c: Ctx): Map<String, Any?> {
        val items = o.rows("orderItems").map { it + mapOf("price" to c.m(it.d("price")), "packagePrice" to c.m(it.d("packagePrice")), "subTotal" to c.m(it.d("subTotal")),
            "skuImgUrl" to abs(it.s("skuImgUrl")), "productPicList" to pics(it).joinToString(","), "tempQuantityStr" to it.s("quantity"), "symbol" to c.sym) }
        val first = items.first()
        val money = listOf("goodsAmount", "packageAmount", "freight", "couponFee", "totalAmount", "totalPackagePrice", "payAmount", "finalPayment", "actualPay")
        return o.filterKeys { it != "consumerId" && it != "couponLogId" } + money.associateWith { c.m(o.d(it)) } + mapOf(
            "orderItems" to items, "caOrderShopItemList" to items, "productId" to first["productId"], "productTitle" to first["productTitle"],
            "productPicList" to first["productPicList"], "specName" to first["specName"], "price" to first["price"], "quantity" to first["quantity"], "symbol" to c.sym)
    }

    private fun editInquiry(c: Ctx, i: Row, b: Params) {
        val addr = address(c, b.l("addressId"))
        val given = b.rows("inquiryOrderItemList").ifEmpty { b.rows("exiProdList") + b.rows("cusProdList") }
        val items = given.filter { it.i("quantity") > 0 }.map { g ->
            val p = g.l("productId").takeIf { it != 0L }?.let { product(it) }
            val s = p?.let { pp -> pp.rows("skus").find { it.l("skuId") == g.l("skuId") } ?: pp.rows("skus").first() }
            mutableMapOf<String, Any?>("inquiryOrderItemId" to id(), "inquiryId" to i["inquiryOrderId"], "productId" to (p?.get("productId") ?: 0L),
                "productName" to (p?.get("productTitle") ?: g.s("productName").ifBlank { throw Fail(500, "Please name every custom product") }),
                "image" to (p?.get("productPicList") ?: g.s("image")), "skuId" to (s?.get("skuId") ?: 0L), "packageName" to g.s("packageName"),
                "quantity" to g.i("quantity"), "oeCode" to (p?.get("oeCode") ?: g.s("oeCode")), "remark" to g.s("remark"), "productType" to if (p != null) 0L else 1L)
        }
        if (items.isEmpty()) throw Fail(500, "Please add products to the inquiry")
        i["addressId"] = addr["addressId"]; i["address"] = addr.public(); i["remark"] = b.s("remark"); i["items"] = items
    }

    private fun inquiryJson(i: Params, c: Ctx): Map<String, Any?> {
        val items = i.rows("items").map { it + mapOf("image" to it.s("image").split(',').filter { s -> s.isNotBlank() }.joinToString(",") { s -> abs(s) }, "symbol" to c.sym) }
        val first = items.first()
        return i.filterKeys { it != "consumerId" && it != "items" } + mapOf("inquiryOrderItemList" to items, "exiProdList" to items.filter { it.l("productType") == 0L },
            "cusProdList" to items.filter { it.l("productType") == 1L }, "productTitle" to first["productName"], "image" to first.s("image").substringBefore(','),
            "quantity" to first["quantity"], "totalQuantity" to items.sumOf { it.i("quantity") }, "price" to 0.0, "totalAmount" to 0.0, "symbol" to c.sym)
    }

    // ---------------------------------------------------------------- IM

    private fun createSession(c: Ctx, b: Params): Row {
        val sid = if (b.has("id")) b.l("id") else b.l("sessionId")
        sessions.find { it["consumerId"] == c.user && it.l("sessionId") == sid && sid != 0L }?.let { return it }
        val buss = b.i("bussType")
        // Order pages open the chat with the order id in place of a session id.
        val form = if (b.l("formId") == 0L && buss == 3 && orders.any { it["consumerId"] == c.user && it.l("orderId") == sid }) sid else b.l("formId")
        sessions.find { it["consumerId"] == c.user && it.i("bussType") == buss && it.l("formId") == form }?.let { return it }
        return mutableMapOf<String, Any?>("sessionId" to id(), "consumerId" to c.user, "bussType" to buss, "formId" to form, "createTime" to now())
            .also { sessions += it }
    }

    private fun sessionJson(s: Params, c: Ctx): Map<String, Any?> {
        val u = user(c)
        val msgs = messages.filter { it["sessionId"] == s["sessionId"] }
        val form = s.l("formId")
        val inq = if (s.i("bussType") == 6) inquiries.find { it["consumerId"] == c.user && it.l("inquiryOrderId") == form } else null
        val ord = if (s.i("bussType") == 3) orders.find { it["consumerId"] == c.user && it.l("orderId") == form } else null
        val prod = if (s.i("bussType") in setOf(8, 10)) products.find { it.l("productId") == form } else null
        val type = msgs.lastOrNull()?.i("msgType") ?: if (inq != null) 6 else if (prod != null) 8 else 1
        return mapOf("sessionId" to s["sessionId"], "serviceType" to cs["serviceType"], "msgType" to type, "sender" to u["consumerId"],
            "nickName" to cs["nickName"], "avatar" to abs(cs.s("avatar")), "notifyContent" to (msgs.lastOrNull()?.get("msgContent")
                ?: inq?.let { json(inquiryJson(it, c)).toString() } ?: prod?.let { json(productJson(it, c, false)).toString() } ?: ""),
            "createTime" to (msgs.lastOrNull()?.get("msgTime") ?: s["createTime"]), "unreadCount" to msgs.count { it["read"] == false },
            "appId" to data["imAppId"], "authorization" to c.token, "tenantChannelId" to data["imTenantChannelId"], "busyFlag" to false, "lineUpCount" to 0,
            "imUser" to mapOf("id" to u["consumerId"], "tenantId" to data["imTenantId"], "userName" to u["email"], "nickName" to u["nickname"], "avatar" to u["avatar"]),
            "serviceCustomer" to cs + ("avatar" to abs(cs.s("avatar"))), "inquiry" to inq?.let { inquiryJson(it, c) },
            "product" to prod?.let { productJson(it, c, false) }, "order" to ord?.let { orderJson(it, c) })
    }

    private inner class ChatSocket : WebSocketListener() {
        private var uid: Long? = null

        override fun onMessage(webSocket: WebSocket, text: String): Unit = synchronized(lock) {
            try { receive(webSocket, text) } catch (e: RuntimeException) { webSocket.send(packet(0, null, mapOf("statusCode" to 500, "msgContent" to "Bad packet: $e"))) }
        }

        private fun receive(webSocket: WebSocket, text: String) {
            val p = plain(runCatching { Json.parseToJsonElement(text) }.getOrNull()) as? Params ?: run { webSocket.send(packet(0, null, mapOf("statusCode" to 400))); return }
            val msg = p["msg"] as? Params ?: emptyMap()
            val action = p.i("action")
            val user = tokens[p.s("authorization")]
            if (user == null) {
                webSocket.send(packet(action, p["extand"], mapOf("statusCode" to 401, "msgContent" to "Please log in")))
                webSocket.close(1008, "unauthorized"); return
            }
            uid = user; sockets.getOrPut(user) { mutableSetOf() } += webSocket
            if (action == 4) { webSocket.send(packet(4, p["extand"], mapOf("msgTime" to now(), "statusCode" to 200))); return }
            val session = sessions.find { it["consumerId"] == user && it.l("sessionId") == p.l("extand") }
                ?: run { webSocket.send(packet(action, p["extand"], mapOf("statusCode" to 404, "msgContent" to "No such session", "uuid" to msg["uuid"]))); return }
            val sid = session.l("sessionId")
            when (action) {
                2 -> {
                    val old = messages.find { it["sessionId"] == sid && msg.has("uuid") && it["uuid"] == msg["uuid"] }
                    val stored = old ?: store(sid, msg + mapOf("senderId" to user.toString(), "receiverId" to cs.s("id"), "read" to true))
                    webSocket.send(packet(2, sid, stored + ("statusCode" to 200), p))
                    if (old == null) {
                        val cur = currencies.find { it.s("value") == users.find { u -> u["consumerId"] == user }?.s("currency") } ?: currencies.first()
                        val reply = store(sid, mapOf("uuid" to UUID.randomUUID().toString(), "senderId" to cs.s("id"), "receiverId" to user.toString(),
                            "msgType" to 1, "msgContent" to answer(msg.s("msgContent"), cur), "read" to false))
                        sockets[user].orEmpty().forEach { it.send(packet(2, sid, reply + ("statusCode" to 200), p)) }
                    }
                }
                3 -> {
                    val ask = runCatching { plain(Json.parseToJsonElement(msg.s("msgContent"))) as Params }.getOrElse { emptyMap() }
                    val all = messages.filter { it["sessionId"] == sid }.onEach { it["read"] = true }.reversed()
                    val size = if (ask.has("pageSize")) ask.i("pageSize") else 1000
                    val num = if (ask.has("pageNum")) ask.i("pageNum") else 1
                    val rows = all.drop((num - 1).coerceAtLeast(0) * size).take(size).map { csMsg(it, session) }
                    val content = json(mapOf("total" to all.size, "pageNum" to num, "pageSize" to size, "rows" to rows)).toString()
                    webSocket.send(packet(3, sid, mapOf("msgContent" to content, "msgTime" to now(), "statusCode" to 200), p))
                }
                else -> webSocket.send(packet(action, sid, mapOf("statusCode" to 400, "msgContent" to "Unknown action")))
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null); forget(webSocket) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = forget(webSocket)
        private fun forget(webSocket: WebSocket) = synchronized(lock) { uid?.let { sockets[it]?.remove(webSocket) }; Unit }
    }

    private fun store(sid: Long, m: Params): Row {
        val keep = listOf("uuid", "senderId", "receiverId", "msgType", "msgContent", "fileSize", "timeLength", "read")
        return (m.filterKeys { it in keep } + mapOf("msgId" to id(), "sessionId" to sid, "msgTime" to now())).toMutableMap()
            .also { if (!it.containsKey("msgType")) it["msgType"] = 1; messages += it }
    }

    /** A stored message as the app's CsMsg: type 1 = the user's own (status 1 once answered), 0 = the service desk's (status 1 once read). */
    private fun csMsg(m: Params, session: Params): Map<String, Any?> {
        val u = users.find { it["consumerId"] == session["consumerId"] }.orEmpty()
        val mine = m.s("senderId") == session.s("consumerId")
        return mapOf("id" to m["msgId"], "userId" to session["consumerId"], "sessionId" to session["sessionId"],
            "content" to mapOf("type" to (msgTypes[m.i("msgType")] ?: "TEXT"), "data" to m["msgContent"], "timeLength" to m["timeLength"], "fileSize" to m["fileSize"]),
            "type" to if (mine) 1 else 0, "status" to if (mine || m["read"] == true) 1 else 0, "nickName" to u["nickname"], "avatarUrl" to u["avatar"],
            "adminUserName" to cs["nickName"], "adminUserHeadImg" to abs(cs.s("avatar")), "createTime" to m["msgTime"], "updateTime" to m["msgTime"])
    }

    private val msgTypes = mapOf(1 to "TEXT", 2 to "IMAGE", 3 to "VOICE", 4 to "FILE", 6 to "INQUIRY", 8 to "GOOD")

    private fun packet(action: Int, sid: Any?, msg: Params, from: Params? = null) = json(mapOf("action" to action, "appId" to data["imAppId"],
        "channelTenantId" to data["imTenantChannelId"], "extand" to sid?.toString(), "bussType" to (from?.get("bussType") ?: 99),
        "msgCategory" to from?.get("msgCategory"), "msg" to msg.filterKeys { it != "sessionId" && it != "read" })).toString()

    /** The service desk's reply: products whose OE code, product code or title the message names, else a receipt. */
    private fun answer(text: String, cur: Params): String {
        val words = text.split(Regex("[\\s,;]+")).filter { it.length >= 4 }
        val hits = products.filter { p -> words.any { w -> matches(p, w) } }
        if (hits.isEmpty()) return "${cs.s("nickName")} received your message \"${text.take(200)}\"; an agent will answer shortly."
        return hits.joinToString("\n") { "${it["productTitle"]} (OE ${it["oeCode"]}): from ${cur.s("symbol")}${(minPrice(it) * cur.d("rate")).r2()}, minimum ${it["minOrderQuantity"]}" }
    }

    private fun ids(arg: String) = arg.split(',').mapNotNull { it.trim().toLongOrNull() }.toSet()
}

fun main() {
    val server = ShopStubServer().start(8089)
    println("Stub server base URL: ${server.baseUrl}")
    println("Stub server socket URL: ${server.socketUrl}")
    println("Start the app with -Dautopartsmall.baseUrl=${server.baseUrl} -Dautopartsmall.socketUrl=${server.socketUrl}")
    Thread.currentThread().join()
}
