/*
 * Declares the Koin modules of the data layer and bundles them into repositoryModule. Lookups
 * chain through them: a service asks for Retrofit, which pulls in the OkHttpClient, its builder,
 * each registered Interceptor and the shared Gson, while every DAO pulls in the single Room
 * database. Several definitions call get<Context>(), so a Context must be resolvable in the same
 * Koin application, and the "host" property must be set before Retrofit is first built.
 */
package com.hb.android.repository

import android.content.Context
import androidx.room.Room
import com.hb.android.filemanager.repository.FileRepository
import com.hb.android.filemanager.repository.FileRepositoryImpl
import com.hb.android.repository.datastore.SessionDataStore
import com.hb.android.repository.datastore.SessionDataStoreImpl
import com.hb.android.repository.datastore.UserDataStore
import com.hb.android.repository.datastore.UserDataStoreImpl
import com.hb.android.repository.db.CacheDatabase
import com.hb.android.repository.network.api.service.LoginService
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
import com.hb.android.repository.settings.impl.BrowserSettingImpl
import com.hb.android.repository.settings.impl.SearchSettingImpl
import com.hb.android.repository.settings.impl.SettingsImpl
import com.hb.android.repository.settings.impl.UserAgentSettingImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import settings.Settings

/**
 * SessionDataStore resolves UserDataStore through the same graph, so both singles share one
 * UserDataStore instance.
 */
val dataStoreModule = module {
    single<SessionDataStore> {
        createSessionDataStore(this, it)
    }
    single<UserDataStore> {
        UserDataStoreImpl(context = get<Context>())
    }
}

val databaseModule = module {
    single<CacheDatabase> {
        // The database file is named "rocketBrowser"; with fallbackToDestructiveMigration, a
        // version bump that has no migration drops and recreates the tables, so cached rows are
        // lost.
        Room
            .databaseBuilder(get<Context>(), CacheDatabase::class.java, "rocketBrowser")
            .fallbackToDestructiveMigration()
            .build()
    }
}

val networkModule = module {
    single { NetworkGsonCreator(this, it) }
    single { NetworkResultFlowTransformerCreator(this, it) }
    // The builder, the client and Retrofit are factories, so every get<Retrofit>() builds a new
    // OkHttpClient with its own connection pool; Gson and the transformer stay single.
    factory { NetworkOkHttpBuilderCreator(this, it) }
    factory { NetworkOkHttpClientCreator(this, it) }
    factory { NetworkRetrofitCreator(this, it) }
    // The scope ResultFlowTransformer runs its success callbacks in, living as long as the app.
    single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
}

/**
 * This has the same (Scope, ParametersHolder) shape as the creator objects; the parameters are
 * unused.
 */
internal fun createSessionDataStore(scope: Scope, it: ParametersHolder): SessionDataStore =
    SessionDataStoreImpl(scope.get<Context>(), scope.get<UserDataStore>())

val serviceModule = module {
    // The services are singles, so each proxy is built once, from the Retrofit instance created on
    // first lookup.
    single<ShortCutService> {
        get<Retrofit>().create(ShortCutService::class.java)
    }

    /**
     * 排行版接口
     */
    single<RankService> {
        get<Retrofit>().create(RankService::class.java)
    }

    single<LoginService> {
        get<Retrofit>().create(LoginService::class.java)
    }
}

val daoModule = module {
    // Each DAO single is bound to the return type of its accessor, and resolving any of them
    // forces the CacheDatabase single to be built.
    single { get<CacheDatabase>().hotSearchDao() }
    single { get<CacheDatabase>().searchEngineDao() }
    single { get<CacheDatabase>().searchHistoryDao() }
    single { get<CacheDatabase>().shortCutDao() }
    single { get<CacheDatabase>().browseHistoryDao() }
    single { get<CacheDatabase>().favoritesDao() }
    single { get<CacheDatabase>().userAgentDao() }
}

val settingModule = module {
    // Each settings interface gets its own single, and only BrowserSettingImpl needs the Context.
    single<Settings> { SettingsImpl() }
    single<Settings.SearchSetting> { SearchSettingImpl() }
    single<Settings.BrowserSetting> { BrowserSettingImpl(get<Context>()) }
    single<Settings.UserAgentSetting> { UserAgentSettingImpl() }
}

internal val repositoryModule = module {
    // includes() merges these modules, so loading repositoryModule alone registers the whole
    // graph; definitions are resolved at lookup time, not in this order.
    includes(
        databaseModule,
        daoModule,
        networkModule,
        serviceModule,
        dataStoreModule,
        settingModule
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
    //文件
    single<FileRepository> { FileRepositoryImpl(get()) }
}
