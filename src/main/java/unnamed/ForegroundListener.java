package unnamed;

public interface ForegroundListener {
}
