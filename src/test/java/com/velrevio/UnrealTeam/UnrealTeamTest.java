/*
 * These JUnit 5 tests drive the plug-in end to end through the stubs' Server. Before each test,
 * target/server and the static team maps are wiped, System.out is captured, and a new server
 * enables the plug-in. Each test then plays console lines and checks both the printed text and the
 * static maps. run() hands back and clears the output gathered so far, so each assertion sees only
 * what its own lines printed. TEAM is the shared setup: Alice leads a team with Bob in it, and
 * Carol is online with no team.
 */
package com.velrevio.UnrealTeam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each test starts the plug-in on a fresh stand-in server and plays the README's console lines on it. */
class UnrealTeamTest {
    /**
     * The uteam open before each click matters because a click searches the GUI last opened for
     * that player. Alice must reopen after Bob applies, or accept:Bob would not be found.
     */
    static final String[] TEAM = { "join Alice", "join Bob", "join Carol", "cmd Alice uteam open", "click Alice create",
            "cmd Bob uteam open", "click Bob apply:Alice", "cmd Alice uteam open", "click Alice accept:Bob" };
    /**
     * The path is relative to the working directory and follows the server's rule of placing the
     * data folder at target/server/plugins/<name from plugin.yml>.
     */
    static final Path CONFIG = new File("target/server/plugins/UnrealTeam/config.yml").toPath();
    /**
     * The real stdout is kept so that stop() can restore it after each test's capture.
     */
    static final PrintStream STDOUT = System.out;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        if (new File("target/server").exists()) {
            // Paths are deleted in reverse sorted order so files go before their folders, since
            // File.delete fails on a non-empty directory. This makes each enable write its
            // resources afresh.
            Files.walk(new File("target/server").toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        // The maps are static, so entries would otherwise carry over from one test to the next in
        // the same JVM.
        for (Map<?, ?> map : Arrays.asList(UnrealTeam.PlayerTeamMap, UnrealTeam.PlayerApplyMap, UnrealTeam.TeamMap, UnrealTeam.ApplyCooldownMap)) {
            map.clear();
        }
        // Output is redirected before the server is created so that the enable greeting is
        // captured. UTF-8 keeps the § codes and Chinese text intact when compared.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new Server();
    }

    @AfterEach
    void stop() {
        System.setOut(STDOUT);
    }

    /** Plays the lines; returns all that was printed since the last call. */
    String run(String... lines) throws IOException {
        for (String line : lines) {
            server.run(line);
        }
        // reset() after reading means the next run() returns only newer output.
        String printed = out.toString("UTF-8");
        out.reset();
        return printed;
    }

    /** Edits config.yml on disk, then the console reloads it. */
    void config(String from, String to) throws IOException {
        // The from text must appear literally in config.yml, or nothing changes. The reload is
        // then issued from the console, which holds every permission.
        Files.write(CONFIG, new String(Files.readAllBytes(CONFIG), "UTF-8").replace(from, to).getBytes("UTF-8"));
        run("console uteam reload");
    }

    @Test
    void enableGreetsWritesResourcesAndKeepsEditedOnes() throws Exception {
        // run() with no lines returns what enabling printed.
        assertTrue(run().contains("UnrealTeam插件已加载"));
        assertTrue(new File(CONFIG.toFile().getParentFile(), "VexGui.yml").exists());
        config("'§7[§dUnrealTeam§7]'", "Mine");
        // A second enable over the existing folder must keep the edited file, so the prefix read
        // back is Mine and not the default.
        server = new Server();
        assertEquals("Mine", UnrealTeam.Prefix);
    }

    @Test
    void helpAndReloadShowMoreToAdmins() throws Exception {
        // The trailing op makes Alice an admin, which decides what help she sees.
        run("join Alice op", "join Bob");
        assertTrue(run("cmd Alice uteam").contains("/uteam reload"));
        assertFalse(run("cmd Bob uteam").contains("/uteam reload"));
        config("'§7[§dUnrealTeam§7]'", "New");
        // Bob's reload prints nothing beyond the dispatch line, and only Alice's later reload
        // shows the New prefix, proving Bob's did not reload.
        assertEquals("Bob issued /uteam reload\n", run("cmd Bob uteam reload"));
        assertTrue(run("cmd Alice uteam reload").contains("[to Alice] New §c重载成功"));
    }

    @Test
    void openShowsMainOrTeamGuiAndRefusesTheConsole() throws Exception {
        assertTrue(run("console uteam open").contains("后台不能执行此指令"));
        assertTrue(run("join Alice", "cmd Alice uteam open").contains("[create]"));
        // With no applicants yet, the share switch follows the leader row directly.
        assertTrue(run("click Alice create", "cmd Alice uteam open").contains("GUI\n  §6队长 §eAlice\n  [share]"));
    }

    @Test
    void createApplyAcceptReject() throws Exception {
        run(TEAM);
        assertEquals(Arrays.asList("Alice", "Bob"), UnrealTeam.TeamMap.get("Alice"));
        assertEquals("Alice", UnrealTeam.PlayerTeamMap.get("Bob"));
        // Component order puts the team label and its apply button on consecutive printed lines,
        // and the count of 2 includes the leader.
        assertTrue(run("cmd Carol uteam open").contains("§eAlice §7的队伍 §b2人\n  [apply:Alice]"));
        assertTrue(run("click Carol apply:Alice").contains("[to Alice] §7[§dUnrealTeam§7] §eCarol§a申请加入"));
        // 30 is the Apply.Cooldown value from the default config.
        assertEquals(30, (int) UnrealTeam.ApplyCooldownMap.get("Carol"));
        assertTrue(run("cmd Alice uteam open", "click Alice reject:Carol").contains("已拒绝§eCarol"));
        assertFalse(UnrealTeam.PlayerTeamMap.containsKey("Carol") || UnrealTeam.PlayerApplyMap.containsKey("Carol"));
    }

    @Test
    void guiRefusals() throws Exception {
        run(TEAM);
        // Splitting on a phrase that occurs twice gives three pieces, so both create and apply are
        // refused.
        assertTrue(run("click Bob create", "click Bob apply:Alice").split("你已经有队伍了").length == 3);
        run("cmd Carol uteam open", "click Carol apply:Alice");
        // No tick has run since the first application, so the full 30 seconds remain.
        assertTrue(run("click Carol apply:Alice").contains("还需§e30§c秒"));
        // Bob, being in a team, opens the team screen, which holds accept:Carol and share; both
        // clicks are refused, so the phrase appears twice.
        assertTrue(run("cmd Bob uteam open", "click Bob accept:Carol", "click Bob share").split("只有队长").length == 3);
        run("cmd Alice uteam open", "quit Carol");
        // Alice's screen was opened before Carol quit, so the accept button is still there; the
        // team keeps its two members.
        assertTrue(run("click Alice accept:Carol").contains("Carol§c不在线"));
        assertEquals(2, UnrealTeam.TeamMap.get("Alice").size());
        // Dave opens the main screen while Alice's team still exists, so apply:Alice is on it when
        // Alice quits and disbands the team.
        run("join Dave", "cmd Dave uteam open", "quit Alice");
        assertTrue(run("click Dave apply:Alice").contains("队伍已解散"));
    }

    @Test
    void leaderSwitchesSharingAndFriendlyFire() throws Exception {
        run(TEAM);
        // The toggle reopens the team screen, so the printed button label already shows the new
        // state.
        assertTrue(run("click Alice share").contains("[share] §e物品经验分享: §a开启"));
        assertTrue(run("click Alice damage").contains("[damage] §e队友伤害屏蔽: §a开启"));
        assertTrue(UnrealTeam.TeamShareMap.get("Alice") && UnrealTeam.TeamDamageMap.get("Alice"));
    }

    @Test
    void joinRecordsTheUuid() throws Exception {
        run("join Alice");
        assertEquals(server.players.get("Alice").getUniqueId(), UnrealTeam.PlayerUidMap.get("Alice"));
    }

    @Test
    void memberQuitLeavesAndLeaderQuitDisbands() throws Exception {
        run(TEAM);
        assertTrue(run("quit Bob").contains("[to Alice] §7[§dUnrealTeam§7] §eBob§a退出了队伍."));
        run("cmd Carol uteam open", "click Carol apply:Alice", "cmd Alice uteam open", "click Alice accept:Carol");
        assertTrue(run("quit Alice").contains("[to Carol] §7[§dUnrealTeam§7] §a队伍已解散."));
        assertTrue(UnrealTeam.TeamMap.isEmpty() && UnrealTeam.PlayerTeamMap.isEmpty());
    }

    @Test
    void friendlyFireIsBlockedOnlyWithinATeamThatBlocksIt() throws Exception {
        run(TEAM);
        // Friendly fire lands until Alice turns on blocking; afterwards it is blocked only between
        // teammates, and hits with Carol land both ways.
        assertTrue(run("hit Alice Bob").endsWith("Bob lands\n"));
        run("click Alice damage");
        assertTrue(run("hit Alice Bob").contains("你不能攻击你的队友.\nhit Alice -> Bob cancelled"));
        assertTrue(run("hit Alice Carol", "hit Carol Alice").endsWith("Carol lands\nhit Carol -> Alice lands\n"));
    }

    @Test
    void pickupGoesToAMemberInRadiusWhenSharing() throws Exception {
        run(TEAM);
        // Without sharing, the picker simply keeps the item.
        assertEquals("Bob gets [1 DIAMOND]\n", run("pickup Bob DIAMOND"));
        run("click Alice share", "move Alice 100 0 0");
        String shared = run("pickup Bob STONE Old Rock");
        assertTrue(shared.contains("Bob gets [1 STONE \"Old Rock\"]") && shared.contains("[to Alice] §7[§dUnrealTeam§7] §e战利品Old Rock§a被分配给了§eBob"));
        assertTrue(run("move Alice 3 0 0", "pickup Bob DIAMOND").contains("[to Bob] §7[§dUnrealTeam§7] §e战利品DIAMOND"));
        // Whoever receives each item, every pickup ends up in exactly one inventory: three pickups
        // give three items in total.
        assertEquals(3, server.players.get("Alice").getInventory().items.size() + server.players.get("Bob").getInventory().items.size());
        server.players.get("Bob").getInventory().items.addAll(Collections.nCopies(36, null));
        // Bob's item list is padded with 36 entries and Alice is moved to the nether, so the gold
        // ends up dropped in world rather than given to either player.
        assertTrue(run("move Alice 3 0 0 world_nether", "pickup Bob GOLD_INGOT").contains("dropped 1 GOLD_INGOT in world\n"));
    }

    @Test
    void expIsSharedWithABonusAndPaidByType() throws Exception {
        run(TEAM);
        assertEquals("Alice gets 10 exp (now 10)\n", run("exp Alice 10"));
        run("click Alice share");
        String old = run("exp Alice 10");
        // With sharing on, Alice's 10 is paid out as 6 and 2 to her and 2 to Bob. The event's own
        // amount is then 0, so the server adds nothing more.
        assertTrue(old.startsWith("Alice gets 6 exp (now 16)\nAlice gets 2 exp (now 18)\n") && old.endsWith("Alice gets 0 exp (now 18)\n"));
        assertTrue(old.contains("Bob gets 2 exp (now 2)\n[to Bob] §7[§dUnrealTeam§7] §a通过队伍经验分享获得了§e2§a经验."));
        run("move Bob 50 0 0");
        config("Type: Old", "Type: BCLevel");
        // Bob is moved 50 blocks away, and with the BCLevel type Alice's exp arrives as console
        // bclevel commands instead of vanilla exp.
        assertTrue(run("exp Alice 10").startsWith("CONSOLE issued /bclevel add Alice 6\nCONSOLE issued /bclevel add Alice 5\n"));
        config("Type: BCLevel", "Type: SkillAPI");
        assertTrue(run("move Bob 0 0 0 world_nether", "exp Alice 10").startsWith("Alice gets 6.0 SkillAPI class exp"));
        // With the SkillAPI type, even Carol, who has no team, gets her full 7 as class exp, and
        // the vanilla amount drops to 0.
        assertTrue(run("exp Carol 7").startsWith("Carol gets 7.0 SkillAPI class exp from EXP_BOTTLE (now 7.0)\nCarol gets 0 exp"));
        run("click Alice share");
        // After sharing is switched back off, Bob's 3 goes to him alone.
        assertTrue(run("exp Bob 3").startsWith("Bob gets 3.0 SkillAPI class exp from EXP_BOTTLE (now 3.0)\nBob gets 0 exp"));
    }

    @Test
    void applyCooldownCountsDownEachSecond() throws Exception {
        UnrealTeam.ApplyCooldownMap.put("Bob", 3);
        // Twenty ticks are one second, so the cooldown drops from 3 to 2; forty more ticks reach
        // 0, and the entry is removed rather than kept at 0.
        run("tick 20");
        assertEquals(2, (int) UnrealTeam.ApplyCooldownMap.get("Bob"));
        run("tick 40");
        assertFalse(UnrealTeam.ApplyCooldownMap.containsKey("Bob"));
    }

    @Test
    void hudShowsEveryMemberInItsOwnRow() throws Exception {
        run(TEAM);
        // The HUD is refreshed on the one-second tick, after Bob's health has been set to 15.
        String hud = run("health Bob 15", "tick 20");
        for (String viewer : new String[] { "Alice", "Bob" }) {
            assertTrue(hud.contains(viewer + " HUD TeamPlayerHeadHud1 image hud_head.png x=8 y=75 "));
            assertTrue(hud.contains(viewer + " HUD TeamPlayerHealthHud0 image hud_health.png x=36 y=58 w=80 "));
            // Bob's bar is 60 wide at health 15 while Alice's is 80, and row 1 sits 35 below row 0
            // (58 to 93).
            assertTrue(hud.contains(viewer + " HUD TeamPlayerHealthHud1 image hud_health.png x=36 y=93 w=60 "));
            assertTrue(hud.contains(viewer + " HUD TeamPlayerNameHud1 text [§fBob] x=36 y=79"));
        }
        // Only team members receive the HUD.
        assertFalse(hud.contains("Carol HUD"));
    }
}
