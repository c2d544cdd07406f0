// Stand-in for VexView's VexImageShow: an image on the HUD.
package lk.vexview.hud;

public class VexImageShow extends VexShow {
    public VexImageShow(String id, String url, int x, int y, int w, int h, int xs, int ys, int time) {
        super(id, "image " + url + " x=" + x + " y=" + y + " w=" + w + " h=" + h + " xs=" + xs + " ys=" + ys);
    }
}
