// Stand-in for VexView's API (a client-side renderer): prints what it is asked to show and runs clicked buttons.
package lk.vexview.api;

import java.util.HashMap;
import java.util.Map;

import lk.vexview.gui.VexGui;
import lk.vexview.gui.components.VexButton;
import lk.vexview.gui.components.VexComponents;
import lk.vexview.hud.VexShow;

import org.bukkit.entity.Player;

public class VexViewAPI {
    private static final Map<Player, VexGui> openGuis = new HashMap<Player, VexGui>();

    public static void openGui(Player player, VexGui gui) {
        openGuis.put(player, gui);
        System.out.println(player.getName() + " sees GUI" + gui);
    }

    public static void sendHUD(Player player, VexShow show) {
        System.out.println(player.getName() + " HUD " + show);
    }

    /** The player clicks the button with this id on the GUI open for them. */
    public static void click(Player player, String id) {
        VexGui gui = openGuis.get(player);
        for (VexComponents component : gui.components) {
            if (component instanceof VexButton && ((VexButton) component).id.equals(id)) {
                ((VexButton) component).function.run(player);
                return;
            }
        }
        System.out.println(player.getName() + " has no button " + id);
    }
}
