package daltevex.controls;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * An image loaded by name from the classpath beside this class and drawn as it is.
 */
public class Image1x1 {

    private Image m_image;

    public Image1x1(String gifName) {
        // cached in memory, since an applet may not write the temporary files of the file cache
        try (InputStream in = Image1x1.class.getResourceAsStream(gifName)) {
            // A missing resource gives a null stream, which this constructor rejects with
            // IllegalArgumentException.
            m_image = ImageIO.read(new MemoryCacheImageInputStream(in));
        } catch (IOException e) {
            // I/O failures are rethrown unchecked, naming the resource.
            throw new IllegalArgumentException(gifName + ": " + e.getMessage());
        }
    }

    public Image getImage() {
        return m_image;
    }
}
