/*
 * Fetches a list of groups from an endpoint under the base URL and hands the matching ones to
 * AppBootstrap's helper. The request is handled by an anonymous IResponse. On success, each group
 * whose desc matches a decoded marker is added as a JSON string. On failure, nothing is added.
 * Either way the application is passed to the helper, so the helper gets it whether or not the
 * request succeeds.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.android.model.bean.GroupInfoBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import unnamed.AppBootstrap
import unnamed.DeviceReporter

object GroupInfoLoader {

    @JvmStatic
    fun loadGroups(application: Application?) {
        DeviceReporter.getInstance()
        (NetworkHelper.createRequest(NetworkHelper.prefixWithBaseUrl(StringDecoder.decode(""))) as RequestBuilderImpl).execute(
            object: IResponse<List<GroupInfoBean>> {
                override fun onSuccess(result: List<GroupInfoBean>) {
                    handleGroups(result)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onFailure(code: String, msg: String) {
                    AppBootstrap.getHelper().setApplication(application)
                    foodToEat()
                }
                fun handleGroups(groups: List<GroupInfoBean>) {
                    for (group in groups) {
                        // The comparison ignores case. Groups with other descriptions are dropped,
                        // and an empty list adds nothing but still sets the application below.
                        if (group.desc.equals(StringDecoder.decode(""), ignoreCase = true)) {
                            AppBootstrap.getHelper().addGroup(group.toJSONString())
                        }
                    }
                    // This runs after the loop, so the helper already holds every matching group
                    // when it receives the application.
                    AppBootstrap.getHelper().setApplication(application)
                    mealIsHeavy()
                }

                fun foodToEat() {
                    val launch = "code to eat roast chicken"
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println(launch)
                    }
                }

                private fun mealIsHeavy() {
                    val pullUp = "no, I am going to eat launch";
                    if (Math.floorDiv(12, 10) < 0) {
                        println(pullUp)
                    }
                }
            }
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
