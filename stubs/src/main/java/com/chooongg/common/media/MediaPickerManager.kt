// Stand-in for the com.chooongg UI framework (not served by any registry): opens PictureSelector's
// gallery for pictures.
package com.chooongg.common.media

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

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
}
