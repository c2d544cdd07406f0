/*
 * Reads typed values from VexGui.yml in the plugin data folder, first writing the bundled copy
 * there if the file is absent.
 */
package com.velrevio.UnrealTeam.Utils.VexUtils;

import com.velrevio.UnrealTeam.UnrealTeam;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class VexGuiUtils {
	/**
	 * Every getter calls this, so each lookup re-reads and parses the file from disk. Edits show
	 * up on the next call, at the cost of one file load per value.
	 */
	public static YamlConfiguration loadVexGuiFile() {
		File file = new File(UnrealTeam.getInst().getDataFolder(), "VexGui.yml");
		if (file.exists() == false) {
			// Passing true would overwrite an existing file, but this line only runs when the file
			// is missing.
			UnrealTeam.getInst().saveResource("VexGui.yml", true);
		}
		return YamlConfiguration.loadConfiguration(file);
	}
	
	public static String getStr(String path) {
		return loadVexGuiFile().getString(path);
	}
	public static List<String> getStrList(String path) {
		return loadVexGuiFile().getStringList(path);
	}
	public static int getInt(String path) {
		return loadVexGuiFile().getInt(path);
	}
	public static boolean getBol(String path) {
		return loadVexGuiFile().getBoolean(path);
	}

	public static void openMainGui() {
	}
}
