/*
 * Tests SimWindow through a 200 by 100 host whose first argument receives the hint shown on a
 * mouse move. The tests cover mouse dispatch to visible regions, capture, publishing with an
 * excluded subscriber, EventConvertor, partial buffer flushes and polylines. Each LogRegion writes
 * to the same log as the hints, so a test checks a single list.
 */
package daltevex.objava3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import daltevex.objava3.more.EventConvertor;
import daltevex.objava3.more.PolylineDecoration;

public class SimWindowTest {
	private List<String> m_log = new ArrayList<>();
	private HostPanel m_host = new HostPanel(m_log::add, new Dimension(200, 100));
	private Panel m_source = new Panel();

	/** A region that holds a rectangle of its own coordinates and logs what reaches it. */
	private class LogRegion extends Region {
		private String m_name;

		LogRegion(SimObject parent, int x, int y, String name) {
			super(parent, new Point(x, y));
			m_name = name;
		}

		public boolean contains(int x, int y) {
			// A region catches the points of the 50 by 50 square that starts at its own origin.
			return new Rectangle(0, 0, 50, 50).contains(x, y);
		}

		public String getHint() {
			return m_name;
		}

		public void mouseDown(MouseEvent evt) {
			m_log.add(m_name + " down " + evt.getX() + "," + evt.getY());
		}

		public void mouseDrag(MouseEvent evt) {
			m_log.add(m_name + " drag " + evt.getX() + "," + evt.getY());
		}
	}

	private MouseEvent mouse(int id, int x, int y) {
		return new MouseEvent(m_source, id, 0, 0, x, y, 1, false);
	}

	@Test
	public void pressReachesTheTopmostVisibleRegionInItsOwnCoordinates() {
		// A at 10,10 and B at 20,20 both cover 30,30. B was added later, so it gets the press, at
		// local 10,10, and its hidden child C is skipped. Once B is hidden, A gets the press at
		// 20,20.
		new LogRegion(m_host, 10, 10, "A");
		LogRegion b = new LogRegion(m_host, 20, 20, "B");
		new LogRegion(b, 5, 5, "C").setVisible(false);
		m_host.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, 30, 30));
		m_host.mouseMoved(mouse(MouseEvent.MOUSE_MOVED, 30, 30));
		b.setVisible(false);
		m_host.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, 30, 30));
		assertEquals(Arrays.asList("B down 10,10", "B", "A down 20,20"), m_log);
	}

	@Test
	public void captureSendsTheDragToTheCapturedRegion() {
		LogRegion a = new LogRegion(m_host, 10, 10, "A");
		LogRegion b = new LogRegion(a, 10, 10, "B");
		// B sits at 20,20 in host coordinates, so the drag at 150,90 reaches it as 130,70 even
		// though that point lies outside its square; after release no region covers the point and
		// nothing is logged.
		m_host.setCapture(b);
		m_host.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 150, 90));
		m_host.releaseCapture();
		m_host.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 150, 90));
		assertEquals(Arrays.asList("B drag 130,70"), m_log);
	}

	@Test
	public void publishEventSkipsTheExcludedSubscriber() {
		EventSubscriber first = e -> m_log.add("first " + e);
		m_host.subscribe("e", first);
		m_host.subscribe("e", e -> m_log.add("second " + e));
		// The third argument names a subscriber that this publish skips.
		m_host.getEventPublisher().publishEvent("e", 1, first);
		assertEquals(Arrays.asList("second 1"), m_log);
	}

	@Test
	public void eventConvertorConvertsBothWaysWithNoEcho() {
		new EventConvertor(m_host, "Celsius", "Fahrenheit") {
			public Object convert(Object c) {
				return (Double) c * 9 / 5 + 32;
			}

			public Object convertBack(Object f) {
				return ((Double) f - 32) * 5 / 9;
			}
		};
		m_host.subscribe("Celsius", e -> m_log.add("C " + e));
		m_host.subscribe("Fahrenheit", e -> m_log.add("F " + e));
		// Publishing 100 Celsius makes the convertor publish 212 Fahrenheit before the later
		// Celsius subscriber runs, and the converted event does not echo back; 32 Fahrenheit
		// likewise gives 0 Celsius first.
		m_host.publishEvent("Celsius", 100.0);
		m_host.publishEvent("Fahrenheit", 32.0);
		assertEquals(Arrays.asList("F 212.0", "C 100.0", "C 0.0", "F 32.0"), m_log);
	}

	@Test
	public void flushingASubRectangleRepaintsTheAreaBetweenItsCorners() {
		List<Rectangle> repainted = new ArrayList<>();
		SimWindow wnd = new SimWindow(m_host, new Point(0, 0), new Dimension(100, 80)) {
			public Panel createComponent() {
				return new Panel() {
					public void repaint(long tm, int x, int y, int width, int height) {
						repainted.add(new Rectangle(x, y, width, height));
					}
				};
			}
		};
		m_host.create();
		// The arguments act as corners, so 20,30 to 50,70 repaints a 30 by 40 area at 20,30.
		wnd.flushBuffer(20, 30, 50, 70);
		assertEquals(Arrays.asList(new Rectangle(20, 30, 30, 40)), repainted);
	}

	@Test
	public void openAndClosedPolylinesAreDrawnInTheBuffer() {
		m_host.setBkgColor(Color.white);
		int[] xs = {5, 30, 30};
		int[] ys = {5, 5, 20};
		new PolylineDecoration(m_host, new Point(0, 0), xs, ys, 3, Color.black, false);
		new PolylineDecoration(m_host, new Point(40, 0), xs, ys, 3, Color.black);
		Frame frame = new Frame();
		m_host.create();
		frame.add(m_host.getComponent());
		frame.addNotify();
		m_host.onCreate();
		BufferedImage img = (BufferedImage) m_host.getMemoryImage();
		frame.dispose();
		int black = Color.black.getRGB();
		// Both polylines run 5,5 to 30,5 to 30,20, the second 40 px to the right. The point 10,8
		// lies on the closing edge from 30,20 back to 5,5 (y = 5 + 15 × 5/25). Only the closed
		// line draws that edge, at 50,8.
		assertEquals(black, img.getRGB(15, 5));
		assertEquals(black, img.getRGB(30, 12));
		assertNotEquals(black, img.getRGB(10, 8));
		assertEquals(black, img.getRGB(55, 5));
		assertEquals(black, img.getRGB(50, 8));
	}
}
