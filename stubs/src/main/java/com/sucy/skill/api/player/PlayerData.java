// Stand-in for SkillAPI's PlayerData: a player's class exp; what it is given is printed.
package com.sucy.skill.api.player;

import com.sucy.skill.api.enums.ExpSource;

public class PlayerData {
    private final String name;
    private double exp;

    public PlayerData(String name) {
        this.name = name;
    }

    public void giveExp(double amount, ExpSource source) {
        exp += amount;
        System.out.println(name + " gets " + amount + " SkillAPI class exp from " + source + " (now " + exp + ")");
    }
}
