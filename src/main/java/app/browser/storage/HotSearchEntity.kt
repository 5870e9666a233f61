/*
 * Room entity for one hot_search row, holding an entry's content, order, url and source type;
 * getSourceName turns the source type into a display label.
 */
package app.browser.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "hot_search")
data class HotSearchEntity(

    @PrimaryKey
    val id: Int = 0,
    val sourceType: Int,

    val content: String,

    val order: Int,

    val url: String

) {

    companion object {

        /**
         * 微博热搜
         */
        const val SOURCE_TYPE_1 = 1

        const val SOURCE_TYPE_2 = 2

        const val SOURCE_TYPE_3 = 3

        /**
         * 百度热搜
         */
        const val SOURCE_TYPE_4 = 4

        /**
         * 头条热搜
         */
        const val SOURCE_TYPE_5 = 5
        const val SOURCE_TYPE_10 = 10
        const val SOURCE_TYPE_13 = 13

    }

    /**
     * Only SOURCE_TYPE_1, 4 and 5 have labels; 2, 3, 10, 13 and any other value give an empty
     * string.
     */
    fun getSourceName() = when(sourceType) {
        SOURCE_TYPE_1 -> {
            "微博热搜"
        }
        SOURCE_TYPE_4 -> {
            "百度热搜"
        }
        SOURCE_TYPE_5 -> {
            "头条热搜"
        }
        else -> {
            ""
        }
    }

}
