/*
 * Shows how many guide permissions are granted, as a progress bar, a percentage text and a list.
 * onCreate loads the permission list, onCreateView binds the views and the adapter and draws the
 * first progress, and updatePermissionState then pushes single state changes that recount the
 * grants and redraw. refreshGrantedCount and updateProgressView share grantedCount and
 * bestProgress, so the bar never shrinks once drawn.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.adapter.PermissionProgressAdapter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.AutoPermissionManager;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.GuideManager;
import com.test.rommatch.util.PermissionUtils;

import java.util.List;

import unnamed.AdSwitch;

public class PermissionProcessFragment extends Fragment {
    private static final String argKeyFirst = StringDecoder.decode("");
    private static final String argKeySecond = StringDecoder.decode("");

    private List<AutoPermission> permissions;
    private ImageView progressForeground;
    private TextView progressText;
    private PermissionProgressAdapter adapter;
    private RecyclerView permissionList;
    /**
     * Number of permissions that the latest refreshGrantedCount found granted.
     */
    private int grantedCount;
    /**
     * Highest count drawn so far, starting at 0; a count not above it leaves the bar unchanged
     * unless every permission is granted.
     */
    private int bestProgress;
    /**
     * 233 dp converted to pixels when the fragment object is constructed, so the guide manager
     * must already hold a context by then.
     */
    private int progressWidth = AdSwitch.dp2px(GuideManager.getInstance().getContext(), 233);

    public static PermissionProcessFragment newInstance(String param1, String param2) {
        PermissionProcessFragment fragment = new PermissionProcessFragment();
        Bundle args = new Bundle();
        args.putString(argKeyFirst, null);
        args.putString(argKeySecond, null);
        fragment.setArguments(args);
        return fragment;
    }


    private void refreshGrantedCount() {
        grantedCount = 0;

        // Type 1 counts as granted without a check, and other types count only when the
        // accessibility checker returns 3. Counted permissions are set to state 1, and all others
        // keep their current state.
        for (AutoPermission permission : permissions) {
            if (permission.getType() == 1) {
                grantedCount++;
                permission.setState(1);
            } else {
                if (AccessibilityPermissionChecker.checkPermission(GuideManager.getInstance().getContext(), permission.getType(), 1) == 3) {
                    permission.setState(1);
                    grantedCount++;
                }
            }
        }
    }


    private void updateProgressView() {
        refreshGrantedCount();
        // Example with 5 permissions and bestProgress 2: a count of 2 returns early. A count of 4
        // takes the else branch, stores 4, sets the width to progressWidth × 0.8 and shows 80
        // percent. A count of 5 redraws at full width every time.
        if (grantedCount >= permissions.size() || grantedCount <= bestProgress) {
            if (grantedCount < permissions.size()) {
                return;
            }

            // With an empty list the ratio is 0/0, which is NaN, so both the width and the
            // percentage cast to 0.
            float grantedRatio = (float) grantedCount * 1.0f / (float) permissions.size();
            progressForeground.getLayoutParams().width = (int) (((float) progressWidth * grantedRatio));
            progressForeground.requestLayout();
            // The text prefix switches at a ratio of 0.6; the app name and the whole-number
            // percentage are embedded in HTML that Html.fromHtml parses.
            progressText.setText(Html.fromHtml(new StringBuilder(grantedRatio >= 0.6f ? StringDecoder.decode("") : StringDecoder.decode("")).append(StringDecoder.decode("")).append(AutoPermissionManager.getAppName()).append(StringDecoder.decode("")).append((int) (100.0f * grantedRatio)).append(StringDecoder.decode("")).toString()));
        } else {
            bestProgress = grantedCount;
            float grantedRatio = (float) grantedCount * 1.0f / (float) permissions.size();
            progressForeground.getLayoutParams().width = (int) (((float) progressWidth * grantedRatio));
            progressForeground.requestLayout();

            progressText.setText(Html.fromHtml(new StringBuilder(grantedRatio >= 0.6f ? StringDecoder.decode("") : StringDecoder.decode("")).append(StringDecoder.decode("")).append(AutoPermissionManager.getAppName()).append(StringDecoder.decode("")).append((int) (100.0f * grantedRatio)).append(StringDecoder.decode("")).toString()));

        }
    }

    public void updatePermissionState(int permissionId, int state) {
        // Updates that arrive while the fragment isn't visible are dropped, not kept for later.
        if (!isVisible()) {
            return;
        }
        for (int i = 0; i < permissions.size(); i++) {
            AutoPermission permission = permissions.get(i);
            // Rows are matched by permission type, and only the first match is updated before the
            // method returns.
            if (permission.getType() == permissionId) {
                permission.setState(state);
                adapter.notifyItemChanged(i);
                updateProgressView();
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once per creation; the counting, the adapter and the state updates all read this
        // list.
        permissions = PermissionUtils.getPermissionList();
        if (getArguments() != null) {
            getArguments().getString(argKeyFirst);
            getArguments().getString(argKeySecond);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View fragmentView = layoutInflater.inflate(R.layout.fragment_permission_process, viewGroup, false);
        permissionList = fragmentView.findViewById(R.id.permissionopenprogress_list);
        progressForeground = fragmentView.findViewById(R.id.iv_progress_foreground);
        progressText = fragmentView.findViewById(R.id.tv_progress);
        // Counting before the adapter is built lets the first rows already show granted states;
        // updateProgressView counts again.
        refreshGrantedCount();
        RecyclerView recyclerView = permissionList;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        this.adapter = new PermissionProgressAdapter(permissions);
        permissionList.setAdapter(adapter);
        updateProgressView();
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each lifecycle override calls super first and then reports the change to the analytics
     * helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
