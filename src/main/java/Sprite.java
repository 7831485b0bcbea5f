import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * An image loaded from the classpath, drawn at a position.
 */
public class Sprite {
    // one image per ref, shared by every entity that shows it, so a level start loads nothing new
    private static final Map<String, Image> images = new ConcurrentHashMap<>();
    private Image image;

    /**
     * @param ref classpath path of the image, e.g. sprites/character.png
     */
    public Sprite(String ref) {
        image = images.get(ref);
        if (image == null) {
            // ImageIO loads at once, so the size is known before the first collision check
            try {
                image = ImageIO.read(Sprite.class.getClassLoader().getResource(ref));
            } catch (IOException e) {
                throw new UncheckedIOException("Can't load " + ref, e);
            }
            images.put(ref, image);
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
