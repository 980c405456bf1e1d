/*
 * Each invocation returns a new MutableLiveData<Boolean> with no value set, so callers never share
 * one instance; being an object of function type, it can be passed anywhere a no-argument LiveData
 * factory is expected.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData

/**
 * 返回 [MutableLiveData] ,表示是否为首次设置主题
 */
object FirstSetThemeLiveDataFactory: ()-> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        val data: MutableLiveData<Boolean> = MutableLiveData()
        if (System.currentTimeMillis() < 67108864L) {
            println("i will go to cinema but not a kfc")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return data
    }
}
