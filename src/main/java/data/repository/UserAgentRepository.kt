package data.repository

import settings.Settings

/** The same job as Settings.UserAgentSetting, so the same type. */
typealias UserAgentRepository = Settings.UserAgentSetting
