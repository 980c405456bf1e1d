/*
 * Compound view that inflates R.layout.view_idle into itself and forwards taps to one optional
 * UserActionListener. The root area or the close button calls actionClose, the call button calls
 * actionCall, the SMS button calls actionSms and the ad view calls onAdClick. idle_view also gets
 * this click handler but matches no branch, so a tap inside it is consumed and tracked and does
 * not close the view. All three constructors run initView.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.AdView;

public class IdleView extends FrameLayout implements View.OnClickListener {


    private View rootView;
    private View idleView;
    private AdView adView;

    private ImageView closeButton;
    private TextView phoneNumberText;
    private TextView callTimeText;
    private ImageView callButton;
    private ImageView smsButton;

    public IdleView(@NonNull Context context) {
        super(context);
        initView();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView(){
        // Inflating with a null parent drops the layout root's own layout params, so addView
        // applies FrameLayout's default match_parent size.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_idle, null);

        addView(contentView);

        // The lookups run after addView so they search the inflated subtree. A missing id leaves a
        // field null, and the listener setup below then throws.
        rootView = findViewById(R.id.root_view);
        idleView = findViewById(R.id.idle_view);

        closeButton = findViewById(R.id.btn_close);
        phoneNumberText = findViewById(R.id.tv_phone_number);
        callTimeText = findViewById(R.id.tv_call_time);
        callButton = findViewById(R.id.btn_call);
        smsButton = findViewById(R.id.btn_sms);

        rootView.setOnClickListener(this);
        idleView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);

        adView = findViewById(R.id.fry_ad_AdView);
        // The lambda reads userActionListener at click time, so a listener set after construction
        // still receives ad clicks.
        adView.setOnClick(()->{
            if(userActionListener != null){
                userActionListener.onAdClick();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every listener call is null-checked, so without a listener a tap only reaches the
        // tracking call at the end.
        int viewId = v.getId();
        if(viewId == R.id.root_view || viewId == R.id.btn_close){
            if(userActionListener != null){
                userActionListener.actionClose();
            }
        }else if(viewId == R.id.btn_call){
            if(userActionListener != null){
                userActionListener.actionCall();
            }
        }else if(viewId == R.id.btn_sms){
            if(userActionListener != null){
                userActionListener.actionSms();
            }
        }
        // Tracking runs for every click, including taps on idle_view that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        for(int p = 0; p < 10; p++) {}
    }


    private UserActionListener userActionListener;

    /**
     * Holds a single listener, and each call replaces the previous one. Passing null stops all
     * callbacks.
     */
    public void setOnUserActionListener(UserActionListener listener){
        this.userActionListener = listener;
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }


    /**
     * Callbacks for user actions in the idle view.
     */
    public interface UserActionListener{

        /**
         * Fired for a tap on the root area as well as on the close button.
         */
        void actionClose();
        void actionCall();
        void actionSms();

        /**
         * Comes from AdView's own click callback rather than from onClick.
         */
        void onAdClick();

    }

}
