/*
 * Runs HostApplet in a Frame with a stub that returns null for every parameter, URL and context,
 * calls init and start by hand, and finds the field canvas and output box among the host's
 * children. Private fields are then read by reflection to check the shown values after a spin box
 * edit or a charge drag.
 */
package daltevex.objava3sim.charges;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import daltevex.controls.mart.SSpinbox;
import daltevex.objava3.HostPanel;
import daltevex.objava3.SimObject;
import daltevex.objava3.TextRegion;

/** HostApplet in a Frame, with a plain AppletStub playing the host. */
public class HostAppletTest {
	private Frame m_frame = new Frame();
	private HostPanel m_host;
	private FieldCanvas m_canvas;
	private OutputBox m_output;

	private static Object field(Object obj, Class<?> cls, String name) throws Exception {
		// getDeclaredField finds only fields declared in cls itself, so callers pass the declaring
		// class, such as SimObject for m_children.
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(obj);
	}

	@Before
	public void start() throws Exception {
		HostApplet applet = new HostApplet() {
			public HostPanel createHost() {
				// Keeps the host that the applet builds, so the test can reach its children.
				return m_host = super.createHost();
			}
		};
		applet.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}

			public URL getDocumentBase() {
				return null;
			}

			public URL getCodeBase() {
				return null;
			}

			public String getParameter(String name) {
				return null;
			}

			public AppletContext getAppletContext() {
				return null;
			}

			public void appletResize(int width, int height) {
			}
		});
		// A window that cannot take focus keeps real focus changes out from between the dispatched
		// events.
		m_frame.setFocusableWindowState(false);
		m_frame.setLayout(null);
		m_frame.add(applet);
		applet.setBounds(0, 0, 400, 250);
		m_frame.setSize(400, 250);
		m_frame.setVisible(true);
		applet.init();
		applet.start();
		// Flushes the events queued by showing and starting the applet before the children are
		// read.
		EventQueue.invokeAndWait(() -> { });
		for (Object child : (Vector<?>) field(m_host, SimObject.class, "m_children")) {
			if (child instanceof FieldCanvas)
				m_canvas = (FieldCanvas) child;
			if (child instanceof OutputBox)
				m_output = (OutputBox) child;
		}
	}

	@After
	public void dispose() {
		m_frame.dispose();
	}

	/** Checks the values shown in the output box: r12, r23, r31, F12, F23, F31. */
	private void assertOutput(String... values) throws Exception {
		Object[] blocks = (Object[]) field(m_output, OutputBox.class, "m_outBlocks");
		for (int i = 0; i < 6; i++) {
			// Each block shows a fixed prefix, the value and a fixed suffix; distances use strR
			// and strR_, forces strF and strF_.
			String expected = (i < 3) ? OutputBox.strR[i] + values[i] + OutputBox.strR_
					: OutputBox.strF[i - 3] + values[i] + OutputBox.strF_;
			assertEquals(expected, field(blocks[i], TextRegion.class, "m_string"));
		}
	}

	@Test
	public void startShowsTheDistancesAndForcesOfTheData() throws Exception {
		assertOutput("97", "207", "160", "10", "-1", "-5");
	}

	@Test
	public void zeroChargeHidesItsLabelAndTheForceLabelsThatNameIt() throws Exception {
		// The host panel's third component is taken as the spin box panel of charge 0; three
		// backspaces clear its text, then 0 and Enter commit a zero charge.
		Container panel = (Container) m_host.getComponent().getComponent(2);
		Component text = ((SSpinbox) panel.getComponent(0)).getTextField().getAWTComponent();
		for (int i = 0; i < 3; i++)
			text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_BACK_SPACE, KeyEvent.CHAR_UNDEFINED));
		text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '0'));
		text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		assertFalse(m_canvas.m_charges[0].m_label.isVisible());
		boolean[] shown = new boolean[6];
		for (int i = 0; i < 6; i++)
			shown[i] = m_canvas.forceLabels[i].isVisible();
		// f12, f13, f23, f21, f31, f32
		assertArrayEquals(new boolean[] {false, false, true, false, false, true}, shown);
		// Only F12 and F31, the two forces that involve charge 0, fall to 0; the distances and F23
		// stay as they were at start.
		assertOutput("97", "207", "160", "0", "-1", "0");
	}

	private void drag(Point from, int x, int y) {
		// Presses at the charge's reference point, then sends one drag and a release, all in the
		// canvas panel's coordinates.
		Component panel = m_canvas.getComponent();
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, from.x, from.y, 1, false));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, x, y, 1, false));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false));
	}

	@Test
	public void draggedChargeStaysInsideTheRectangleAndAwayFromTheOthers() throws Exception {
		Charge charge = m_canvas.m_charges[0];
		// A drag far past the top-left corner leaves the charge inside 10,10 to 379,154, and only
		// r12, r31 and their forces change.
		drag(charge.getRefPoint(), -300, -300);
		assertTrue(new Rectangle(10, 10, 370, 145).contains(charge.getRefPoint()));
		assertOutput("121", "207", "277", "6", "-1", "-2");
		// Dropped at 70,115, the charge ends exactly 10 from the second charge and at least 10
		// from the third, and F12 rises to 899.
		drag(charge.getRefPoint(), 70, 115);
		assertEquals(10, m_canvas.getDistance(0, 1), 0);
		assertTrue(m_canvas.getDistance(0, 2) >= 10);
		assertOutput("10", "207", "216", "899", "-1", "-3");
	}
}
