/*
 * Places markup text blocks on a 200 by 40 host, paints the host on white into an image of the
 * same size, and checks the bounding boxes of the pixels of one colour.
 */
package daltevex.objava3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SimMetaTeXBlockTest {
	private HostPanel m_host = new HostPanel(null, new Dimension(200, 40));

	/** Paints the host on white and returns the bounds of the pixels of the colour (or of any
	 * colour but white, for null). */
	private Rectangle ink(Color color) {
		BufferedImage img = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
		m_host.setBkgColor(Color.white);
		m_host.paintAll(img.getGraphics());
		Rectangle bounds = null;
		for (int x = 0; x < 200; x++)
			for (int y = 0; y < 40; y++) {
				int rgb = img.getRGB(x, y);
				// With a null colour, any pixel that is not white counts; each hit is joined in as
				// a 1 by 1 rectangle.
				if (color == null ? rgb != Color.white.getRGB() : rgb == color.getRGB())
					bounds = (bounds == null) ? new Rectangle(x, y, 1, 1) : bounds.union(new Rectangle(x, y, 1, 1));
			}
		return bounds;
	}

	@Test
	public void subscriptIsSmallerAndLowerThanItsBaseInItsColour() {
		// The markup paints the base red and the subscript blue, so ink can measure each part on
		// its own.
		new SimMetaTeXBlock(m_host, new Point(10, 5), "\\color{FF0000}{x}_{\\color{0000FF}{x}}");
		Rectangle base = ink(Color.red), sub = ink(Color.blue);
		assertTrue(sub.height < base.height && sub.width < base.width);
		// The subscript reaches below the bottom of the base and starts to the right of its last
		// pixel.
		assertTrue(sub.y + sub.height > base.y + base.height);
		assertTrue(sub.x >= base.x + base.width);
	}

	@Test
	public void topRightAlignmentEndsTheBlockAtItsReferencePoint() {
		new SimMetaTeXBlock(m_host, new Point(100, 5), "\\italic{q_{\\plain{1}}\\:=\\:}", SimMetaTeXBlock.TOP_RIGHT);
		Rectangle bounds = ink(null);
		// TOP_RIGHT puts the last inked column at or left of x 100 and within 10 px of it.
		assertTrue(bounds.x + bounds.width <= 100 && bounds.x + bounds.width > 90);
		assertTrue(bounds.y >= 5);
	}

	@Test
	public void hiddenBlockDrawsNothing() {
		new SimMetaTeXBlock(m_host, new Point(10, 5), "F").setVisible(false);
		assertNull(ink(null));
	}

	@Test
	public void compositeSetStringChangesTheValueDrawn() {
		TextRegion block = new CompositeTextBlock(m_host, new Point(10, 5), "\\italic{r}\\:=\\:", "",
				"\\:\\color{0000FF}{m}");
		Rectangle before = ink(Color.blue);
		// Five digits in the middle string push the blue suffix more than 20 px to the right, on
		// the same row.
		block.setString("12345");
		Rectangle after = ink(Color.blue);
		assertEquals(before.y, after.y);
		assertTrue(after.x > before.x + 20);
	}
}
