package unnamed;

/** The notice {@code UrlHandler.postEvent} sends on the EventBus to the web pages. */
public class WebEvent extends WebNotifyEvent {
    public WebEvent(int what, String data) {
        super(what, data);
    }
}
