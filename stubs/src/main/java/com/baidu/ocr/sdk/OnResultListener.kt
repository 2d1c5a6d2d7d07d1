// Stand-in for the Baidu OCR SDK (see OCR.kt): the result callback.
package com.baidu.ocr.sdk

import com.baidu.ocr.sdk.exception.OCRError

interface OnResultListener<T> {
    fun onResult(result: T?)
    fun onError(error: OCRError?)
}
