/*
 * Empty implementations of Settings and Settings.SearchSetting that add no members of their own.
 */
package com.hb.android.repository.settings.impl

import settings.Settings

class SettingsImpl : Settings

class SearchSettingImpl : Settings.SearchSetting
