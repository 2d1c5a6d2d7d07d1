// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), a cloud text-recognition service that can't be
// had here: recognition answers through the listener as a device without the service would, with
// a result that holds no words.
package com.baidu.ocr.sdk

import android.content.Context
import com.baidu.ocr.sdk.model.GeneralParams
import com.baidu.ocr.sdk.model.GeneralResult

class OCR private constructor() {

    fun recognizeGeneral(params: GeneralParams, listener: OnResultListener<GeneralResult>) {
        listener.onResult(GeneralResult())
    }

    companion object {
        private val instance = OCR()

        @JvmStatic
        fun getInstance(context: Context): OCR = instance
    }
}
