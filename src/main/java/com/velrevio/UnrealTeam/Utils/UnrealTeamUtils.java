/*
 * Static shortcuts that read typed values by dotted path from the plugin's main config; the
 * listener uses them for share settings.
 */
package com.velrevio.UnrealTeam.Utils;

import com.velrevio.UnrealTeam.UnrealTeam;

import java.util.List;

public class UnrealTeamUtils {
	/**
	 * Nothing is cached here; every call asks the plugin instance for its current config.
	 */
	public static int getInt(String path) {
		return UnrealTeam.getInst().getConfig().getInt(path);
	}

	public static String getStr(String path) {
		return UnrealTeam.getInst().getConfig().getString(path);
	}

	public static boolean getBol(String path) {
		return UnrealTeam.getInst().getConfig().getBoolean(path);
	}

	public static List<String> getStrList(String path) {
		return UnrealTeam.getInst().getConfig().getStringList(path);
	}

}
