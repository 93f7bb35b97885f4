package app.inquiry

import app.storage.MmkvStore
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import inquiry.cache.InquiryCache
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InquiryRulesTest {
    @Test
    fun draftsAreKeptPerClientAndABrokenOneReadsAsEmpty() = runBlocking {
        val cache = InquiryCache()
        val draft = Inquiry(remark = "asap", cusProdList = listOf(InquiryProduct(inquiryOrderItemId = 1, productName = "Hose", quantity = 2)))
        cache.saveTempInfo(7L, draft)
        assertEquals(draft, cache.fetchTempInfo(7L))
        assertEquals(Inquiry(), cache.fetchTempInfo(8L))
        MmkvStore.putString("inquiry_temp_info_9", "{broken")
        assertEquals(Inquiry(), cache.fetchTempInfo(9L))
    }
}
