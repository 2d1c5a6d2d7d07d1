/*
 * Picks files into node 77's picture and file rows, and checks one hidden row of node 60.
 * pickPicture goes through pickInGallery with a LocalMedia made from a temporary file.
 * pickDocument answers the document chooser with that file's Uri through receiveResult. Uploads
 * land in Backend.uploads, and stored maps a saved URL back to those bytes by its path after
 * /api/system/.
 */
package com.valdazo.longhuangf.node

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import backend.Backend
import com.luck.picture.lib.entity.LocalMedia
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.form.bean.FormMedia
import com.valdazo.longhuangf.modules.node.Node60Activity
import com.valdazo.longhuangf.modules.node.Node77Activity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Picture and file rows: a picked picture or document is uploaded to the server, and the form
 * saves the URLs it answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class UploadTest {

    @get:Rule
    val temp = TemporaryFolder()

    @Before
    fun setUp() {
        TestSupport.startBackend()
        Backend.reset()
        TestSupport.login("system")
    }

    /** Node 77 of order 101, its build plan pictures and its NDRC certificate (both required) empty */
    private fun node77(): Node77Activity {
        // Both required rows start empty, so the save depends on the uploads succeeding.
        nodeData("101").getAsJsonObject("node_77").apply {
            remove("build_plan_pic")
            remove("ndrc_filing_certificate")
        }
        return open(Node77Activity::class.java, "101", "77")
    }

    /**
     * newFile throws if this test has already made a file of that name.
     */
    private fun file(name: String, bytes: ByteArray) = temp.newFile(name).apply { writeBytes(bytes) }

    /** Taps the add cell of picture row [row] and picks [file] in the gallery */
    private fun pickPicture(activity: Activity, row: String, file: File) {
        pickInGallery(activity, LocalMedia().apply { path = file.path; fileName = file.name }) {
            // The add cell is taken to be the last clickable view in the row.
            views(item(activity, row)).last { it.hasOnClickListeners() }.performClick()
        }
        TestSupport.idle()
    }

    /** Taps the add cell of file row [row] and picks [file] in the document chooser; the chooser's Intent */
    private fun pickDocument(activity: Activity, row: String, file: File): Intent {
        views(item(activity, row)).first { it is TextView && it.text == "添加文件" }.performClick()
        // Pops the chooser that the tap started; its intent is both returned and used to match the
        // result.
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return chooser
    }

    /**
     * substringAfter returns the whole URL when it lacks /api/system/.
     */
    private fun stored(url: String) = Backend.uploads[url.substringAfter("/api/system/")]

    @Test
    fun pickedPictureAndDocumentAreUploadedAndSaved() {
        val activity = node77()
        val picture = byteArrayOf(1, 2, 3, 4)
        val document = "%PDF-1.4 备案".toByteArray()
        pickPicture(activity, "施工计划", file("plan.png", picture))
        val chooser = pickDocument(activity, "发改委备案证明(pdf)", file("ndrc-2024.pdf", document))
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, chooser.action)
        assertArrayEquals(arrayOf("application/pdf"), chooser.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
        // Both uploads must finish before the save, shown by the document's name and by two stored
        // entries.
        TestSupport.idleUntil { texts(activity).contains("ndrc-2024.pdf") && Backend.uploads.size == 2 }
        click(activity, "保存")
        TestSupport.idleUntil { activity.isFinishing }
        val node = nodeData("101").getAsJsonObject("node_77")
        val pictureUrl = node.getAsJsonArray("build_plan_pic").single().asString
        val documentUrl = node.getAsJsonArray("ndrc_filing_certificate").single().asString
        // The picture's URL keeps its file name, and each URL maps to the bytes that were sent.
        assertTrue(pictureUrl.endsWith("/plan.png"))
        assertArrayEquals(picture, stored(pictureUrl))
        assertArrayEquals(document, stored(documentUrl))
    }

    @Test
    fun refusedUploadsLeaveTheSaveRefused() {
        val activity = node77()
        // An empty file is refused, with a toast.
        pickDocument(activity, "发改委备案证明(pdf)", file("empty.pdf", ByteArray(0)))
        TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == "文件上传失败" }
        pickPicture(activity, "施工计划", file("empty.png", ByteArray(0)))
        val media = activity.formAdapter.data.first { it.field == "build_plan_pic" } as FormMedia
        // The picture upload ends in UPLOAD_FAILED, compared by its enum name.
        TestSupport.idleUntil { media.mediaData.single().mediaState.name == "UPLOAD_FAILED" }
        click(activity, "保存")
        assertFalse(activity.isFinishing)
        // The save toast names the row and its first item; the screen stays open, nothing is
        // stored and the field stays absent.
        assertEquals("你需要重新上传”施工计划“中第1项文件上传完成", ShadowToast.getTextOfLatestToast())
        assertTrue(Backend.uploads.isEmpty())
        assertNull(nodeData("101").getAsJsonObject("node_77")["build_plan_pic"])
    }

    @Test
    fun node60HiddenBillIsNotSent() {
        val activity = open(Node60Activity::class.java, "101", "60")
        // This mode hides the bill row, so its stored entries must not be sent.
        pick("自发自用余电上网") { item(activity, "合作模式").performClick() }
        click(activity, "保存")
        TestSupport.idleUntil { activity.isFinishing }
        // The saved bill is an empty array.
        assertEquals(0, nodeData("101").getAsJsonObject("node_60").getAsJsonArray("electricity_bill").size())
    }
}
