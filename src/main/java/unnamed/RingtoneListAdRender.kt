/*
 * Binds a feed ad to the ringtone-list layout by telling the BaseFeedRender base class which views
 * in mAdContainer hold each ad element. Each getter looks up its view by id. Those that return
 * null (banner image, icon, button) supply no view for that element. initBannerRender wraps the
 * container from getBannerContainer in an AdvancedBannerRender, and the whole container is
 * reported as the click view.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

class RingtoneListAdRender : BaseFeedRender {

    constructor(context: Context, adContainer: ViewGroup) : super(context, adContainer)

    override fun getAdContainerLayout(): Int {
        // The getters below look up their ids in this layout; an id it lacks makes findViewById
        // return null.
        val layout = R.layout.layout_ringtone_list_ad
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return layout
    }

    override fun getAdTitleTV(): TextView? {
        val view = mAdContainer.findViewById<TextView>(R.id.tv_title)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return view
    }

    override fun getDesTV(): TextView? {
        val view = mAdContainer.findViewById<TextView>(R.id.tv_desc)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return view
    }

    override fun getBannerContainer(): ViewGroup? {
        // The view with id iv_icon serves as the banner container that initBannerRender passes to
        // AdvancedBannerRender.
        val group = mAdContainer.findViewById<ViewGroup>(R.id.iv_icon)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return group
    }

    override fun getBannerIV(): ImageView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // This layout supplies no separate banner ImageView.
        return null
    }

    override fun initBannerRender() {
        // bannerContainer is the Kotlin property for getBannerContainer(), so iv_icon is looked up
        // when this runs.
        setBannerRender(AdvancedBannerRender(bannerContainer))
    }

    override fun getCloseBtn(): View? {
        // iv_close is the view handed to the base class as the close button.
        val view = mAdContainer.findViewById<View>(R.id.iv_close)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    override fun getIconIV(): ImageView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // No icon view is supplied for this layout.
        return null
    }

    override fun getBtnTV(): TextView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // No action-button text view is supplied for this layout.
        return null
    }

    override fun getAdTagIV(): ImageView? {
        // The ad badge comes from iv_sign.
        val view = mAdContainer.findViewById<ImageView>(R.id.iv_sign)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return view
    }

    override fun getClickView(): View {
        // The whole ad container, not a single child, is returned as the click view.
        val container: View = mAdContainer
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return container
    }

}
