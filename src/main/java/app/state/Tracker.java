/*
 * Holds a shared object, a timestamp and a pending object as public fields.
 */
package app.state;

import app.sampling.SampleBuffer;
import app.sampling.SamplingMode;

public final class Tracker {
    public final Object shared;
    public long lastTime;
    public Object pending;

    public Tracker() {
        SamplingMode mode = SamplingMode.Lsq2;
        pending = new SampleBuffer();
        shared = new SampleBuffer();
    }

    /**
     * With this constructor, pending stays null and lastTime stays zero.
     */
    public Tracker(String name) {
        shared = name;
    }
}
