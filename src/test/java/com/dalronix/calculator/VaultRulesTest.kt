/*
 * Robolectric tests pin down edge cases of the vault's file helpers and list adapters. FileUtils
 * must give null paths for uris it cannot resolve, and angles only for rotation tags. FileHelper
 * must return null for unusable sources and keep the secret copy when moving back fails.
 * Select-all on the files adapter must toggle, and exitSelectionMode must clear every adapter's
 * selection and pass false to the bar callback.
 */
package com.dalronix.calculator

import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.dalronix.calculator.data.entities.ContactEntity
import com.dalronix.calculator.data.entities.FileEntity
import com.dalronix.calculator.data.entities.Image
import com.dalronix.calculator.helpers.FileHelper
import com.dalronix.calculator.ui.secretcontacts.ContactsAdapter
import com.dalronix.calculator.ui.secretfiles.FileAdapter
import com.dalronix.calculator.ui.secretphotos.ImageGalleryAdapter
import com.dalronix.calculator.utils.FileUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VaultRulesTest {
    /** Uris that name no file give no path; EXIF orientations other than the photos job's 90°. */
    @Test fun fileUtils() {
        vaultAnswers()
        // Both vault.test uris, one of another authority and an https uri all give null, so
        // callers get no path for any of these forms.
        assertEquals(listOf<String?>(null, null, null, null), listOf("content://vault.test/none", "content://vault.test/x?title=a",
            "content://nobody.test/x", "https://host/a.jpg").map { FileUtils.getPath(app, Uri.parse(it)) })
        // Files are named 0.jpg to 3.jpg by index; the flip and the absent tag (index 3) both read
        // as 0, so only rotations yield an angle.
        assertEquals(listOf(180f, 270f, 0f, 0f), listOf(ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_ROTATE_270,
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL, null).mapIndexed { i, o -> FileUtils.getFileImageOrientation(vaultFile("$i.jpg", exif = o).path) })
        // A missing file gives 0 rather than an exception; the delta of 0 demands an exact match.
        assertEquals(0f, FileUtils.getFileImageOrientation(File(app.cacheDir, "missing.jpg").path), 0f)
    }

    /** A uri without a path or a missing source gives no entity; a missing target folder moves nothing back and keeps the source. */
    @Test fun moves() {
        vaultAnswers()
        val h = FileHelper()
        // Null, not an entity, for a uri with no path (image and file alike) and for a file uri
        // whose source was never created.
        assertNull(h.moveImageToSecretFolder(app, Uri.parse("content://vault.test/none")))
        assertNull(h.moveFileToSecretFolder(app, Uri.parse("content://vault.test/none")))
        assertNull(h.moveFileToSecretFolder(app, Uri.fromFile(File(app.cacheDir, "gone.pdf"))))
        val img = h.moveImageToSecretFolder(app, Uri.fromFile(vaultFile("keep.jpg")))!!
        val lost = File(app.cacheDir, "no/such/keep.jpg")
        // The target folder does not exist, so nothing lands there, and the secret copy must
        // survive or the image would exist nowhere.
        h.moveBackImageToOriginalPath(app, File(img.secretPath), lost.path)
        assertTrue(File(img.secretPath).exists() && !lost.exists())
    }

    /** Select-all toggles on the files list (the photos job covers the grid's); leaving selection clears every list. */
    @Test fun selection() {
        var bar = true
        val files = MutableList(3) { FileEntity(it + 1) }
        val fa = FileAdapter({}, { bar = it }).apply { listFiles = files; selectionMode = true }
        files[0].isSelected = true
        fa.listSelectedFiles.add(files[0])
        // With only the first file selected, three calls go from partial to all three, to none,
        // then to all three again.
        val states = (1..3).map { fa.selectAll(); files.map { it.isSelected } to fa.listSelectedFiles.size }
        assertEquals(listOf(List(3) { true } to 3, List(3) { false } to 0, List(3) { true } to 3), states)

        val images = MutableList(2) { Image(it + 1) }
        val ia = ImageGalleryAdapter({}, { bar = it }).apply { listImages = images; selectionMode = true; selectAll() }
        val contacts = MutableList(2) { ContactEntity(it + 1, isSelected = true) }
        val ca = ContactsAdapter({}, { bar = it }).apply { listContacts = contacts; selectionMode = true; listSelectedContacts.addAll(contacts) }
        // Each pair is an adapter's exit and a test for leftover selection; bar is reset to true
        // first so the assert shows exit passed false.
        for ((exit, left) in listOf(fa::exitSelectionMode to { fa.selectionMode || fa.listSelectedFiles.any() || files.any { it.isSelected } },
                ia::exitSelectionMode to { ia.selectionMode || ia.listSelectedImages.any() || images.any { it.isSelected } },
                ca::exitSelectionMode to { ca.selectionMode || ca.listSelectedContacts.any() || contacts.any { it.isSelected } })) {
            bar = true
            exit()
            assertFalse(bar || left())
        }
    }
}
