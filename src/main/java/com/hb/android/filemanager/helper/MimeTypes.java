package com.hb.android.filemanager.helper;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Common MIME Type constants
 */
public final class MimeTypes {
    public static final MimeTypes INSTANCE = new MimeTypes();
    public static final String MIME_HTML = "text/html";
    public static final String MIME_JAVASCRIPT = "text/javascript";
    public static final String MIME_JSON = "application/json";
    public static final String MIME_CSS = "text/css";

    public static final String MIME_ANY = "*/*";
    public static final String MIME_VIDEO = "video/*";
    public static final String MIME_AUDIO = "audio/*";
    public static final String MIME_AAC = "audio/aac";
    public static final String MIME_MPEG_AUDIO = "audio/mpeg";
    public static final String MIME_WAV = "audio/wav";
    public static final String MIME_IMAGE = "image/*";
    public static final String MIME_CSV = "text/csv";
    public static final String MIME_EPUB = "application/epub+zip";
    public static final String MIME_DOC = "application/msword";
    public static final String MIME_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String MIME_PDF = "application/pdf";
    public static final String MIME_PPT = "application/vnd.ms-powerpoint";
    public static final String MIME_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String MIME_RTF = "application/rtf";
    public static final String MIME_PLAIN_TEXT = "text/plain";
    public static final String MIME_XLS = "application/vnd.ms-excel";
    public static final String MIME_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String MIME_XML = "application/xml";
    public static final String MIME_TEXT_XML = "text/xml";
    public static final String MIME_ATOM = "application/atom+xml";

    public static final String MIME_ZIP = "application/zip";
    public static final String MIME_7Z = "application/x-7z-compressed";
    public static final String MIME_RAR = "application/vnd.rar";
    public static final String MIME_GZIP = "application/gzip";

    public static final String MIME_APK = "application/vnd.android.package-archive";


    @NonNull
    public static String stripExtension(@Nullable String filename) {
        return hasExtension(filename) ? StringsKt.substringBeforeLast(filename == null ? "" : filename, '.', filename == null ? "" : filename) : filename == null ? "" : filename;
    }

    @NonNull
    public static String getExtension(@Nullable String filename) {
        return hasExtension(filename) ? StringsKt.substringAfterLast(filename == null ? "" : filename, '.', "") : "";
    }

    public static boolean hasExtension(@Nullable String filename) {
        return filename != null && new Regex("(.*?)\\.[a-zA-Z0-9]+").matches(filename);
    }
}
