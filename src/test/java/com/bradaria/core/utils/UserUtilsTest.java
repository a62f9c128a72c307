/*
 * Checks the session kept by UserUtils. saveLoginInfo stores the fields of a login JSON. logout
 * clears the user fields but leaves the device uuid and reg id. A logged-in flag with no saved
 * user id does not count as a session.
 */
package com.bradaria.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * One login answer holding every field the getters read; studentId goes in as a number and
     * comes back from getStudentId as the int 88.
     */
    private void logIn() throws Exception {
        UserUtils.saveLoginInfo(context, new JSONObject()
                .put("userId", "1024")
                .put("userAuth", "auth-xyz")
                .put("token", "tok-1")
                .put("studentId", 88)
                .put("isVip", true));
    }

    @Test
    public void loginStoresTheSession() throws Exception {
        assertFalse(UserUtils.isLoggedIn(context));

        logIn();

        assertTrue(UserUtils.isLoggedIn(context));
        assertEquals("1024", UserUtils.getUserId(context));
        assertEquals("auth-xyz", UserUtils.getUserAuth(context));
        assertEquals("tok-1", UserUtils.getToken(context));
        assertEquals(88, UserUtils.getStudentId(context));
        // getLoginInfo returns the saved user id, not the whole login JSON.
        assertEquals("1024", UserUtils.getLoginInfo(context));
    }

    @Test
    public void logoutForgetsTheUserButKeepsTheDevice() throws Exception {
        logIn();
        UserUtils.saveDeviceUuid(context, 1001L);
        UserUtils.setRegId(context, "reg-9");

        UserUtils.logout(context);

        assertFalse(UserUtils.isLoggedIn(context));
        assertEquals("", UserUtils.getUserId(context));
        assertEquals("", UserUtils.getUserAuth(context));
        assertEquals(1001L, UserUtils.getDeviceUuid(context));
        assertEquals("reg-9", UserUtils.getRegId(context));
    }

    @Test
    public void loginFlagWithoutUserIdIsNoSession() {
        // Only the flag is set and no user id is saved, so isLoggedIn staying false shows it also
        // depends on a stored user id; getLoginInfo then gives "".
        UserUtils.setLoggedIn(context, true);

        assertFalse(UserUtils.isLoggedIn(context));
        assertEquals("", UserUtils.getLoginInfo(context));
    }
}
