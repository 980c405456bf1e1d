package unnamed;

import com.xm.ark.base.common.BaseEvent;

/** A notice to the open web pages: what it is and its text (e.g. the flag of the page that is shown). */
public class WebNotifyEvent extends BaseEvent<String> {
    public WebNotifyEvent(int what, String data) {
        super(what, data);
    }
}
