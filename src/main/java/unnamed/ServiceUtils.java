package unnamed;

public final class ServiceUtils {
}
