package unnamed;

public interface ServiceEntry {

    Class<?> getTargetClass();

    org.greenrobot.eventbus.oOOoOOoo[] getSubscriberInfo();

    ServiceEntry getBuilder();
}
