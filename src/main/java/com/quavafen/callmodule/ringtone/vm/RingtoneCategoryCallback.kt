/*
 * Adapts an IResponse into a list callback. A failure passes an empty list. A successful response
 * is converted to text and parsed as a CategoryBean array.
 */
package com.quavafen.callmodule.ringtone.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.obraren.tool.network.response.IResponse

/**
 * 铃声标签列表回调
 * @param callBack - 回调数据获取结果
 */
class RingtoneCategoryCallback(private val callBack : (List<CategoryBean>)->Unit) : IResponse<Any> {
    override fun onFailure(code: String?, msg: String?) {
        // 请求失败，返回空列表
        callBack.invoke(ArrayList())
    }

    override fun onSuccess(response: Any?) {
        // A null success response invokes no callback at all.
        response?.let {  categoryJson ->
            JSON.parseArray(categoryJson.toString(), CategoryBean::class.java).let {
                if(it.isNotEmpty()) {
                    // 如果标签列表不为空，回调数据
                    callBack.invoke(it)
                } else {
                    // 如果标签列表为空，回调空列表
                    callBack.invoke(ArrayList())
                }
            }
        }
    }

}
