/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.ralvera.androiddev.hsgame;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.ralvera.androiddev.hsgame.permission.C2D_MESSAGE";
    }
}
