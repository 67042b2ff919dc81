package daltevex.controls;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A skin image cut into 3x3 equal parts: the corners are drawn as they are, the edges and, when
 * asked for, the centre are stretched to fill a rectangle.
 */
public class Image3x3 {

    private Image m_image;
    private boolean m_fillCenter;

    public Image3x3(String gifName, boolean fillCenter) {
        m_image = new Image1x1(gifName).getImage();
        m_fillCenter = fillCenter;
    }

    /**
     * Returns the size of one part, that is of a corner.
     */
    public Dimension getPartSize() {
        // Integer division: a 10x10 image gives 3x3 parts, and the remainder goes to the centre,
        // which is 4 px wide.
        return new Dimension(m_image.getWidth(null) / 3, m_image.getHeight(null) / 3);
    }

    /**
     * Draws the skin over the rectangle (0, 0, width, height).
     */
    public void draw(Graphics g, int width, int height) {
        Dimension part = getPartSize();
        int iw = m_image.getWidth(null), ih = m_image.getHeight(null);
        int[] sx = {0, part.width, iw - part.width, iw};
        int[] sy = {0, part.height, ih - part.height, ih};
        // Corners keep their size and the parts between stretch. Below twice the part size, dx[2]
        // falls before dx[1].
        int[] dx = {0, part.width, width - part.width, width};
        int[] dy = {0, part.height, height - part.height, height};
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Only the centre part (i == 1, j == 1) is skipped, and only when fillCenter is
                // false.
                if (i != 1 || j != 1 || m_fillCenter) {
                    g.drawImage(m_image, dx[i], dy[j], dx[i + 1], dy[j + 1],
                                sx[i], sy[j], sx[i + 1], sy[j + 1], null);
                }
            }
        }
    }
}
