/*
 * Resolves the launcher intent from the package manager and checks that it names
 * GameFragmentActivity. It then builds that activity from the intent through Robolectric. With no
 * installer set, the activity must pick the Google helper and have its store items loaded by the
 * time setup returns.
 */
package com.solvavex.solitaire.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solvavex.solitaire.magic.GoogleMagicHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the game as Android does: the launcher activity from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class GameFragmentActivityTest {

    @Test
    public void launchIntentStartsTheGameWithItsStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(GameFragmentActivity.class.getName(), intent.getComponent().getClassName());

        // Loading the class by the intent's name, not by reference, makes the start follow what
        // the manifest declares.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        GameFragmentActivity activity = (GameFragmentActivity) Robolectric.buildActivity(launcher, intent).setup().get();

        assertTrue(activity.getMagicHelper() instanceof GoogleMagicHelper);
        assertTrue(activity.getMagicHelper().hasStoreItems());
    }
}
