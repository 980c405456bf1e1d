package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import callshow.common.util.videoringtone.VideoRingtoneHelper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.PermissionUtil;
import com.tiger.wxshow.R;
import com.tiger.wxshow.service.WxShowAccessibilityService;
import com.obraren.tool.utils.MmkvStore;

@Route(path = "/wxshow/provider")
public class WxShowProvider implements CallShowProvider {


    @Override
    public void init(Context context) {
    }

    /**
     * 条件满足时确保服务已启动并返回 true，否则跳转修复页并返回 false
     */
    @Override
    public boolean ensurePermission(Activity activity, int requestCode, String from) {
        MmkvStore.putString("WEIXIN_CALL_SHOW", from);
        final boolean needFix = VideoRingtoneHelper.isActive(activity) || PermissionUtil.isAllGranted();

        if (needFix && ServiceUtils.isAccessibilityServiceEnabled(activity, WxShowAccessibilityService.class.getCanonicalName())) {
            if (!ServiceUtils.isServiceRunning(activity, WxShowAccessibilityService.class)) {
                activity.startService(new Intent(activity, WxShowAccessibilityService.class));
            }
            return true;
        }
        Postcard postcard = ARouter.getInstance().build("/callshow/FixToolActivity").withString("fromPath", "wxCallShow");

        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(activity, postcard.getDestination());
        intent.putExtras(postcard.getExtras());

        activity.startActivityForResult(intent, requestCode);
        return false;
    }

    @Override
    public void openAccessibilitySettings(final Activity activity) {
        try {
            Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            activity.startActivity(intent);
        } catch (Exception e) {
            Intent intent2 = new Intent("android.settings.SETTINGS");
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            activity.startActivity(intent2);
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tips", CodecUtil.wrap("找到 ")
                .append(activity.getString(R.string.wx_show_accessibility_name2))
                .append("，并打开权限").toString());
        activity.startActivity(intent);
    }

    @Override
    public boolean isAccessibilityEnabled(Context context) {
        return ServiceUtils.isServiceRunning(context, WxShowAccessibilityService.class);
    }
}
