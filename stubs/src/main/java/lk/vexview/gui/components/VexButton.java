// Stand-in for VexView's VexButton.
package lk.vexview.gui.components;

public class VexButton extends VexComponents {
    public final String id;
    public final ButtonFunction function;
    private final String name;

    /**
     * Ignores images, position and size, unlike VexView.
     */
    public VexButton(String id, String name, String url, String url2, int x, int y, int w, int h, ButtonFunction function) {
        this.id = id;
        this.name = name;
        this.function = function;
    }

    public String toString() {
        return "[" + id + "] " + name;
    }
}
