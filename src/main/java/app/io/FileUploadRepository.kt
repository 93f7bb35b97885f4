/*
 * Uploads the content behind an Android Uri. It copies the stream into a timestamped file in the
 * app cache directory, then posts that file through UserApi.fileUpload as a multipart form with a
 * "file" part and a "path" part. The temp file is deleted whether the call returns or throws.
 */
package app.io

import android.content.Context
import android.net.Uri
import app.api.UserApi
import app.data.BaseDataSource
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream

class FileUploadRepository(
    val apiService: UserApi,
    private val context: Context,
) : BaseDataSource(), UserInfoNetworkDataSource {
    /**
     * 上传文件，直接读取输入流构建临时文件后上传
     */
    suspend fun uploadFile(
        uri: Uri,
        path: String,
    ): NetworkResponse<String> {
        // A null stream from the content resolver is turned into an exception before any file is
        // created.
        val inputStream = context.contentResolver.openInputStream(uri)
            ?: throw Exception("无法获取文件输入流")

        val tempFile = File(context.cacheDir, "temp_upload_${System.currentTimeMillis()}.tmp")
        val fos = FileOutputStream(tempFile)
        inputStream.copyTo(fos)
        inputStream.close()
        fos.close()

        // The file part goes out with content type multipart/form-data. The path part carries the
        // caller's string, for example "avatar" from UserInfoRepository.uploadImage.
        val fileBody = tempFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", tempFile.name, fileBody)
            .addFormDataPart("path", path)
            .build()

        return try {
            val response = apiService.fileUpload(body)
            tempFile.delete()
            response
        } catch (e: Throwable) {
            tempFile.delete()
            throw e
        }
    }

}
