/*
 * Carries the outcome of a login: a result code with an error message, token fields with their
 * lifetime, account identifiers, an optional nested user profile and a flag for an earlier
 * binding. Lombok's @Data generates the getters, setters, equals and hashCode. toString is written
 * by hand and joins every field, read through its getter, with decoded separator strings. @Keep
 * tells the Android build tools to keep both classes and not rename them.
 */
package com.xm.ark.base.beans.wx;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

import java.util.Arrays;

import lombok.Data;

@Keep
@Data
public class WxLoginResult {

    private int resultCode;

    private String errMsg;

    private String accessToken;
    private int expireIn;
    private String refreshToken;
    private String openId;
    private String scope;
    private String unionId;

    private UserInfo userInfo;

    /**
     * Starts as false, so a result that never sets it reads as not bound before.
     */
    private boolean hasBindBefore = false;

    public WxLoginResult() {
    }

    /**
     * Success means a result code of exactly zero. Any other value, negative or positive, counts
     * as failure, and errMsg is not checked.
     */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + getResultCode()
                + StringDecoder.decode("") + getErrMsg()
                + StringDecoder.decode("") + getAccessToken()
                + StringDecoder.decode("") + getExpireIn()
                + StringDecoder.decode("") + getRefreshToken()
                + StringDecoder.decode("") + getOpenId()
                + StringDecoder.decode("") + getScope()
                + StringDecoder.decode("") + getUnionId()
                + StringDecoder.decode("") + getUserInfo()
                + StringDecoder.decode("") + isHasBindBefore()
                + StringDecoder.decode("");
    }

    @Keep
    @Data
    public static final class UserInfo {

        private String nickName;
        private int sex;
        private String province;
        private String city;
        private String country;
        private String iconUrl;
        private String language;
        /**
         * Because this is an array, toString prints it with Arrays.deepToString, which lists the
         * elements instead of the array's identity and prints null for a missing array.
         */
        private String[] privilege;

        @Override
        public String toString() {
            return StringDecoder.decode("")
                    + getNickName() + StringDecoder.decode("") + getSex()
                    + StringDecoder.decode("") + getProvince()
                    + StringDecoder.decode("") + getCity()
                    + StringDecoder.decode("") + getCountry()
                    + StringDecoder.decode("") + getIconUrl()
                    + StringDecoder.decode("") + getLanguage()
                    + StringDecoder.decode("") + Arrays.deepToString(getPrivilege())
                    + StringDecoder.decode("");
        }
    }
}
