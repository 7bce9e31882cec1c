/*
 * Checks that the MD5 screen shows the digest of the app's signing certificate. The test puts a
 * short made-up certificate into Robolectric's package info, launches the screen, and compares its
 * text with a digest computed in the test.
 */
package com.valnevex.platform.md5;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import com.valnevex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class Md5Test {
    /** The MD5 tool shows the MD5 of the app's signing certificate as 32 hex digits. */
    @Test
    public void showSigningMd5() throws Exception {
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        byte[] cert = {0x0f, 0x01, 0x7a, 0x00, 0x33};
        // The signatures are replaced before the launch so that the screen can only read this one
        // certificate.
        info.signatures = new Signature[]{new Signature(cert)};
        Md5Activity a = launch(Md5Activity.class, null);
        // Sign 1 keeps the digest positive, and %032x pads it back to 32 hex digits; a digest
        // whose first byte is 0x00 would otherwise print only 30 digits.
        String expected = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cert)));
        assertEquals(expected, ((TextView) a.findViewById(R.id.tv_md5)).getText().toString());
    }
}
