package com.bradaria.core.utils;

/**
 * User kinds as the IM user records carry them.
 */
public final class UserTypes {
    public static final int NORMAL = 0;
    public static final int TEACHER = 1;

    private UserTypes() {
    }
}
