package com.hb.browser

import android.app.Application
import com.hb.android.repository.repositoryModule
import com.qmuiteam.qmui.skin.QMUISkinManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The app: sets up the QMUI skins and starts Koin with the app server's host and the modules.
 */
class BrowserApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        QMUISkinManager.defaultInstance(this).apply {
            addSkin(SKIN_DEFAULT, R.style.AppSkinDefault)
            addSkin(SKIN_DARK, R.style.AppSkinDark)
            changeSkin(SKIN_DEFAULT)
        }
        startKoin {
            androidContext(this@BrowserApplication)
            properties(mapOf("host" to getString(R.string.server_host)))
            modules(module { viewModel { LauncherViewModelFactory(this, it) } }, repositoryModule)
        }
    }

    companion object {
        const val SKIN_DEFAULT = 1
        const val SKIN_DARK = 2
    }
}
