/*
 * Adapts a PhoneNumberCallback to Runnable: run passes it a new ApiResponse.create() result.
 */
package unnamed;

public final class ConsumerRunnable implements Runnable {

    public final PhoneNumberCallback consumer;

    public ConsumerRunnable(PhoneNumberCallback consumer) {
        this.consumer = consumer;
    }

    @Override
    public void run() {
        consumer.accept(ApiResponse.create());
    }

}
