// Stand-in for the com.chooongg UI framework (not served by any registry): opens PictureSelector's
// gallery for pictures, and uploads a picked file to the server (multipart, part "file"; the
// answer's data is the file's URL).
package com.chooongg.common.media

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.chooongg.http.HttpFactory
import com.chooongg.http.ResponseData
import com.chooongg.http.ext.gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.source
import java.io.File
import java.io.IOException

object MediaPickerManager {

    /** Loads local pictures into PictureSelector's views without an image library. */
    internal object UriImageEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) = imageView.setImageURI(Uri.parse(url))
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) =
            imageView.setImageURI(Uri.parse(url))
        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) = imageView.setImageURI(Uri.parse(url))
        override fun loadGridImage(context: Context, url: String, imageView: ImageView) = imageView.setImageURI(Uri.parse(url))
        override fun pauseRequests(context: Context) {}
        override fun resumeRequests(context: Context) {}
    }

    fun picture(activity: Activity, maxCount: Int, listener: OnResultCallbackListener<LocalMedia>) =
        pick(activity, SelectMimeType.ofImage(), maxCount, listener)

    /** [mimeType] is a SelectMimeType value: 0 all, 1 pictures, 2 videos, 3 audio. */
    fun pick(activity: Activity, mimeType: Int, maxCount: Int, listener: OnResultCallbackListener<LocalMedia>) =
        PictureSelector.create(activity).openGallery(mimeType).setImageEngine(UriImageEngine)
            .setMaxSelectNum(maxCount).forResult(listener)

    /** Where [upload] posts: the app's server (PublicAPI's host); HttpFactory's host rule applies */
    private const val UPLOAD_URL = "https://service.example/api/system/upload/file"

    private val client by lazy { HttpFactory.client() }

    /** A picked path (content://, file:// or a plain file path) as a Uri */
    fun uriOf(path: String): Uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))

    /**
     * Posts the file at [uri] as [name]; [callback] gets on the main thread the URL the server
     * answers, or null when the upload failed.
     */
    fun upload(context: Context, uri: Uri, name: String, callback: (String?) -> Unit) {
        val resolver = context.applicationContext.contentResolver
        val file = object : RequestBody() {
            override fun contentType() = resolver.getType(uri)?.toMediaTypeOrNull()
            override fun writeTo(sink: BufferedSink) {
                (resolver.openInputStream(uri) ?: throw IOException("can't read $uri")).source().use { sink.writeAll(it) }
            }
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", name, file).build()
        val main = Handler(Looper.getMainLooper())
        client.newCall(Request.Builder().url(UPLOAD_URL).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                val answer = response.use { runCatching { gson.fromJson(it.body?.string(), ResponseData::class.java) }.getOrNull() }
                main.post { callback(answer?.takeIf { it.isSuccess() }?.data as? String) }
            }
        })
    }
}
