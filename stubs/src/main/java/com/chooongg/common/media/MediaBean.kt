// Stand-in for the com.chooongg UI framework (not served by any registry): one picture of a media
// picker, either already on the server (remoteMedia) or picked on the device (localMedia).
package com.chooongg.common.media

import com.luck.picture.lib.entity.LocalMedia

class MediaBean(var remoteMedia: String?) {
    var localMedia: LocalMedia? = null
    var mediaState = MediaState.NONE

    constructor(localMedia: LocalMedia) : this(null as String?) {
        this.localMedia = localMedia
    }

    enum class MediaState { NONE, UPLOADING, UPLOAD_FAILED, UPLOAD_SUCCESS }
}
