package com.hb.android.repository.repo.config

import kotlinx.coroutines.flow.Flow

interface WebConfigRepository {
    /**
     * Emits a new config whenever any of the underlying settings changes.
     */
    fun observeWebViewConfig(): Flow<WebViewConfig>
}

/** The same job as WebConfigRepository, so the same type. */
typealias ConfigRepository = WebConfigRepository
