package model

/**
 * A media folder (MediaStore bucket): its file count, the files' total size and the newest file
 * as cover. path is the folder's path relative to external storage, e.g. "DCIM/Camera".
 */
data class FolderInfo(
    val bucketId: Int,
    val name: String,
    val totalSize: Long,
    val count: Int,
    val cover: FileItem,
) {
    /**
     * Example: "DCIM/Camera/" gives "DCIM/Camera". An empty relativePath gives "".
     */
    val path: String get() = cover.relativePath.trimEnd('/')
}
