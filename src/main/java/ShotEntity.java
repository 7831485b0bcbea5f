public class ShotEntity extends Entity {
    /**
     * Negative here, so dx becomes +280, opposite in sign to the -280 of the scrolling pieces.
     */
    private double moveSpeed = -280;
    /**
     * Set after hitting an enemy so later collisions are ignored and the shot removes only one
     * enemy.
     */
    private boolean used = false;
    private Game game;

    public ShotEntity(Game game, String spriteName, int x, int y) {
        super(spriteName, x, y);
        this.game = game;
        dx = -moveSpeed;
    }

    public void move(long delta) {
        super.move(delta);
    }

    @Override
    public void collidedWith(Entity other) {
        if (used) {
            return;
        }
        if (other instanceof EnemiesEntity) {
            game.removeEntity(this);
            game.removeEntity(other);
            used = true;
        }
        // Obstacles and platforms remove the shot but leave used false.
        if (other instanceof ObstacleEntity || other instanceof PlatformEntity) {
            game.removeEntity(this);
        }
    }
}
