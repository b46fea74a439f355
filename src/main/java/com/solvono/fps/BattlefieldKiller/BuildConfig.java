package com.solvono.fps.BattlefieldKiller;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
