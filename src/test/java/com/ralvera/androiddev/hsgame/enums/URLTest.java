/*
 * Checks that the LOGIN and SIGN_UP entries of URL return their paths under welcome/.
 */
package com.ralvera.androiddev.hsgame.enums;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class URLTest {

    @Test
    public void pathsStartWithTheBase() {
        assertEquals("welcome/login_admin", URL.LOGIN.getURL());
        assertEquals("welcome/register", URL.SIGN_UP.getURL());
    }
}
