package data.repository

import settings.Settings

/** The same job as Settings.BrowserSetting, so the same type. */
typealias BrowserSettingRepository = Settings.BrowserSetting
