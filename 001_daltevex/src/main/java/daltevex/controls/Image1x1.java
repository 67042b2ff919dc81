package daltevex.controls;

import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * An image loaded by name from the classpath beside this class and drawn as it is.
 */
public class Image1x1 {

    private Image m_image;

    public Image1x1(String gifName) {
        try {
            m_image = ImageIO.read(Image1x1.class.getResource(gifName));
        } catch (IOException e) {
            throw new IllegalArgumentException(gifName + ": " + e.getMessage());
        }
    }

    public Image getImage() {
        return m_image;
    }
}
