/*
 * Decodes JSON shaped like the server's into the app's models, using a Json configured like the
 * app's. It covers three shapes: a coupon's condition given as an embedded string, an object or
 * nothing; the response envelope's code, msg, data, rows and total; and page data nesting a list
 * with its pagination. Each case is one decode or encode followed by asserts on the resulting
 * fields.
 */
package com.fenvedor.autopartsmall.core.model

import com.fenvedor.autopartsmall.core.model.entity.Condition
import com.fenvedor.autopartsmall.core.model.entity.Coupon
import com.fenvedor.autopartsmall.core.model.response.NetworkPageData
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCarousel
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The shapes the server sends, decoded with the settings the app's Json uses. */
class ModelJsonTest {
    /**
     * ignoreUnknownKeys drops extra fields such as "unknown". coerceInputValues turns a null for a
     * non-null field into that field's default, and isLenient accepts loosely quoted input.
     */
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true }

    private fun coupon(text: String) = json.decodeFromString(Coupon.serializer(), text)

    @Test
    fun conditionIsReadFromAStringAnObjectOrNothing() {
        // A condition sent as a JSON string is parsed a second time into the Condition object.
        assertEquals(Condition(300.0), coupon("""{"id":1,"condition":"{\"fullAmount\":300}"}""").condition)
        assertEquals(Condition(50.5), coupon("""{"id":1,"condition":{"fullAmount":50.5}}""").condition)
        // A blank or unparsable string gives a null condition rather than an error.
        assertNull(coupon("""{"id":1,"condition":"  "}""").condition)
        assertNull(coupon("""{"id":1,"condition":"not json"}""").condition)
        // the serializer decodes objects with default settings: an unknown key makes it null
        assertNull(coupon("""{"id":1,"condition":{"fullAmount":1,"extra":2}}""").condition)
        // Encoding writes the condition as a nested object, and decoding that output gives the
        // same value back.
        val written = json.encodeToString(Coupon.serializer(), Coupon(id = 2, condition = Condition(9.0)))
        assertTrue(written, written.contains(""""condition":{"fullAmount":9.0}"""))
        assertEquals(Condition(9.0), coupon(written).condition)
    }

    @Test
    fun envelopeCarriesDataRowsAndCode() {
        val rows = json.decodeFromString(
            NetworkResponse.serializer(MarketCarousel.serializer()),
            """{"code":200,"msg":"ok","total":2,"rows":[{"carouselId":1,"imgUrl":"a"},{"carouselId":2}],"unknown":1}""",
        )
        // Code 200 counts as success. Rows and total are filled while data stays null, and the
        // unknown top-level key is ignored.
        assertTrue(rows.isSucceeded)
        assertEquals(2L, rows.total)
        assertEquals(listOf(1L, 2L), rows.rows!!.map { it.carouselId })
        assertNull(rows.data)

        // Any other code, here 401, is a failure that keeps the server's msg.
        val failed = json.decodeFromString(NetworkResponse.serializer(I18nCfg.serializer()), """{"code":401,"msg":"login"}""")
        assertFalse(failed.isSucceeded)
        assertEquals("login", failed.msg)
        // a missing code counts as success
        assertTrue(json.decodeFromString(NetworkResponse.serializer(I18nCfg.serializer()), """{"data":{"name":"US"}}""").isSucceeded)
    }

    @Test
    fun pageDataNestsListAndPagination() {
        val page = json.decodeFromString(
            NetworkResponse.serializer(NetworkPageData.serializer(I18nCfg.serializer())),
            """{"code":200,"data":{"list":[{"name":"China","code":"CN"}],"pagination":{"total":11,"size":10,"page":2}}}""",
        )
        val data = page.data!!
        assertEquals("CN", data.list!!.single().code)
        // A total of 11 with size 10 on page 2 is read exactly as sent.
        assertEquals(11, data.pagination!!.total)
        assertEquals(2, data.pagination!!.page)
        // null for a non-null field falls back to the default
        assertEquals("", json.decodeFromString(ListSerializer(MarketCarousel.serializer()), """[{"imgUrl":null}]""").single().imgUrl)
    }
}
