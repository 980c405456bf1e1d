package unnamed;

public interface ForegroundObservable {
}
