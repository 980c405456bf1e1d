package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SceneRouteProvider extends IProvider {

    /**
     * 场景启动时的操作
     */
    void onSceneStart();

    /**
     * 绑定指定场景
     *
     * @param context  上下文
     * @param callback 场景绑定回调
     */
    void bindRoute(Context context , AdSceneCallback callback);
}
