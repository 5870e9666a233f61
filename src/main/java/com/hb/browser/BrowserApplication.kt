/*
 * Prepares the process once at start. It registers two skins with QMUI's skin manager and applies
 * the default, then starts Koin with the app context, the server host from resources and two
 * modules. Last it initializes the ad core. The ad config gathers app identity, channel values and
 * ad slot ids from string resources, the package manager and ChannelInfo.
 */
package com.hb.browser

import android.app.Application
import com.hb.adcore.AdCore
import com.hb.adcore.config.AdConfig
import com.hb.adcore.config.AdInfoProvider
import com.hb.adcore.config.AppInfoProvider
import com.hb.android.repository.repositoryModule
import com.hb.browser.ui.LauncherSplashAdView
import com.hb.browser.utils.ChannelInfo
import com.qmuiteam.qmui.skin.QMUISkinManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The app: sets up the QMUI skins, starts Koin with the app server's host and the modules, and
 * starts the ad core with the app's AdConfig.
 */
class BrowserApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        QMUISkinManager.defaultInstance(this).apply {
            // Skins must be added before changeSkin can select one by its id.
            addSkin(SKIN_DEFAULT, R.style.AppSkinDefault)
            addSkin(SKIN_DARK, R.style.AppSkinDark)
            changeSkin(SKIN_DEFAULT)
        }
        startKoin {
            androidContext(this@BrowserApplication)
            // Modules can read the server host as the Koin property "host".
            properties(mapOf("host" to getString(R.string.server_host)))
            modules(appModule, repositoryModule)
        }
        AdCore.getInstance().init(this, adConfig())
    }

    private fun adConfig() = AdConfig().apply {
        appInfoProvider = AppInfoProvider().apply {
            packageName = this@BrowserApplication.packageName
            // The version name comes from the installed package's info for this app's own package.
            appVersionName = packageManager.getPackageInfo(packageName, 0).versionName
            appName = getString(R.string.app_name)
            pc = getString(R.string.adcore_pc)
            mc = ChannelInfo.readChannel(this@BrowserApplication)
            appChannel = ChannelInfo.getManufacturerChannel()
            umengKey = getString(R.string.adcore_umeng_key)
        }
        adInfoProvider = AdInfoProvider().apply {
            appId = getString(R.string.adcore_ad_app_id)
            splashAdID = getString(R.string.adcore_splash_ad_id)
            splashAutoAdd = getString(R.string.adcore_splash_auto_add)
            interstitialAdID = getString(R.string.adcore_interstitial_ad_id)
            nativeAdID = getString(R.string.adcore_native_ad_id)
            rewardAdID = getString(R.string.adcore_reward_ad_id)
        }
        splashAdView = LauncherSplashAdView()
        baseUrl = getString(R.string.adcore_server_url)
    }

    /** The request headers, and AppModule's view models. */
    private val appModule = module {
        // appModule is a property, so it is built during construction and already exists when
        // onCreate passes it to Koin.
        InterceptorModule(this)
        viewModelModule()
        // single keeps one HotSplashAdState for the life of this Koin context.
        single { HotSplashAdState() }
    }

    companion object {
        /**
         * Ids under which the two skins are registered and selected; the two values must differ.
         */
        const val SKIN_DEFAULT = 1
        const val SKIN_DARK = 2
    }
}
