package unnamed;

import com.xm.ark.base.common.BaseEvent;

/** A message for the open web pages: a key and its value, handed to the page's script. */
public class WebMessageEvent extends BaseEvent<KeyValuePair> {
    public WebMessageEvent(int what, KeyValuePair data) {
        super(what, data);
    }
}
