package daltevex.controls;

import java.awt.Component;

/**
 * A control that is, or draws itself through, an AWT component.
 */
public interface IComponent {

    /**
     * Returns the AWT component of the control.
     */
    Component getAWTComponent();

    /**
     * Sets the AWT component that the control repaints through.
     */
    void setComponent(Component comp);
}
