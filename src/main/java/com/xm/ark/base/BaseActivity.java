/*
 * Base activity for the module's screens. It keeps one lazily created progress dialog shared by
 * showDialog, hideDialog and setDialogMessage, and pins the font scale to 1.0. onCreate reads a
 * back route from the launch intent. If one is set, finish launches that route first and closes
 * the activity half a second later. In test mode, onResume adds a red label to the decor view
 * once.
 */
package com.xm.ark.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.utils.DialogUtils;

public abstract class BaseActivity extends AppCompatActivity implements IDialogLoading {
    public static final int DEFAULT_FLAG = 0;
    /**
     * 测试提示
     */
    protected boolean mIsInitTestTip = false;
    protected AlertDialog mDialog;
    /**
     * 页面销毁
     */
    private boolean mIsDestory;
    /**
     * 返回路由
     */
    protected String mBackRounte;

    /**
     * 初始化测试提示
     */
    private void initTestTip() {
        // The label is added only when the scene-ad service reports test mode. mIsInitTestTip
        // keeps repeated onResume calls from adding a second label.
        if (ModuleService.getService(IModuleSceneAdService.class).isTest()) {
            if (!mIsInitTestTip) {
                TextView textView = new TextView(getApplicationContext());
                textView.setBackgroundColor(0xffff0000);
                textView.setTextColor(0xffffffff);
                textView.setPadding(5, 5, 5, 5);
                // The text is a decoded prefix followed by the app's name.
                textView.setText(StringDecoder.decode("") + AppUtils.getAppName(getApplicationContext(), getPackageName()));
                final ViewGroup vg = (ViewGroup) getWindow().getDecorView();
                FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lps.topMargin = 50;
                lps.gravity = Gravity.LEFT;
                vg.addView(textView, lps);
                textView.setOnClickListener(new TestTipClickListener(vg));
                mIsInitTestTip = true;
            }
        }
    }

    protected AlertDialog createDialog() {
        return DialogUtils.createProcessDialog(this);
    }

    @Override
    public void finish() {
        // With a back route set, this launches the route, clears the field, and calls finish again
        // after 500 ms. The second call sees an empty route and closes the activity, so the route
        // is launched only once.
        if (TextUtils.isEmpty(mBackRounte)) {
            super.finish();
        } else {
            ModuleService.getService(IModuleSceneAdService.class).launch(this, mBackRounte);
            mBackRounte = null;
            ThreadUtils.runInUIThreadDelayed(this::finish, 500);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any font scale other than 1.0, for example 1.3, is reset to 1.0 on the Configuration, so
        // text keeps its designed size whatever the system setting.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public Object getSystemService(String name) {
        // For one decoded service name, the service is obtained from the application context
        // rather than from this activity.
        if (name.equals(StringDecoder.decode(""))) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }

    public String getTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void hideDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (isDialogShow()) {
            mDialog.dismiss();
        }
    }

    public boolean isDestory() {
        return mIsDestory;
    }

    protected boolean isDialogShow() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before any content is set. Requesting it after
        // content is added throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent intent = getIntent();
        if (intent != null) {
            // mBackRounte stays null when the extra is absent, and finish then closes the activity
            // normally.
            mBackRounte = intent.getStringExtra(StringDecoder.decode(""));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From this point showDialog refuses to open the dialog.
        mIsDestory = true;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTestTip();
    }

    protected void setDialogMessage(String msg) {
        // Creating the dialog here lets a message be set before showDialog. showDialog then reuses
        // this same dialog with its message.
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.setMessage(msg);
    }

    @Override
    public void showDialog() {
        // Showing a dialog for a finishing or destroyed activity can fail with a bad window token,
        // so nothing is shown in either case.
        if (isDestory() || isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = createDialog();
        }
        if (!isDialogShow()) {
            mDialog.show();
        }
    }
}
