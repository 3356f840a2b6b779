/*
 * Calls AdUtils.retry with one attempt fewer than it holds, so a value of 3 retries with 2.
 */
package app.ads;

public final class DelayedPrebidRetry implements Runnable {
    public final int attemptsLeft;

    public DelayedPrebidRetry(int attemptsLeft) {
        this.attemptsLeft = attemptsLeft;
    }

    @Override
    public final void run() {
        AdUtils.retry(this.attemptsLeft - 1);
    }
}
