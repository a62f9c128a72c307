// Stand-in for the live and replay video SDK: server environment of the SDK.
package com.melsanor.melsanor_live_sdk.utils;

/**
 * Addresses come from settings (system properties), one set per environment:
 * melsanor.live.&lt;env&gt;.socket, melsanor.live.&lt;env&gt;.stream and melsanor.live.&lt;env&gt;.audio,
 * with &lt;env&gt; qa or release. An unset address is empty: the stand-in channels need no server, and
 * the addresses are only handed on, to the player or, for a replay's audio, to its download.
 */
public final class LiveNetEnv {

    public enum Env {
        QA,
        RELEASE
    }

    private static volatile Env env = Env.RELEASE;

    private LiveNetEnv() {
    }

    public static void setEnv(Env newEnv) {
        if (newEnv != null) {
            env = newEnv;
        }
    }

    public static Env getEnv() {
        return env;
    }

    private static String setting(String name) {
        return System.getProperty("melsanor.live." + env.name().toLowerCase() + "." + name, "");
    }

    public static String getSocketUrl() {
        return setting("socket");
    }

    /**
     * Stream address of a room, or "" when no stream base is set.
     */
    public static String getStreamUrl(String roomId) {
        String base = setting("stream");
        return base.isEmpty() ? "" : base + "/" + roomId;
    }

    /**
     * Audio address of a replay, or "" when no audio base is set.
     */
    public static String getAudioUrl(String roomId) {
        String base = setting("audio");
        return base.isEmpty() ? "" : base + "/" + roomId;
    }
}
