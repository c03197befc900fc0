package com.qianfan.qfim.core;

import account.UserManager;

/**
 * Checks, before the IM signs in again, that the logged-in user has an IM account; without one the IM is signed out.
 */
public final class ImAccountVerifier {
    public static final ImAccountVerifier INSTANCE = new ImAccountVerifier();

    private ImAccountVerifier() {
    }

    public void verify() {
        if (!UserManager.getInstance().isLogin() || UserManager.getInstance().getImAccount().isEmpty()) {
            ImCore.INSTANCE.logout();
        }
    }
}
