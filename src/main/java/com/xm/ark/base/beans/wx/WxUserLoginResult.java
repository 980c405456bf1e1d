/*
 * Holds one user's login result as a mutable bean of twenty fields: ids, names, tokens, binding
 * flags, timestamps and location strings. The fields are filled through the setters or by fastjson
 * binding, and the JSONField annotations on currentIp and currentCity take part in that binding.
 * equals, hashCode and toString each read every field through its getter rather than directly, so
 * the three agree with one another and with any subclass overrides of those getters. equals pairs
 * with canEqual so a subclass can refuse equality with a plain instance. Because hashCode covers
 * mutable fields, an instance must not be changed while it serves as a hash key.
 */
package com.xm.ark.base.beans.wx;

import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

@Keep
public class WxUserLoginResult {

    /**
     * 能否与该类型比较相等
     **/
    protected boolean canEqual(Object other) {
        // True for any instance of this class or a subclass and false for null. equals calls this
        // on the other object, so a subclass that overrides canEqual to demand its own type keeps
        // a.equals(b) and b.equals(a) in agreement.
        boolean tag = other instanceof WxUserLoginResult;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tag;
    }

    /**
     * 按各字段比较相等
     **/
    @Override
    public boolean equals(Object o) {
        // The same reference is always equal, which also skips the twenty field checks.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException.
        if (!(o instanceof WxUserLoginResult)) return false;
        final WxUserLoginResult other = (WxUserLoginResult) o;
        // Asks the other side, not this one: if other is a subclass whose canEqual rejects this
        // class, equality fails in both directions.
        if (!other.canEqual((Object) this)) return false;
        // The six primitive fields are compared first with !=, and any mismatch returns false
        // before the reference fields are read.
        if (this.isBindWeixinFlag() != other.isBindWeixinFlag()) return false;
        if (this.getSex() != other.getSex()) return false;
        if (this.getCtime() != other.getCtime()) return false;
        if (this.getCurrentTimeStamp() != other.getCurrentTimeStamp()) return false;
        if (this.isBindAliFlag() != other.isBindAliFlag()) return false;
        if (this.getMustangUserNum() != other.getMustangUserNum()) return false;
        // Each reference field uses the same null-safe test: both null counts as equal, exactly
        // one null as unequal, and otherwise String.equals decides, so a null userId and an empty
        // userId are unequal.
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$weixinName = this.getWeixinName();
        final Object other$weixinName = other.getWeixinName();
        if (this$weixinName == null ? other$weixinName != null : !this$weixinName.equals(other$weixinName))
            return false;
        final Object this$headImgUrl = this.getHeadImgUrl();
        final Object other$headImgUrl = other.getHeadImgUrl();
        if (this$headImgUrl == null ? other$headImgUrl != null : !this$headImgUrl.equals(other$headImgUrl))
            return false;
        final Object this$winningIdea = this.getWinningIdea();
        final Object other$winningIdea = other.getWinningIdea();
        if (this$winningIdea == null ? other$winningIdea != null : !this$winningIdea.equals(other$winningIdea))
            return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        // The token takes part like any other field, so two results for the same user that carry
        // different tokens are unequal.
        final Object this$accessToken = this.getAccessToken();
        final Object other$accessToken = other.getAccessToken();
        if (this$accessToken == null ? other$accessToken != null : !this$accessToken.equals(other$accessToken))
            return false;
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) return false;
        final Object this$prdId = this.getPrdId();
        final Object other$prdId = other.getPrdId();
        if (this$prdId == null ? other$prdId != null : !this$prdId.equals(other$prdId)) return false;
        final Object this$phoneNumber = this.getPhoneNumber();
        final Object other$phoneNumber = other.getPhoneNumber();
        if (this$phoneNumber == null ? other$phoneNumber != null : !this$phoneNumber.equals(other$phoneNumber))
            return false;
        // weixinOpenId and weixinUnionId are compared separately, so two results that agree on one
        // of them but not the other are unequal.
        final Object this$weixinOpenId = this.getWeixinOpenId();
        final Object other$weixinOpenId = other.getWeixinOpenId();
        if (this$weixinOpenId == null ? other$weixinOpenId != null : !this$weixinOpenId.equals(other$weixinOpenId))
            return false;
        final Object this$weixinUnionId = this.getWeixinUnionId();
        final Object other$weixinUnionId = other.getWeixinUnionId();
        if (this$weixinUnionId == null ? other$weixinUnionId != null : !this$weixinUnionId.equals(other$weixinUnionId))
            return false;
        final Object this$aliUserId = this.getAliUserId();
        final Object other$aliUserId = other.getAliUserId();
        if (this$aliUserId == null ? other$aliUserId != null : !this$aliUserId.equals(other$aliUserId)) return false;
        final Object this$currentIp = this.getCurrentIp();
        final Object other$currentIp = other.getCurrentIp();
        if (this$currentIp == null ? other$currentIp != null : !this$currentIp.equals(other$currentIp)) return false;
        final Object this$currentCity = this.getCurrentCity();
        final Object other$currentCity = other.getCurrentCity();
        if (this$currentCity == null ? other$currentCity != null : !this$currentCity.equals(other$currentCity))
            return false;
        // Reached only when all twenty fields matched.
        return true;
    }

    /**
     * hash
     **/
    @Override
    public int hashCode() {
        // Mixes the same twenty fields as equals, so equal objects get equal hashes. The
        // multiplications overflow and wrap silently, which only spreads the bits further.
        final int PRIME = 59;
        int result = 1;
        // A boolean adds 79 when true and 97 when false. For a fresh instance the first step gives
        // 1 * 59 + 97 = 156, and sex 0 then gives 156 * 59 = 9204.
        result = result * PRIME + (this.isBindWeixinFlag() ? 79 : 97);
        result = result * PRIME + this.getSex();
        final long $ctime = this.getCtime();
        // A long is folded into an int by XORing its high 32 bits into the low ones. For ctime
        // 0x100000002 that is 1 ^ 0x100000002 = 0x100000003, whose low int is 3.
        result = result * PRIME + (int) ($ctime >>> 32 ^ $ctime);
        final long $currentTimeStamp = this.getCurrentTimeStamp();
        result = result * PRIME + (int) ($currentTimeStamp >>> 32 ^ $currentTimeStamp);
        result = result * PRIME + (this.isBindAliFlag() ? 79 : 97);
        result = result * PRIME + this.getMustangUserNum();
        final Object $userId = this.getUserId();
        // A null reference adds 43, so a null field and a string whose hashCode is 43 add the same
        // amount here; equals still tells them apart.
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $weixinName = this.getWeixinName();
        result = result * PRIME + ($weixinName == null ? 43 : $weixinName.hashCode());
        final Object $headImgUrl = this.getHeadImgUrl();
        result = result * PRIME + ($headImgUrl == null ? 43 : $headImgUrl.hashCode());
        final Object $winningIdea = this.getWinningIdea();
        result = result * PRIME + ($winningIdea == null ? 43 : $winningIdea.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $accessToken = this.getAccessToken();
        result = result * PRIME + ($accessToken == null ? 43 : $accessToken.hashCode());
        final Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        final Object $prdId = this.getPrdId();
        result = result * PRIME + ($prdId == null ? 43 : $prdId.hashCode());
        final Object $phoneNumber = this.getPhoneNumber();
        result = result * PRIME + ($phoneNumber == null ? 43 : $phoneNumber.hashCode());
        final Object $weixinOpenId = this.getWeixinOpenId();
        result = result * PRIME + ($weixinOpenId == null ? 43 : $weixinOpenId.hashCode());
        final Object $weixinUnionId = this.getWeixinUnionId();
        result = result * PRIME + ($weixinUnionId == null ? 43 : $weixinUnionId.hashCode());
        final Object $aliUserId = this.getAliUserId();
        result = result * PRIME + ($aliUserId == null ? 43 : $aliUserId.hashCode());
        final Object $currentIp = this.getCurrentIp();
        result = result * PRIME + ($currentIp == null ? 43 : $currentIp.hashCode());
        final Object $currentCity = this.getCurrentCity();
        result = result * PRIME + ($currentCity == null ? 43 : $currentCity.hashCode());
        return result;
    }

    /**
     * Each field stays at its default of false, 0 or null until a setter or the JSON binder
     * assigns it. Nothing here enforces a relation between fields, such as a bind flag and its
     * matching id.
     */
    private boolean bindWeixinFlag;
    /**
     * The JSONField name equals the field name, pinning the JSON key to currentIp even if the
     * field or its accessors are renamed.
     */
    @JSONField(name = "currentIp")
    private String currentIp;
    private String userId;
    private String weixinName;
    private String headImgUrl;
    private String winningIdea;
    private String userName;
    private String accessToken;
    private String deviceId;
    private String prdId;
    private String phoneNumber;
    /**
     * Any int is accepted; the class attaches no meaning to particular values.
     */
    private int sex;
    /**
     * ctime and currentTimeStamp are folded into the hash with the high/low XOR, and the class
     * does not check their unit or range.
     */
    private long ctime;
    private String weixinOpenId;
    private String weixinUnionId;
    private long currentTimeStamp;
    private String aliUserId;
    private boolean bindAliFlag;
    /**
     * Pins the JSON key to currentCity in the same way as currentIp above.
     */
    @JSONField(name = "currentCity")
    private String currentCity;
    private int mustangUserNum;

    /**
     * 获得用户标识
     **/
    public String getUserId() {
        // Getters return the stored field as is. Because equals, hashCode and toString go through
        // them, a subclass that overrides a getter changes all three.
        String value = userId;
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    /**
     * 是否绑定微信
     **/
    public boolean isBindWeixinFlag() {
        boolean value = bindWeixinFlag;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * 获得微信名字
     **/
    public String getWeixinName() {
        String value = weixinName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 获得头像URL
     **/
    public String getHeadImgUrl() {
        String value = headImgUrl;
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    /**
     * 获得winningIdea
     **/
    public String getWinningIdea() {
        String value = winningIdea;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 获得用户名字
     **/
    public String getUserName() {
        String value = userName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 获得接入令牌
     **/
    public String getAccessToken() {
        String value = accessToken;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 获得设备标识
     **/
    public String getDeviceId() {
        String value = deviceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * 获得产品标识
     **/
    public String getPrdId() {
        String value = prdId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 获得电话号码
     **/
    public String getPhoneNumber() {
        String value = phoneNumber;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * 获得性别
     **/
    public int getSex() {
        int value = sex;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 获得ctime
     **/
    public long getCtime() {
        // Returns the long exactly as set; 0 means either never assigned or explicitly zero, and
        // the class cannot tell which.
        long value = ctime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * 获得微信OpenId
     **/
    public String getWeixinOpenId() {
        String value = weixinOpenId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * 获得微信UnionId
     **/
    public String getWeixinUnionId() {
        String value = weixinUnionId;
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    /**
     * 获得当前时间戳
     **/
    public long getCurrentTimeStamp() {
        // Read by equals with != and folded into the hash, so a refreshed timestamp alone makes
        // two otherwise identical results unequal.
        long value = currentTimeStamp;
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    /**
     * 获得阿里用户标识
     **/
    public String getAliUserId() {
        String value = aliUserId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 是否绑定阿里账号
     **/
    public boolean isBindAliFlag() {
        boolean value = bindAliFlag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 当前IP
     **/
    public String getCurrentIp() {
        String value = currentIp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 获得当前城市
     **/
    public String getCurrentCity() {
        String value = currentCity;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * 获得用户数字
     **/
    public int getMustangUserNum() {
        // Added straight into the hash by hashCode, after the two flags and the two longs.
        int value = mustangUserNum;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * 设置用户标识
     **/
    public void setUserId(String userId) {
        // Setters store the argument without copying or validating it, so null and empty strings
        // are kept as given. Changing any field of an instance held in a HashSet, or used as a
        // HashMap key, changes its hash and strands it in the wrong bucket.
        this.userId = userId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 设置绑定微信标识符
     **/
    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 设置微信名称
     **/
    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 设置头像图片URL
     **/
    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置winningIdea
     **/
    public void setWinningIdea(String winningIdea) {
        this.winningIdea = winningIdea;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置用户名字
     **/
    public void setUserName(String userName) {
        this.userName = userName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置接入令牌
     **/
    public void setAccessToken(String accessToken) {
        // The token is kept as plain String state, and toString and equals read it like any other
        // field.
        this.accessToken = accessToken;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 设置设备标识
     **/
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 设置prdId
     **/
    public void setPrdId(String prdId) {
        this.prdId = prdId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置电话号码
     **/
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置性别
     **/
    public void setSex(int sex) {
        // No range check: negative values are stored and hashed like any other int.
        this.sex = sex;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 设置ctime
     **/
    public void setCtime(long ctime) {
        this.ctime = ctime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 设置微信OpenId
     **/
    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 设置微信UnionId
     **/
    public void setWeixinUnionId(String weixinUnionId) {
        this.weixinUnionId = weixinUnionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置当前时间戳
     **/
    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 设置阿里用户标识
     **/
    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 设置阿里绑定
     **/
    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置当前IP
     **/
    public void setCurrentIp(String currentIp) {
        // Stores the string as given; nothing checks that it is a well-formed address.
        this.currentIp = currentIp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置当前城市
     **/
    public void setCurrentCity(String currentCity) {
        // Stores the string as given; a later call simply overwrites the previous value.
        this.currentCity = currentCity;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置用户数字
     **/
    public void setMustangUserNum(int mustangUserNum) {
        this.mustangUserNum = mustangUserNum;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 到字符串
     **/
    @Override
    public String toString() {
        // Builds the text by concatenating each getter's value in a fixed order, from userId first
        // to currentCity last. Each value is preceded by a StringDecoder.decode segment, and one
        // more segment follows the last value. Primitives print by string conversion, and null
        // fields print as "null".
        return StringDecoder.decode("") + this.getUserId()
                + StringDecoder.decode("") + this.isBindWeixinFlag()
                + StringDecoder.decode("") + this.getWeixinName()
                + StringDecoder.decode("") + this.getHeadImgUrl()
                + StringDecoder.decode("") + this.getWinningIdea()
                + StringDecoder.decode("") + this.getUserName()
                + StringDecoder.decode("") + this.getAccessToken()
                + StringDecoder.decode("") + this.getDeviceId()
                + StringDecoder.decode("") + this.getPrdId()
                + StringDecoder.decode("") + this.getPhoneNumber()
                + StringDecoder.decode("") + this.getSex()
                + StringDecoder.decode("") + this.getCtime()
                + StringDecoder.decode("") + this.getWeixinOpenId()
                + StringDecoder.decode("") + this.getWeixinUnionId()
                + StringDecoder.decode("") + this.getCurrentTimeStamp()
                + StringDecoder.decode("") + this.getAliUserId()
                + StringDecoder.decode("") + this.isBindAliFlag()
                + StringDecoder.decode("") + this.getMustangUserNum()
                + StringDecoder.decode("") + this.getCurrentIp()
                + StringDecoder.decode("") + this.getCurrentCity()
                + StringDecoder.decode("");
    }
}
