package unnamed;

/** State of an ad loader's channel: whether it ran out of time. */
public class ChannelState {
    public boolean timeout;
}
