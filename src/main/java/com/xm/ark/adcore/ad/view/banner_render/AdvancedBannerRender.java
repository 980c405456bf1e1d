/*
 * Renders a native ad into bannerContainer and resizes the container, or the media view, to suit
 * the content's aspect ratio. An ad-supplied advanced view is added directly and sized after
 * layout by tryAndShow(View) or tryAndShow1, according to videoMode. Otherwise the first image URL
 * is loaded asynchronously with Universal Image Loader into a generated ImageView whose corner
 * style the constructor fixed, with one retry on failure. The loaded bitmap is posted to
 * tryAndShow(Bitmap, ImageView), which sizes the container from its width and waits for one layout
 * change when that width is still zero.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdStringUtils;

/**
 * @desciption 高级style（圆角图or视频）banner渲染器
 */
public class AdvancedBannerRender extends AbstractBannerRender {
    public static final String TAG = StringDecoder.decode("");

    /**
     * Orientation hint constants; only HORIZONTAL is tested by name, in both tryAndShow overloads
     * that use mImageStyle.
     */
    public @interface ImageStyle {
        int UNSPECIFY = 0;
        /**
         * 横图
         */
        int HORIZONTAL = 1;
        /**
         * 竖图
         */
        int VERTICAL = 2;
    }

    /**
     * Chooses how render sizes an ad-supplied view: DEFAULT_MODE goes through tryAndShow(View),
     * MODE_1 through tryAndShow1.
     */
    public @interface VideoMode {
        int DEFAULT_MODE = 0;
        int MODE_1 = 1;
    }

    /**
     * HORIZONTAL unless setImageStyle changes it; any other value takes the non-horizontal branch
     * of the sizing math.
     */
    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;
    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;
    /**
     * 是否渲染圆角Imgview
     */
    private boolean mUseCircleImageView;
    /**
     * 是否使用自定义圆角大小
     */
    private int mCusRoundCorner;
    /**
     * 是否自定义部分圆角
     */
    private boolean mIsPartCorner;
    /**
     * Per-corner radii, used by generateImageView only when mIsPartCorner is set, which only the
     * four-corner constructor does.
     */
    private int mLeftTopCorner;
    private int mLeftBottomCorner;
    private int mRightTopCorner;
    private int mRightBottomCorner;
    /**
     * 图片请求失败时的最大重试次数
     */
    public static final int MAX_RETRY_TIMES = 1;
    /**
     * Failed-load count compared against MAX_RETRY_TIMES; only the constructors set it to zero.
     */
    private int mCurrentRetryTimes;

    /**
     * 是否初始化的时候调用过addOnLayoutChangeListener
     */
    private boolean mHasCallPreDraw = false;
    /**
     * preDraw只走一次
     */
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);

    /**
     * Plain rectangular ImageView: chains to the three-argument constructor with no circle and a
     * radius of -1.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }


    @Override
    public void render(NativeAd<?> nativeAdObj) {
        // Without a container or an ad, nothing is rendered.
        if (bannerContainer == null || nativeAdObj == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        View advancedView = nativeAdObj.getAdvancedView();
        // An ad-supplied view takes precedence; the image list is only consulted when there is
        // none.
        if (advancedView == null) {
            List<String> list = nativeAdObj.getImageUrlList();
            // A null or empty image list renders nothing and leaves the container untouched.
            if (list == null || list.size() == 0) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            ImageView imageView = generateImageView();
            // Only the first URL is used; keeping it in mImgUrl lets checkAndRetry reload the same
            // image.
            mImgUrl = list.get(0);
            StringDecoder.decode("");
            startLoadImg(
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            // View.post moves sizing and setImageBitmap onto the UI thread in a
                            // later pass of its message queue.
                            bannerContainer.post(() -> tryAndShow(loadedImage, imageView));
                            if (System.currentTimeMillis()
                                    < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // Reuses this listener, so a successful retry also ends in
                            // onLoadingComplete.
                            checkAndRetry(this);
                            for (int i = 0; i < 10; i++) {

                            }
                        }
                    });
            // The ImageView is added at full size immediately; the bitmap arrives later because
            // loadImage is asynchronous.
            bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // addView throws IllegalStateException for a child that still has a parent, so the
            // view must be free of any earlier parent here.
            ViewUtils.removeParent(advancedView);
            bannerContainer.addView(advancedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Any other videoMode value adds the view without resizing anything.
            if (videoMode == VideoMode.DEFAULT_MODE) {
                tryAndShow(advancedView);
            } else if (videoMode == VideoMode.MODE_1) {
                tryAndShow1(advancedView);
            }
        }
        if (1024L * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The first failure raises the count to 1, which does not exceed MAX_RETRY_TIMES, so the image
     * is reloaded; the second raises it to 2 and gives up. Since render never resets it, one
     * instance gets a single retry across all renders.
     */
    private void checkAndRetry(final SimpleImageLoadingListener listener) {
        mCurrentRetryTimes = mCurrentRetryTimes + 1;
        StringDecoder.decode("");
        if (MAX_RETRY_TIMES < mCurrentRetryTimes) {
            StringDecoder.decode("");
            if (1024L * 1024 * 64 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringDecoder.decode("");
        startLoadImg(listener);
        if (1024L * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 缓存url
     */
    private String mImgUrl;

    private void startLoadImg(SimpleImageLoadingListener listener) {
        // A null or empty URL skips loading, so the listener is never called.
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(
                    mImgUrl, ImageOptionUtils.getDefaultOption(), listener);
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Precedence is the circle flag, then a positive custom radius, then per-corner radii, else a
     * plain ImageView; all start as CENTER_CROP, which tryAndShow(Bitmap, ImageView) may switch to
     * FIT_XY.
     */
    protected ImageView generateImageView() {
        ImageView imageView;


        if (mUseCircleImageView) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            imageView = roundImageView;
            roundImageView.setAutoCircle(true);
        } else if (mCusRoundCorner > 0) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            imageView = roundImageView;
            roundImageView.setCusCorner(mCusRoundCorner);
        } else if (mIsPartCorner) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            imageView = roundImageView;
            roundImageView.setCorners(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (1024L * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return imageView;
    }

    protected void tryAndShow(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes this sizing run on the first global layout only.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = view.getWidth();
                int height = view.getHeight();
                double imgRadio = width / (double) height;
                boolean radioHighThanHalf = mImageStyle == ImageStyle.HORIZONTAL;

                final double standardRatio;
                // With HORIZONTAL, landscape content keeps its own ratio and portrait or square
                // content is forced to 16:9; with any other style, landscape is forced to 9:16
                // (0.5625) and portrait or square keeps its own ratio.
                if (height < width) {
                    standardRatio = radioHighThanHalf ? imgRadio : 0.5625;
                } else {
                    standardRatio = radioHighThanHalf ? 1.7777777910232544 : imgRadio;
                }

                int containW = bannerContainer.getWidth();
                int containH = bannerContainer.getHeight();
                // Target height is container width over the ratio, truncated: 1080 wide at 16:9
                // gives 607, and the container is relaid out only when that differs from its
                // current height.
                int toShowH = (int) ((float) containW / standardRatio);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (toShowH != containH) {
                    AdStringUtils.concat("", "", "");
                    bannerContainer.getLayoutParams().height = toShowH;
                    bannerContainer.requestLayout();
                }
                if (1024L * 1024 * 64 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (1024L * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    protected void tryAndShow1(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View v = view;
                // For a MediaViewLayout the inner media view is measured and resized, while the
                // background color goes on the outer view.
                if (view instanceof MediaViewLayout) {
                    v = ((MediaViewLayout) view).getMediaViewLayout();
                }
                int width = v.getWidth();
                int height = v.getHeight();
                // Passes where the view has no size yet are skipped, and the listener stays
                // attached for the next one.
                if (width != 0 && height != 0) {
                    double imgRadio = width / (double) height;
                    final double standardRatio;
                    final boolean radioHighThanHalf;
                    // Landscape content keeps its ratio and so spans the container width; portrait
                    // or square content gets a 16:9 height and a width shrunk to match its own
                    // ratio.
                    if (height < width) {
                        radioHighThanHalf = false;
                        standardRatio = imgRadio;
                    } else {
                        radioHighThanHalf = true;
                        standardRatio = 1.7777777910232544;
                    }

                    int containW = bannerContainer.getWidth();
                    int containH = bannerContainer.getHeight();
                    int toShowH = (int) ((float) containW / standardRatio);
                    // Example: a container 1080 wide and 720×1280 content give height 607 and
                    // width (int)(607 × 0.5625) = 341.
                    int toshowW = (int) ((float) toShowH * imgRadio);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Targets are compared with the container's size rather than with the media
                    // view's own.
                    if (toShowH != containH || toshowW != containW) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        v.getLayoutParams().height = toShowH;
                        // A computed width of 0 is not written, leaving the existing width.
                        if (toshowW != 0) {
                            v.getLayoutParams().width = toshowW;
                        }

                        if (radioHighThanHalf) {
                            view.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                        }
                        bannerContainer.requestLayout();
                        // The listener is removed only after a resize, so while targets already
                        // match the container it runs again on every later global layout.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    for (int i = 0; i < 10; i++) {

                    }
                } else {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

            }
        });
        if (1024L * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * @param useCircleImageView 是否使用圆角imageview
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView) {
        this(bannerContainer, useCircleImageView, -1);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int roundCorner) {
        this(bannerContainer, false, roundCorner);
    }

    /**
     * Parameters are in clockwise order from top left, but setCorners receives left-top,
     * left-bottom, right-top, right-bottom.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int leftTopCorner, int rightTopCorner,
                                int rightBottomCorner, int leftBottomCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = false;
        this.mIsPartCorner = true;
        this.mCusRoundCorner = -1;
        this.mLeftTopCorner = leftTopCorner;
        this.mLeftBottomCorner = leftBottomCorner;
        this.mRightTopCorner = rightTopCorner;
        this.mRightBottomCorner = rightBottomCorner;
        this.mCurrentRetryTimes = 0;
    }

    /**
     * A roundCorner of zero or less disables the custom radius; the part-corner flag keeps its
     * default of false.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView, int roundCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = useCircleImageView;
        this.mCusRoundCorner = roundCorner;
        this.mCurrentRetryTimes = 0;
    }

    /**
     * 包裹所有暂时支持摆放的view的容器，容器大小控制见代码
     */
    protected ViewGroup bannerContainer;

    /**
     * 如果选择的是方图或者横图的话，展现的时候可能需要调整一下容器大小
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        // Read when the sizing callbacks run, so a change made before they fire still applies.
        mImageStyle = imageStyle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 设置视频的展示模式
     */
    public void setVideoMode(@VideoMode int videoMode) {
        // Read synchronously in render, so it must be set before render to pick the sizing path.
        this.videoMode = videoMode;
        boolean isEmptyBrand = Build.BRAND.equals("");
        if (isEmptyBrand && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    protected void tryAndShow(Bitmap finalBitmap, final ImageView imgView) {
        StringDecoder.decode("");
        int bmpW = finalBitmap.getWidth();
        int bmpH = finalBitmap.getHeight();
        final int currentScreenDefHeight;
        int width = bannerContainer.getWidth();

        if (width != 0) {
            final int currentScreenDefWidth = width;
            // Default height is width / (16/9); for 1080 wide that is 607.
            currentScreenDefHeight = (int) (currentScreenDefWidth / 1.7777778f);
            int heightToSet = currentScreenDefHeight;
            final double imgRadio = bmpW / (double) bmpH;
            // A HORIZONTAL style with a tall bitmap (ratio at most 0.8) keeps the 16:9 default and
            // CENTER_CROP; every other case sizes to the bitmap's own ratio and switches to
            // FIT_XY.
            if (mImageStyle == ImageStyle.HORIZONTAL && imgRadio <= 0.8) {
                //如果设置的是横图并且图片宽高比小于0.8，就在现有的比例下显示图片就好了
                heightToSet = currentScreenDefHeight;
                StringDecoder.decode("");
            } else {
                // Example: width 1080 and a 600×300 bitmap give 1080 / 2.0 = 540.
                heightToSet = (int) (currentScreenDefWidth / imgRadio);
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                StringDecoder.decode("");
            }
            AdStringUtils.concat("", "", "", "");
            // The height is always written, but requestLayout runs only when it differs from the
            // 16:9 default, not from the container's current height.
            bannerContainer.getLayoutParams().height = heightToSet;
            if (currentScreenDefHeight != heightToSet) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                bannerContainer.requestLayout();
            }
        } else {
            // Zero width means the container is not laid out yet, so one layout-change listener on
            // the ImageView calls this method again. mHasCallPreDraw is never cleared, so this
            // wait is set up at most once per instance.
            if (!mHasCallPreDraw) {
                StringDecoder.decode("");
                mHasCallPreDraw = true;
                imgView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                               int oldRight, int oldBottom) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        imgView.removeOnLayoutChangeListener(this);
                        // mPreDrawTimes lets only the first layout change in the instance's
                        // lifetime rerun the sizing.
                        if (mPreDrawTimes.getAndIncrement() == 0) {
                            AdvancedBannerRender.this.tryAndShow(finalBitmap, imgView);
                        }
                        if (System.currentTimeMillis()
                                < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
            }
        }
        // The bitmap is set in both branches, so it shows even while sizing waits for layout.
        imgView.setImageBitmap(finalBitmap);
        for (int i = 0; i < 2; i++) {
            if (i > 10) {
                System.out.println("no, I am going to eat launch");
                break;
            }
        }
    }
}
