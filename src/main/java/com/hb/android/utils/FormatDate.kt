package com.hb.android.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val DATE_PATTERN = "yyyy-MM-dd"

/**
 * A new formatter per call, because SimpleDateFormat is not thread-safe.
 */
fun formatDate(date: Date): String = SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(date)

fun formatDate(millis: Long): String = formatDate(Date(millis))

// Same JVM signature as formatDate(Date), so it takes another JVM name.
@JvmName("formatThisDate")
fun Date.formatDate(): String = formatDate(this)
