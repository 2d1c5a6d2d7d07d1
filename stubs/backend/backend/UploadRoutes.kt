// Backend stand-in routes (see Backend.kt): file uploads. upload/file takes a multipart body whose
// part "file" holds the file (an empty one is refused), keeps its bytes and answers the URL where
// the server then serves them. The framework's uploader posts without the login token.
package backend

val uploadRoutes: Routes.() -> Unit = {
    route("upload/file", auth = false) {
        val file = parts["file"] ?: fail("缺少文件")
        if (file.bytes.isEmpty()) fail("文件为空")
        val path = "upload/${Backend.uploads.size + 1}/${file.filename.substringAfterLast('/')}"
        Backend.uploads[path] = file.bytes
        "${System.getProperty("api.host", "http://127.0.0.1")}/api/system/$path"
    }
}
