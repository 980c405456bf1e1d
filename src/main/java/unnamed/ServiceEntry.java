/*
 * Describes a target class, its EventBus subscriber methods and a builder entry.
 */
package unnamed;

public interface ServiceEntry {

    Class<?> getTargetClass();

    org.greenrobot.eventbus.SubscriberMethod[] getSubscriberInfo();

    ServiceEntry getBuilder();
}
