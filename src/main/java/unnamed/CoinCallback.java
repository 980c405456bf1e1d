package unnamed;

import com.xm.ark.base.common.account.UserInfoBean;

/** Result of a coin change: the user's account afterwards, or the error. */
public interface CoinCallback {
    void onSuccess(UserInfoBean userInfo);

    void onFail(String msg);
}
