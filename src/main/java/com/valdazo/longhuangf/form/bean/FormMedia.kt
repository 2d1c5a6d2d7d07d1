/*
 * Holds the media items of one form field and keeps them in step with a JSON-array string kept in
 * content. The init block parses content into items once. updateContent goes the other way,
 * writing each item's remote path, or else its local available path, back into content.
 * checkDataIsComplete blocks submission until every item has a remote URL and no upload is pending
 * or failed. perfectData writes the remote URLs as a JSON array under field.
 */
package com.valdazo.longhuangf.form.bean

import com.chooongg.common.media.MediaBean
import com.chooongg.ext.showToast
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import org.json.JSONArray

class FormMedia(
    name: String?,
    field: String?,
    content: CharSequence?,
    maxCount: Int = 10,
    childType: Int = 1,
    mediaData: MutableList<MediaBean> = ArrayList<MediaBean>(),
) : BaseForm(8) {
    var mediaData: MutableList<MediaBean> = ArrayList()

    init {
        this.name = name
        this.field = field
        this.content = content
        this.maxCount = maxCount
        this.childType = childType
        this.mediaData = mediaData
        // Rebuilds mediaData from content, which replaces the list assigned just above; the result
        // is empty when content is null or empty.
        updateMediaData()
    }
    constructor(
        name: String?,
        field: String?,
        content: List<String>?,
        maxCount: Int = 10,
        childType: Int = 1,
        mediaData: MutableList<MediaBean> = ArrayList<MediaBean>(),
    ) : this(
        name,
        field,
        try {
            // A list of "a" and "b" becomes the text ["a","b"]; any exception leaves content null.
            JSONArray(content).toString()
        } catch (e: Exception) {
            null
        },
        maxCount,
        childType,
        mediaData
    )
    fun updateContent(mediaData: MutableList<MediaBean>) {
        this.mediaData = mediaData
        // An empty list clears content to null rather than writing "[]".
        if (mediaData.isEmpty()) content = null else {
            val list = JSONArray()
            mediaData.forEach { item ->
                list.put(item.remoteMedia ?: item.localMedia?.availablePath)
            }
            content = list.toString()
        }
    }

    fun updateMediaData() {
        val list = ArrayList<MediaBean>()
        content?.apply {
            // An empty string is treated like null and gives no items.
            if (isEmpty()) return@apply
            try {
                val array = JSONArray(toString())
                for (i in 0 until array.length()) {
                    // Each array element is turned into a string and wrapped in a MediaBean.
                    array.get(i).toString().apply { list.add(MediaBean(this)) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mediaData = ArrayList()
            }
        }
        // This still runs after the catch, so on a parse error mediaData holds only the items read
        // before the failure.
        mediaData = list
    }

    /**
     * Checks run in order and stop at the first failure: required-but-empty, then a missing remote
     * URL of an item not uploading, then upload state.
     */
    override fun checkDataIsComplete(isKeepOperation: Boolean, isShowToast: Boolean): Boolean {
        if (isMust && isVisible && mediaData.isEmpty()) {
            if (isShowToast) showToast("你需要上传”$name“")
            return false
        }
        mediaData.forEachIndexed { index, mediaBean ->
            val number = index + 1
            // This fails any item without a remote URL that is not uploading, so an item that is
            // still uploading goes on to the when below.
            if (mediaBean.remoteMedia.isNullOrEmpty() && mediaBean.mediaState != MediaBean.MediaState.UPLOADING) {
                if (isShowToast) showToast("你需要重新上传”$name“中第${number}项文件上传完成")
                return false
            }
            when (mediaBean.mediaState) {
                MediaBean.MediaState.UPLOADING -> {
                    if (isShowToast) showToast("你需要等待”$name“中第${number}项文件上传完成")
                    return false
                }

                MediaBean.MediaState.UPLOAD_FAILED -> {
                    if (isShowToast) showToast("你需要重新上传”$name“中第${number}项文件")
                    return false
                }

                else -> {}
            }
        }
        return true
    }


    /**
     * Does nothing unless json is an object and field is set; each item adds its remote URL, even
     * when that URL is null.
     */
    override fun perfectData(json: JsonElement) {
        if (json.isJsonObject && field != null) {
            json.asJsonObject.add(field!!, JsonArray().apply {
                mediaData.forEach { item ->
                    add(item.remoteMedia)
                }
            })
        }
    }

    /**
     * Marks the field as required and returns this so calls can be chained.
     */
    override fun must(): FormMedia {
        isMust = true
        return this
    }

}
