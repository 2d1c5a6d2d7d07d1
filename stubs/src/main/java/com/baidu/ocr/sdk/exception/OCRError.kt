// Stand-in for the Baidu OCR SDK (see OCR.kt): a recognition error.
package com.baidu.ocr.sdk.exception

class OCRError(message: String? = null) : Exception(message)
