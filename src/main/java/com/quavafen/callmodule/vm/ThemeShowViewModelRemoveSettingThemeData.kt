/*
 * Passes the theme data to the repository to be removed as a setting.
 */
package com.quavafen.callmodule.vm

import com.quavafen.callmodule.data.model.ThemeData

internal suspend fun ThemeShowViewModel.removeSettingThemeDataAction(
    themeData: ThemeData,
) {
    repository.removeSettingThemeData(themeData)
}
