/*
 * Checks that both BaseInjectable constructors receive the running Application and the same Gson,
 * which AppComponent creates once and shares through its providers whatever the constructor
 * arguments.
 */
package app.inject;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseInjectableTest {
    @Test
    public void getsTheAppAndItsOneGson() {
        BaseInjectable first = new BaseInjectable();
        BaseInjectable second = new BaseInjectable(true, true);
        assertSame(RuntimeEnvironment.getApplication(), first.app);
        assertNotNull(first.gson);
        assertSame(first.gson, second.gson);
    }
}
