/**
 * Pickup scrolling at 280 with empty doLogic and collision handling; the character's contact sends
 * notifyHit(6, 0) and removes it from the game.
 */
public class FlyEntity extends Entity {
    private double moveSpeed = 280;
    private Game game;

    public FlyEntity(Game game, String spriteName, int x, int y) {
        super(spriteName, x, y);
        this.game = game;
        dx = -moveSpeed;
    }

    public void move(long delta) {
        super.move(delta);
    }

    @Override
    public void doLogic() {

    }

    @Override
    public void collidedWith(Entity entity) {

    }
}
