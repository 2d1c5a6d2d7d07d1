// Stand-in for the Baidu OCR SDK (see OCR.kt): what to recognise.
package com.baidu.ocr.sdk.model

import java.io.File

class GeneralParams {
    var imageFile: File? = null
}
