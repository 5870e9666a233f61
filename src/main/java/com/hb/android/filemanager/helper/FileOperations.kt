package com.hb.android.filemanager.helper

import android.content.Context
import java.io.File

/**
 * Copy, move, delete and rename of a file or folder. Each returns whether it worked and has the
 * media scanner re-read the changed paths; onScanCompleted runs once the new (or deleted) path is
 * scanned.
 */

/**
 * Copies this file or folder into targetDir under the same name; an existing name there fails.
 */
fun File.copyFile(context: Context, targetDir: File, onScanCompleted: () -> Unit = {}): Boolean {
    val target = File(targetDir, name)
    // isInside stops a folder from being copied into itself, which would recurse without end.
    if (!exists() || target.exists() || isInside(targetDir)) return false
    val copied = try {
        // I/O errors throw; they count as failure, and whatever was already copied stays.
        copyRecursively(target)
    } catch (e: Exception) {
        false
    }
    if (copied) SingleMediaScanner(context, target, onScanCompleted)
    return copied
}

/**
 * Moves this file or folder into targetDir under the same name; across volumes it copies and then
 * deletes the source.
 */
fun File.moveFile(context: Context, targetDir: File, onScanCompleted: () -> Unit = {}): Boolean {
    val target = File(targetDir, name)
    if (!exists() || target.exists() || isInside(targetDir)) return false
    // renameTo fails across volumes, so copy and delete take over; if the delete fails after the
    // copy, both trees remain and false is returned.
    val moved = renameTo(target) || try {
        copyRecursively(target) && deleteRecursively()
    } catch (e: Exception) {
        false
    }
    if (moved) {
        // The old and new paths are both scanned; only the new path's scan calls onScanCompleted.
        SingleMediaScanner(context, this)
        SingleMediaScanner(context, target, onScanCompleted)
    }
    return moved
}

fun File.deleteFile(context: Context, onScanCompleted: () -> Unit = {}): Boolean {
    if (!exists()) return false
    // A folder may be partly removed before this fails; then false is returned and nothing is
    // scanned.
    val deleted = deleteRecursively()
    if (deleted) SingleMediaScanner(context, this, onScanCompleted)
    return deleted
}

/**
 * Renames this file or folder in place; a name that is taken or holds a path separator fails.
 */
fun File.rename(context: Context, newName: String, onScanCompleted: () -> Unit = {}): Boolean {
    val target = File(parentFile, newName)
    // Rejecting separators keeps the rename inside the same parent folder.
    if (!exists() || newName.contains(File.separatorChar) || target.exists()) return false
    val renamed = renameTo(target)
    if (renamed) {
        SingleMediaScanner(context, this)
        SingleMediaScanner(context, target, onScanCompleted)
    }
    return renamed
}

/** A folder can't be copied or moved into itself or its own subfolder. */
private fun File.isInside(dir: File): Boolean =
    dir.canonicalFile.toPath().startsWith(canonicalFile.toPath())
