/*
 * Expects a new VIPFactory to report false. After another instance calls setVIP(true) on the same
 * Context, a fresh one must report true, so the flag outlives the instance that set it.
 */
package com.cyreza.arcade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VIPFactoryTest {

    @Test
    public void vipFlagIsSharedByEveryInstance() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(new VIPFactory(context).getISVIP());
        new VIPFactory(context).setVIP(true);
        assertTrue(new VIPFactory(context).getISVIP());
    }
}
