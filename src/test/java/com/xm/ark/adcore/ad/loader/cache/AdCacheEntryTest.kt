/*
 * Checks AdCacheEntry.compareTo on entries built from minimal loaders that differ only in ad id,
 * eCPM and priority. When eCPM ties and one side has priority 0, swapping the operands must negate
 * the result. When eCPM differs, the higher eCPM wins.
 */
package com.xm.ark.adcore.ad.loader.cache

import android.app.Activity
import android.content.Context
import com.xm.ark.adcore.ad.data.PositionConfigBean
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.adcore.ad.source.AdSource
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.adcore.global.AdSourceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** H9: cached ads are ordered best first; two ads of equal eCPM, one of them top priority, still get one order. */
@RunWith(RobolectricTestRunner::class)
class AdCacheEntryTest {

    private fun loader(id: String, ecpm: Double, priority: Int): AdLoader {
        // Only id, third-party eCPM and priority are set on the config item, so two loaders built
        // here differ in nothing else.
        val item = PositionConfigBean.PositionConfigItem().apply { adId = id; thirdEcpm = ecpm; priorityS = priority }
        val source = object : AdSource() {
            override fun getSourceType() = "test"
            override fun init(context: Context?, adParams: SceneAdParams?) {}
        }
        return object : AdLoader(RuntimeEnvironment.getApplication(), source, item, null, null, id) {
            override fun loadAfterInit() {}
            override fun doShow(activity: Activity?) {}
            override fun getAdSourceType() = AdSourceType.REWARD_VIDEO
        }
    }

    @Test
    fun equalEcpmWithTopPriorityOrdersOneWay() {
        val top = AdCacheEntry.create(loader("1", 10.0, 0))
        val other = AdCacheEntry.create(loader("2", 10.0, 3))
        // Swapping the operands must negate the result exactly. If top.compareTo(other) gives -1,
        // other.compareTo(top) must give 1, and a tie must give 0 both ways.
        assertEquals(-top.compareTo(other), other.compareTo(top))

        val better = AdCacheEntry.create(loader("3", 20.0, 3))
        // eCPM 20 beats 10 even though the other side has priority 0. The better entry returns -1,
        // so it sorts first.
        assertEquals(-1, better.compareTo(top))
        assertEquals(1, top.compareTo(better))
    }
}
