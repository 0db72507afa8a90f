package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.fentazo.wsd.kangaibang.ui.MainActivity;
import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J1–J4: the start, the privacy consent and the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Support.server(true);
    }

    @Test
    public void agreeingToThePrivacyPolicyCountsDownIntoMainActivity() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.dialogYinsi_tv_right).performClick();
        Support.idle(8);
        assertNotNull(server.last("/api/v1/basevalue/loading"));
        Intent main = Support.next(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
