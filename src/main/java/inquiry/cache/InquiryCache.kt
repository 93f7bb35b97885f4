/*
 * Stores and reads Inquiry objects as JSON strings in MmkvStore, under keys built from the client
 * id and, for saved inquiries, the inquiry id. Each client also has one temporary slot. Reads
 * never throw: an empty or undecodable entry yields a default Inquiry().
 */
package inquiry.cache

import app.storage.MmkvStore
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import kotlinx.serialization.json.Json

class InquiryCache {
    /**
     * Unknown keys are ignored, so stored JSON that carries fields Inquiry no longer declares
     * still decodes.
     */
    val json = Json { ignoreUnknownKeys = true }
    suspend fun fetchInfo(clientId: Long, inquiryId: Long): Inquiry {
        // For clientId 7 and inquiryId 42 the key is "inquiry_info_7_42", the same key saveInfo
        // writes.
        val infoString = MmkvStore.getString("${KEY_CACHE_START}${clientId}_${inquiryId}")
        // Callers cannot tell a missing entry from a stored default Inquiry.
        if (infoString.isEmpty()) return Inquiry()
        return try {
            json.decodeFromString(infoString)
        } catch (e: Exception) {
            Inquiry()
        }
    }

    suspend fun fetchTempInfo(clientId: Long): Inquiry {
        // There is one temporary slot per client (for example "inquiry_temp_info_7"), and each
        // saveTempInfo call overwrites it.
        val tempInfoString = MmkvStore.getString("${KEY_CACHE_TEMP_START}${clientId}")
        if (tempInfoString.isEmpty()) return Inquiry()
        return try {
            json.decodeFromString(tempInfoString)
        } catch (e: Exception) {
            Inquiry()
        }
    }

    suspend fun saveInfo(clientId: Long, inquiryId: Long, item: Inquiry) {
        val jsonString = json.encodeToString(item)
        MmkvStore.putString("${KEY_CACHE_START}${clientId}_${inquiryId}", jsonString)
    }

    suspend fun saveTempInfo(clientId: Long, item: Inquiry) {
        val jsonString = json.encodeToString(item)
        MmkvStore.putString("${KEY_CACHE_TEMP_START}${clientId}", jsonString)
    }

}

//region CACHE KEYS
const val KEY_CACHE_START = "inquiry_info_"
const val KEY_CACHE_TEMP_START = "inquiry_temp_info_"
//endregion
