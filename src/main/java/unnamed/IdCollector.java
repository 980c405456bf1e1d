package unnamed;

public final class IdCollector {
}
