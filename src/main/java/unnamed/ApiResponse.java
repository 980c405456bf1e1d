package unnamed;

/** A value that may be absent: a request's parsed result, or an optional view. */
public final class ApiResponse<T> {
    private static final ApiResponse<?> EMPTY = new ApiResponse<>(null);

    private final T data;

    private ApiResponse(T data) {
        this.data = data;
    }

    /** Holds {@code data}, which may be null. */
    public static <T> ApiResponse<T> of(T data) {
        return data == null ? empty() : new ApiResponse<>(data);
    }

    public static <T> ApiResponse<T> success(T data) {
        return of(data);
    }

    @SuppressWarnings("unchecked")
    public static <T> ApiResponse<T> empty() {
        return (ApiResponse<T>) EMPTY;
    }

    public static <T> ApiResponse<T> create() {
        return empty();
    }

    /** The request failed: no result. */
    public static <T> ApiResponse<T> failure() {
        return empty();
    }

    public T getDataOrDefault(T defaultValue) {
        return data != null ? data : defaultValue;
    }

    /** Hands the value to {@code consumer} when there is one. */
    public void ifPresent(PhoneNumberCallback<? super T> consumer) {
        if (data != null) {
            consumer.accept(data);
        }
    }

    public void subscribe(PhoneNumberCallback<? super T> consumer) {
        ifPresent(consumer);
    }
}
