package com.xm.ark.adcore.web.net;

import com.xm.ark.base.net.BaseModel;

/** The server's answer to a reading-task award request (code and success flag). */
public class Award extends BaseModel {
}
