/*
 * Drives a spin box shown in a Frame by dispatching key and mouse events straight to its text
 * field and up button, and records each action event as its id and command, so tests check both
 * the shown text and the events sent.
 */
package daltevex.controls.mart;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import daltevex.controls.CUtil;

/** The spin box in a Frame, with key and mouse events dispatched to its parts. */
public class SSpinboxTest {
    private Frame m_frame = new Frame();
    /**
     * The box starts at 0 in the range 0 to 10, with step 0.5 and one decimal, so the field first
     * reads 0.0.
     */
    private SSpinbox m_box = new SSpinbox(0, 0, 10, 0.5, 1);
    private List<String> m_events = new ArrayList<>();

    @Before
    public void show() throws Exception {
        m_box.addActionListener(e -> m_events.add(e.getID() + ":" + e.getActionCommand()));
        // no real focus change comes in between the events that the tests dispatch
        m_frame.setFocusableWindowState(false);
        m_frame.setLayout(null);
        m_frame.add(m_box);
        m_box.setBounds(20, 40, 60, 22);
        m_frame.setSize(200, 100);
        m_frame.setVisible(true);
        // Waiting for an empty task flushes the events queued by showing the frame before any test
        // dispatches its own.
        EventQueue.invokeAndWait(() -> { });
    }

    @After
    public void dispose() {
        m_frame.dispose();
    }

    private void key(int id, int code, char c) {
        Component field = m_box.getTextField().getAWTComponent();
        field.dispatchEvent(new KeyEvent(field, id, System.currentTimeMillis(), 0, code, c));
    }

    private void type(String keys) {
        for (char c : keys.toCharArray()) {
            // KeyEvent requires VK_UNDEFINED as the key code of a KEY_TYPED event.
            key(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, c);
        }
    }

    private void press(int code, int times) {
        for (int i = 0; i < times; i++) {
            key(KeyEvent.KEY_PRESSED, code, KeyEvent.CHAR_UNDEFINED);
        }
    }

    private void click(Component c) {
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
            c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
                    InputEvent.BUTTON1_DOWN_MASK, 3, 3, 1, false, MouseEvent.BUTTON1));
        }
    }

    private String text() {
        return m_box.getTextField().getText();
    }

    @Test
    public void typedValueSnapsToGridAndSendsChangeThenLast() {
        // Three backspaces clear the 0.0 text; on Enter, 7.3 snaps to the nearest step (7.3 / 0.5
        // = 14.6 rounds to 15 steps, that is 7.5) and sends two events, id -1 and then id 0.
        press(KeyEvent.VK_BACK_SPACE, 3);
        type("7.3");
        press(KeyEvent.VK_ENTER, 1);
        assertEquals(7.5, m_box.getValue(), 0);
        assertEquals("7.5", text());
        assertEquals(Arrays.asList("-1:7.5", "0:7.5"), m_events);
    }

    @Test
    public void keystrokeThatMakesNoNumberIsRefused() {
        // Typing x would leave no number, so the text stays 0.0; after Home, a 5 goes in front and
        // 50.0 is kept while editing, even though it is above the maximum.
        type("x");
        assertEquals("0.0", text());
        press(KeyEvent.VK_HOME, 1);
        type("5");
        assertEquals("50.0", text());
    }

    @Test
    public void emptiedFieldShowsTheValueAgainAndSendsNothing() {
        press(KeyEvent.VK_BACK_SPACE, 3);
        assertEquals("", text());
        press(KeyEvent.VK_ENTER, 1);
        assertEquals("0.0", text());
        assertEquals(0, m_events.size());
    }

    @Test
    public void clickOnUpButtonStepsOnceAndStopsAtMaximum() {
        // One press and release raises the value by one step and sends a single event with id 0;
        // from 9.5 the second click finds the value already at 10.
        click(m_box.getUpButton().getAWTComponent());
        assertEquals(0.5, m_box.getValue(), 0);
        assertEquals(Arrays.asList("0:0.5"), m_events);
        m_box.setValue(9.5);
        click(m_box.getUpButton().getAWTComponent());
        click(m_box.getUpButton().getAWTComponent());
        assertEquals("10.0", text());
    }

    @Test
    public void newGridKeepsTheValueAndRoundsMinimumAndStepToTheAccuracy() {
        m_box.setValue(2.5);
        m_box.setGrid(0, 10, 0.5, 2);
        assertEquals(2.5, m_box.getValue(), 0);
        // A minimum of 0.29 and a step of 0.29 at two decimals put 0.58 one step above the
        // minimum.
        m_box.setGrid(0.29, 1, 0.29, 2);
        m_box.setValue(0.58);
        assertEquals(0.29, m_box.getMinValue(), 0);
        assertEquals("0.58", text());
    }

    @Test
    public void fStringRoundsHalfUpWithAPoint() {
        // 2.349 rounds to two places as 2.35, accuracy 0 drops the point, and 5 at one place keeps
        // a trailing 0.
        assertEquals("2.35", CUtil.fString(2.349, 2));
        assertEquals("97", CUtil.fString(97.08, 0));
        assertEquals("5.0", CUtil.fString(5, 1));
        assertEquals("-1", CUtil.fString(-1.26, 0));
    }
}
