/*
 * Checks the launcher's username step: continue with an empty field sets an error, stores no name
 * and starts nothing; continue after typing a name stores it in Preference and swaps the username
 * panel for the screens panel.
 */
package com.torvovio.forsnapchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.Screen.Splash_Screen;

import org.junit.Test;
import org.robolectric.Shadows;

public class LauncherTest extends AppTestBase {

    @Test
    public void refusesAnEmptyNameThenMovesOnWithOne() {
        Splash_Screen launcher = open(Splash_Screen.class);
        EditText name = launcher.findViewById(R.id.edt_username);

        click(launcher, R.id.btn_continue);
        assertNotNull(name.getError());
        assertNull(Preference.getUserName());
        // getNextStartedActivity pops the next launch intent, so null proves the refused tap
        // started no screen.
        assertNull(Shadows.shadowOf(launcher).getNextStartedActivity());

        name.setText("zoe_snap");
        click(launcher, R.id.btn_continue);
        assertEquals("zoe_snap", Preference.getUserName());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.lnr_screens).getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.lnr_username).getVisibility());
    }
}
