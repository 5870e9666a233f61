package com.hb.android.repository

import android.content.Context
import androidx.room.Room
import com.hb.android.repository.datastore.SessionDataStore
import com.hb.android.repository.datastore.UserDataStore
import com.hb.android.repository.datastore.UserDataStoreImpl
import com.hb.android.repository.db.CacheDatabase
import org.koin.dsl.module

/**
 * Session store construction is delegated to createSessionDataStore, which receives the Koin scope
 * and parameters.
 */
val dataStoreModule = module {
    single<SessionDataStore> {
        createSessionDataStore(this, it)
    }
    single<UserDataStore> {
        UserDataStoreImpl(context = get<Context>())
    }
}

/**
 * Destructive fallback means a schema version change without a migration wipes all cached data
 * instead of crashing.
 */
val databaseModule = module {
    single<CacheDatabase> {
        Room
            .databaseBuilder(get<Context>(), CacheDatabase::class.java, "rocketBrowser")
            .fallbackToDestructiveMigration()
            .build()
    }
}

/**
 * Gson and the transformer are shared singletons; builders, clients and Retrofit are rebuilt on
 * every injection.
 */
val networkModule = module {
    single { NetworkGsonCreator(this, it) }
    single { NetworkResultFlowTransformerCreator(this, it) }
    factory { NetworkOkHttpBuilderCreator(this, it) }
    factory { NetworkOkHttpClientCreator(this, it) }
    factory { NetworkRetrofitCreator(this, it) }
}
