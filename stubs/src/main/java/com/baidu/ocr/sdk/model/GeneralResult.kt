// Stand-in for the Baidu OCR SDK (see OCR.kt): the recognised words.
package com.baidu.ocr.sdk.model

class GeneralResult(val wordList: List<Word> = emptyList()) {
    class Word(val words: String)
}
