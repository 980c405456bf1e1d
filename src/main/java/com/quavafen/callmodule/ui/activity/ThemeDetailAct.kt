/*
 * Hosts a ThemeShowFragment and feeds it values taken from the launching intent. handleIntent
 * inflates the binding, sets it as the content view and copies the extras into fields, using a
 * default for any key that is absent. initView then sends a screen-view event to SensorsData, adds
 * the fragment to fc_container with those fields, and finishes the activity when a bus event
 * arrives. Activity results are forwarded to the attached fragments. On destroy it posts bus
 * messages, with one more when AdManager.adLoadTimes has reached 3.
 */
package com.quavafen.callmodule.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityThemeDetailBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.util.AdManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.BusHelper

import org.json.JSONObject

class ThemeDetailAct : SimpleActivity<ActivityThemeDetailBinding>(R.layout.activity_theme_detail) {
    /**
     * This field and those below are filled only in handleIntent and passed unchanged to
     * ThemeShowFragment.newInstance; when there are no extras, the initial values here are what
     * the fragment gets.
     */
    private var themePosition = 0
    private var themeClass: String = ""
    private var newPrecessType: String = ""
    private var pageNumber = 1
    private var pageType = 1
    // 数据来源
    private var dataSource: String = ""
    private var dataSourceThemeId: String = ""
    private var dataSourceCategoryName: String= ""
    private var dataSourceFromWallpaper = false
    private var isStaticWallpaper = false
    private var dataSourceFromTab = false
    private var dataSourceCategory:String = ""

    private fun handleIntent() {
        // The binding is inflated and set as the content view here, so handleIntent must run
        // before any code reads views from binding.
        binding = ActivityThemeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.extras?.let {
            themeClass = it.getString(StringDecoder.decode(""), "")
            newPrecessType = it.getString(StringDecoder.decode(""), "")
            // If the string extra is blank or missing, an int extra is used as text instead, so an
            // int of 5 gives "5" and a missing int gives "0".
            if (themeClass.isBlank()){
                themeClass = it.getInt(StringDecoder.decode(""), 0).toString()
            }
            themePosition = it.getInt(StringDecoder.decode(""), 0)
            // Page number and page type default to 1, while the position defaults to 0.
            pageNumber = it.getInt(StringDecoder.decode(""), 1)
            pageType = it.getInt(StringDecoder.decode(""), 1)
            dataSource = it.getString(StringDecoder.decode(""),StringDecoder.decode(""))
            dataSourceThemeId = it.getString(StringDecoder.decode(""),"")
            dataSourceCategoryName = it.getString(StringDecoder.decode(""),"")
            dataSourceCategory = it.getString(StringDecoder.decode(""),"")
            dataSourceFromWallpaper = it.getBoolean(StringDecoder.decode(""),false)
            dataSourceFromTab = it.getBoolean(StringDecoder.decode(""),false)
            isStaticWallpaper = it.getBoolean(StringDecoder.decode(""),false)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        handleIntent()
        var dataPageSource = StringDecoder.decode("")
        // Any failure while building or sending the event is caught and ignored, so the screen
        // still opens.
        try {
            val properties = JSONObject()
            properties.put("title",dataPageSource )
            properties.put("screen_name", localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            "" + e.message
        }
        // commitNowAllowingStateLoss runs the transaction at once, so the fragment is attached
        // when initView returns, and it does not fail if state was already saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fc_container,
                ThemeShowFragment.newInstance(themeClass, themePosition,newPrecessType,pageNumber,pageType,dataSource,dataSourceThemeId,dataSourceCategoryName, dataSourceFromWallpaper,isStaticWallpaper,dataSourceFromTab,dataSourceCategory)
            ).commitNowAllowingStateLoss()

        // The observer is tied to this activity's lifecycle, and any message posted on that key
        // closes the activity.
        BusHelper.observe(StringDecoder.decode(""), this) {
            this.finish()
        }
    }



    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to each fragment the manager holds directly, so that
        // ThemeShowFragment can receive results from activities it started.
        if ((supportFragmentManager.fragments != null) && (supportFragmentManager.fragments.size > 0)) {
            val fragments: MutableList<Fragment> = supportFragmentManager.fragments
            for (fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
        for (i in 0 until 10) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These messages are posted after super.onDestroy, whenever the activity is destroyed,
        // whether it was closed by the user, by the bus event or by the system.
        BusHelper.postString(StringDecoder.decode(""), "")
        BusHelper.postInt(StringDecoder.decode(""), 1)

        // The extra message is sent only when the shared ad load count is at least 3, so with
        // counts 2 and 3 it is skipped and sent.
        if (AdManager.adLoadTimes >= 3){
            BusHelper.postString(StringDecoder.decode(""), "")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
