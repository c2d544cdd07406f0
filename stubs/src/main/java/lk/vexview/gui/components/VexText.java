// Stand-in for VexView's VexText.
package lk.vexview.gui.components;

import java.util.List;

public class VexText extends VexComponents {
    private final List<String> texts;

    /**
     * Ignores position, unlike VexView.
     */
    public VexText(int x, int y, List<String> texts) {
        this.texts = texts;
    }

    public String toString() {
        return String.join(" ", texts);
    }
}
