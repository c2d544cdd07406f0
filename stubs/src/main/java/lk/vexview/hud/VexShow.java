// Stand-in for VexView's VexShow: one HUD element, described as the renderer would draw it.
package lk.vexview.hud;

public class VexShow {
    private final String shown;

    public VexShow(String id, String shown) {
        this.shown = id + " " + shown;
    }

    public String toString() {
        return shown;
    }
}
