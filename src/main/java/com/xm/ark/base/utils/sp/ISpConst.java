/*
 * Groups SharedPreferences file names with the keys stored in each file: Other holds common app
 * data such as first launch time, and Web holds a web key-value entry.
 */
package com.xm.ark.base.utils.sp;

import com.quavafen.callshow.StringDecoder;

/**
 * shared名字及key的映射
 */
public interface ISpConst {

    interface Other {
        String NAME_COMMON = StringDecoder.decode("");

        interface KEY {
            String KEY_APP_FIRST_LAUNCH_TIME = StringDecoder.decode("");

        }
    }


    interface Web {
        String NAME = StringDecoder.decode("");

        interface KEY {

            String WEB_KEY_VALUE = StringDecoder.decode("");

        }
    }

}
