package unnamed;

public final class FormatUtils {
}
