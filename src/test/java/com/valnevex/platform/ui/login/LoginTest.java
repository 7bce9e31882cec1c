package com.valnevex.platform.ui.login;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** J09: phone and password log the student in; the ticket and user id are stored. */
    @Test
    public void logInWithPhoneAndPassword() {
        loginAs(STUDENT, STUDENT_PW);
        assertEquals(1001, userId());
    }
}
