/*
 * Persists seven browser preferences, three Int and four Boolean, in a private SharedPreferences
 * file and exposes each as a Flow backed by its own MutableStateFlow. Each flow starts from the
 * value stored at construction, and values are read from the file only then. Every setter goes
 * through write, which stores the value and then sets the flow, so collectors see the change
 * without rereading the file.
 */
package com.hb.android.repository.settings.impl

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import settings.Settings

/**
 * The browser settings kept in SharedPreferences; each one is also held in a StateFlow, so a write
 * reaches every observer.
 */
class BrowserSettingImpl(context: Context) : Settings.BrowserSetting {

    private val prefs = context.getSharedPreferences("browser_setting", Context.MODE_PRIVATE)

    /**
     * Stored values seed the flows. With nothing stored, the two modes start at 0, font size
     * starts at 100 and every flag starts at false.
     */
    private val imageMode = MutableStateFlow(prefs.getInt(KEY_IMAGE_MODE, 0))
    private val darkMode = MutableStateFlow(prefs.getInt(KEY_DARK_MODE, 0))
    private val fontSize = MutableStateFlow(prefs.getInt(KEY_FONT_SIZE, 100))
    private val readerMode = MutableStateFlow(prefs.getBoolean(KEY_READER_MODE, false))
    private val privacyMode = MutableStateFlow(prefs.getBoolean(KEY_PRIVACY_MODE, false))
    private val lockPortrait = MutableStateFlow(prefs.getBoolean(KEY_LOCK_PORTRAIT, false))
    private val blockIntent = MutableStateFlow(prefs.getBoolean(KEY_BLOCK_INTENT, false))

    override fun observeImageMode(): Flow<Int> = imageMode
    override fun observeDarkMode(): Flow<Int> = darkMode
    override fun observeFontSize(): Flow<Int> = fontSize
    override fun observeReaderMode(): Flow<Boolean> = readerMode
    override fun observePrivacyMode(): Flow<Boolean> = privacyMode
    override fun observeLockPortrait(): Flow<Boolean> = lockPortrait
    override fun observeBlockIntent(): Flow<Boolean> = blockIntent

    /**
     * Each setter pairs a key with its own flow; pairing a key with the wrong flow would let
     * observers and the stored value disagree.
     */
    override suspend fun setImageMode(imageMode: Int) = write(KEY_IMAGE_MODE, this.imageMode, imageMode)
    override suspend fun setDarkMode(darkMode: Int) = write(KEY_DARK_MODE, this.darkMode, darkMode)
    override suspend fun setFontSize(fontSize: Int) = write(KEY_FONT_SIZE, this.fontSize, fontSize)
    override suspend fun setReaderMode(on: Boolean) = write(KEY_READER_MODE, readerMode, on)
    override suspend fun setPrivacyMode(enable: Boolean) = write(KEY_PRIVACY_MODE, privacyMode, enable)
    override suspend fun setLockPortrait(lock: Boolean) = write(KEY_LOCK_PORTRAIT, lockPortrait, lock)
    override suspend fun setBlockIntent(block: Boolean) = write(KEY_BLOCK_INTENT, blockIntent, block)

    private fun <T> write(key: String, state: MutableStateFlow<T>, value: T) {
        prefs.edit().apply {
            // Only Int and Boolean are written, the two types the setters pass.
            when (value) {
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
            }
        }.apply()
        // apply() writes to disk in the background, so the flow is updated at once. Being a
        // StateFlow, it emits nothing when the new value equals the current one.
        state.value = value
    }

    /**
     * Keys in the browser_setting file. Renaming one leaves the earlier stored value unread, so
     * that setting falls back to its default.
     */
    private companion object {
        const val KEY_IMAGE_MODE = "image_mode"
        const val KEY_DARK_MODE = "dark_mode"
        const val KEY_FONT_SIZE = "font_size"
        const val KEY_READER_MODE = "reader_mode"
        const val KEY_PRIVACY_MODE = "privacy_mode"
        const val KEY_LOCK_PORTRAIT = "lock_portrait"
        const val KEY_BLOCK_INTENT = "block_intent"
    }
}
