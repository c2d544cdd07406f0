// Stand-in for VexView's VexGui: a window of components.
package lk.vexview.gui;

import java.util.ArrayList;
import java.util.List;

import lk.vexview.gui.components.VexComponents;

public class VexGui {
    public final List<VexComponents> components = new ArrayList<VexComponents>();

    /**
     * Ignores the URL, position and size, which VexView uses to draw the window.
     */
    public VexGui(String url, int x, int y, int w, int h) {
    }

    public void addComponent(VexComponents component) {
        components.add(component);
    }

    public String toString() {
        String shown = "";
        for (VexComponents component : components) {
            shown += "\n  " + component;
        }
        return shown;
    }
}
