/*
 * Feeds flows of NetworkResponse through FlowHelper.asResult into CategoryPager.launchRequest and
 * records which callback each outcome reaches.
 */
package net.rentarex

import app.task.FlowHelper
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import java.io.IOException
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CategoryPagerTest {

    @Test
    fun responsesGoToSuccessOrErrorByTheirCode() = runBlocking {
        val seen = ArrayList<String>()
        // The first response has the default code and goes to onSuccess. The second has code 500
        // and goes to onError with its msg.
        val responses = flowOf(NetworkResponse(data = "a"), NetworkResponse<String>(code = 500, msg = "no stock"))
        // join waits for each launched job, so the record keeps the call order.
        CategoryPager.launchRequest<String>(
            this, FlowHelper.asResult(responses),
            onSuccess = { seen += "ok:" + it.data },
            onError = { message, _ -> seen += "error:$message" },
        ).join()
        CategoryPager.launchRequest<String>(
            this, FlowHelper.asResult(flow<NetworkResponse<String>> { throw IOException("offline") }),
            onSuccess = { seen += "ok:" + it.data },
            onError = { message, error -> seen += "error:$message:" + error?.cause?.javaClass?.simpleName },
        ).join()
        assertEquals(listOf("ok:a", "error:no stock", "error:offline:IOException"), seen)
    }
}
