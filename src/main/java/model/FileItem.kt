package model

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.Size
import com.hb.android.filemanager.helper.FileHelper
import java.io.File

/**
 * One file or folder: a MediaStore row (FileRepositoryImpl) or a folder read from disk (fromFile).
 * modifiedTime is in seconds, as MediaStore keeps it; itemCount is the number of children of a
 * folder.
 */
data class FileItem(
    val id: Long,
    val path: String,
    val relativePath: String,
    val name: String,
    val modifiedTime: Long,
    val mimeType: String,
    val uri: Uri,
    val duration: Long,
    val size: Long,
    private val directory: Boolean,
    val itemCount: Int = 0,
) {
    fun isDirectory(): Boolean = directory

    /**
     * A folder is never media, whatever its mimeType says.
     */
    fun isImage(): Boolean = !directory && FileHelper.isImage(mimeType)

    fun isVideo(): Boolean = !directory && FileHelper.isVideo(mimeType)

    fun isAudio(): Boolean = !directory && FileHelper.isAudio(mimeType)

    /**
     * Only images, videos and audio get a thumbnail. Folders and other files always give null from
     * getThumbnail.
     */
    fun hasThumbnail(): Boolean = isImage() || isVideo() || isAudio()

    /**
     * The system's thumbnail of an image, video or audio row, or null when there is none.
     */
    fun getThumbnail(context: Context): Bitmap? {
        if (!hasThumbnail()) return null
        return try {
            // ContentResolver.loadThumbnail exists from API 29 and does blocking I/O, so call this
            // off the main thread. Any failure gives null.
            context.contentResolver.loadThumbnail(uri, Size(THUMBNAIL_SIZE, THUMBNAIL_SIZE), null)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Opens the file in the app the system picks for its type; onFail runs when no app can.
     */
    fun open(context: Context, onFail: () -> Unit) {
        start(context, viewIntent(), onFail)
    }

    /**
     * Lets the user choose the app to open the file with; onFail runs when no app can.
     */
    fun openWith(context: Context, onFail: () -> Unit) {
        val intent = viewIntent()
        // A chooser intent always resolves, to the chooser itself. So the plain view intent is
        // checked first, to know whether any app can open the file.
        if (intent.resolveActivity(context.packageManager) == null) {
            onFail()
            return
        }
        start(context, Intent.createChooser(intent, null), onFail)
    }

    private fun viewIntent(): Intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, mimeType.ifBlank { "*/*" })
        // Lets the receiving app read a content uri it has no permission for.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    private fun start(context: Context, intent: Intent, onFail: () -> Unit) {
        // startActivity from a non-Activity context throws unless NEW_TASK is set.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            onFail()
        }
    }

    companion object {
        /**
         * Thumbnails are requested as a 256 x 256 px square.
         */
        private const val THUMBNAIL_SIZE = 256

        /**
         * An item for a file or folder on disk. A folder's itemCount counts hidden children only
         * when showHidden is set.
         */
        fun fromFile(file: File, showHidden: Boolean): FileItem {
            // Example: the parent "<storage>/DCIM/Camera" gives "DCIM/Camera/". A file directly in
            // the storage root gives "".
            val relative = file.parentFile
                ?.relativeToOrNull(Environment.getExternalStorageDirectory())?.path.orEmpty()
            // id is the hash of the path, not a MediaStore id, and two paths can share it.
            // modifiedTime goes from milliseconds to seconds to match MediaStore rows. Folders get
            // size 0.
            return FileItem(
                id = file.absolutePath.hashCode().toLong(),
                path = file.absolutePath,
                relativePath = if (relative.isEmpty()) "" else "$relative/",
                name = file.name,
                modifiedTime = file.lastModified() / 1000,
                mimeType = FileHelper.getMimeType(file),
                uri = Uri.fromFile(file),
                duration = 0,
                size = if (file.isDirectory) 0 else file.length(),
                directory = file.isDirectory,
                itemCount = FileHelper.countFiles(file, showHidden),
            )
        }
    }
}
