package com.xm.ark.support.functions.coin;

import com.quavafen.callshow.StringDecoder;

interface ICoinConstants {
    public static interface NetPath {
        public static final String GET_COIN_CONFIG = StringDecoder.StringResolver("");
        public static final String GET_COIN_CONFIG_LIST = StringDecoder.StringResolver("");
        public static final String USER_COIN_ADD_COIN = StringDecoder.StringResolver("");
        public static final String USER_COIN_GENERATE_COIN = StringDecoder.StringResolver("");
        public static final String USER_COIN_GET_USER_COIN_DETAIL_INFO = StringDecoder.StringResolver("");
        public static final String USER_COIN_GET_USER_COIN_INFO = StringDecoder.StringResolver("");
        public static final String USER_COIN_SUBTRACT_COIN = StringDecoder.StringResolver("");
    }

}
