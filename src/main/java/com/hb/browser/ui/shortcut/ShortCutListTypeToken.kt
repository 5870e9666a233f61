/*
 * A subclass that keeps the full List<ShortCutUIData> type for Gson parsing.
 */
package com.hb.browser.ui.shortcut

import com.google.gson.reflect.TypeToken
import com.hb.android.repository.uidata.ShortCutUIData

class ShortCutListTypeToken: TypeToken<List<ShortCutUIData>>() {
}
