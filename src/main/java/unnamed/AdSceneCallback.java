package unnamed;

/** Callback a scene route provider is bound with (see {@link SceneRouteProvider#bindRoute}). */
public interface AdSceneCallback {
}
