/*
 * Shows the user's liked themes in a three-column grid. At creation it inflates the binding, sends
 * a screen-view event to the analytics SDK and sets up the RecyclerView with its layout, spacing
 * and adapter. On every resume, a coroutine on the IO dispatcher reads the liked list from
 * ThemeDao, then switches to the main thread to show or hide the empty view and pass the list to
 * the adapter. initView must run before the first onResume, because getData uses mAdapter.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityMineLikeBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.MineLikeAdapter
import com.quavafen.callshow.StringDecoder
import com.obraren.toolmodularui.decoration.GridSpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AdSwitch

/**
 * 我的点赞列表
 */
@Route(path = "/callshow/CollectActivity")
class MineLikeActivity : SimpleActivity<ActivityMineLikeBinding>(R.layout.activity_mine_like),
    View.OnClickListener {

    /**
     * Created in initView; getData registers an observer on it and calls setData.
     */
    private lateinit var mAdapter: MineLikeAdapter
    /**
     * Replaced by a fresh DAO result on each resume and read only after that assignment.
     */
    private lateinit var mThemeList: List<ThemeData>

    /**
     * The root becomes the content view before the private setup, which needs
     * binding.recyclerView.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding = com.quavafen.callmodule.databinding.ActivityMineLikeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        AdSwitch.setEnabled(this, true)
        //神策事件统计配置
        val sCConfig = StringDecoder.decode("")
        try {
            // JSONObject.put can throw JSONException, which the surrounding try catches;
            // localClassName is the activity's class name relative to its package.
            val properties = JSONObject().apply {
                put("title", sCConfig)
                put("screen_name", localClassName)
                put("app_version", AppUtils.getAppVersionCode())
            }
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            "异常" + e.message
        }
        val gridLayoutManager = GridLayoutManager(this, 3)
        mAdapter = MineLikeAdapter(this)
        binding.recyclerView.layoutManager = gridLayoutManager
        // 12dp is converted to pixels for the screen density, e.g. 36 px at density 3.0.
        binding.recyclerView.addItemDecoration(
            GridSpaceItemDecoration.Builder(this)
                .apply { setSpacing(SizeUtils.dp2px(12f)) }
                .build()
        )
        binding.recyclerView.adapter = mAdapter
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> onBackPressed()
        }
    }

    /**
     * Reloading on each resume lets likes changed on other screens show when the user returns.
     */
    override fun onResume() {
        super.onResume()
        launch(Dispatchers.IO) {
            getData()
        }
    }

    /**
     * Runs on the IO dispatcher, so the DAO read stays off the main thread; every view change is
     * made inside withContext(Dispatchers.Main).
     */
    private suspend fun getData() {
        // Show the empty view once the adapter has no items left
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // This callback can only make the empty view visible, never hide it; hiding happens in
            // the main-thread block below.
            override fun onChanged() {
                super.onChanged()
                if (mAdapter.getItemCount() <= 0) {
                    binding.emptyView.visibility = View.VISIBLE
                }
            }
        })
        mThemeList = ThemeDao.getLikeThemeList()
        withContext(Dispatchers.Main) {
            // With zero liked themes the empty view shows; with three, it hides and one grid row
            // fills.
            if (mThemeList.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
            }
            // toMutableList hands the adapter a new list, not mThemeList itself.
            mAdapter.setData(mThemeList.toMutableList())
        }
    }
}
