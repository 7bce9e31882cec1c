/*
 * Checks app start-up under Robolectric. After the harness's server() runs, the launch screen is
 * started and the clock is moved on until the home screen follows it.
 */
package com.valnevex.platform.ui.main;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import com.valnevex.platform.ui.launch.LaunchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        server();
    }

    /** The splash passes after about 4 s and opens the home screen. */
    @Test
    public void splashOpensHome() {
        launch(LaunchActivity.class, null);
        // 4500 ms clears the roughly 4 s splash delay with a margin, so the home screen has
        // already been started when next() looks for it.
        advance(4500);
        MainActivity main = next(MainActivity.class);
        assertNotNull(main.findViewById(com.valnevex.platform.R.id.iv_index_book));
    }
}
