/*
 * Hosts the sign welfare page. onCreate styles the status bar and reads an optional SceneAdPath
 * from the intent extras. It then sets up the action bar, whose back button finishes the activity,
 * and adds a SceneSdkSignFragment configured with the path and a start-from string into the
 * container.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;

public class SceneSdkSignFuliActivity extends BaseActivity {

    /**
     * Not null once onCreate has run: it comes from the extras when the stored value is a
     * SceneAdPath, otherwise it is a new default instance.
     */
    private SceneAdPath adPath;

    private static final String title = StringDecoder.decode("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this, true, Color.WHITE,
                Color.parseColor(StringDecoder.decode("")));
        setContentView(R.layout.activity_scene_sdk_sign_fuli);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable(StringDecoder.decode(""));
            // The instanceof test also rejects null and other Parcelable types, which fall through
            // to a new SceneAdPath.
            if (parcelable instanceof SceneAdPath) {
                adPath = (SceneAdPath) parcelable;
            }
        }
        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        // The activity source is overwritten in both cases, including on a path passed in through
        // the intent.
        adPath.setActivitySource(StringDecoder.decode(""));

        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), findViewById(R.id.sign_fuli_fade_status));

        CommonActionBar signFuliActionbar = findViewById(R.id.sign_fuli_actionbar);
        signFuliActionbar.setTitle(title);
        signFuliActionbar.setBackButtonOnClickListener(new FinishOnClickListener(this));

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        SceneSdkSignFragment fragment = SceneSdkSignFragment.newInstance();
        fragment.setIsHideStatusBar(false);
        // Falls back to "" only when getIntent is null. getStringExtra returns null if the key is
        // absent, so the fragment can still receive null.
        fragment.setStartFrom(getIntent() != null ? getIntent().getStringExtra(StringDecoder.decode("")) : "");
        fragment.setAdPath(adPath);
        transaction.add(R.id.sign_fuli_container, fragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the cost of the change possibly not being restored.
        transaction.commitAllowingStateLoss();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
