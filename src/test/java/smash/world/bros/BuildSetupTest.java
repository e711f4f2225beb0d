package smash.world.bros;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildSetupTest {
    @Test
    public void pinnedKeyStringResolvesAndHoldsNoKey() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("", app.getString(0x7f0800a2));
    }
}
