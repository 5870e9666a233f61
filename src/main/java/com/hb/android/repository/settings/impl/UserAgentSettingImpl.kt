/*
 * Serves the user agents stored through UserAgentDao, with the selected one offered as its own
 * flow. Both observe flows run seed before the database flow starts. seed inserts three rows only
 * when the table is empty, so later collections leave stored rows alone.
 */
package com.hb.android.repository.settings.impl

import app.browser.storage.UserAgentEntity
import app.db.dao.UserAgentDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import settings.Settings
import useragent.UserAgentProvider

/**
 * The user agents in the user_agent table; the first read fills an empty table with the WebView's
 * own agent (selected), a desktop one and an iPhone one.
 */
class UserAgentSettingImpl : Settings.UserAgentSetting, KoinComponent {

    private val dao: UserAgentDao by inject()

    /**
     * Serializes seed within this instance, so two flows starting together cannot both see a count
     * of 0 and insert the rows twice.
     */
    private val seedLock = Mutex()

    private suspend fun seed() = seedLock.withLock {
        if (dao.count() == 0) {
            // Only the first row, which carries the WebView default agent, starts selected.
            dao.insertAll(
                listOf(
                    UserAgentEntity(0, "默认", UserAgentProvider.defaultUserAgent(), true),
                    UserAgentEntity(0, "电脑", DESKTOP, false),
                    UserAgentEntity(0, "iPhone", IPHONE, false),
                )
            )
        }
    }

    override fun observeCurrentUserAgent(): Flow<UserAgentEntity?> = dao.observeSelected().onStart { seed() }

    override fun observeUserAgents(): Flow<List<UserAgentEntity>> = dao.observeAll().onStart { seed() }

    /**
     * Passes straight to the DAO and does not seed first.
     */
    override suspend fun selectUserAgent(id: Int) = dao.select(id)

    private companion object {
        const val DESKTOP = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
        const val IPHONE = "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Mobile/15E148 Safari/604.1"
    }
}
