package com.hb.android.repository

import com.google.gson.Gson
import com.hb.android.repository.network.ResultFlowTransformer
import com.hb.android.repository.network.api.service.RankService
import com.hb.android.repository.network.api.service.ShortCutService
import com.hb.android.repository.repo.config.WebConfigRepository
import com.hb.android.repository.repo.config.WebConfigRepositoryImpl
import com.hb.android.repository.repo.favorites.FavoritesRepository
import com.hb.android.repository.repo.favorites.FavoritesRepositoryImpl
import com.hb.android.repository.repo.history.BrowserHistoryRepository
import com.hb.android.repository.repo.history.BrowserHistoryRepositoryImpl
import com.hb.android.repository.repo.search.SearchRepository
import com.hb.android.repository.repo.search.SearchRepositoryImpl
import com.hb.android.repository.repo.shortcut.ShortCutRepository
import com.hb.android.repository.repo.shortcut.ShortCutRepositoryImpl
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit

private val networkModule = module {

    //Gson
    single<Gson> { gsonDefinition() }
    //结果转换器
    single<ResultFlowTransformer> { resultFlowTransformerDefinition() }
    //okhttp
    factory<OkHttpClient.Builder> { okHttpClientBuilderDefinition() }
    // OkHttpClient and Retrofit are factories, so every get builds a new instance. Code that needs
    // one shared client should hold its own reference.
    factory<OkHttpClient> { okHttpClientDefinition() }

    //Retrofit
    factory<Retrofit> { retrofitDefinition() }
}

/**
 * Each service is a single, so it calls create once on its own freshly built Retrofit, and later
 * changes to the Retrofit definition reach a service only when it is first resolved.
 */
private val serviceModule = module {
    single<ShortCutService> {
        get<Retrofit>().create(ShortCutService::class.java)
    }

    /**
     * 排行版接口
     */
    single<RankService> {
        get<Retrofit>().create(RankService::class.java)
    }
}

internal val repositoryModule = module {
    // Loading repositoryModule alone also loads every module listed here.
    includes(
        databaseModule,
        daoModule,
        networkModule,
        serviceModule,
        dataSourceModule,
        preferenceModule
    )
    //系统配置
    single<WebConfigRepository> { WebConfigRepositoryImpl() }
    //搜索
    single<SearchRepository> { SearchRepositoryImpl() }
    //收藏
    single<FavoritesRepository> { FavoritesRepositoryImpl() }
    //浏览历史
    single<BrowserHistoryRepository> { BrowserHistoryRepositoryImpl() }
    //快捷方式
    single<ShortCutRepository> { ShortCutRepositoryImpl() }
}
