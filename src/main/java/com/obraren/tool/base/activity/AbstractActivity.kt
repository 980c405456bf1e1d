package com.obraren.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Base screen: injects the ARouter @Autowired extras, inflates the subclass's view binding as content,
 * then calls [initView] and [initData].
 */
abstract class AbstractActivity<VB : ViewBinding> : AppCompatActivity() {
    protected lateinit var binding: VB

    /** The subclass's binding; it is the [VB] of the subclass. */
    abstract fun getBinding(inflater: LayoutInflater): ViewBinding

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = getBinding(layoutInflater) as VB
        setContentView(binding.root)
        initView()
        initData()
    }
}
