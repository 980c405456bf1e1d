package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * 带String类型参数的事件
 */
public class AdStringEvent extends BaseEvent<String> {
}
