/*
 * Fans ad events out to a fixed chain of two filters, a request limiter followed by a display
 * limiter. tryHandle asks each filter in turn and stops at the first positive code. dispatchUpdate
 * hands each filter only the settings meant for its type, while dispatchEvent and forward
 * broadcast to every filter. getInstance creates one shared instance with double-checked locking.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一的事件分发器，把事件分发给各个处理器。
 */
public class EventDispatcher {
    private ArrayList<AdFilter> handlers = new ArrayList<>();

    public EventDispatcher() {
        handlers.add(new RequestLimiter());
        handlers.add(new AdDisplayLimiter()); // 添加多个事件处理器
    }

    /**
     * volatile ensures other threads see a fully built dispatcher once the reference is visible.
     */
    private static volatile EventDispatcher instance = null;

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) instance = new EventDispatcher();
            }
        }
        return instance;
    }

    /**
     * 参数校验
     *
     * @return 第一个处理器返回的正数错误码，0为正常
     */
    public int tryHandle(String module, String style, String adId, boolean limitFocus, boolean hitNext) {
        for (AdFilter h : handlers) {
            int code;
            // Order matters: if the request limiter returns 2, the display limiter is never asked.
            // Zero or negative codes fall through to the next filter.
            if ((code = h.check(module, style, adId, limitFocus, hitNext)) > 0) {
                return code;
            }
        }
        return 0;
    }

    /**
     * 目前只做一次字符串解码，参数未使用
     */
    public void track(String commerceSource, String module) {
        StringDecoder.decode("");
    }


    /**
     * 更新配置
     */
    public void dispatchUpdate(int limitShow, int limitClose, int CommerceDisturb, List<String> ignoreModules) {
        // limitShow and limitClose go only to the request limiter, and the disturb value and
        // ignore list go only to the display limiter.
        for (AdFilter h : handlers) {
            if (h instanceof RequestLimiter) {
                RequestLimiter requestLimiter = (RequestLimiter) h;
                requestLimiter.setLimits(limitShow, limitClose);
            } else if (h instanceof AdDisplayLimiter) {
                AdDisplayLimiter displayLimiter = (AdDisplayLimiter) h;
                displayLimiter.setConfig(CommerceDisturb, ignoreModules);
            }
        }
    }

    /**
     * 事件分发
     */
    public void dispatchEvent(String state, String moduleName
            , String adId, int CommerceIndex, String style) {
        for (AdFilter filter: handlers) {
            filter.onEvent(state, moduleName, adId, CommerceIndex, style
                    );
        }
    }

    /**
     * 通知所有处理器开始
     */
    public void forward(String moduleName, String style, String adId) {
        for (AdFilter filter: handlers) {
            filter.onStart(moduleName, style, adId);
        }
    }
}
