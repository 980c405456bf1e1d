/*
 * Shows a settings screen with a call-show switch, a cache-size readout with a clear action, and
 * an account-logout entry. initView binds the layout, fills the switch from MmkvFlagStore and
 * registers this activity as the click listener for four views, which onClick dispatches by view
 * id. Cache work runs in coroutines on Dispatchers.Default: getFileSize walks a directory tree,
 * computeFileSizeAndUnit scales the byte total to a unit, and the text is written back on Main. A
 * switch change is stored and shown only inside a callback or a confirm listener, not on the click
 * itself.
 */
package com.quavafen.callmodule.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivitySettingCommonBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.CheckCloseCallShowDialog
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.xm.ark.adcore.core.AdSdk
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppDirs
import unnamed.StepCount
import unnamed.StoragePaths

class SettingCommonActivity : SimpleActivity<ActivitySettingCommonBinding>(R.layout.activity_setting_common),
    View.OnClickListener {
    /**
     * Step between units; M_SIZE and G_SIZE come to 1,048,576 and 1,073,741,824, the thresholds
     * computeFileSizeAndUnit compares against.
     */
    val K_SIZE = 1024L
    val M_SIZE = K_SIZE * K_SIZE
    val G_SIZE = K_SIZE * K_SIZE * K_SIZE

    /**
     * binding is assigned before initActionBar and getData because both read it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivitySettingCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StepCount.setup(this, true)
        initActionBar()
        getData()

        //当前使用来电秀
        val useCallShow = MmkvFlagStore.getFlagKeyA()
        // The switch reflects the stored flag; the whole itemCallShow row takes the click, and
        // onClick derives the new state from the switch.
        binding.let {
            it.itemEnableCallShow.setSwitchIsChecked(useCallShow)
            it.ivBack.setOnClickListener(this)
            it.itemCallShow.setOnClickListener(this)
            it.itemCleanCache.setOnClickListener(this)
            it.itemLogoutAccount.setOnClickListener(this)
        }
    }

    private fun getData() {
        //当前缓存
        initCacheCount()
    }

    //设置头部
    private fun initActionBar() {
        binding.let {
            it.overThemePages.tvTitle.text = com.quavafen.callshow.ooOooO00.ooOooO00("")
        }
    }

    //初始化显示缓存数量
    private fun initCacheCount() {
        // Walking the file tree runs on Default; only the TextView update hops back to Main, since
        // views must be touched on the UI thread.
        launch(Dispatchers.Default) {
            //获取glide的缓存路径
            val glideCachePath = Glide.getPhotoCacheDir(this@SettingCommonActivity)?.absolutePath.toString()
            val exportPath = AppDirs.getBaseDir()
            // A failure to create the export directory is swallowed so the size display still
            // updates; that directory is not counted here.
            try {
                StoragePaths.ensureDir(exportPath)
            } catch (e: Exception) {
            }

            val size = getFileSize(glideCachePath)
            val sizeStr = computeFileSize(size)

            withContext(Main) {
                binding.tvCacheSize.text = sizeStr
            }
        }
    }


    private fun cleanCache() {
        // Glide's clearDiskCache must run off the main thread, so the whole clean runs on Default.
        launch(Dispatchers.Default) {
            try {
                //清除图片缓存
                val glideCachePath = getCacheDir(this@SettingCommonActivity)
                cleanDiskCache(this@SettingCommonActivity)
                val exportPath = AppDirs.getBaseDir()
                StoragePaths.ensureDir(exportPath)


                // The shown total adds the remaining Glide cache and the export directory, e.g. 0
                // plus 2048 bytes gives "2" with the unit for the 1024-to-M_SIZE range.
                val size = getFileSize(glideCachePath) + getFileSize(exportPath)
                val sizeStr = computeFileSize(size)

                withContext(Main) {
                    binding.tvCacheSize.text = sizeStr
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 清理本地缓存
     */
    private fun cleanDiskCache(context: Context) {
        //清理缓存
        Glide.get(context).clearDiskCache()
    }

    private fun getCacheDir(context: Context): String {
        // Resolves the named subfolder of Glide's photo cache; a null result becomes the text
        // "null".
        return Glide.getPhotoCacheDir(context, "image_manager_disk_cache")?.absolutePath.toString()
    }

    /**
     * * 计算文件大小并携带单位
     *
     * @param fileSize 文件大小
     * @return 带单位的文件大小
     */
    private fun computeFileSize(fileSize: Long): String {
        // One decimal place; number and unit are joined with no space, e.g. 1536 bytes gives "1.5"
        // followed by the unit text.
        val arrays = computeFileSizeAndUnit(fileSize, 1)
        var size = ""
        if (arrays.size == 2) {
            size = arrays[0] + arrays[1]
        }
        return size
    }

    /**
     * * 计算文件大小并携带单位
     *
     * @param fileSize 文件大小
     * @param scale    小数点位数
     * @return arrays [fileSize, unit]
     */
    private fun computeFileSizeAndUnit(fileSize: Long, scale: Int): Array<String?> {
        val array = arrayOfNulls<String>(2)
        val fileSizeTemp: BigDecimal
        // Picks the largest unit whose threshold the size reaches: 500 stays 500 bytes, while 1536
        // is below M_SIZE and becomes 1536/1024 = 1.5.
        if (fileSize < K_SIZE) {
            fileSizeTemp = BigDecimal(fileSize.toDouble())
            array[1] = com.quavafen.callshow.ooOooO00.ooOooO00("")
        } else if (fileSize < M_SIZE) {
            fileSizeTemp = BigDecimal(fileSize.toDouble() / K_SIZE)
            array[1] = com.quavafen.callshow.ooOooO00.ooOooO00("")
        } else if (fileSize < G_SIZE) {
            fileSizeTemp = BigDecimal(fileSize.toDouble() / M_SIZE)
            array[1] = com.quavafen.callshow.ooOooO00.ooOooO00("")
        } else {
            fileSizeTemp = BigDecimal(fileSize.toDouble() / G_SIZE)
            array[1] = com.quavafen.callshow.ooOooO00.ooOooO00("")
        }
        // Whole values drop the decimal: 2048 bytes is 2.0 and prints "2"; 1100 bytes is
        // 1.07421875, rounded half up to "1.1".
        val flag = fileSizeTemp.toDouble() % 1 == 0.0
        if (flag) {
            array[0] = fileSizeTemp.toFloat().toLong().toString()
        } else {
            array[0] = fileSizeTemp.setScale(scale, RoundingMode.HALF_UP).toFloat().toString()
        }
        return array
    }

    /**
     * 获取文件大小(文件夹或者文件)
     */
    private fun getFileSize(path: String): Long {
        // Sums file lengths recursively through every subdirectory; a path that does not exist
        // adds 0.
        var size: Long = 0
        val f = File(path)
        if (f.exists()) {
            if (f.isDirectory) {
                val subFiles = f.listFiles()
                for (subFile in subFiles) {
                    size += getFileSize(subFile.absolutePath)
                }
            } else {
                size += f.length()
            }
        }
        return size
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.item_call_show -> {
                binding.let {
                    // The target state is the opposite of what the switch shows now.
                    val useCallShow = !it.itemEnableCallShow.getSwitchIsChecked()
                    if (useCallShow) {
                        // Turning on waits for restoreToThemeRingtone; the flag, switch and toast
                        // change only inside its callback.
                        launch {
                            SystemUtil.restoreToThemeRingtone(this@SettingCommonActivity) {
                                MmkvFlagStore.setFlagA(useCallShow)
                                it.itemEnableCallShow.setSwitchIsChecked(useCallShow)
                                ToastUtils.showLong(com.quavafen.callshow.ooOooO00.ooOooO00(""))
                            }
                        }
                    } else {
                        // Turning off asks for confirmation first; cancel only dismisses, leaving
                        // the flag and switch unchanged.
                        CheckCloseCallShowDialog(this).apply {
                            setOnConfirmClickListener {
                                dismiss()
                                MmkvFlagStore.setFlagA(useCallShow)
                                // Qualified with the activity because inside apply, this is the
                                // dialog.
                                this@SettingCommonActivity.binding.itemEnableCallShow.setSwitchIsChecked(useCallShow)
                                ToastUtils.showLong(com.quavafen.callshow.ooOooO00.ooOooO00(""))
                            }
                            setOnCancelClickListener {
                                dismiss()
                            }
                            show()
                        }
                    }
                }
            }
            // Cleaning starts only from the positive button, after the dialog is dismissed;
            // cleanCache then refreshes the size text itself.
            R.id.item_clean_cache -> {//清除缓存
                AlertDialog.Builder(this)
                    .setMessage(com.quavafen.callshow.ooOooO00.ooOooO00(""))
                    .setPositiveButton(com.quavafen.callshow.ooOooO00.ooOooO00("")) { dialog, _ ->
                        dialog.dismiss()
                        cleanCache()
                    }.setNegativeButton(com.quavafen.callshow.ooOooO00.ooOooO00("")) { dialog, _ ->
                        dialog.dismiss()
                    }.create().show()
            }
            R.id.item_logout_account -> {//账号注销
                // Logout only opens the agreement page through AdSdk; nothing is cleared locally
                // here.
                AdSdk.openAgreementPage(this)
            }
        }
    }
}
