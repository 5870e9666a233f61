/*
 * Declares the settings contracts as interfaces nested in Settings. BrowserSetting pairs each
 * display or behaviour option with an observe method that returns a Flow and a suspending setter.
 * UserAgentSetting exposes the current agent, the full list and selection by id.
 */
package settings

import app.browser.storage.UserAgentEntity
import kotlinx.coroutines.flow.Flow

/**
 * The browser's settings; BrowserSetting and UserAgentSetting are what the view models inject as
 * data.repository.BrowserSettingRepository and UserAgentRepository.
 */
interface Settings {

    /**
     * A marker with no members, so it puts no requirements on implementers.
     */
    interface SearchSetting

    interface BrowserSetting {
        fun observeImageMode(): Flow<Int>
        fun observeDarkMode(): Flow<Int>
        fun observeFontSize(): Flow<Int>
        fun observeReaderMode(): Flow<Boolean>
        fun observePrivacyMode(): Flow<Boolean>
        fun observeLockPortrait(): Flow<Boolean>
        fun observeBlockIntent(): Flow<Boolean>
        suspend fun setImageMode(imageMode: Int)
        suspend fun setDarkMode(darkMode: Int)
        suspend fun setFontSize(fontSize: Int)
        suspend fun setReaderMode(on: Boolean)
        suspend fun setPrivacyMode(enable: Boolean)
        suspend fun setLockPortrait(lock: Boolean)
        suspend fun setBlockIntent(block: Boolean)
    }

    interface UserAgentSetting {
        /**
         * The element type is nullable, so collectors must handle a null emission.
         */
        fun observeCurrentUserAgent(): Flow<UserAgentEntity?>
        fun observeUserAgents(): Flow<List<UserAgentEntity>>
        suspend fun selectUserAgent(id: Int)
    }
}
