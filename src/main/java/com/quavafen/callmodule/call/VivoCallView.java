/*
 * Full-screen Vivo call view that shows either video on a surface or a still image, together with
 * the caller's number, contact name and area. The owner sets the phone number, type and source
 * before the view is attached. onAttachedToWindow then creates the video player or starts the
 * Glide image load. For video the surface callbacks drive playback: surfaceChanged resets the
 * player, attaches the holder and plays, surfaceDestroyed stops it, and detaching releases it.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callshow.common.util.CallShowImageUtil;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.image.glide.GlideApp;

import unnamed.AdSwitch;

public class VivoCallView extends FrameLayout implements SurfaceHolder.Callback {
    /**
     * Created only on attach with type 0; surfaceChanged uses it but never creates it.
     */
    private BaseVideoPlayer videoPlayer;
    private CallSurfaceView surfaceView;
    private ImageView wallpaperView;
    private TextView contactNameView;
    private TextView phoneNumberView;
    private TextView phoneAreaView;
    /**
     * Holds a file path for either type; with type 1, null or empty selects the bundled default
     * background.
     */
    private String videoSource;
    // 0 视频，1 图片
    private int type = 0;

    public VivoCallView(@NonNull Context context) {
        super(context);
        initViews();
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        // Inflated without a parent, so the root's layout attributes are ignored and FrameLayout
        // defaults apply when it is added.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.vivo_call_view, null);
        addView(contentView);
        surfaceView = (CallSurfaceView) findViewById(R.id.surface_view);
        // Surface callbacks on this view start and stop video playback.
        surfaceView.getHolder().addCallback(this);
        wallpaperView = (ImageView) findViewById(R.id.iv_wallpaper);
        contactNameView = (TextView) findViewById(R.id.tv_contact_name);
        phoneNumberView = (TextView) findViewById(R.id.tv_phone_number);
        phoneAreaView = (TextView) findViewById(R.id.tv_phone_area);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        StringDecoder.decode("");

        AdSwitch.record(StringDecoder.decode(""), "");

        // type is read only here, so calling setType after attach does not change what is shown.
        if (type == 0) {
            surfaceView.setVisibility(VISIBLE);
            videoPlayer = new IjkVideoPlayer(getContext());
            videoPlayer.setVolume(1f, 1f);
            // Each video size change is passed to the surface view.
            videoPlayer.setOnVideoSizeChangedListener(
                    (width, height) -> surfaceView.onVideoSizeChanged(width, height));
        } else {
            wallpaperView.setVisibility(VISIBLE);
            // Loads the file path, or the default drawable when the source is empty, fitted to the
            // view and cross-faded in.
            GlideApp.with(getContext())
                    .asBitmap()
                    .load(TextUtils.isEmpty(videoSource) ?
                            R.drawable.call_show_bg_default : videoSource)
                    .fitCenter()
                    .placeholder(CallShowImageUtil.getDefaultPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(wallpaperView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        StringDecoder.decode("");
        // Only video type creates a player; for images it stays null.
        if (videoPlayer != null) {
            videoPlayer.release();
        }

    }

    @SuppressLint({"", "Recycle"})
    public void setPhoneNumber(String number) {
        // Null becomes empty so the text view and both lookups get a string.
        number = StringUtils.isEmpty(number) ? "" : number;
        phoneNumberView.setText(number);
        // Area text is set inside the callback and shown only if province or city is non-empty;
        // otherwise its visibility is left as the layout set it.
        SystemUtil.queryPhoneNumberInfo(getContext(), number, phoneNumberInfo -> {
            if (!TextUtils.isEmpty(phoneNumberInfo.getProvince()) || !TextUtils.isEmpty(phoneNumberInfo.getCity())) {
                phoneAreaView.setVisibility(VISIBLE);
                phoneAreaView.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity());
            }
        });

        String[] projection = {StringDecoder.decode(""), StringDecoder.decode("")};
        // 获取联系人信息
        Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        // Fallback name shown when no row matches.
        String contactName = StringDecoder.decode("");

        while (cursor != null && cursor.moveToNext()) {
            String phoneNumber = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            if (TextUtils.isEmpty(phoneNumber)) {
                continue;
            }
            // Only spaces are stripped from the stored number, so dashes or a country prefix
            // prevent a match. The first matching row wins.
            if (TextUtils.equals(number, phoneNumber.replace(" ", ""))) {
                contactName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                break;
            }
        }
        contactNameView.setText(contactName);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        StringDecoder.decode("");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        StringDecoder.decode("");

        // Each surface change restarts the video from a reset player bound to the current holder.
        if (type == 0) {
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);
            if (videoPlayer != null) {
                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        StringDecoder.decode("");
        // Stops playback when the surface goes away; the player is released later, on detach.
        if (type == 0) {
            if (videoPlayer != null) {
                videoPlayer.stopVideo();
            }
        }
    }

    /**
     * Constructors used by layout inflation run the same view setup.
     */
    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
