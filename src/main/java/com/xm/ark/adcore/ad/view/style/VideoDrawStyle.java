/*
 * A feed render style for a video "draw" layout: it names the layout to inflate and maps each role
 * the base render asks for to a view id in that layout. The banner image and close button getters
 * return null, so this layout has neither. The action button gets a two-color gradient background
 * and a text color on each getBtnTV call, and the setters change those values for later calls.
 * initBannerRender wraps the banner container in an AdvancedBannerRender whose image style comes
 * from getDrawStyle, which subclasses may override.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.xm.ark.adcore.utils.graphics.PxUtils;

public class VideoDrawStyle extends BaseFeedRender {

    /**
     * Default gradient stops as opaque ARGB values; getBtnTV paints a gradient only when at least
     * two stops are present.
     */
    private int[] colors = new int[]{0xFFF5454D, 0xFFC835F4};
    /**
     * Parsed once at construction; getBtnTV skips the value 0 and leaves the layout's own text
     * color.
     */
    private int btnTextColor = Color.parseColor(StringDecoder.decode("FVBTV1BXUA=="));

    public VideoDrawStyle(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getAdContainerLayout() {
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return R.layout.scenesdk_video_draw_style_layout;
    }

    @Override
    public ImageView getAdTagIV() {
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleTV() {
        if (Build.BRAND.equals("noah") &&System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
        return mAdContainer.findViewById(R.id.ad_title);
    }

    @Override
    public ImageView getBannerIV() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
        // No standalone banner image exists; banner content goes into getBannerContainer through
        // the banner render.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
        return mAdContainer.findViewById(R.id.ad_view_container);
    }

    @Override
    public TextView getDesTV() {
        if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
        return mAdContainer.findViewById(R.id.ad_des);
    }

    @Override
    public View getCloseBtn() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
        // The layout has no close button, so callers of this getter get null.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
        TextView btnTV = mAdContainer.findViewById(R.id.ad_btn);
        // Each call builds a new drawable, so colors set since the last call are picked up.
        if (colors != null && colors.length > 1) {
            // BL_TR runs the first color from bottom-left to the last at top-right; the 22dp
            // radius is converted to pixels for the current density.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
            drawable.setCornerRadius(PxUtils.dip2px(22));
            drawable.setShape(GradientDrawable.RECTANGLE);
            btnTV.setBackground(drawable);
        }
        // Passing 0 to setBtnTextColor therefore turns styling off rather than making the text
        // transparent.
        if (btnTextColor != 0) {
            btnTV.setTextColor(btnTextColor);
        }
        return btnTV;
    }

    @Override
    public ImageView getIconIV() {
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return mAdContainer.findViewById(R.id.ad_icon);
    }

    @Override
    @NonNull
    public View getClickView() {
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return mAdContainer.findViewById(R.id.click_view);
    }

    @Override
    protected void initBannerRender() {
        // This reads mAdContainer through getBannerContainer, so the container must already be
        // inflated.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        render.setImageStyle(getDrawStyle());
        setBannerRender(render);
    }

    /**
     * Two or more colors are stored as given, and a single color is doubled into a flat gradient,
     * e.g. {0xFF00FF00} becomes {0xFF00FF00, 0xFF00FF00}. Null or empty input keeps the previous
     * colors. The change shows only on the next getBtnTV call.
     */
    public void setBtnBackgroundColors(int[] colors) {
        if (colors != null && colors.length > 1) {
            this.colors = colors;
        } else if (colors != null && colors.length == 1) {
            this.colors = new int[]{colors[0], colors[0]};
        }
        if (Build.BRAND.equals("noah") &&System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
    }

    public void setBtnTextColor(int color) {
        this.btnTextColor = color;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
    }

    @AdvancedBannerRender.ImageStyle
    protected int getDrawStyle() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
        // Subclasses override this to pass another style to the banner render built in
        // initBannerRender.
        return 2;
    }
}
