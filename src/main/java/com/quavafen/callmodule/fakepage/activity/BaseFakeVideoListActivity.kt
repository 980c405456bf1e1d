/*
 * Hosts one fragment, supplied by each subclass through createFragment, under a back button that
 * closes the activity. initView first installs the close listener on ivBack, then adds the
 * fragment to the container, then sets the back icon from getBackIconResId, which subclasses may
 * override. initData does nothing.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityBaseFakeVideoListBinding
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment
import com.obraren.tool.base.activity.AbstractActivity

abstract class BaseFakeVideoListActivity : AbstractActivity<ViewBinding>() {

    companion object {
        @JvmField
        val defaultCode = 0
    }

    /**
     * Inflates the concrete binding but returns it as ViewBinding, so initView has to cast it back
     * before it can reach ivBack.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding = ActivityBaseFakeVideoListBinding.inflate(inflater)

    override fun initView() {
        binding.run {
            this as ActivityBaseFakeVideoListBinding
            ivBack.setOnClickListener(BaseFakeVideoListCloseListener(this@BaseFakeVideoListActivity))
            // commit only schedules the transaction, so the fragment attaches after initView
            // returns, not at this line.
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, createFragment())
                    .commit()
            ivBack.setImageResource(getBackIconResId())
        }
    }

    override fun initData() {

    }

    /** 返回关闭按钮icon */
    protected open fun getBackIconResId() = R.drawable.icon_common_back_white

    /** 子类来创建对应的Fragment */
    abstract fun createFragment(): BaseFakeVideoListFragment<*>
}
