package unnamed;

import com.xm.ark.base.common.BaseEvent;

/** An event carrying a key and a value the app posted through the SDK. */
public class EventMessage extends BaseEvent<KeyValuePair> {
    public EventMessage(int what, KeyValuePair data) {
        super(what, data);
    }
}
