/*
 * Asks the system media scanner to index one file. Constructing the object connects; the
 * connection callback starts the scan; completion disconnects and then runs the caller's callback.
 */
package com.hb.android.filemanager.helper

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import java.io.File

private const val TAG = "SingleMediaScanner"

class SingleMediaScanner(
    context: Context,
    private val file: File,
    private val onScanCompleted: () -> Unit = {}
) : MediaScannerConnection.MediaScannerConnectionClient {

    private val mediaScanner: MediaScannerConnection = MediaScannerConnection(context, this)

    init {
        mediaScanner.connect()
    }

    override fun onMediaScannerConnected() {
        Log.d(TAG, "onMediaScannerConnected start to scan $file")
        // A null MIME type lets the scanner work out the type from the file itself.
        mediaScanner.scanFile(file.absolutePath, null)
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        mediaScanner.disconnect()
        // Runs even when the scan returns a null uri, since neither argument is checked.
        onScanCompleted.invoke()
    }
}
