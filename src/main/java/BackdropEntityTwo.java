/**
 * 类作用：背景类
 */
public class BackdropEntityTwo extends Entity {
    private double moveSpeed = 100;
    private Game game;

    /**
     * @param game     游戏引擎
     * @param spriteName 图片名
     * @param x        坐标
     * @param y        坐标
     */
    BackdropEntityTwo(Game game, String spriteName, int x, int y) {
        super(spriteName, x, y);
        this.game = game;
        // This also moves left, but at 100 it scrolls ten times faster than BackdropEntity.
        dx = -moveSpeed;
    }

    public void move(long delta) {
        super.move(delta);
    }

    @Override
    public void collidedWith(Entity entity) {

    }
}
