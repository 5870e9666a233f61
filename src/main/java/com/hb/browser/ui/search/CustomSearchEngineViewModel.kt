/*
 * Empty ViewModel that can resolve Koin dependencies; it declares no state or logic.
 */
package com.hb.browser.ui.search

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

class CustomSearchEngineViewModel : ViewModel(), KoinComponent {

}
