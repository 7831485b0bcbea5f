/**
 * 类作用：背景类
 */
public class BackdropEntity extends Entity {
    private double moveSpeed = 10;
    private Game game;

    /**
     * @param game     游戏引擎
     * @param spriteName 图片名
     * @param x        坐标
     * @param y        坐标
     */
    BackdropEntity(Game game, String spriteName, int x, int y) {
        super(spriteName, x, y);
        this.game = game;
        // Negative dx moves this left; 10 is far slower than the 280 used by gameplay entities.
        dx = -moveSpeed;
    }

    public void move(long delta) {
        super.move(delta);
    }

    @Override
    public void collidedWith(Entity entity) {

    }
}
