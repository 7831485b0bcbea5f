import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * 类作用：所有实体的基类, a sprite at a position that moves by its speed
 */
public abstract class Entity {
    protected double x; // kept fractional, a frame moves only a few px
    protected double y;
    protected double dx; // horizontal speed (px/s), negative moves left
    protected double dy; // vertical speed (px/s), negative moves up
    protected Sprite sprite;

    /**
     * @param ref 图片名, classpath path of the sprite
     * @param x   坐标
     * @param y   坐标
     */
    public Entity(String ref, int x, int y) {
        sprite = new Sprite(ref);
        this.x = x;
        this.y = y;
    }

    /**
     * @param delta milliseconds since the last frame
     */
    public void move(long delta) {
        x += dx * delta / 1000;
        y += dy * delta / 1000;
    }

    public void setVerticalMovement(double dy) {
        this.dy = dy;
    }

    public double getVerticalMovement() {
        return dy;
    }

    public void draw(Graphics g) {
        sprite.draw(g, (int) x, (int) y);
    }

    /**
     * Game logic run when Game is asked to (see Game.updateLogic), empty by default.
     */
    public void doLogic() {
    }

    public int getX() {
        return (int) x;
    }

    public int getY() {
        return (int) y;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * @return true when the two sprites' rectangles overlap
     */
    public boolean collidesWith(Entity other) {
        Rectangle me = new Rectangle(getX(), getY(), sprite.getWidth(), sprite.getHeight());
        return me.intersects(new Rectangle(other.getX(), other.getY(), other.sprite.getWidth(), other.sprite.getHeight()));
    }

    /**
     * Notification that this entity collided with another.
     */
    public abstract void collidedWith(Entity other);
}
