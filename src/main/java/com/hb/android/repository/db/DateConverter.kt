package com.hb.android.repository.db

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room type converter of the cache database: a Date is stored as its epoch milliseconds.
 */
class DateConverter {

    /**
     * Null maps to null in both directions, so nullable Date columns keep NULL.
     */
    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun toDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }
}
