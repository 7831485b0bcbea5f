/**
 * 类作用：危险类
 */
public class EnemiesEntity extends Entity {
    private double moveSpeed = 280;
    private Game game;

    public EnemiesEntity(Game game, String spriteName, int x, int y) {
        super(spriteName, x, y);
        this.game = game;
        dx = -moveSpeed;
    }

    /**
     * Before moving, calls game.updateLogic when heading left with x under 10 or right with x over
     * 750, e.g. x = 5 with dx = -280; repeats each move while true.
     */
    public void move(long delta) {
        if (dx < 0 && x < 10) {
            game.updateLogic();
        }

        if (dx > 0 && x > 750) {
            game.updateLogic();
        }

        super.move(delta);
    }

    @Override
    public void collidedWith(Entity entity) {
    }
}
