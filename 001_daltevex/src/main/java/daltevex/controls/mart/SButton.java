package daltevex.controls.mart;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import daltevex.controls.IButton;
import daltevex.controls.Image1x1;

/**
 * A lightweight button drawn into the off-screen m_buffer from its normal, disabled or pressed
 * image over its background. A press shorter than the release delay sends one ActionEvent with id
 * 0 on release; a longer hold sends id -1 when the delay has passed and every REPEAT_PERIOD ms
 * while held, then id 0 on release.
 */
public class SButton extends Component implements IButton {

    /** The period of the repeated events while the button is held, in ms. */
    static final int REPEAT_PERIOD = 100;

    Image m_buffer;

    private Image1x1 m_normal, m_disabled, m_pressed;
    private volatile boolean m_isPressed;
    private int m_releaseDelay;
    private Timer m_timer;
    private Component m_component;
    private Vector m_actionListeners = new Vector();

    public SButton() {
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void setSkin(Image1x1 normal, Image1x1 disabled, Image1x1 pressed) {
        m_normal = normal;
        m_disabled = disabled;
        m_pressed = pressed;
        render();
    }

    /** Sets the hold time, in ms, after which the button starts repeating. */
    public void setReleaseDelay(int delay) {
        m_releaseDelay = delay;
    }

    public void addActionListener(ActionListener listener) {
        m_actionListeners.addElement(listener);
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

    public Dimension getPreferredSize() {
        // Needs setSkin first, since m_normal is null until then. The size is that of the normal
        // image.
        Image img = m_normal.getImage();
        return new Dimension(img.getWidth(null), img.getHeight(null));
    }

    public Component getAWTComponent() {
        return this;
    }

    public void setComponent(Component comp) {
        m_component = comp;
    }

    protected void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);
        // A second press while one is held is ignored, so only one timer runs at a time.
        if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled() && !m_isPressed) {
            m_isPressed = true;
            render();
            // A new daemon timer for each press, so a held button never keeps the program alive.
            // It is cancelled on release.
            final Timer timer = new Timer(true);
            // m_timer marks the current press, so ticks posted by an earlier timer fail the check
            // below.
            m_timer = timer;
            // The first tick comes after m_releaseDelay ms, then one every REPEAT_PERIOD ms. With
            // the default delay of 0, repeats start at once.
            timer.schedule(new TimerTask() {
                public void run() {
                    // Listeners run on the event dispatch thread, never on the timer thread.
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            // a repeat that was queued before the release is dropped
                            if (m_isPressed && m_timer == timer) {
                                fire(-1);
                            }
                        }
                    });
                }
            }, m_releaseDelay, REPEAT_PERIOD);
        } else if (e.getID() == MouseEvent.MOUSE_RELEASED && m_isPressed) {
            // Cancel stops later ticks. A tick that is already posted is dropped by the
            // m_isPressed check.
            m_timer.cancel();
            m_isPressed = false;
            render();
            fire(0);
        }
    }

    private void fire(int id) {
        // The id carries the kind of event: -1 for a repeat and 0 for the release, never
        // ACTION_PERFORMED.
        ActionEvent evt = new ActionEvent(this, id, "");
        for (int i = 0; i < m_actionListeners.size(); i++) {
            ((ActionListener) m_actionListeners.elementAt(i)).actionPerformed(evt);
        }
    }

    /** Redraws the buffer and repaints through the control's component. */
    private void render() {
        int w = getWidth(), h = getHeight();
        // There is nothing to draw until the button has a size and a skin. setBounds renders again
        // then.
        if (w <= 0 || h <= 0 || m_normal == null) {
            return;
        }
        // The buffer is reallocated only when the size changes.
        if (m_buffer == null || m_buffer.getWidth(null) != w || m_buffer.getHeight(null) != h) {
            m_buffer = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        }
        Graphics g = m_buffer.getGraphics();
        g.setColor(getBackground());
        g.fillRect(0, 0, w, h);
        // Disabled wins over pressed. All three images must be set.
        Image1x1 skin = !isEnabled() ? m_disabled : (m_isPressed ? m_pressed : m_normal);
        g.drawImage(skin.getImage(), 0, 0, null);
        g.dispose();
        (m_component != null ? m_component : this).repaint();
    }
}
