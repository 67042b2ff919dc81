package daltevex.controls.mart;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays a spin box out when it is resized: the text field on the left, the up and down buttons one
 * above the other on the right.
 */
class SSpinboxComponentListener extends ComponentAdapter {

    private SSpinbox m_spinbox;

    SSpinboxComponentListener(SSpinbox spinbox) {
        m_spinbox = spinbox;
    }

    public void componentResized(ComponentEvent e) {
        int w = m_spinbox.getWidth(), h = m_spinbox.getHeight();
        // The buttons keep their preferred width and the text field takes the rest.
        int bw = m_spinbox.m_btnUp.getPreferredSize().width;
        m_spinbox.m_textField.setBounds(0, 0, w - bw, h);
        m_spinbox.m_btnUp.setBounds(w - bw, 0, bw, h / 2);
        // h - h / 2 gives the odd pixel to the lower button: h 21 gives 10 and 11.
        m_spinbox.m_btnDown.setBounds(w - bw, h / 2, bw, h - h / 2);
    }
}
