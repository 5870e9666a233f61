/*
 * Room entity for one search_engine row: an engine's name, optional icon and preferred flag.
 */
package app.browser.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_engine")
data class SearchEngineEntity(

    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val icon: String? = null,

    /**
     * 搜索引擎的地址url, 格式为: "https://www.baidu.com/s?wd=" 的最后必须是 =
     */
    val urlPattern: String,

    val preferred: Boolean = false

) {

    /**
     * Plain concatenation with no escaping: pattern "…?q=" with query "cat" gives "…?q=cat".
     */
    fun buildSearchUrl(query: String) = urlPattern + query


}
