/*
 * Two screens are built from the static maps on UnrealTeam: a list of all teams with create and
 * apply buttons, and a team screen with members, pending applicants and two switches. Each button
 * holds a lambda that checks the clicker against those maps and then changes them. Leader actions
 * also reopen a freshly built team screen, so the labels show the new state. Because a team's name
 * is its leader's name, Bukkit.getPlayer(team) reaches the leader. All positions and sizes are
 * read from VexGuiUtils by path: a component's y comes from its row, and buttons step right by one
 * button width per column.
 */
package com.velrevio.UnrealTeam.Utils.VexUtils;

import com.velrevio.UnrealTeam.UnrealTeam;
import com.velrevio.UnrealTeam.Utils.UnrealTeamUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import lk.vexview.api.VexViewAPI;
import lk.vexview.gui.VexGui;
import lk.vexview.gui.components.ButtonFunction;
import lk.vexview.gui.components.VexButton;
import lk.vexview.gui.components.VexText;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Builds the team GUIs from the layout in VexGui.yml. Teams are keyed by their leader's name, and
 * index 0 of a member list is the leader.
 */
public class GetVexGuiAPI {
	//主界面：创建队伍，每个队伍一行带申请按钮
	public static VexGui getMainGui() {
		VexGui gui = newGui("Gui.Main");
		gui.addComponent(button("create", "§a创建队伍", 0, 0, player -> create(player)));
		// Row 0 holds the create button, so teams start at row 1. Each team's label and apply
		// button share one row, and the row++ inside the button call advances only after both are
		// placed.
		int row = 1;
		// Each lambda captures its own team, so a click applies to the team shown on that row. If
		// the team is disbanded before the click, apply() reports this through its containsKey
		// check.
		for (String team : UnrealTeam.TeamMap.keySet()) {
			gui.addComponent(text(row, "§e" + team + " §7的队伍 §b" + UnrealTeam.TeamMap.get(team).size() + "人"));
			gui.addComponent(button("apply:" + team, "§a申请加入", row++, 0, player -> apply(player, team)));
		}
		return gui;
	}

	//队伍界面：成员，申请者及同意/拒绝按钮，分享和友伤开关
	public static VexGui getTeamGui(String team) {
		// The team must have entries in TeamMap, ApplyListMap, TeamShareMap and TeamDamageMap, as
		// create() sets up. If one is missing, the loops or the Boolean unboxing in state() throw
		// NullPointerException.
		VexGui gui = newGui("Gui.Team");
		int row = 0;
		for (String member : UnrealTeam.TeamMap.get(team)) {
			// The post-increment compares the old row, so only index 0 is labelled captain. After
			// the loop, row is one past the last member, where the applicant rows begin.
			gui.addComponent(text(row, (row++ == 0 ? "§6队长 §e" : "§a队员 §e") + member));
		}
		for (String applicant : UnrealTeam.ApplyListMap.get(team)) {
			gui.addComponent(text(row, "§e" + applicant + " §7申请加入"));
			gui.addComponent(button("accept:" + applicant, "§a同意", row, 0, player -> answer(player, team, applicant, true)));
			// Accept and reject share one row in columns 0 and 1; only the second call advances
			// row. Button ids carry the applicant's name, which keeps them distinct because
			// apply() never lists a name twice.
			gui.addComponent(button("reject:" + applicant, "§c拒绝", row++, 1, player -> answer(player, team, applicant, false)));
		}
		// Both switches go on the row after the last applicant. The label shows the state at build
		// time, which is why toggle() rebuilds the screen afterwards.
		gui.addComponent(button("share", "§e物品经验分享: " + state(UnrealTeam.TeamShareMap.get(team)), row, 0,
				player -> toggle(player, team, UnrealTeam.TeamShareMap, "物品经验分享")));
		gui.addComponent(button("damage", "§e队友伤害屏蔽: " + state(UnrealTeam.TeamDamageMap.get(team)), row, 1,
				player -> toggle(player, team, UnrealTeam.TeamDamageMap, "队友伤害屏蔽")));
		return gui;
	}

	private static void create(Player player) {
		String name = player.getName();
		// PlayerTeamMap maps each player to one team, so a player who is a member or leader
		// anywhere cannot found a second team.
		if (UnrealTeam.PlayerTeamMap.containsKey(name)) {
			player.sendMessage(UnrealTeam.Prefix + " §c你已经有队伍了！");
			return;
		}
		// The list is wrapped in an ArrayList because answer() later adds members to it. The list
		// from Arrays.asList alone is fixed-size and would throw on add.
		UnrealTeam.TeamMap.put(name, new ArrayList<String>(Arrays.asList(name)));
		UnrealTeam.PlayerTeamMap.put(name, name);
		UnrealTeam.TeamShareMap.put(name, false);
		UnrealTeam.TeamDamageMap.put(name, false);
		// An empty applicant list is required: getTeamGui() iterates it and apply() adds to it
		// without a null check.
		UnrealTeam.ApplyListMap.put(name, new ArrayList<String>());
		player.sendMessage(UnrealTeam.Prefix + " §a队伍创建成功！");
		VexViewAPI.openGui(player, getTeamGui(name));
	}

	private static void apply(Player player, String team) {
		String name = player.getName();
		// A non-null entry means the cooldown is still running, and its value is shown as the
		// number of seconds left.
		Integer cooldown = UnrealTeam.ApplyCooldownMap.get(name);
		// The checks run in a fixed order. A player already in a team always gets that message,
		// even while cooling down, and a dissolved team is reported only to players free to apply.
		if (UnrealTeam.PlayerTeamMap.containsKey(name)) {
			player.sendMessage(UnrealTeam.Prefix + " §c你已经有队伍了！");
		} else if (cooldown != null) {
			player.sendMessage(UnrealTeam.Prefix + " §c申请冷却中，还需§e" + cooldown + "§c秒！");
		} else if (!UnrealTeam.TeamMap.containsKey(team)) {
			player.sendMessage(UnrealTeam.Prefix + " §c队伍已解散！");
		} else {
			// 只保留最后一次申请
			String old = UnrealTeam.PlayerApplyMap.put(name, team);
			// put() returns the previously applied-to team, and removing the name there keeps each
			// player in at most one applicant list. The containsKey guard skips an old team that
			// has since been disbanded.
			if (old != null && UnrealTeam.ApplyListMap.containsKey(old)) {
				UnrealTeam.ApplyListMap.get(old).remove(name);
			}
			// Re-applying to the same team after the cooldown must not add a second row for the
			// same name.
			if (!UnrealTeam.ApplyListMap.get(team).contains(name)) {
				UnrealTeam.ApplyListMap.get(team).add(name);
			}
			// The cooldown restarts only on a successful application; refused clicks leave it
			// untouched.
			UnrealTeam.ApplyCooldownMap.put(name, UnrealTeamUtils.getInt("Apply.Cooldown"));
			player.sendMessage(UnrealTeam.Prefix + " §a已申请加入§e" + team + "§a的队伍！");
			// An offline leader gets no notice, but the application stays listed for when they
			// next open the team screen.
			Player leader = Bukkit.getPlayer(team);
			if (leader != null) {
				leader.sendMessage(UnrealTeam.Prefix + " §e" + name + "§a申请加入你的队伍！");
			}
		}
	}

	private static void answer(Player player, String team, String applicant, boolean accept) {
		// isLeader() already told the player why the click was refused.
		if (!isLeader(player, team)) {
			return;
		}
		// The application is removed before the outcome is decided, so even a failed accept
		// (applicant offline or already in a team) drops it. remove(key, value) clears
		// PlayerApplyMap only when this team is the applicant's latest choice, so a newer
		// application elsewhere survives.
		UnrealTeam.ApplyListMap.get(team).remove(applicant);
		UnrealTeam.PlayerApplyMap.remove(applicant, team);
		Player target = Bukkit.getPlayer(applicant);
		// Rejection is checked first, so an offline applicant can still be rejected.
		if (!accept) {
			player.sendMessage(UnrealTeam.Prefix + " §a已拒绝§e" + applicant + "§a的申请.");
		} else if (target == null) {
			player.sendMessage(UnrealTeam.Prefix + " §e" + applicant + "§c不在线！");
		} else if (UnrealTeam.PlayerTeamMap.containsKey(applicant)) {
			player.sendMessage(UnrealTeam.Prefix + " §e" + applicant + "§c已经有队伍了！");
		} else {
			UnrealTeam.TeamMap.get(team).add(applicant);
			UnrealTeam.PlayerTeamMap.put(applicant, team);
			target.sendMessage(UnrealTeam.Prefix + " §a你已加入§e" + team + "§a的队伍！");
			player.sendMessage(UnrealTeam.Prefix + " §e" + applicant + "§a加入了队伍！");
		}
		// The screen is reopened after every outcome so that the answered applicant's row
		// disappears.
		VexViewAPI.openGui(player, getTeamGui(team));
	}

	private static void toggle(Player player, String team, ConcurrentHashMap<String, Boolean> map, String what) {
		if (!isLeader(player, team)) {
			return;
		}
		// The stored Boolean is unboxed, so the team must already have an entry. For example,
		// false becomes true and the message ends in §a开启.
		map.put(team, !map.get(team));
		player.sendMessage(UnrealTeam.Prefix + " §a" + what + "已" + state(map.get(team)));
		VexViewAPI.openGui(player, getTeamGui(team));
	}

	private static boolean isLeader(Player player, String team) {
		List<String> members = UnrealTeam.TeamMap.get(team);
		// Index 0 is compared by name. A null list (team disbanded) gets the same refusal as a
		// non-leader.
		if (members != null && members.get(0).equals(player.getName())) {
			return true;
		}
		player.sendMessage(UnrealTeam.Prefix + " §c只有队长可以这样做！");
		return false;
	}

	private static String state(boolean on) {
		return on ? "§a开启" : "§c关闭";
	}

	private static VexGui newGui(String path) {
		return new VexGui(VexGuiUtils.getStr(path + ".url"), VexGuiUtils.getInt(path + ".x"), VexGuiUtils.getInt(path + ".y"),
				VexGuiUtils.getInt(path + ".w"), VexGuiUtils.getInt(path + ".h"));
	}

	private static int rowY(int row) {
		// For example, with Gui.Row.y 20 and Gui.Row.Distance 15, row 2 is drawn at y = 20 + 15 *
		// 2 = 50.
		return VexGuiUtils.getInt("Gui.Row.y") + VexGuiUtils.getInt("Gui.Row.Distance") * row;
	}

	private static VexText text(int row, String text) {
		return new VexText(VexGuiUtils.getInt("Gui.Row.x"), rowY(row), Arrays.asList(text));
	}

	private static VexButton button(String id, String name, int row, int column, ButtonFunction function) {
		// The button width doubles as the column step, so buttons in a row touch. For example,
		// with Gui.Button.x 100 and w 40, column 1 starts at 140.
		int w = VexGuiUtils.getInt("Gui.Button.w");
		return new VexButton(id, name, VexGuiUtils.getStr("Gui.Button.url"), VexGuiUtils.getStr("Gui.Button.url2"),
				VexGuiUtils.getInt("Gui.Button.x") + w * column, rowY(row), w, VexGuiUtils.getInt("Gui.Button.h"), function);
	}
}
