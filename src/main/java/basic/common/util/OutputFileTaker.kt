/*
 * Saves a bitmap as a JPEG into the shared Pictures collection through the media store and returns
 * the new row's uri. On Q and later, the row is inserted with a relative path and a pending flag,
 * and the flag is cleared once the bytes are written. Before Q, the row points at an absolute file
 * in the public Pictures folder, and a scanner broadcast announces that file afterwards.
 * OutputFileTaker carries that file from the insert step to the broadcast step.
 */
package basic.common.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Holds the legacy file. It is set only in the pre-Q branch and read again there for the scan
 * broadcast.
 */
private class OutputFileTaker(var file: File? = null)

/**
 * Writes this bitmap as a JPEG into the public Pictures collection and returns its uri, or null
 * when the media store gives none.
 */
fun Bitmap.saveToAlbum(context: Context, fileName: String): Uri? {
    val resolver = context.contentResolver
    val taker = OutputFileTaker()
    val values = ContentValues()
    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    /**
     * On Q and later, the media store places the file from RELATIVE_PATH, so no absolute path is
     * built.
     */
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        // Hidden from other apps until the bytes are written.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)
    } else {
        @Suppress("DEPRECATION")
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // The DATA column below names a file inside this folder, so the folder is created first.
        dir.mkdirs()
        taker.file = File(dir, fileName)
        @Suppress("DEPRECATION")
        values.put(MediaStore.Images.Media.DATA, taker.file!!.absolutePath)
    }
    /**
     * Nothing is written when no row is inserted or no stream opens. Both cases return null.
     */
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    val out = resolver.openOutputStream(uri) ?: return null
    /**
     * use closes the stream after compress, even when compress throws.
     */
    out.use { compress(Bitmap.CompressFormat.JPEG, 100, it) }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // The same values object is cleared so that the update changes only IS_PENDING. This makes
        // the image visible to other apps.
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
    } else {
        @Suppress("DEPRECATION")
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(taker.file)))
    }
    return uri
}
