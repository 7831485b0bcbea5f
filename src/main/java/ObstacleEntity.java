public class ObstacleEntity extends Entity {
    private double moveSpeed = 280;
    private Game game;

    /**
     * @param game     游戏引擎
     * @param spriteName 图片名
     * @param x        坐标
     * @param y        坐标
     */
    ObstacleEntity(Game game, String spriteName, int x, int y) {
        super(spriteName, x, y);
        this.game = game;
        // Scrolls left at 280; CharacterEntity reports death on contact, and shots hitting it are
        // removed.
        dx = -moveSpeed;
    }

    public void move(long delta) {

        super.move(delta);
    }

    @Override
    public void collidedWith(Entity entity) {

    }
}
