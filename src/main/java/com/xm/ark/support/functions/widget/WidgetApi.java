/*
 * Coordinates a guide dialog for the widgets and wires a view generator into NewAppWidget and
 * EmptyWidget. prepare registers the generator and, on Android 8 and above, fetches remote
 * switches unless WidgetSpUtil reports today as recorded. While that runs, initState moves from 0
 * to 1, and it becomes 2 when the response or error arrives. checkAndShowGuideConfirmDialog runs
 * its check at once when initState is 2, or otherwise parks it in pendingTask, which
 * handleConfigResponse later runs on the UI thread. The check reads stored WidgetSpUtil values and
 * either shows WidgetGuideDialog or calls onSkipShow.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONObject;

/**
 * 小组件控制器。
 *
 * <p>
 * WARNING：
 * 1. {@link #prepare(Context, IWidgetViewGenerator)}必须在{@link Application#onCreate()}中调用
 * 2. 在调用{@link #checkAndShowGuideConfirmDialog(Context, FragmentManager, WidgetApi.CheckCallback, WidgetGuideDialog.Builder)}
 * 或者{@link #checkAndShowGuideConfirmDialog(Context, FragmentManager, WidgetApi.CheckCallback)}时，
 * 一定要确保在这之前调用了{@link #prepare(Context, IWidgetViewGenerator)}方法，否则会直接抛异常
 */
public class WidgetApi {

    /**
     * 初始化状态值，值的含义如下：
     * <ul>
     *     <li>{@code -1} 初始化空状态，可能是还没开始

     *     <li>{@code 1} 初始化进行中，这个时候调用{@link #checkAndShowGuideConfirmDialog(Context, FragmentManager, CheckCallback)}

     *     会将任务缓存进{@link #pendingTask}里面，等初始化完毕再执行

     *     <li>{@code 2} 初始化完毕，这时候可以检测开关，然后显示引导弹框了
     * </ul>
     */
    private static int initState = -1;

    /**
     * 因为执行检测开关、显示弹框需要在网络请求完成之后才可以进行，所以这里将任务缓存，等待网络请求完成之后再自动调用
     */
    private static Runnable pendingTask;

    /**
     * 准备工作，在{@link Application#onCreate()}中调用这个函数，以提前加载远程配置
     *
     * @param context 上下文
     * @param viewGenerator view生成器
     */
    public static void prepare(Context context,
                               IWidgetViewGenerator viewGenerator) {
        // The value 0 marks prepare as started, which is enough for checkAndShowGuideConfirmDialog
        // to stop throwing. A call made while the state is 0 or 1 is queued instead of run.
        initState = 0;
        setWidgetViewGenerator(viewGenerator);
        // The generator is registered before this check, so widgets still get views below Android
        // 8. Only the config fetch is skipped, and the state jumps straight to 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 版本低于 android 8 不展示
            Logger.logEntry(NewAppWidget.TAG, StringDecoder.decode(""));
            initState = 2;
            return;
        }
        // When today is already recorded, no request is made and the check later relies on
        // whatever flag and option values are already stored.
        boolean isRecorded = WidgetSpUtil.getInstance(context).isTodayRecorded();
        if (!isRecorded) {
            initState = 1;
            Logger.logMessage(NewAppWidget.TAG, StringDecoder.decode(""));
            // Both outcomes go to handleConfigResponse, so initState reaches 2 and any queued task
            // runs whether the request succeeds or fails.
            new WidgetNetController(context)
                    .fetchData((JSONObject response) -> handleConfigResponse(context, true, response, null),
                            (VolleyError error) -> handleConfigResponse(context, false, null, error));
        } else {
            Logger.logMessage(NewAppWidget.TAG, StringDecoder.decode(""));
            initState = 2;
        }
    }

    /**
     * 处理小组件开关状态配置，这里需要由{@link #prepare(Context, IWidgetViewGenerator)}触发，切勿手动调用
     *
     * @param response 请求响应数据
     */
    private static void handleConfigResponse(Context context,
                                             boolean isSuccess,
                                             JSONObject response,
                                             VolleyError error) {
        if (isSuccess) {
            WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
            // 写入进sp
            spUtil.markShownToday();
            Logger.logMessage(NewAppWidget.TAG, StringDecoder.decode("") + response);
            // optBoolean yields false for a missing key, so an incomplete response stores false
            // for that value.
            boolean flag = response.optBoolean(StringDecoder.decode(""));
            boolean option = response.optBoolean(StringDecoder.decode(""));
            spUtil.saveFlag(flag);
            spUtil.setOption(option);
        } else {
            // 出现错误
            error.printStackTrace();
        }
        // 加载完成
        initState = 2;
        // The posted runnable reads pendingTask when it executes, not when it is posted. It clears
        // the field afterwards so the same task cannot run twice.
        if (pendingTask != null) {
            ThreadUtils.runInUIThread(() -> {
                // 执行任务
                pendingTask.run();
                pendingTask = null;
            });
        }
    }

    /**
     * 检测开启状态展示引导弹框，这个动作需要在{@link #prepare(Context, IWidgetViewGenerator)}之后
     * <p>
     * 如果检测到开关状态，则会自动触发弹框展示，以及发送统计数据
     *
     * @param context         上下文
     * @param fragmentManager Fragment管理器
     * @param checkCallback   检测回调
     */
    public static void checkAndShowGuideConfirmDialog(Context context,
                                                      FragmentManager fragmentManager,
                                                      @Nullable CheckCallback checkCallback) {
        checkAndShowGuideConfirmDialog(context, fragmentManager, checkCallback, null);
    }


    /**
     * 检测开启状态展示引导弹框，这个动作需要在{@link #prepare(Context, IWidgetViewGenerator)}之后
     * <p>
     * 如果检测到开关状态，则会自动触发弹框展示，以及发送统计数据
     *
     * @param context         上下文
     * @param fragmentManager Fragment管理器
     * @param checkCallback   检测回调
     * @param builder         引导弹框Builder，为null时使用默认配置
     */
    public static void checkAndShowGuideConfirmDialog(Context context,
                                                      FragmentManager fragmentManager,
                                                      @Nullable CheckCallback checkCallback,
                                                      @Nullable WidgetGuideDialog.Builder builder) {
        // 版本低于android 8，不处理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logEntry(NewAppWidget.TAG, StringDecoder.decode(""));
            if (checkCallback != null) {
                checkCallback.onSkipShow();
            }
            return;
        }
        // -1 means prepare was never called. Throwing here makes a missing prepare call fail
        // immediately rather than leaving the check queued forever.
        if (WidgetApi.initState == -1) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // pendingTask holds a single task. A second call before loading finishes replaces the
        // first, so only the latest context, callback and builder are used.
        if (WidgetApi.initState != 2) {
            // 加入进队列
            pendingTask = () -> showGuideDialogIfNeeded(
                    context, fragmentManager,
                    checkCallback,
                    builder);
        } else {
            // 直接触发
            showGuideDialogIfNeeded(
                    context, fragmentManager,
                    checkCallback,
                    builder);
        }
    }

    /**
     * 执行检测开关，根据二次确认开关状态，进行弹框展示
     *
     * @param context         上下文
     * @param fragmentManager Fragment管理器
     * @param checkCallback   检测回调
     */
    private static void showGuideDialogIfNeeded(Context context,
                                                FragmentManager fragmentManager,
                                                CheckCallback checkCallback,
                                                WidgetGuideDialog.Builder builder) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        // 标志位
        boolean flag = spUtil.isFlagSet();
        // 开关打开
        boolean isActive = spUtil.isEnabled();
        // 选择了不在引导
        boolean isSelectedOption = spUtil.isOptionSet();
        // 每天只显示一次
        boolean isShownToday = spUtil.isShownToday();

        // Worked case: flag false, switch on, option not chosen and not shown today gives true.
        // Flipping any one of those four values gives false.
        boolean isPermitted = !flag
                && isActive
                && !isSelectedOption
                && !isShownToday;

        // When the dialog is shown, checkCallback is handed to WidgetGuideDialog and onSkipShow is
        // not called here. The statistic and today's date are written after the show request.
        if (isPermitted) {
            // 符合展示条件
            WidgetGuideDialog.show(fragmentManager, builder, checkCallback);
            StatisticsManager.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
            spUtil.saveTodayDate();
        } else {
            // isPermitted is false only when at least one of these four conditions holds, so
            // exactly one branch runs and onSkipShow is called once. The earlier conditions take
            // priority in what gets logged.
            if (flag) {
                Logger.logMessage(NewAppWidget.TAG, StringDecoder.decode(""));
                if (checkCallback != null) {
                    checkCallback.onSkipShow();
                }
            } else if (!isActive) {
                // 开关未打开
                Logger.logMessage(NewAppWidget.TAG, StringDecoder.decode(""));
                if (checkCallback != null) {
                    checkCallback.onSkipShow();
                }
            } else if (isSelectedOption) {
                // 用户在引导弹框选择不在引导
                Logger.logMessage(NewAppWidget.TAG, StringDecoder.decode(""));
                if (checkCallback != null) {
                    checkCallback.onSkipShow();
                }
            } else if (isShownToday) {
                Logger.logMessage(NewAppWidget.TAG, StringDecoder.decode(""));
                if (checkCallback != null) {
                    checkCallback.onSkipShow();
                }
            }
        }
    }


    /**
     * 调用此方法设置空小组件的点击目标。
     *
     * @param context 上下文
     * @param target  点击目标
     */
    public static void setEmptyWidgetClickTarget(Context context, Class<?> target) {
        // 刷新一下空widget先
        if (target != null) {
            // A null target is ignored, leaving any earlier target in place. A non-null target
            // updates every EmptyWidget instance immediately.
            EmptyWidget.refreshWidget(context, target);
        }
    }

    @SuppressWarnings({"deprecation"})
    public static void setWidgetViewGenerator(IWidgetViewGenerator viewGenerator) {
        // A null generator leaves any earlier NewAppWidget listener and EmptyWidget callback
        // registered.
        if (viewGenerator == null) {
            return;
        }
        // The adapter maps generateWidgetView to onWidgetUpdate and forwards the other four
        // callbacks unchanged, including the type value chosen by NewAppWidget. EmptyWidget takes
        // the generator directly as its IWidgetCallback.
        NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
            @Override
            public RemoteViews onWidgetUpdate(Context context) {
                return viewGenerator.generateWidgetView(context);
            }

            @Override
            public void onEnable(Context context, int type) {
                viewGenerator.onEnable(context, type);
            }

            @Override
            public void onDisable(Context context, int type) {
                viewGenerator.onDisable(context, type);
            }

            @Override
            public void onUpdate(Context context, AppWidgetManager manager, int[] ids, int type) {
                viewGenerator.onUpdate(context, manager, ids, type);
            }

            @Override
            public void onReceive(Context context, Intent intent, int type) {
                viewGenerator.onReceive(context, intent, type);
            }
        });
        // 空小组件传递相关事件
        EmptyWidget.setWidgetCallback(viewGenerator);
    }

    /**
     * onSkipShow is called whenever a check actually runs and decides not to show the dialog,
     * including below Android 8. When the dialog is shown, the callback is passed to
     * WidgetGuideDialog.show instead.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {

        /**
         * 跳过了弹窗展示，其原因可能是：
         * <ul>
         *     <li>手动设置不再引导
         *     <li>当日已展示弹窗引导
         *     <li>小组件未启用
         *     <li>系统版本低于android8
         * </ul>
         */
        void onSkipShow();
    }
}
