/*
 * Replaces ConsumerIrManager under Robolectric: hasIrEmitter() answers from a field tests can
 * clear, and transmit() records the call for tests to read.
 */
package ralvivio.remote.universalforsony;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the phone's IR emitter, a device that Robolectric does not publish. */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    boolean hasIrEmitter = true;
    int frequency;
    int[] pattern;

    /**
     * Empty, so creating the manager runs none of the framework's constructor.
     */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasIrEmitter;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        // Each transmit overwrites the last one, and the array is kept by reference.
        this.frequency = carrierFrequency;
        this.pattern = pattern;
    }
}
