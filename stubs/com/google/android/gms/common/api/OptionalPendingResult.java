// Stand-in for Google Play services' OptionalPendingResult (Google services are not available
// here): a result that the stand-ins always have at hand.
package com.google.android.gms.common.api;

public class OptionalPendingResult<R> {
    private final R result;

    public OptionalPendingResult(R result) {
        this.result = result;
    }

    public boolean isDone() {
        return true;
    }

    public R get() {
        return result;
    }

    public R await() {
        return result;
    }
}
