/*
 * Keeps the edited string with two indices into it, a caret and an anchor, whose range between
 * them is the selection. Key, mouse and focus handlers change those three values and then call
 * render, which redraws the whole field into m_buffer and asks either m_component or the field
 * itself to repaint; paint only copies the buffer. Text changes from typing go through edit, so a
 * verifier can undo them, while setText goes around it. Nothing is drawn until the field has a
 * positive size, so the first setBounds produces the first picture.
 */
package daltevex.controls.mart;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import daltevex.controls.ITextField;
import daltevex.controls.Image3x3;
import daltevex.controls.InputVerifier;

/**
 * A lightweight editable text field. Skin, background, selection, text and caret are drawn into
 * the off-screen m_buffer. Each edit is kept only if the input verifier accepts the text it makes.
 * Enter and the loss of focus send an ActionEvent to the listeners.
 */
public class STextField extends Component implements ITextField {

    Image m_buffer;

    private String m_text = "";
    /**
     * Stays within 0..m_text.length(), as does m_anchor; substring calls in render rely on this.
     */
    private int m_caret;
    /** The end of the selection that is not at the caret. */
    private int m_anchor;
    private boolean m_focused;
    private InputVerifier m_verifier;
    private Image3x3 m_skin;
    private Color m_selectionColor = new Color(0x99CCFF);
    private Component m_component;
    private Vector m_actionListeners = new Vector();

    public STextField() {
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setForeground(Color.black);
        setBackground(Color.white);
        setFocusable(true);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
    }

    public boolean isFocused() {
        return m_focused;
    }

    public void setInputVerifier(InputVerifier verifier) {
        m_verifier = verifier;
    }

    public void setSkin(Image3x3 skin) {
        m_skin = skin;
        render();
    }

    public void addActionListener(ActionListener listener) {
        m_actionListeners.addElement(listener);
    }

    public String getText() {
        return m_text;
    }

    /**
     * Bypasses the verifier and clears any selection by putting both indices at the end; a null
     * text throws at length().
     */
    public void setText(String text) {
        m_text = text;
        m_caret = m_anchor = text.length();
        render();
    }

    public void setSelectionColor(Color c) {
        m_selectionColor = c;
        render();
    }

    public Color getSelectionColor() {
        return m_selectionColor;
    }

    public void setEnabled(boolean state) {
        super.setEnabled(state);
        render();
    }

    public void setBackground(Color c) {
        super.setBackground(c);
        render();
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        render();
    }

    /**
     * With no skin the border is 0 by 0, so the size is the text width plus 5 by the font height
     * plus 2.
     */
    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(getFont());
        Dimension border = border();
        return new Dimension(fm.stringWidth(m_text) + 2 * border.width + 5,
                             fm.getHeight() + 2 * border.height + 2);
    }

    /** Draws the buffer, which holds the whole field. */
    public void paint(Graphics g) {
        g.drawImage(m_buffer, 0, 0, this);
    }

    public Component getAWTComponent() {
        return this;
    }

    public void setComponent(Component comp) {
        m_component = comp;
    }

    protected void processKeyEvent(KeyEvent e) {
        super.processKeyEvent(e);
        // A consumed event is skipped, so a listener that consumes a key keeps it from editing the
        // text.
        if (!isEnabled() || e.isConsumed()) {
            return;
        }
        // The anchor may lie on either side of the caret, so the selection is normalised to start
        // <= end.
        int start = Math.min(m_anchor, m_caret), end = Math.max(m_anchor, m_caret);
        if (e.getID() == KeyEvent.KEY_TYPED) {
            char c = e.getKeyChar();
            // Backspace and Delete also arrive as typed control characters; they are skipped here
            // and handled through their KEY_PRESSED codes below.
            if (!Character.isISOControl(c) && c != KeyEvent.CHAR_UNDEFINED) {
                edit(start, end, String.valueOf(c));
            }
            return;
        }
        if (e.getID() != KeyEvent.KEY_PRESSED) {
            return;
        }
        switch (e.getKeyCode()) {
        case KeyEvent.VK_ENTER:
            fireAction();
            break;
        case KeyEvent.VK_BACK_SPACE:
            // With no selection the range widens one character to the left: text "abc" with the
            // caret at 2 becomes "ac" with the caret at 1.
            if (start == end && start > 0) {
                start--;
            }
            edit(start, end, "");
            break;
        case KeyEvent.VK_DELETE:
            // Same as Backspace but widening to the right; at the end of the text nothing is
            // removed.
            if (start == end && end < m_text.length()) {
                end++;
            }
            edit(start, end, "");
            break;
        case KeyEvent.VK_LEFT:
            // moveCaret also moves the anchor, so the arrow keys drop any selection, and it
            // clamps, so Left at 0 stays at 0.
            moveCaret(m_caret - 1);
            break;
        case KeyEvent.VK_RIGHT:
            moveCaret(m_caret + 1);
            break;
        case KeyEvent.VK_HOME:
            moveCaret(0);
            break;
        case KeyEvent.VK_END:
            moveCaret(m_text.length());
            break;
        default:
        }
    }

    protected void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);
        if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled()) {
            // the caret goes to the gap between characters nearest to the pointer
            FontMetrics fm = getFontMetrics(getFont());
            int best = 0, bestDistance = Integer.MAX_VALUE;
            // Each gap i, from before the first character to after the last, is measured at its
            // drawn x; on a tie the left gap wins because only a smaller distance replaces it.
            for (int i = 0; i <= m_text.length(); i++) {
                int distance = Math.abs(textX() + fm.stringWidth(m_text.substring(0, i)) - e.getX());
                if (distance < bestDistance) {
                    best = i;
                    bestDistance = distance;
                }
            }
            moveCaret(best);
            // If the field was not yet focused, the FOCUS_GAINED that follows selects all the
            // text, replacing this caret position.
            requestFocus();
        }
    }

    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
        // Any focus event other than a gain counts as a loss.
        m_focused = e.getID() == FocusEvent.FOCUS_GAINED;
        // gaining the focus selects all; losing it drops the selection and commits the text
        if (m_focused) {
            m_anchor = 0;
            m_caret = m_text.length();
            render();
        } else {
            m_anchor = m_caret;
            render();
            fireAction();
        }
    }

    /** Replaces the characters from start to end, if the verifier accepts the text it makes. */
    private void edit(int start, int end, String str) {
        String old = m_text;
        // m_text is set before verify so the verifier sees the candidate through getText; on
        // rejection the old text returns and the caret and selection stay as they were.
        m_text = old.substring(0, start) + str + old.substring(end);
        if (m_verifier != null && !m_verifier.verify(this)) {
            m_text = old;
        } else {
            m_caret = m_anchor = start + str.length();
        }
        render();
    }

    private void moveCaret(int pos) {
        m_caret = m_anchor = Math.max(0, Math.min(pos, m_text.length()));
        render();
    }

    private void fireAction() {
        // The command string carries the current text, so listeners need not call getText.
        ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, m_text);
        for (int i = 0; i < m_actionListeners.size(); i++) {
            ((ActionListener) m_actionListeners.elementAt(i)).actionPerformed(evt);
        }
    }

    /** The size of the skin's border. */
    private Dimension border() {
        // The border is the size of one skin corner.
        return (m_skin != null) ? m_skin.getPartSize() : new Dimension(0, 0);
    }

    private int textX() {
        // The text starts 2 px inside the left border, both when drawn and when a click is mapped
        // to a gap.
        return border().width + 2;
    }

    /** Redraws the buffer and repaints through the control's component. */
    private void render() {
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // A new buffer is made only when the size changes.
        if (m_buffer == null || m_buffer.getWidth(null) != w || m_buffer.getHeight(null) != h) {
            m_buffer = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        }
        Graphics g = m_buffer.getGraphics();
        Dimension border = border();
        if (m_skin != null) {
            m_skin.draw(g, w, h);
        }
        g.setColor(getBackground());
        // Covers the skin's centre inside the border with the background colour.
        g.fillRect(border.width, border.height, w - 2 * border.width, h - 2 * border.height);
        g.setFont(getFont());
        FontMetrics fm = g.getFontMetrics();
        // Centres the ascent-to-descent box vertically: h 20, ascent 12, descent 3 gives a
        // baseline at (20 + 12 - 3) / 2 = 14.
        int x = textX(), y = (h + fm.getAscent() - fm.getDescent()) / 2;
        int start = Math.min(m_anchor, m_caret), end = Math.max(m_anchor, m_caret);
        if (start < end) {
            g.setColor(m_selectionColor);
            g.fillRect(x + fm.stringWidth(m_text.substring(0, start)), y - fm.getAscent(),
                       fm.stringWidth(m_text.substring(start, end)), fm.getAscent() + fm.getDescent());
        }
        g.setColor(isEnabled() ? getForeground() : Color.gray);
        g.drawString(m_text, x, y);
        // The caret line is drawn only when the field is focused and nothing is selected.
        if (m_focused && start == end) {
            int cx = x + fm.stringWidth(m_text.substring(0, m_caret));
            g.drawLine(cx, y - fm.getAscent(), cx, y + fm.getDescent());
        }
        g.dispose();
        (m_component != null ? m_component : this).repaint();
    }
}
