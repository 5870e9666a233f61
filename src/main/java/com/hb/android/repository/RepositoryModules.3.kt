package com.hb.android.repository

import android.content.Context
import com.hb.android.repository.network.api.service.RankService
import com.hb.android.repository.network.api.service.ShortCutService
import com.hb.android.repository.settings.impl.BrowserSettingImpl
import com.hb.android.repository.settings.impl.SearchSettingImpl
import com.hb.android.repository.settings.impl.SettingsImpl
import com.hb.android.repository.settings.impl.UserAgentSettingImpl
import org.koin.dsl.module
import settings.Settings

/**
 * Each single is created lazily on first request and then shared by all consumers.
 */
val serviceModule = module {
    single<ShortCutService> { createShortCutService() }
    single<RankService> { createRankService() }
}
val settingModule = module {
    single<Settings> { SettingsImpl() }
    single<Settings.SearchSetting> { SearchSettingImpl() }
    // Needs a Context definition in the same Koin application, otherwise the first request for
    // BrowserSetting fails to resolve.
    single<Settings.BrowserSetting> { BrowserSettingImpl(get<Context>()) }
    single<Settings.UserAgentSetting> { UserAgentSettingImpl() }
}
