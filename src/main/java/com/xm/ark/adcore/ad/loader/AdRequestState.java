/*
 * Holds the state of one ad load request: its worker, listener, context, load params, placement
 * and position data, strategy flags, and a nested RequestMeta that pairs a timestamp with the
 * SceneAdRequest. Lombok @Data supplies getters and setters for each field. copy() gives a shallow
 * duplicate: scalar fields such as retryCount can then change on the copy alone, while object
 * fields stay shared between the two.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.Objects;

import lombok.Data;

/**
 * @description: 广告加载数据
 */

@Data
public class AdRequestState {

    /**
     * 广告加载器
     */
    private AdWorker worker;

    /**
     * 广告重试次数
     */
    private int retryCount;

    /**
     * 广告 id
     */
    private String adId;

    /**
     * 广告tag
     */
    private String tag;

    /**
     * 广告加载回调
     */
    @Nullable
    private IAdListener2 listener;

    /**
     * Held as a plain reference, so every copy made by copy() points to the same Context.
     */
    private Context context;

    /**
     * 广告加载参数
     */
    private AdWorkerParams params;

    /**
     * 广告位
     */
    private String placement;

    /**
     * 广告位置
     */
    private int position;

    /**
     * 广告标签
     */
    private String label;

    private boolean visible;

    /**
     * 广告源名称
     */
    private String sourceName;

    /**
     * 当前广告位是否启用了广告
     */
    private boolean enabled;

    /**
     * 当前广告优先级
     */
    private int priority;

    /**
     * copy() hands the same RequestMeta instance to the new state, so a setter called on it
     * through either state is seen by both.
     */
    private RequestMeta requestMeta;

    /**
     * 广告位配置的策略 id
     */
    private String stgId;

    /**
     * 广告位类型
     */
    private int adPositionType;

    /**
     * 是否使用自动策略，及其 id
     */
    private boolean autoStrategy;
    /**
     * Paired with autoStrategy; copy() carries both, but toString() leaves out these and the other
     * fields declared after requestMeta.
     */
    private String autoStrategyId;

    /**
     * 是否为竞价模型
     */
    private boolean bidStrategy;

    /**
     * 请求源信息
     */
    @Data
    public static class RequestMeta {
        private long timestamp;
        private SceneAdRequest request;

        /**
         * Returns the constant 0, so its uses in equals and hashCode never tell two instances
         * apart; equality rests on timestamp and request.
         */
        public int checkState() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof RequestMeta)) {
                return false;
            }
            RequestMeta other = (RequestMeta) o;
            if (checkState() != other.checkState()) {
                return false;
            }
            if (checkState() != other.checkState()) {
                return false;
            }
            if (getTimestamp() != other.getTimestamp()) {
                return false;
            }
            // Objects.equals treats two null requests as equal and does not call equals on a null
            // one.
            return Objects.equals(getRequest(), other.getRequest());
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = result * 59 + checkState();
            result = result * 59 + checkState();
            long timestamp = getTimestamp();
            // Folds the 64-bit timestamp into an int by XOR-ing its high and low halves, so
            // 0x100000002 gives 1 ^ 2 = 3 and both halves affect the hash.
            result = result * 59 + (int) (timestamp ^ (timestamp >>> 32));
            SceneAdRequest request = getRequest();
            // A null request adds the fixed value 43, so null requests hash the same way they
            // compare equal above.
            result = result * 59 + (request == null ? 43 : request.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Joins decoded label strings with the checkState value twice, then the request and
            // the timestamp.
            return StringDecoder.decode("") + checkState()
                    + StringDecoder.decode("") + checkState()
                    + StringDecoder.decode("") + getRequest()
                    + StringDecoder.decode("") + getTimestamp()
                    + StringDecoder.decode("");
        }
    }

    /**
     * Assigns each field directly, without going through setters: primitives are duplicated, while
     * worker, listener, context, params and requestMeta keep the same references as the original.
     */
    public AdRequestState copy() {
        AdRequestState copy = new AdRequestState();
        copy.worker = worker;
        copy.retryCount = retryCount;
        copy.adId = adId;
        copy.tag = tag;
        copy.listener = listener;
        copy.context = context;
        copy.params = params;
        copy.placement = placement;
        copy.position = position;
        copy.label = label;
        copy.visible = visible;
        copy.sourceName = sourceName;
        copy.enabled = enabled;
        copy.priority = priority;
        copy.requestMeta = requestMeta;
        copy.stgId = stgId;
        copy.adPositionType = adPositionType;
        copy.autoStrategy = autoStrategy;
        copy.autoStrategyId = autoStrategyId;
        copy.bidStrategy = bidStrategy;
        return copy;
    }

    /**
     * Written out here in place of a generated toString, and it stops at requestMeta, so the
     * strategy id, position type and strategy flags do not appear.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("")
                + getWorker() + StringDecoder.decode("") + getRetryCount()
                + StringDecoder.decode("") + getAdId()
                + StringDecoder.decode("") + getTag()
                + StringDecoder.decode("") + getListener()
                + StringDecoder.decode("") + getContext()
                + StringDecoder.decode("") + getParams()
                + StringDecoder.decode("") + getPlacement()
                + StringDecoder.decode("") + getPosition()
                + StringDecoder.decode("") + getLabel()
                + StringDecoder.decode("") + isVisible()
                + StringDecoder.decode("") + getSourceName()
                + StringDecoder.decode("") + isEnabled()
                + StringDecoder.decode("") + getPriority()
                + StringDecoder.decode("") + getRequestMeta()
                + StringDecoder.decode("");
    }
}
