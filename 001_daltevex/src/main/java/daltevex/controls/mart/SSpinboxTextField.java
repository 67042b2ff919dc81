package daltevex.controls.mart;

import java.awt.Dimension;
import java.awt.FontMetrics;

import daltevex.controls.CUtil;

/**
 * The text field of a spin box: its preferred width fits the longest value of the spin box's
 * range at its accuracy.
 */
class SSpinboxTextField extends STextField {

    private SSpinbox m_spinbox;

    SSpinboxTextField(SSpinbox spinbox) {
        m_spinbox = spinbox;
    }

    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(getFont());
        int longest = Math.max(
                fm.stringWidth(CUtil.fString(m_spinbox.getMinValue(), m_spinbox.m_accuracy)),
                fm.stringWidth(CUtil.fString(m_spinbox.getMaxValue(), m_spinbox.m_accuracy)));
        Dimension d = super.getPreferredSize();
        // Swaps the current text's width for the widest bound's. With min -10 and max 5 at
        // accuracy 1, it fits "-10.0".
        d.width += longest - fm.stringWidth(getText());
        return d;
    }
}
