/**
 * 作用：赢的标志类
 */
public class WinFlagEntity extends Entity {
    private double moveSpeed = 280;
    private Game game;

    WinFlagEntity(Game game, String spriteName, int x, int y) {
        super(spriteName, x, y);
        this.game = game;

        // dx becomes -280, the same as the platforms and obstacles.
        dx = -moveSpeed;
    }

    @Override
    public void move(long delta) {
        super.move(delta);
    }

    /**
     * Does nothing on contact; reaching the flag is handled in CharacterEntity.collidedWith, which
     * calls game.notifyWin.
     */
    @Override
    public void collidedWith(Entity entity) {

    }

}
