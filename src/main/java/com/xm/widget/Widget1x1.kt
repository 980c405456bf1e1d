package com.xm.widget

import android.appwidget.AppWidgetProvider

/**
 * Home-screen widget of the app. Its look (initialLayout) comes from the appwidget-provider
 * meta-data of its manifest entry; LaunchActivity enables or disables it with [ReHiUtils].
 */
class Widget1x1 : AppWidgetProvider()
