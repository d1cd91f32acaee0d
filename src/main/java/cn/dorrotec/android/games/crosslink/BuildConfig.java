package cn.dorrotec.android.games.crosslink;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
