/*
 * Pairs a browsing-history or favorites entry with whether it has already been added as a
 * shortcut.
 */
package com.hb.browser.ui.shortcut.adapter

import app.browser.storage.BrowseHistoryEntity
import app.browser.storage.FavoritesEntity

sealed interface ShortCutItem{
    data class HistoryShortCutItem(val shortCut:BrowseHistoryEntity, val added:Boolean):ShortCutItem

    data class FavoriteShortCutItem(val shortCut:FavoritesEntity,val added:Boolean):ShortCutItem
}
