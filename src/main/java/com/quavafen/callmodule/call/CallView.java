/*
 * Shows an incoming-call screen with a looping video or a GIF wallpaper behind the caller's
 * number, area and contact name, and lets the user accept or reject. Configure it with setType,
 * setVideoSource and setAcceptAndRejectWay before it is attached, because onAttachedToWindow reads
 * the type once to create either the video player or the Glide load. In video mode the surface
 * callbacks drive playback: the player is created at attach, restarted on each surface change, and
 * released on detach. In button mode, clicks reach the UserActionListener. In the two swipe modes,
 * onTouch drags the center view and compares the release point with screen positions that
 * layoutButtons records.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import callshow.common.util.CallShowImageUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CustomCallEntity;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.image.glide.GlideApp;

import io.objectbox.Box;

import unnamed.AppInitializer;
import unnamed.ScreenUtil;
import unnamed.EventTracker;

/**
 * 来电显示页面
 */
public class CallView extends FrameLayout implements View.OnClickListener,
        SurfaceHolder.Callback, View.OnTouchListener {

    /**
     * 接听和拒绝的方式,1:按钮接听/拒绝;2:上下滑动接听/拒绝;3:左右滑动接听/拒绝
     */
    private int acceptAndRejectWay = 1;

    /**
     * Created only in onAttachedToWindow when type is 0, so it stays null in wallpaper mode.
     */
    private BaseVideoPlayer videoPlayer;
    private CallSurfaceView surfaceView;
    private ImageView wallpaperView;
    private TextView contactNameView;
    private TextView phoneNumberView;
    private TextView phoneAreaView;
    private ImageView rejectButton;
    private ImageView acceptButton;
    private LottieAnimationView centerView;
    private LottieAnimationView centerAnimView;
    private View buttonLayout;

    /**
     * Screen coordinates filled by the runnables that layoutButtons posts, and read by onTouch for
     * clamping and release thresholds; until those runnables run, each array holds {0, 0}.
     */
    private int[] rejectLocation = new int[2];
    private int[] acceptLocation = new int[2];
    private int[] centerLocation = new int[2];
    /**
     * Slack in pixels applied both to the drag clamp and to the release thresholds; field
     * initializers run after the super constructor, so getContext() is already valid here.
     */
    private int touchMargin = ScreenUtil.dp2px(getContext(), 24);
    /**
     * Raw X or raw Y at ACTION_DOWN, with the axis chosen by layoutMode; every drag offset is
     * measured from it.
     */
    private float touchStart = 0.0f;

    /**
     * 0:左右布局,1:上下布局
     */
    private int layoutMode = 0;

    /**
     * May be null; every call site checks before invoking it.
     */
    private UserActionListener userActionListener;

    private String videoSource;
    /**
     * Read in onAttachedToWindow and the surface callbacks; 0 selects video, any other value
     * selects the GIF wallpaper.
     */
    private int type = 0;

    /**
     * Static and lazily assigned, so all instances share one box.
     */
    public static Box<CustomCallEntity> customCallBox;

    /**
     * Returns the first stored entity from an unfiltered query. When the box is empty, builds a
     * default that is not put into the box, so each such call returns a fresh object.
     */
    public static CustomCallEntity getSavedCustomCall() {
        // 获取存的自定义来电数据
        if (customCallBox == null) {
            // ObjectBox.store must already be initialized before the first call.
            customCallBox = ObjectBox.store.boxFor(CustomCallEntity.class);
        }
        CustomCallEntity entity = customCallBox.query().build().findFirst();
        if (entity == null) {

            entity = new CustomCallEntity();
            // 初始化
            entity.setWayId(0);
            // Accept way 1 matches button mode as defined for acceptAndRejectWay.
            entity.setAcceptWay(1);
            entity.setType(0);
            entity.setCenterRes(R.mipmap.ic_launcher);
            entity.setAcceptRes(R.mipmap.ic_call_custom_accept_moren);
            entity.setRejectRes(R.mipmap.ic_call_custom_reject_moren);
        }

        if (isNeedAddLogo()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return entity;
    }

    public CallView(@NonNull Context context) {
        this(context, null);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; the layout is built in code, so no attributes are read from
     * attrs.
     */
    public CallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with a null parent drops the root's XML layout params, so addView gives it
        // FrameLayout defaults that fill this view.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.call_view, null);
        addView(root);

        // Lookups work only after addView, since the ids live in the inflated child.
        this.surfaceView = findViewById(R.id.surface_view);
        // Registering this view as the holder callback is what makes surfaceChanged start video
        // playback.
        this.surfaceView.getHolder().addCallback(this);
        this.wallpaperView = findViewById(R.id.iv_wallpaper);
        this.contactNameView = findViewById(R.id.tv_contact_name);
        this.phoneNumberView = findViewById(R.id.tv_phone_number);
        this.phoneAreaView = findViewById(R.id.tv_phone_area);
        this.rejectButton = findViewById(R.id.btn_reject);
        this.acceptButton = findViewById(R.id.btn_accept);
        this.centerView = findViewById(R.id.btn_center_view);
        this.centerAnimView = findViewById(R.id.btn_center_anim);
        this.buttonLayout = findViewById(R.id.button_layout);

        // Both animations loop forever, but they only play once setAcceptAndRejectWay picks a
        // swipe mode.
        this.centerView.setRepeatCount(LottieDrawable.INFINITE);
        this.centerView.setAnimation(StringDecoder.decode(""));
        this.centerView.setImageAssetsFolder(StringDecoder.decode(""));

        this.centerAnimView.setRepeatCount(LottieDrawable.INFINITE);
        this.centerAnimView.setAnimation(StringDecoder.decode(""));
        this.centerAnimView.setImageAssetsFolder(StringDecoder.decode(""));

        // The buttons get click handling, while only the center view gets raw touch events for
        // dragging.
        this.rejectButton.setOnClickListener(this);
        this.acceptButton.setOnClickListener(this);
        this.centerView.setOnTouchListener(this);

        // post defers the runnable until after construction, onto the reject button's message
        // queue.
        this.rejectButton.post(new SavedCustomCallApplier(this));

    }

    /**
     * 捕获【接听】按钮位置的操作
     */
    private void captureAcceptLocation() {
        // Fills acceptLocation with the button's top-left corner in screen pixels.
        this.acceptButton.getLocationOnScreen(acceptLocation);

        if (isNeedRemoveLogo()){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 根据layoutMode重新布局【接听】【挂断】按钮
     *
     * @param layoutMode 0:左右布局,1:上下布局
     */
    private void layoutButtons(int layoutMode) {
        if (acceptButton == null || rejectButton == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        } else {
            // Positions are read in posted runnables rather than inline, so they are taken after
            // the current message finishes. Until then, onTouch sees the previous values.
            this.acceptButton.post(() -> captureAcceptLocation());

            this.rejectButton.post(() -> {
                this.rejectButton.getLocationOnScreen(rejectLocation);
                for (int i = 0; i < 10; i++) {}
            });

            this.centerView.post(() -> {
                this.centerView.getLocationOnScreen(centerLocation);
                for (int i = 0; i < 10; i++) {}
            });

            // onTouch reads this value to pick the X or Y axis.
            this.layoutMode = layoutMode;

            // Vertical mode places accept below the center view and reject above it, both centered
            // on it horizontally. The arrow animation is rotated 90 degrees to follow that axis.
            if (layoutMode == 1) {
                ConstraintLayout.LayoutParams acceptL = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                acceptL.startToStart = R.id.btn_center_view;
                acceptL.topToBottom = R.id.btn_center_view;
                acceptL.topMargin = ScreenUtil.dp2px(getContext(), 10);
                acceptL.endToEnd = R.id.btn_center_view;
                this.acceptButton.setLayoutParams(acceptL);
                this.acceptButton.requestLayout();

                ConstraintLayout.LayoutParams rejectL = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                rejectL.startToStart = R.id.btn_center_view;
                rejectL.bottomToTop = R.id.btn_center_view;
                rejectL.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                rejectL.bottomMargin = ScreenUtil.dp2px(getContext(), 10);
                rejectL.topMargin = ScreenUtil.dp2px(getContext(), 20);
                rejectL.endToEnd = R.id.btn_center_view;
                this.rejectButton.setLayoutParams(rejectL);
                this.rejectButton.requestLayout();

                this.centerAnimView.setRotation(90);

            } else if (layoutMode == 0) {
                // Horizontal mode pins reject to the parent start and accept to the parent end,
                // each with a margin, and aligns both vertically with the center view. Any mode
                // other than 0 or 1 leaves the params unchanged but still records layoutMode.
                ConstraintLayout.LayoutParams acceptL = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                acceptL.topToTop = R.id.btn_center_view;
                acceptL.bottomToBottom = R.id.btn_center_view;
                acceptL.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                acceptL.rightMargin = ScreenUtil.dp2px(getContext(), 60);
                this.acceptButton.setLayoutParams(acceptL);
                this.acceptButton.requestLayout();

                ConstraintLayout.LayoutParams rejectL = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                rejectL.topToTop = R.id.btn_center_view;
                rejectL.bottomToBottom = R.id.btn_center_view;
                rejectL.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                rejectL.leftMargin = ScreenUtil.dp2px(getContext(), 60);
                this.rejectButton.setLayoutParams(rejectL);
                this.rejectButton.requestLayout();

                this.centerAnimView.setRotation(0);

            }
        }

        if (isNeedAddLogo()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置接听/拒绝按钮Res
     *
     * @param acceptRes 接听按钮res
     * @param rejectRes 拒绝按钮res
     */
    public void setButtonImages(int acceptRes, int rejectRes) {
        // Images are set only when both buttons exist.
        if (rejectButton != null && acceptButton != null) {
            acceptButton.setImageResource(acceptRes);
            rejectButton.setImageResource(rejectRes);

            if (isNeedRemoveLogo()){
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        if (isNeedAddLogo()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取【接听】和【拒绝】按钮的父布局
     */
    public View getButtonLayout() {
        View v = buttonLayout;

        if (isNeedRemoveLogo()){
            System.out.println("no, I am going to eat launch");
        }

        return v;
    }

    @Override
    protected void onAttachedToWindow() {
        // The type is checked only here, so changing it after attachment does not switch between
        // video and wallpaper.
        super.onAttachedToWindow();

        StringDecoder.decode("");
        EventTracker.trackEvent(StringDecoder.decode(""), "");

        if (type == 0) {
            this.surfaceView.setVisibility(VISIBLE);

            // The player uses the application context and full volume on both channels. Each video
            // size change is forwarded to the surface view so it can resize.
            videoPlayer = new IjkVideoPlayer(AppInitializer.requireApplication());
            videoPlayer.setVolume(1, 1);
            videoPlayer.setOnVideoSizeChangedListener((width, height) -> this.surfaceView.onVideoSizeChanged(width, height));
        } else {
            this.wallpaperView.setVisibility(VISIBLE);

            int errorRes = R.drawable.call_show_bg_default;

            // Loaded as a GIF; a null or empty videoSource falls back to the default background
            // drawable. DiskCacheStrategy.ALL caches both the source and the transformed result.
            GlideApp.with(getContext())
                    .asGif()
                    .load(TextUtils.isEmpty(videoSource) ? errorRes : videoSource)
                    .fitCenter()
                    .placeholder(CallShowImageUtil.getPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(wallpaperView);
        }

        if (isNeedRemoveLogo()){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Outside button mode (way 1), a click is only reported to the Sensors click tracker and
        // never reaches the listener.
        if (acceptAndRejectWay != 1) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

            if (isNeedRemoveLogo()){
                System.out.println("no, I am going to eat launch");
            }

            return;
        }
        int id = v.getId();
        // Clicks from views other than the two buttons still get tracked once at the end, with no
        // listener call.
        if (id == R.id.btn_reject) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (userActionListener != null) {
                userActionListener.actionReject();
            }

            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else if (id == R.id.btn_accept) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (userActionListener != null) {
                userActionListener.actionAccept();
            }

            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), "");
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        if (isNeedRemoveLogo()){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The player exists only in video mode, so the null check covers wallpaper mode.
        super.onDetachedFromWindow();
        StringDecoder.decode("");

        if (videoPlayer != null) {
            videoPlayer.release();
        }

        for (int i = 0; i < 10; i++) {}

        if (isNeedAddLogo()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only btn_center_view is given this listener in the constructor, so the center branch is
        // the drag path in practice.
        int id = v.getId();
        if (id == R.id.btn_reject) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (userActionListener != null) {
                userActionListener.actionReject();
            }

            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else if (id == R.id.btn_accept) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (userActionListener != null) {
                userActionListener.actionAccept();
            }

            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else if (id == R.id.btn_center_view) {

            // ACTION_DOWN dims the view and records the start point, ACTION_MOVE clamps and
            // applies the offset, and ACTION_UP restores the view and decides the outcome.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 按下
                    this.centerView.setAlpha(0.5f);

                    if (layoutMode == 0) {
                        touchStart = event.getRawX();
                    } else {
                        touchStart = event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 移动

                    if (layoutMode == 0) {
                        // Example with centerLocation 400, rejectLocation 100, acceptLocation 800
                        // and touchMargin 72: a diff of 500 reaches 900 ≥ 728 and is clamped to
                        // 800−400−72 = 328, while a diff of −400 reaches 0 ≤ 28 and is clamped to
                        // −328. The negative limit mirrors the accept distance.
                        float diff = event.getRawX() - touchStart;
                        if (centerLocation[0] + diff <= (rejectLocation[0] - touchMargin) || centerLocation[0] + diff >= (acceptLocation[0] - touchMargin)) {
                            diff = diff > 0 ? acceptLocation[0] - centerLocation[0] - touchMargin : -(acceptLocation[0] - centerLocation[0]) + touchMargin;
                        }
                        // Translation moves the view visually without changing its layout
                        // position, which keeps centerLocation valid as the origin.
                        this.centerView.setTranslationX(diff);
                    } else {
                        float diff = event.getRawY() - touchStart;
                        if (centerLocation[1] + diff <= (rejectLocation[1] - touchMargin) || centerLocation[1] + diff >= (acceptLocation[1] - touchMargin)) {
                            diff = diff > 0 ? acceptLocation[1] - centerLocation[1] - touchMargin : -(acceptLocation[1] - centerLocation[1]) + touchMargin;
                        }
                        this.centerView.setTranslationY(diff);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 抬起
                    this.centerView.setAlpha(1.0f);

                    // The view always snaps back on release. Reusing the numbers above, a release
                    // at raw X ≤ 172 rejects, X ≥ 872 accepts, and anything in between does
                    // nothing.
                    if (layoutMode == 0) {
                        float upX = event.getRawX();
                        this.centerView.setTranslationX(0f);
                        if (upX <= rejectLocation[0] + touchMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionReject();
                            }
                        } else if (upX >= acceptLocation[0] + touchMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionAccept();
                            }
                        }
                    } else {
                        // Same rule on the Y axis: reject is above the center and accept below,
                        // matching the vertical layout.
                        float upY = event.getRawY();
                        this.centerView.setTranslationY(0f);
                        if (upY <= rejectLocation[1] + touchMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionReject();
                            }
                        } else if (upY >= acceptLocation[1] + touchMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionAccept();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }

            if (isNeedRemoveLogo()){
                System.out.println("no, I am going to eat launch");
            }

            // Returning true for the center view consumes ACTION_DOWN, which Android requires for
            // the view to keep receiving MOVE and UP events.
            return true;
        }

        for (int i = 0; i < 10; i++) {}

        // Other views are not consumed, so their normal handling continues.
        return false;
    }

    /**
     * 设置接听和拒绝按钮方式
     *
     * @param acceptAndRejectWay 接听和拒绝的方式,1:按钮接听/拒绝;2:上下滑动接听/拒绝;3:左右滑动接听/拒绝
     */
    public void setAcceptAndRejectWay(int acceptAndRejectWay) {
        // Way 2 uses a vertical swipe (layoutMode 1), way 3 a horizontal swipe (layoutMode 0), and
        // any other value, including 1, uses buttons in the horizontal layout.
        this.acceptAndRejectWay = acceptAndRejectWay;

        if (acceptAndRejectWay == 2) {
            // 滑动接听
            if (centerView != null) {
                centerView.setVisibility(VISIBLE);
                centerView.playAnimation();
                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.playAnimation();
            }

            layoutButtons(1);
        } else if (acceptAndRejectWay == 3) {
            // 滑动接听
            if (centerView != null) {
                centerView.setVisibility(VISIBLE);
                centerView.playAnimation();
                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.playAnimation();
            }

            layoutButtons(0);
        } else {
            // INVISIBLE rather than GONE keeps the center view's size in layout, and horizontal
            // mode aligns the accept and reject buttons vertically to that size.
            if (centerView != null) {
                centerView.setVisibility(INVISIBLE);
                centerView.pauseAnimation();
                centerAnimView.setVisibility(INVISIBLE);
                centerAnimView.pauseAnimation();
            }

            layoutButtons(0);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Replaces any previous listener; passing null silences all accept and reject callbacks.
     */
    public void setOnUserActionListener(UserActionListener listener) {
        this.userActionListener = listener;

        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 设置电话号码
     *
     * @param phoneNumber 电话号码
     */
    @SuppressLint("")
    public void setPhoneNumber(String phoneNumber) {
        // A null or empty number becomes "", so the text view and the contact comparison never see
        // null.
        String number = StringUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
        phoneNumberView.setText(number);

        // The area view is shown only when the result has a non-empty province or city; otherwise
        // its visibility and text are left as they were.
        SystemUtil.queryPhoneNumberInfo(getContext(), number, phoneNumberInfo -> {
            if (phoneNumberInfo != null) {
                if (!TextUtils.isEmpty(phoneNumberInfo.getProvince()) || !TextUtils.isEmpty(phoneNumberInfo.getCity())) {
                    phoneAreaView.setVisibility(VISIBLE);
                    phoneAreaView.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity());
                }
            }

            for (int i = 0; i < 10; i++) {}
        });

        // The default text shown when the permission is missing or no contact number matches.
        String contactName = StringDecoder.decode("");

        // The contacts query runs only when this permission is granted; otherwise the default name
        // is kept.
        if (ContextCompat.checkSelfPermission(getContext(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            String[] phoneCursorColumns = {StringDecoder.decode(""), StringDecoder.decode("")};
            ContentResolver contentResolver = getContext().getContentResolver();
            if (contentResolver != null) {
                // Scans every phone row in order and stops at the first match. Only spaces are
                // stripped from the stored number, so "12 34" matches "1234" but other separators
                // do not.
                Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneCursorColumns, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    String number2 = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    if (!TextUtils.isEmpty(number2)
                            && TextUtils.equals(number, number2.replace(" ", ""))) {
                        contactName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        break;
                    }
                }

                // Closed once the scan ends, whether or not a match was found.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        contactNameView.setText(contactName);

        if (isNeedAddLogo()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置显示类型
     *
     * @param type 类型,0:视频;1:壁纸
     */
    public void setType(int type) {
        // Must be called before attachment to take effect, because onAttachedToWindow reads it
        // once.
        this.type = type;

        if (isNeedAddLogo()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Used by the next onAttachedToWindow in wallpaper mode, or by the next surfaceChanged in
     * video mode.
     */
    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;

        if (isNeedRemoveLogo()){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Playback does not start here; it waits for surfaceChanged, which also fires after creation.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        StringDecoder.decode("");

        if (isNeedRemoveLogo()){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        StringDecoder.decode("");

        // Each size or format change resets the player, rebinds the surface and restarts the
        // source from scratch. This relies on the player created in onAttachedToWindow.
        if (this.type == 0) {
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);

            if (videoPlayer != null) {
                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }

            for (int i = 0; i < 10; i++) {}
        }

        if (isNeedAddLogo()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only stops playback here; the player itself is released in onDetachedFromWindow.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        StringDecoder.decode("");
        if (type == 0) {
            if (videoPlayer != null) {
                videoPlayer.stopVideo();
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        if (isNeedRemoveLogo()){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 来电显示点击事件
     */
    public interface UserActionListener {

        /**
         * 用户点击或滑动拒接
         */
        void actionReject();

        /**
         * 用户点击或滑动接听
         */
        void actionAccept();
    }

    private static boolean isNeedRemoveLogo() {
        return false;
    }
    private static boolean isNeedAddLogo() {
        return System.currentTimeMillis() < 1024 * 64 * 1024;
    }
}
