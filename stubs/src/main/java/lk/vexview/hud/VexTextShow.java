// Stand-in for VexView's VexTextShow: text on the HUD.
package lk.vexview.hud;

import java.util.List;

public class VexTextShow extends VexShow {
    public VexTextShow(String id, int x, int y, List<String> texts, int time) {
        super(id, "text " + texts + " x=" + x + " y=" + y);
    }
}
