// Stand-in for VexView's VexComponents: the base of a GUI's parts.
package lk.vexview.gui.components;

public class VexComponents {
}
