package com.android.model.bean;

import com.alibaba.fastjson.JSON;

/** One entry of the server's group (sister-app package) list. */
public class GroupInfoBean {
    public String desc;

    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}
