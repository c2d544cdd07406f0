/*
 * Builds one team-member row of the HUD: a background image, a head image, a health bar and a name
 * text, all placed from Hub.* keys read through VexGuiUtils. Each element is shifted down by the
 * row offset (ys1+d)*num and has num appended to its id, so the rows for different members stay
 * apart.
 */
package com.velrevio.UnrealTeam.HudTask;

import com.velrevio.UnrealTeam.Utils.VexUtils.VexGuiUtils;

import java.util.ArrayList;
import java.util.List;

import lk.vexview.hud.VexImageShow;
import lk.vexview.hud.VexShow;
import lk.vexview.hud.VexTextShow;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class PlayerHudUtils {
    public static List<VexShow> getPlayerHud(int num,Player player){//遍历num为计数，用来排版
        List<VexShow> list = new ArrayList<VexShow>();
        // Gap added between rows, on top of the background's ys.
        int d = VexGuiUtils.getInt("Hub.Distance");
        //人物背景
        String url1 = VexGuiUtils.getStr("Hub.BackGround.url");
        int w1 = VexGuiUtils.getInt("Hub.BackGround.w");
        int h1 = VexGuiUtils.getInt("Hub.BackGround.h");
        int xs1 = VexGuiUtils.getInt("Hub.BackGround.xs");
        int ys1 = VexGuiUtils.getInt("Hub.BackGround.ys");
        int x1 = VexGuiUtils.getInt("Hub.BackGround.x");
        // With ys1 = 40, d = 5 and num = 2, the row is pushed down by (40+5)*2 = 90.
        int y1 = VexGuiUtils.getInt("Hub.BackGround.y") + (ys1+d)*num;
        VexImageShow BackGround = new VexImageShow("TeamBackGroundHud"+num,url1, x1,y1, w1, h1, xs1, ys1, 2);
        list.add(BackGround);

        //人物头像
        String url2 = VexGuiUtils.getStr("Hub.PlayerHead.url");
        int w2 = VexGuiUtils.getInt("Hub.PlayerHead.w");
        int h2 = VexGuiUtils.getInt("Hub.PlayerHead.h");
        int xs2 = VexGuiUtils.getInt("Hub.PlayerHead.xs");
        int ys2 = VexGuiUtils.getInt("Hub.PlayerHead.ys");
        int x2 = VexGuiUtils.getInt("Hub.PlayerHead.x");
        // The head takes its base y from the background's key plus the same row offset, so it
        // moves with the background.
        int y2 = VexGuiUtils.getInt("Hub.BackGround.y") + (ys1+d)*num;
        VexImageShow Head = new VexImageShow("TeamPlayerHeadHud"+num,url2, x2,y2, w2, h2, xs2, ys2, 2);
        list.add(Head);

        //人物血条
        String url3 = VexGuiUtils.getStr("Hub.PlayerHealth.url");
        // Scales the configured width by the health fraction, and the cast truncates the result:
        // width 100 at 7.3 of 20 health gives 36.
        int w3 = (int) (VexGuiUtils.getInt("Hub.PlayerHealth.w")*player.getHealth()/player.getMaxHealth());
        int h3 = VexGuiUtils.getInt("Hub.PlayerHealth.h");
        int xs3 = VexGuiUtils.getInt("Hub.PlayerHealth.xs");
        int ys3 = VexGuiUtils.getInt("Hub.PlayerHealth.ys");
        int x3 = VexGuiUtils.getInt("Hub.PlayerHealth.x");
        int y3 = VexGuiUtils.getInt("Hub.PlayerHealth.y") + (ys1+d)*num;
        VexImageShow Health = new VexImageShow("TeamPlayerHealthHud"+num,url3, x3,y3, w3, h3, xs3, ys3, 2);
        list.add(Health);

        //玩家名字
        String text = VexGuiUtils.getStr("Hub.PlayerName.text");
        // Placeholders resolve against the member this row shows, not the player who receives the
        // HUD.
        text = PlaceholderAPI.setPlaceholders(player,text);
        List<String> texts = new ArrayList<String>();
        texts.add(text);
        int x4 = VexGuiUtils.getInt("Hub.PlayerName.x");
        int y4 = VexGuiUtils.getInt("Hub.PlayerName.y")+ (ys1+d)*num;
        VexTextShow playername = new VexTextShow("TeamPlayerNameHud"+num, x4, y4, texts, 2);
        list.add(playername);
        return list;
    }
}
