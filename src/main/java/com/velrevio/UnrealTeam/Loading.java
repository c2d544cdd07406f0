/*
 * Writes the default config.yml only if it is missing, then reloads it from disk.
 */
package com.velrevio.UnrealTeam;

public class Loading {
    public static void loadConfig() {
        UnrealTeam.getInst().saveDefaultConfig();
        UnrealTeam.getInst().reloadConfig();
    }
}
