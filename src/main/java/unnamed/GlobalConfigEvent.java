package unnamed;

public class GlobalConfigEvent {
}
