import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

/**
 * An image loaded from the classpath, drawn at a position.
 */
public class Sprite {
    private Image image;

    /**
     * @param ref classpath path of the image, e.g. sprites/character.png
     */
    public Sprite(String ref) {
        // ImageIO loads at once, so the size is known before the first collision check
        try {
            image = ImageIO.read(Sprite.class.getClassLoader().getResource(ref));
        } catch (IOException e) {
            throw new UncheckedIOException("Can't load " + ref, e);
        }
    }

    public int getWidth() {
        return image.getWidth(null);
    }

    public int getHeight() {
        return image.getHeight(null);
    }

    public void draw(Graphics g, int x, int y) {
        g.drawImage(image, x, y, null);
    }
}
