/**
 * 类作用：实体精灵小人
 */
public class CharacterEntity extends Entity {
    private Game game;

    public CharacterEntity(Game game, String spriteName, int x, int y) {
        super(spriteName, x, y);
        this.game = game;
    }

    public void move(long delta) {
        super.move(delta);
    }

    @Override
    public void collidedWith(Entity other) {
        // Enemy contact reports death here, and because EnemiesEntity matches no branch below, it
        // also reaches the final else and sends notifyHit(2, 0).
        if (other instanceof EnemiesEntity) {
            game.notifyDeath();
            System.out.println("enemies death");
        }
        // Read once from the other entity; only the sand, ceiling, platform and stage branches
        // pass it on.
        int y = other.getY();
        if (other instanceof WinFlagEntity) {
            game.notifyWin();//触发赢得游戏
        } else if (other instanceof DoubleJumpEntity) {
            game.notifyHit(3, 0);
            game.removeEntity(other);
        } else if (other instanceof SandEntity) {
            game.notifyHit(4, y);
        } else if (other instanceof SuperEntity) {
            game.notifyHit(5, 0);
            game.removeEntity(other);
        } else if (other instanceof FlyEntity) {
            game.notifyHit(6, 0);
            game.removeEntity(other);
        } else if (other instanceof CeilingEntity) {
            // Ceiling contacts report y shifted by 167, e.g. a ceiling at y = 40 gives
            // notifyHit(7, 207).
            y += 167;
            game.notifyHit(7, y);
        } else if (other instanceof PlatformEntity || other instanceof StageEntity) {
            game.notifyHit(1, y);
        } else {
            game.notifyHit(2, 0);
        }

        // Checked after the chain, so an obstacle first falls into the else branch (notifyHit(2,
        // 0)) and then triggers notifyDeath.
        if (other instanceof ObstacleEntity) {
            game.notifyDeath();
        }
    }
}
