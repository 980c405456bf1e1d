package unnamed;

/** Receives one value (a result, a view, a response). */
public interface PhoneNumberCallback<T> {
    void accept(T value);
}
