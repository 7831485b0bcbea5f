/**
 * Stage piece given the shared speed of 280; the character's collision handler treats it like a
 * PlatformEntity, sending notifyHit(1, its y).
 */
public class StageEntity extends Entity {
    private double moveSpeed = 280;
    private Game game;

    StageEntity(Game game, String spriteName, int x, int y) {
        super(spriteName, x, y);
        this.game = game;

        dx = -moveSpeed;
    }

    public void move(long delta) {
        super.move(delta);
    }

    @Override
    public void collidedWith(Entity entity) {

    }
}
