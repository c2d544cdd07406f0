/*
 * Keeps the plugin's static team maps in step with player events and applies team rules. Join
 * records each name's UUID, and quit either disbands a team when its leader leaves or removes one
 * member from it. The leader is the first name in the team's member list. Hits between members of
 * one team are cancelled when that team's TeamDamageMap flag is true. When a team's share flag is
 * on, picked-up items go to a random nearby teammate and gained experience is boosted and split.
 * Every handler finds teams by player name, through PlayerTeamMap (player to team key) and TeamMap
 * (team key to ordered member names).
 */
package com.velrevio.UnrealTeam.Listeners;

import com.velrevio.UnrealTeam.UnrealTeam;
import com.velrevio.UnrealTeam.Utils.UnrealTeamUtils;
import com.sucy.skill.SkillAPI;
import com.sucy.skill.api.enums.ExpSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Registered as a Bukkit listener; it holds no state of its own and only reads and writes the
 * static maps on UnrealTeam.
 */
public class PlayerEvent implements Listener {

	@EventHandler
	public void join(PlayerJoinEvent e) {
		ConcurrentHashMap<String, UUID> PlayerUidMap = UnrealTeam.PlayerUidMap;
		// Keyed by name so later name lookups can recover the UUID; a rejoin overwrites the
		// earlier entry for that name.
		PlayerUidMap.put(e.getPlayer().getName(), e.getPlayer().getUniqueId());
	}

	@EventHandler
	public void quit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		ConcurrentHashMap<String, String> PlayerTeamMap = UnrealTeam.PlayerTeamMap;
//         Ignore Players Without Team        
		if (!PlayerTeamMap.containsKey(player.getName()))
			return;
		if (PlayerTeamMap.get(player.getName()) == null)
			return;
		ConcurrentHashMap<String, List<String>> TeamMap = UnrealTeam.TeamMap;
//         When Leader Quit        
		if (TeamMap.get(PlayerTeamMap.get(player.getName())).get(0).equals(player.getName())) {
			// In this case the member list is read under the leader's own name. Each member is
			// dropped from PlayerTeamMap and messaged, then the team entry itself is removed.
			for (String teamplayer : TeamMap.get(player.getName())) {
				PlayerTeamMap.remove(teamplayer);
				Bukkit.getPlayer(teamplayer).sendMessage(UnrealTeam.Prefix + " \u00a7a\u961f\u4f0d\u5df2\u89e3\u6563.");
			}
			TeamMap.remove(player.getName());
			return;
		}
//         When The Other Players Quit        
		List<String> players = TeamMap.get(PlayerTeamMap.get(player.getName()));
		// Only the first match of the quitting name is removed, so a name listed once loses
		// exactly one entry.
		for (int i = 0; i < players.size(); i++) {
			if (players.get(i).equals(player.getName())) {
				players.remove(i);
				break;
			}
		}
		// The shortened list is written back under the team key before the quitter's own mapping
		// is dropped, because that mapping is what supplies the key.
		TeamMap.put(PlayerTeamMap.get(player.getName()), players);
		PlayerTeamMap.remove(player.getName());
		// The quitter was not at index 0, so index 0 is still the leader after the removal, and
		// the leader is the one notified.
		Bukkit.getPlayer(players.get(0)).sendMessage(UnrealTeam.Prefix + " \u00a7e" + player.getName() + "\u00a7a\u9000\u51fa\u4e86\u961f\u4f0d.");
		return;
	}

	@EventHandler
	public void damage(EntityDamageByEntityEvent e) {
		// Only player-on-player hits are handled; mobs and projectiles are not Player damagers and
		// fall through untouched.
		if (!(e.getEntity() instanceof Player))
			return;
		if (!(e.getDamager() instanceof Player))
			return;
		Player damager = (Player) e.getDamager();
		Player victim = (Player) e.getEntity();
		ConcurrentHashMap<String, String> PlayerTeamMap = UnrealTeam.PlayerTeamMap;
		if (!PlayerTeamMap.containsKey(damager.getName()))
			return;
		if (PlayerTeamMap.get(damager.getName()) == null)
			return;
		if (!PlayerTeamMap.containsKey(victim.getName()))
			return;
		if (PlayerTeamMap.get(victim.getName()) == null)
			return;
		// Hits where either side has no team, or the two sides are in different teams, are left
		// alone.
		if (!PlayerTeamMap.get(damager.getName()).equals(PlayerTeamMap.get(victim.getName())))return;
		ConcurrentHashMap<String, Boolean> TeamDamageMap = UnrealTeam.TeamDamageMap;
		// A true flag for the shared team cancels the hit and messages the attacker.
		if (TeamDamageMap.get(PlayerTeamMap.get(damager.getName()))) {
				e.setCancelled(true);
				damager.sendMessage(UnrealTeam.Prefix + " \u00a7a\u4f60\u4e0d\u80fd\u653b\u51fb\u4f60\u7684\u961f\u53cb.");
			}
	}

	@EventHandler
	public void item(PlayerPickupItemEvent e) {
		Player player = e.getPlayer();
		if (e.getItem() == null)
			return;
		ConcurrentHashMap<String, String> PlayerTeamMap = UnrealTeam.PlayerTeamMap;
		ConcurrentHashMap<String, Boolean> TeamShareMap = UnrealTeam.TeamShareMap;
//         When Player Have Team     
		if (!PlayerTeamMap.containsKey(player.getName()))
			return;
		if (PlayerTeamMap.get(player.getName()) == null)
			return;

//         When The Team Have Share Mode Enabled     
		if (!TeamShareMap.get(PlayerTeamMap.get(player.getName())))
			return;

//         Share Mode Code     
		int r = UnrealTeamUtils.getInt("Share.Article.Radius");		
        // A radius of 0, which is also what an unset config path reads as, turns item sharing off
        // and lets the normal pickup go through.
        if (r == 0)return;
		// The stack is copied before the ground entity is removed, so its amount and meta survive.
		// Cancelling the event stops the picker from also receiving the item the normal way.
		ItemStack item = new ItemStack(e.getItem().getItemStack().clone());
		e.setCancelled(true);
		e.getItem().remove();
		ConcurrentHashMap<String, List<String>> TeamMap = UnrealTeam.TeamMap;
		List<String> players = new ArrayList<String>();
		// The candidate list is the picker plus any teammates in the same world within r blocks.
		// Because the picker is always in it, the list is never empty for the random pick.
		for (String teamplayer : TeamMap.get(PlayerTeamMap.get(player.getName()))) {
			if (teamplayer.equals(player.getName())) {
				players.add(teamplayer);
//                 Allways Add Itself         
				continue;
			}
			if (player.getWorld().equals(Bukkit.getPlayer(teamplayer).getWorld()) && player.getLocation().distance(Bukkit.getPlayer(teamplayer).getLocation()) <= r) {

				players.add(teamplayer);
			}

		}
		// Each candidate has an equal chance; with the picker and two teammates in range, each
		// gets the stack one time in three.
		String giveplayer = players.get(new Random().nextInt(players.size()));
		// What doesn't fit is dropped where it was picked up.
		for (ItemStack left : Bukkit.getPlayer(giveplayer).getInventory().addItem(item).values())
			player.getWorld().dropItem(player.getLocation(), left);
		// Every team member is told who got the item, whether or not they were in range. The
		// custom display name is used when one is set, otherwise the material type.
		for (String teamplayer : TeamMap.get(PlayerTeamMap.get(player.getName()))) {
			if (item.getItemMeta().getDisplayName() != null) {
				Bukkit.getPlayer(teamplayer).sendMessage(
						UnrealTeam.Prefix + " \u00a7e\u6218\u5229\u54c1" + item.getItemMeta().getDisplayName() + "\u00a7a\u88ab\u5206\u914d\u7ed9\u4e86\u00a7e" + giveplayer);
			} else {
				Bukkit.getPlayer(teamplayer)
						.sendMessage(UnrealTeam.Prefix + " \u00a7e\u6218\u5229\u54c1" + item.getType() + "\u00a7a\u88ab\u5206\u914d\u7ed9\u4e86\u00a7e" + giveplayer);
			}

		}
	}
	/**
	 * LOWEST priority makes this handler run before others on the same event, so later listeners
	 * see the amount after it has been zeroed here.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void exp(PlayerExpChangeEvent e) {
		if (!UnrealTeamUtils.getBol("Share.Exp.Enable"))
			return;
		Player player = e.getPlayer();
		ConcurrentHashMap<String, String> PlayerTeamMap = UnrealTeam.PlayerTeamMap;
		ConcurrentHashMap<String, Boolean> TeamShareMap = UnrealTeam.TeamShareMap;
//         When Player Have Team     
//         and Team Have Share Mode     
		if (PlayerTeamMap.containsKey(player.getName()) && PlayerTeamMap.get(player.getName()) != null ) {
			if (TeamShareMap.get(PlayerTeamMap.get(player.getName()))) {
				int r = UnrealTeamUtils.getInt("Share.Exp.Radius");
				if (r == 0) {
		            return;
			    }
				ConcurrentHashMap<String, List<String>> TeamMap = UnrealTeam.TeamMap;
				List<String> players = new ArrayList<String>();
				for (String teamplayer : TeamMap.get(PlayerTeamMap.get(player.getName()))) {
					// The picker is in its own team list at distance 0, so it lands in players
					// whenever r is positive.
					if (player.getWorld().equals(Bukkit.getPlayer(teamplayer).getWorld()) && player.getLocation().distance(Bukkit.getPlayer(teamplayer).getLocation()) <= r) {
						players.add(teamplayer);
					}

				}
				int exp=e.getAmount();

				// The bonus percent is looked up by the full team size, not by how many members
				// are in range.
				int num=TeamMap.get(PlayerTeamMap.get(player.getName())).size();
				int add=UnrealTeamUtils.getInt("Share.ExpAddition."+num);
				// Example: 10 experience, a team of 3 and Share.ExpAddition.3 set to 20 give
				// (int)(10 * 1.2) = 12. With Share.Exp.Ratio at 50, share is 6, so the picker
				// first gets 12 - 6 = 6.
				exp=(int)(exp * (add / 100.0 + 1.0));
				int ratio = UnrealTeamUtils.getInt("Share.Exp.Ratio");
				int share = (int) (exp * ratio / 100.0);
				String type=UnrealTeamUtils.getStr("Share.Exp.Type");
				// The vanilla amount is zeroed and the experience is handed out through the
				// configured backend instead. "Old" gives plain experience, "SkillAPI" gives
				// SkillAPI experience, and "BCLevel" runs a console command; any other type gives
				// nothing.
				e.setAmount(0);
				if(type.equals("Old"))
					player.giveExp(exp-share);
				if(type.equals("SkillAPI"))
					SkillAPI.getPlayerData(player).giveExp(exp-share, ExpSource.EXP_BOTTLE);
				if(type.equals("BCLevel"))
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bclevel add "+player.getName()+" "+(exp-share));
				// Integer division spreads the shared part over everyone in range, picker
				// included. In the example, 6 over 2 players gives 3 each, so the picker ends with
				// 9; any remainder is dropped.
				share /= players.size();
				for (String playerName : players) {
					Player teamPlayer = Bukkit.getPlayer(playerName);
					if(type.equals("Old"))
						teamPlayer.giveExp(share);
					if(type.equals("SkillAPI"))
						SkillAPI.getPlayerData(teamPlayer).giveExp(share, ExpSource.EXP_BOTTLE);
					if(type.equals("BCLevel"))
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bclevel add "+teamPlayer.getName()+" "+share);
					teamPlayer.sendMessage(UnrealTeam.Prefix + " \u00a7a\u901a\u8fc7\u961f\u4f0d\u7ecf\u9a8c\u5206\u4eab\u83b7\u5f97\u4e86\u00a7e" + share + "\u00a7a\u7ecf\u9a8c.");
				}
			} else {
				// With sharing off, only the SkillAPI type redirects the orb into SkillAPI
				// experience; every other type keeps the vanilla gain.
				String type=UnrealTeamUtils.getStr("Share.Exp.Type");
				if(type.equals("SkillAPI")) {
					SkillAPI.getPlayerData(player).giveExp(e.getAmount(), ExpSource.EXP_BOTTLE);
					e.setAmount(0);
				}
			}
		} else {
				// Players without a team get the same SkillAPI redirect as teams with sharing off.
				String type=UnrealTeamUtils.getStr("Share.Exp.Type");
				if(type.equals("SkillAPI")) {
					SkillAPI.getPlayerData(player).giveExp(e.getAmount(), ExpSource.EXP_BOTTLE);
					e.setAmount(0);
				}
		}
	}

}
