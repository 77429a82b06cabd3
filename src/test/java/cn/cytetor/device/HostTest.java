/*
 * Base for the Robolectric tests. Before each test it stores the application and hands it to
 * AppContext so the readings have a context.
 */
package cn.cytetor.device;

import android.app.Application;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host app's part for each test: Robolectric's application is the context.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    /**
     * The value readings give when they fail or are skipped, as the subclasses assert.
     */
    static final String FALLBACK = "001673D5F7B80D4C";
    Application app;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        // Set again before each test, because AppContext.context is static and shared by all of
        // them.
        AppContext.context = app;
    }
}
