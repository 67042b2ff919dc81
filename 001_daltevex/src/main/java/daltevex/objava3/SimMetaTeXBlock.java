package daltevex.objava3;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * <p>A block of formula markup, laid out and drawn in SimConfig.font. The markup knows groups
 * {...}; \color{RRGGBB}{...}; \italic{...} and \plain{...}; x_{...} and x^{...} (subscript and
 * superscript); \over{A}{B} (A centred over B); \cdot, \approx and \rightarrow; \: and \, (a medium
 * and a thin space). White space is ignored; every other character is drawn as text.</p>
 */
public class SimMetaTeXBlock extends TextRegion {
	/**The alignment that puts the top-right corner of the block at its reference point; with any
	 * other the top-left corner is there.*/
	public static final int TOP_RIGHT = 6;

	private int m_alignment;
	/**The position of the parser in the markup.*/
	private int m_pos;
	/**The top of the laid out text and the top and bottom of its ink, relative to the baseline.*/
	private int m_top, m_inkTop, m_inkBottom;

	public SimMetaTeXBlock(SimObject parent, Point refPoint, String markup) {
		this(parent, refPoint, markup, 0);
	}

	public SimMetaTeXBlock(SimObject parent, Point refPoint, String markup, int alignment) {
		super(parent, refPoint, markup);
		m_alignment = alignment;
	}

	public void paint(Graphics g) {
		// m_pos is reset before each pass, since both parse the whole markup.
		m_pos = 0;
		m_top = 0;
		// The first pass only measures: the width, and in m_top the highest ascent line above the
		// baseline.
		int width = group(g, false, SimConfig.font, Color.black, 0, 0);
		m_pos = 0;
		// A baseline at -m_top puts the top of the text at the reference point, so ascent 12 gives
		// y 12. TOP_RIGHT also shifts left by the width.
		group(g, true, SimConfig.font, Color.black, (m_alignment == TOP_RIGHT) ? -width : 0, -m_top);
	}

	/**Lays out, and draws when asked, the markup from m_pos to the end of its group, with the
	 * baseline at y; returns the width.*/
	private int group(Graphics g, boolean draw, Font font, Color color, int x, int y) {
		int x0 = x;
		// Ends at the '}' that closes this group or at the end of the markup. A stray '}' at the
		// top level ends the block there.
		while (m_pos < m_string.length()) {
			char c = m_string.charAt(m_pos++);
			if (c == '}')
				break;
			else if (c == '{')
				x += group(g, draw, font, color, x, y);
			else if (c == '_' || c == '^') {
				// Subscripts drop a third of the size and superscripts rise two fifths, in a 3/4
				// font. At 13 pt that is 4 px down or 5 px up, in 9.75 pt.
				int shift = (c == '_') ? font.getSize() / 3 : -font.getSize() * 2 / 5;
				x += argument(g, draw, font.deriveFont(font.getSize2D() * 3 / 4), color, x, y + shift);
			}
			else if (c == '\\')
				x += command(g, draw, font, color, x, y);
			else if (!Character.isWhitespace(c))
				x += text(g, draw, font, color, String.valueOf(c), x, y);
		}
		return x - x0;
	}

	/**Lays out the {...} group that follows, after any white space.*/
	private int argument(Graphics g, boolean draw, Font font, Color color, int x, int y) {
		// Skips white space, then one character that is taken to be the '{'.
		while (Character.isWhitespace(m_string.charAt(m_pos)))
			m_pos++;
		m_pos++;
		return group(g, draw, font, color, x, y);
	}

	/**Lays out the command that follows a backslash, with its arguments.*/
	private int command(Graphics g, boolean draw, Font font, Color color, int x, int y) {
		// a command is a word of letters or a single other character
		int start = m_pos++;
		if (Character.isLetter(m_string.charAt(start)))
			while (m_pos < m_string.length() && Character.isLetter(m_string.charAt(m_pos)))
				m_pos++;
		switch (m_string.substring(start, m_pos)) {
		case "color":
			// The hex RGB sits between the next braces: \color{FF0000}{x} draws x in red.
			int open = m_string.indexOf('{', m_pos), close = m_string.indexOf('}', open);
			Color newColor = new Color(Integer.parseInt(m_string.substring(open + 1, close).trim(), 16));
			m_pos = close + 1;
			return argument(g, draw, font, newColor, x, y);
		case "italic":
			return argument(g, draw, font.deriveFont(Font.ITALIC), color, x, y);
		case "plain":
			return argument(g, draw, font.deriveFont(Font.PLAIN), color, x, y);
		case "over":
			return over(g, draw, font, color, x, y);
		case "cdot":
			return text(g, draw, font, color, "\u00B7", x, y);
		case "approx":
			return text(g, draw, font, color, "\u2248", x, y);
		case "rightarrow":
			return text(g, draw, font, color, "\u2192", x, y);
		case ":":
			// Spaces are fractions of the font size. At 13 pt, \: is round(2.89) = 3 px and \, is
			// round(2.17) = 2 px.
			return Math.round(font.getSize2D() * 4 / 18);
		case ",":
			return Math.round(font.getSize2D() * 3 / 18);
		default:
			// An unknown command has no width. Any braces after it are read as ordinary groups.
			return 0;
		}
	}

	/**Lays out \over{A}{B}: A centred over B, its ink 1 px above the ink of B.*/
	private int over(Graphics g, boolean draw, Font font, Color color, int x, int y) {
		int start = m_pos;
		// Measures A without drawing to get its ink bottom, then B for its ink top, both at the
		// origin.
		m_inkBottom = Integer.MIN_VALUE;
		int upper = argument(g, false, font, color, 0, 0);
		int upperBottom = m_inkBottom;
		m_inkTop = Integer.MAX_VALUE;
		int lower = argument(g, false, font, color, 0, 0);
		int lowerTop = m_inkTop;
		int width = Math.max(upper, lower);
		// Rewinds to read both arguments again, this time to draw.
		m_pos = start;
		// Lifts A so that its ink ends 1 px above B's. B's ink top at -9 and A's ink bottom at 1
		// put A's baseline 11 px higher.
		argument(g, draw, font, color, x + (width - upper) / 2, y + lowerTop - upperBottom - 1);
		argument(g, draw, font, color, x + (width - lower) / 2, y);
		return width;
	}

	/**Lays out a piece of text, its baseline at y; returns its width.*/
	private int text(Graphics g, boolean draw, Font font, Color color, String str, int x, int y) {
		FontMetrics fm = g.getFontMetrics(font);
		// Ink bounds in pixels at the drawing position, used by \over. The width returned is the
		// font's advance, not the ink's.
		Rectangle ink = font.createGlyphVector(fm.getFontRenderContext(), str).getPixelBounds(null, x, y);
		// m_top keeps the highest ascent line seen in the pass.
		m_top = Math.min(m_top, y - fm.getAscent());
		m_inkTop = Math.min(m_inkTop, ink.y);
		m_inkBottom = Math.max(m_inkBottom, ink.y + ink.height);
		if (draw) {
			g.setFont(font);
			g.setColor(color);
			g.drawString(str, x, y);
		}
		return fm.stringWidth(str);
	}
}
