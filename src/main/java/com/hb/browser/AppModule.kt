/*
 * Holds Koin declaration blocks that register view models. Each block is a lambda with a Module
 * receiver, so it adds definitions only when it is invoked on a Module. Every viewModel entry in
 * the first block builds its instance by passing the resolving Scope and the caller's parameters
 * to a separately defined factory or definition function. The constructor wiring therefore lives
 * in those functions, not here. The second block declares nothing.
 */
package com.hb.browser

import com.hb.browser.ui.InterstitialAdViewModel
import com.hb.browser.ui.LauncherViewModel
import com.hb.browser.ui.browser.viewmodel.BrowserTabViewModel
import com.hb.browser.ui.browser.viewmodel.BrowserViewModel
import com.hb.browser.ui.browser.viewmodel.FavoriteStateViewModel
import com.hb.browser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.hb.browser.ui.explorer.EditModeViewModel
import com.hb.browser.ui.explorer.StorageExplorerViewModel
import com.hb.browser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.hb.browser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.hb.browser.ui.explorer.list.app.ApplicationFilesViewModel
import com.hb.browser.ui.explorer.list.doc.DocumentFilesViewModel
import com.hb.browser.ui.explorer.list.media.MediaDirectoryViewModel
import com.hb.browser.ui.explorer.list.media.MediaFileViewModel
import com.hb.browser.ui.explorer.list.single.SingleTypeFileViewModel
import com.hb.browser.ui.favorites.vm.BrowserHistoryViewModel
import com.hb.browser.ui.favorites.vm.FavoritesViewModel
import com.hb.browser.ui.search.CustomSearchEngineViewModel
import com.hb.browser.ui.search.SearchViewModel
import com.hb.browser.ui.setting.BrowserSettingViewModel
import com.hb.browser.ui.shortcut.viewmodel.ShortCutViewModel
import com.hb.browser.ui.user.UserInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Each view model type appears exactly once in this block, so no definition here overrides another
 * of the same type.
 */
val viewModelModule :Module.() ->Unit = {
    viewModel {
        // The definition objects match the constructors, which take no values.
        BrowserTabViewModelDefinition(this, it)
    }

    viewModel {
        // Here `this` is the Koin Scope used to resolve dependencies, and `it` is the
        // ParametersHolder built from any parametersOf values the requester supplied; both go to
        // the factory unchanged.
        SearchViewModelFactory(this, it)
    }

    viewModel {
        CustomSearchEngineViewModelFactory(this, it)
    }

    viewModel {
        BrowserViewModelFactory(this, it)
    }
    viewModel {
        LauncherViewModelFactory(this, it)
    }
    viewModel {
        InterstitialAdViewModelFactory(this, it)
    }
    viewModel{
        FavoritesViewModelFactory(this, it)
    }
    viewModel{
        FavoriteStateViewModelFactory(this, it)
    }
    viewModel{
        BrowserHistoryViewModelFactory(this, it)
    }
    viewModel{
        ShortCutViewModelDefinition(this, it)
    }
    viewModel{
        ShortCutEntryViewModelDefinition(this, it)
    }
    viewModel{
        UserInfoViewModelDefinition(this, it)
    }
    viewModel{
        RecentFileViewModelDefinition(this, it)
    }
    viewModel {
        FileStatisticsViewModelDefinition(this, it)
    }
    viewModel {
        DocumentFilesViewModelDefinition(this, it)
    }
    viewModel {
        ApplicationFilesViewModelDefinition(this, it)
    }
    viewModel {
        SingleTypeFileViewModelDefinition(this, it)
    }
    viewModel {
        MediaDirectoryViewModelDefinition(this, it)
    }
    viewModel {
        // Entry order does not affect resolution, because Koin looks definitions up by type when a
        // view model is requested.
        MediaFileViewModelFactory(this, it)
    }
    viewModel {
        StorageExplorerViewModelFactory(this, it)
    }
    viewModel {
        EditModeViewModelFactory(this, it)
    }
    viewModel {
        BrowserSettingViewModelFactory(this, it)
    }
}

/**
 * Empty declaration block: applying it to a Module adds no definitions.
 */
val wechatModule :Module.() ->Unit ={

}
