/* Stand-in for AndEngine (not AndEngine's code): ITimerCallback. */
package org.andengine.b.b.b;

public interface a_2 {
    /** onTimePassed */
    void a(b pTimerHandler);
}
