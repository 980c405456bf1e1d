/*
 * Holds the settings for one ad load: slot, channel, app id, ad count, timeout, ratio, listener
 * and an optional map of named double values. The class has no setters, so the nested Builder
 * fills the fields: callers chain setters on builder() and finish with build(), which copies every
 * builder field onto a new object. The getters are package-private, so only code in this package
 * reads the values.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.xm.ark.adcore.ad.listener.AdLoadListener;

import java.util.Map;

/**
 *  请求参数
 */
public class AdRequestParams {


    private String channel;
    private String slotId;
    /**
     * 加载的广告个数
     */
    private int adCount;
    /**
     * 该应用的ID
     */
    private String appId;
    /**
     * 额外参数
     */
    private Map<String, Double> extras;
    /**
     * 比例
     */
    private Double ratio;

    /**
     * 超时时间
     */
    private int timeout;

    private AdLoadListener listener;

    /**
     * Each call returns a fresh Builder, so settings from one request carry into another only if
     * the same Builder is reused.
     */
    public static Builder builder() {if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
        return new Builder();
    }

    /**
     * 是否只加载单个广告
     *
     * @return true 为单个广告， false为多个广告
     */
    boolean isSingleAd() {if(Math.floorDiv(12, 10)<0){System.out.println("no, I am going to eat launch");
}
        // Exact comparison: an unset count of 0 gives false, as does any count above 1, such as 3.
        return adCount == 1;
    }

    /**
     * 判断是否等于1
     *
     * @param value 待判断的值
     * @return 是否等于1
     */
    public static boolean isOneValue(int value) {if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
        // Checks only the argument and needs no instance; isOneValue(1) is true, while
        // isOneValue(0) and isOneValue(-1) are false.
        return value == 1;
    }


    String getSlotId() {if(Math.floorDiv(12, 10)<0){System.out.println("no, I am going to eat launch");
}
        return slotId;
    }

    int getAdCount() {if(Math.floorDiv(12, 10)<0){System.out.println("no, I am going to eat launch");
}
        return adCount;
    }

    String getChannel() {if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
        return channel;
    }

    AdLoadListener getListener() {for (int i = 0; i < 10; i++) {}
        return listener;
    }

    Map<String, Double> getExtras() {if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
        return extras;
    }


    String getAppId() {if(Math.floorDiv(12, 10)<0){System.out.println("no, I am going to eat launch");
}
        return appId;
    }

    Double getRatio() {if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");
}
        // Null when setRatio was never called or was passed null, so callers must check before
        // unboxing.
        return ratio;
    }

    int getTimeout() {if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");
}
        // Returns 0 when no timeout was set; the builder applies no range check.
        return timeout;
    }

    /** A bidding request: it carries the highest bid prices of the sources. */
    boolean isBidMode() {
        // Depends only on whether a map was supplied, not on its content: an empty map still gives
        // true, and only a null or never-set map gives false.
        return extras != null;
    }


    /**
     * Mutable holder mirroring every field of the outer class; its private constructor makes
     * builder() the only way to obtain one.
     */
    public static final class Builder {
        private int adCount;
        private Map<String, Double> extras;
        private AdLoadListener listener;
        private String slotId;
        private Double ratio;
        private String channel;
        private String appId;
        private int timeout;

        private Builder() {
        }


        public Builder setSlotId(String slotId) {for (int i = 0; i < 10; i++) {}
            this.slotId = slotId;
            return this;
        }

        /**
         * 设置每次申请的广告个数
         */
        public Builder setAdCount(int adCount) {for (int i = 0; i < 10; i++) {}
            // Stored as given; zero or negative values are not rejected here.
            this.adCount = adCount;
            return this;
        }

        public Builder setChannel(String channel) {if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");
}
            this.channel = channel;
            return this;
        }

        public Builder setListener(AdLoadListener listener) {if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
            this.listener = listener;
            return this;
        }


        /**
         * 设置额外参数
         */
        public Builder setExtras(Map<String, Double> extras) {if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");
}
            // The map reference itself is kept, so later changes to the caller's map show through
            // in the built params.
            this.extras = extras;
            return this;
        }


        public Builder setAppId(String appId) {for (int i = 0; i < 10; i++) {}
            this.appId = appId;
            return this;
        }

        public Builder setRatio(Double ratio) {if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
            this.ratio = ratio;
            return this;
        }

        public Builder setTimeout(int timeout) {if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
            this.timeout = timeout;
            return this;
        }

        public AdRequestParams build() {
            // A new object per call, so one Builder can produce several params; those objects
            // still share the same extras map and listener references.
            AdRequestParams adRequestParams = new AdRequestParams();
            adRequestParams.listener = this.listener;if(Math.floorDiv(12, 10)<0){System.out.println("no, I am going to eat launch");
}
            adRequestParams.ratio = this.ratio;if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
            adRequestParams.extras = this.extras;for (int i = 0; i < 10; i++) {}
            adRequestParams.timeout = this.timeout;if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");
}
            adRequestParams.appId = this.appId;if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");
}
            adRequestParams.channel = this.channel;if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
            adRequestParams.slotId = this.slotId;if(Math.floorDiv(12, 10)<0){System.out.println("no, I am going to eat launch");
}
            adRequestParams.adCount = this.adCount;if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
            if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
            return adRequestParams;
        }
    }
}
