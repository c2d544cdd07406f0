// Stand-in for VexView's ButtonFunction: what a button does for the player who clicks it.
package lk.vexview.gui.components;

import org.bukkit.entity.Player;

public interface ButtonFunction {
    void run(Player player);
}
