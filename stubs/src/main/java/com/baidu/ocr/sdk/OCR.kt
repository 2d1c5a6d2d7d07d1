// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), a cloud text-recognition service that can't be
// had here: recognition runs Tesseract (Debian's tesseract-ocr, `tesseract FILE stdout`) on the
// picture off the main thread and answers its words through the listener on the main thread; a
// failure of the recognizer answers through the listener's error path (OCRError).
package com.baidu.ocr.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.GeneralParams
import com.baidu.ocr.sdk.model.GeneralResult
import java.io.File
import kotlin.concurrent.thread

class OCR private constructor() {

    fun recognizeGeneral(params: GeneralParams, listener: OnResultListener<GeneralResult>) {
        val main = Handler(Looper.getMainLooper())
        thread(isDaemon = true, name = "ocr") {
            try {
                val words = recognize(params.imageFile).split(Regex("\\s+")).filter { it.isNotEmpty() }
                main.post { listener.onResult(GeneralResult(words.map { GeneralResult.Word(it) })) }
            } catch (e: Exception) {
                main.post { listener.onError(e as? OCRError ?: OCRError(e.message)) }
            }
        }
    }

    /** The text Tesseract reads in [image] */
    private fun recognize(image: File?): String {
        if (image == null) throw OCRError("no image")
        val process = ProcessBuilder("tesseract", image.path, "stdout").start()
        val text = process.inputStream.bufferedReader().readText()
        val log = process.errorStream.bufferedReader().readText()
        if (process.waitFor() != 0) throw OCRError(log.trim())
        return text
    }

    companion object {
        private val instance = OCR()

        @JvmStatic
        fun getInstance(context: Context): OCR = instance
    }
}
