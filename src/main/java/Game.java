import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Game extends Canvas {
	private BufferStrategy strategy; // take advantage of accelerated graphics
	private boolean waitingForKeyPress = true; // true if game held up until
												// a key is pressed
	private boolean upPressed = false; // true if up pressed
	private boolean firePressed = false; // true if fire pressed
	private boolean landed = false;
	private boolean gameRunning = true;
	private ArrayList entities = new ArrayList(); // list of entities
												  // in game
	private ArrayList removeEntities = new ArrayList(); // list of entities
														// to remove this loop
	private Entity character; // the entity representing the character player
	private Entity stage;
	private Entity backDrop;
	private Entity obstacle;
	private Entity platform;
	private Entity spike;
	private Entity enemy;
	private Entity doubleJumpBlob;
	private Entity sand;
	private Entity superBlob;
	private Entity flyBlob;
	private Entity ceiling;
	private Entity flag;

	private double moveSpeed = 600; // hor vel of character (px/s)
	private long lastFire = 0; // time last shot fired
	private long firingInterval = 300; // interval between shots (ms)
	private long enemyFiringInterval = 1300; // interval between enemie's shots
	private long lastEnemyFire = 0; // time the enemies last fired, apart from the player's lastFire

	private int alienCount; // number of aliens left on screen
	private int gameWidth = 1024;// define variables so to easily change it. i.e the size of canvas
	private int gameHeight = 576;
	private int incX = 0;

	private boolean superJump = false; // enables character to jump higher
	private boolean fly = false; // enables character to fly in the air
	private boolean menu = true; // boolean to initiate the menu display
	private boolean instructionsMenu = false; // boolean to initiate the instructions menu display
	private boolean onGround = false; // bool to check if character is on the ground
	private boolean ableToJump = false; // bool to work out if you can jump
	private boolean jumping = false; // bool for the jumping process
	private boolean down = false; // blocks jumping while true

	private URL url = Game.class.getResource("sprites/title.gif");//title for menu page
	private Image title = Toolkit.getDefaultToolkit().getImage(url);
	private Image titleTwo = Toolkit.getDefaultToolkit().getImage(Game.class.getResource("sprites/characterbig.png"));
	private Image instructions = Toolkit.getDefaultToolkit().getImage(Game.class.getResource("sprites/instructions.png"));//instructions

	private int level;
	private int groundLevel; // the "ground level" that changes with regards to jumping on certain objects.
	private int jumpEnd; // vertical y value when jump ends.
	private int jumpEndDefault; // amount jump is worth in px.
	private int acceleration; // acceleration of jump force.
	private int jumpPower; // jump power. -1200 = normal jump.
	private int charY; // value that records the position of the y value for character.

	private String message = "";

	private boolean logicRequiredThisLoop = false; 
	private volatile boolean startRequested = false; // set by a level key, the game loop then starts the level

	/**
	 * 
	 * Contstruct our game and set it running.
	 */
	public Game() {
		// create a frame to contain our game
		JFrame container = new JFrame("Jumpman");
		// get hold the content of the frame and set up the resolution of the game
		JPanel panel = (JPanel) container.getContentPane();
		panel.setPreferredSize(new Dimension(gameWidth, gameHeight));
		// With no layout manager, the setBounds call below is what sizes and places the canvas.
		panel.setLayout(null);
		// setup our canvas size and put it into the content of the frame
		setBounds(0, 0, gameWidth, gameHeight);
		panel.add(this);
		// tell AWT not to bother repainting our canvas since we're
		// going to do that our self in accelerated mode
		setIgnoreRepaint(true);
		// finally make the window visible
		container.pack();
		container.setResizable(false);
		container.setVisible(true);
		// add a listener to respond to the user closing the window. If they
		// do we'd like to exit the game
		container.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		// add a key input system to allow people to interact (with the jumper)
		addKeyListener(new KeyInputHandler());
		// request the focus so key events come to us
		requestFocus();
		// create the buffering strategy which will allow AWT
		// to manage our accelerated graphics
		createBufferStrategy(2);
		strategy = getBufferStrategy();

		// initialise the entities in our game so there's something
		// to see at startup
		initEntitiesOne();
		// All three levels and the menu backdrop are built into one list, so during the first menu
		// they are all present. The character field ends up pointing at the level three character,
		// and gameLoop reads its starting y.
		initEntitiesTwo();
		initEntitiesThree();
		initMenu();
		// gameLoop does not return while gameRunning is true, and nothing in this class sets it
		// false. The constructor, and main with it, stays here until System.exit.
		gameLoop();
	}
	
	/**
	 * Initialises the jump mechanic values, and sets them to default.
	 */
	public void defaultVariables() {
		incX = 0;
		firePressed = false;
		upPressed = false;
		superJump = false;
		fly = false;
		instructionsMenu = false;
		ableToJump = false;
		onGround = false;
		jumping = false;
		down = false;
		feetAreGrounded = true; // so the first frame in the air restarts the fall clock
		jumpEndDefault = 1000;
		acceleration = 50;
		jumpPower = -1200;
	}

	/**
	 * Notification from a game entity that the logic of the game should be run at the next opportunity (normally as a result of some game event).
	 */ 
	public void updateLogic() {
		logicRequiredThisLoop = true;
	}

	/**
	 * Remove an entity from the game. The entity removed will no longer move or be drawn.
	 * 
	 * @param entity The entity that should be removed
	 */
	public void removeEntity(Entity entity) {
		removeEntities.add(entity);
	}

	/**
	 * Notification that the player has died.
	 */
	public void notifyDeath() {
		message = "You died";
		waitingForKeyPress = true;
		menu = true;
	}

	/**
	 * Notification that the player has won.
	 */
	public void notifyWin() {
		message = "You win";
		waitingForKeyPress = true;
		menu = true;
	}

	/**
	 * Starts true, so the first frame without ground contact also starts the fall clock.
	 */
	boolean feetAreGrounded = true;// whether the feet touched an entity on the last check
	/**
	* Checks if the feet are touching any entity, and returns true/false boolean.
	*/
	public boolean feetOnGround() {
		// get character's feet
		int y = character.getY() + character.sprite.getHeight();
		for (int i=0;i<entities.size();i++) {
			Entity entity = (Entity) entities.get(i);
			// The feet count as grounded only when the character's bottom row (y - 1) equals the
			// entity's top exactly. Being one pixel off counts as airborne. Horizontally, either
			// the left or the right edge of the character must lie within the entity's span, ends
			// included.
			if (y-1 == entity.getY() &&
					((character.getX() >= entity.getX() && character.getX() <= (entity.getX() + entity.sprite.getWidth())) || 
					 (character.getX() + character.sprite.getWidth() >= entity.getX() && character.getX() + character.sprite.getWidth() <= (entity.getX() + entity.sprite.getWidth())))) {
				// the char is on the ground
				feetAreGrounded = true;
				return true;
			}
		}
		// the feet just left the ground, so the fall starts now
		if (feetAreGrounded){
			lastFallTime = System.currentTimeMillis();
		}
		feetAreGrounded = false;
		return false;
	}

	/**
	 * Notification when the character hits a block body.
	 * 
	 * @param code The code to identify the block hit.
	 * @param groundLevel The y position for the top of the object they hit.
	 */
	public void notifyHit(int code, int groundLevel) {
		if (code == 1) { // normal platform
			character.setVerticalMovement(0);
			// The parameter has the same name as the field, so "this." is what stores the new
			// ground level. Without it the assignment would only change the parameter.
			this.groundLevel = groundLevel;
			// if the character will glitch through the floor, then set Y to the top of the platform
			if (character.getY() + 29 > this.groundLevel) {
				// Snaps the character back onto the platform top when it has sunk past it during
				// this frame's move. Without this it can sink through the platform.
				character.setY(this.groundLevel-29); 
			}
			ableToJump = true;
			onGround = true;
			down = false;
			if (fly == true) { // turns fly back to false after hitting a platform.
				fly = false;
				// Undoes the halving from code 6: -1200 / 2 = -600, and -600 * 2 = -1200. Each
				// code 6 hit halves again, but one landing doubles only once. Because of the
				// else-if, when fly and superJump are both set, only fly is cleared here.
				jumpPower = jumpPower * 2;
			}
			else if (superJump == true) { // turns super jump back to false after hitting a platform.
				superJump = false;
				jumpPower = -1200;
			}
		}
		else if (code == 2) { // this is a platform (but in reverse)
			// Starts a fall only when no entity lies directly under the feet. feetOnGround also
			// restarts the fall clock when the feet have just left a surface.
			if (feetOnGround() == false) {
				if (fly == true) {
					ableToJump = true;
				}
				onGround = false;
				fall();
			}
		}
		else if (code == 3) { // double jump pickup
			ableToJump = true;
			fall();
		}
		else if (code == 4) { // landing that does not allow another jump
			character.setVerticalMovement(0);
			this.groundLevel = groundLevel;
			if (character.getY() + 29 > this.groundLevel) {
				character.setY(this.groundLevel-29); 
			}
			ableToJump = false;
		}
		else if (code == 5) { // super jump pickup
			// Takes effect only once per airtime. superJump stays set until a code 1 landing
			// resets it, together with jumpPower back to -1200.
			if (superJump == false) {
				jumpPower = -1500;
				superJump = true;
				ableToJump = true;
				fall();
			}
		}
		else if (code == 6) { // fly
			ableToJump = true;
			fly = true;
			jumpPower = jumpPower / 2; // halves jump power while flying
		}
		else if (code == 7) { // ceiling
			character.setVerticalMovement(0);
			fall();
			// Here groundLevel is the notifyHit parameter, which hides the field. The ceiling
			// clamp uses the value passed in, and the field keeps its last value for code 7.
			if (character.getY() <= groundLevel) {
				character.setY(groundLevel);
			}
		}
	}

	/**
	 * Load in the entities and blocks needed for the menu only
	 */
	private void initMenu() {
		incX = 0;
		// Fifteen 1000 px tiles cover x 0 to 15000; the last tile starts at 14000.
		for (int i=0;i<15;i++) {
			backDrop = new BackdropEntity(this, "sprites/background.png", incX, 0);
			entities.add(backDrop);
			incX = incX + 1000;
		}
	}

	/**
	 * 
	 * Entities, blocks and levels
	 * 
	 */
	private void initEntitiesOne() {//level one
		// create the ground scrolling backdrop
		incX = 0;
		for (int i=0;i<15;i++) {
			backDrop = new BackdropEntity(this, "sprites/background.png", incX, 0);
			entities.add(backDrop);
			incX = incX + 1000;
		}
		// create the player jumper
		character = new CharacterEntity(this, "sprites/character.png", 200, 300);
		entities.add(character);
		// create the main stage
		stage = new StageEntity(this, "sprites/Stage.png", 0, 411);
		entities.add(stage);
		// create the platforms
		initPlatformsOne();
		initSpikesOne();

	}

	public void initPlatformsOne() {
		incX = 0;
		// Placed above the canvas top, at y -160, so jumps are stopped by code 7 hits.
		obstacle = new CeilingEntity(this, "sprites/ceiling.png",0, -160);// ceiling
		entities.add(obstacle);
		obstacle = new ObstacleEntity(this, "sprites/ObstacleSmall.png",1800, 320);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platformSmall.png", 1800, 310);
		entities.add(platform);

		incX = 1900;
		for (int i=0;i<4;i++){
			obstacle = new ObstacleEntity(this, "sprites/Obstacle.png",incX, 280);// initial platform
			entities.add(obstacle);
			platform = new PlatformEntity(this, "sprites/platform.png", incX, 270);
			entities.add(platform);
			incX = incX + 240;
		}

		int y = 320; // first pos
		incX = 3200;
		// A staircase of small platforms from x 3200 in steps of 150, the last at 5150. The first
		// block is at y 320, then 280, 240, 200, 160, 120. Then it goes back down to 360 at j =
		// 11, and up to 320 and 280. Each platform sits 10 px above its obstacle.
		for(int j=0; j<14; j++) {
			obstacle = new ObstacleEntity(this, "sprites/ObstacleSmall.png",incX, y);// initial platform
			entities.add(obstacle);
			platform = new PlatformEntity(this, "sprites/platformSmall.png", incX, y-10);
			entities.add(platform);

			incX = incX + 150;
			if (j >= 5 && j <= 10) { // works out if its going up or down
				y = y + 40;
			}
			else {
				y = y - 40;
			}
		}

		flag = new WinFlagEntity(this, "sprites/winning.png",5800, 232);
		entities.add(flag);
	}

	public void initSpikesOne() {
		// create the SPIKEEEES
		incX = 500;
		for (int i=0;i<5;i++){
			spike = new ObstacleEntity(this, "sprites/Spike.png", incX, 391);
			entities.add(spike);
			incX = incX + 200;
		}
		incX = 3200;
		// 100 spikes at 20 px steps run from 3200 to 5180, under the whole staircase.
		for (int j=0;j<100;j++){
			spike = new ObstacleEntity(this, "sprites/Spike.png", incX,391);
			entities.add(spike);
			incX = incX + 20;
		}
	}

	private void initEntitiesTwo() { // level two

		// create the ground scrolling backdrop
		incX = 0;
		for (int i=0;i<15;i++) {
			backDrop = new BackdropEntity(this, "sprites/background2.png", incX, 0);
			entities.add(backDrop);
			incX = incX + 1000;
		}
		incX = 0;
		for (int i=0;i<15;i++) {
			backDrop = new BackdropEntityTwo(this, "sprites/backdrop2.png", incX, 0);
			entities.add(backDrop);
			incX = incX + 1000;
		}
		// create the player jumper
		character = new CharacterEntity(this, "sprites/character.png", 200, 300);
		entities.add(character);
		// create the main stage
		stage = new StageEntity(this, "sprites/Stage2.png", 0, 411);
		entities.add(stage);

		// create the floating platforms
		initPlatformsTwo();
		initSpikesTwo();
		initEnemiesTwo();
	}

	public void initEnemiesTwo() {
		// create the evil aliens for jumper to slay
		enemy = new EnemiesEntity(this, "sprites/alien.png", 1660,230);
		entities.add(enemy);

		enemy = new EnemiesEntity(this, "sprites/alien.png", 2550,180);
		entities.add(enemy);

		enemy = new EnemiesEntity(this, "sprites/alien.png", 5000,270);
		entities.add(enemy);
	}

	public void initPlatformsTwo() {
		incX = 0;
		obstacle = new CeilingEntity(this, "sprites/ceiling.png",0, -160);// ceiling
		entities.add(obstacle);

		obstacle = new ObstacleEntity(this, "sprites/ObstacleSmall2.png",800, 320);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platformSmall2.png", 800, 310);
		entities.add(platform);

		obstacle = new ObstacleEntity(this, "sprites/Obstacle2.png",950, 265);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platform2.png", 950, 255);
		entities.add(platform);

		incX = 1200;
		for (int i=0;i<4;i++){
			obstacle = new ObstacleEntity(this, "sprites/ObstaclePillar2.png",incX, 280);// initial platform
			entities.add(obstacle);
			platform = new PlatformEntity(this, "sprites/platformSmall2.png", incX, 260);
			entities.add(platform);
			incX = incX + 160;
		}
		obstacle = new ObstacleEntity(this, "sprites/ObstacleSmall2.png",1940, 310);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platformSmall2.png", 1940, 300);
		entities.add(platform);

		obstacle = new ObstacleEntity(this, "sprites/ObstacleLong2.png",2100, 230);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platformLong2.png", 2100, 210);
		entities.add(platform);

		obstacle = new ObstacleEntity(this, "sprites/ObstacleSmall2.png",2900, 310);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platformSmall2.png", 2900, 300);
		entities.add(platform);

		incX = 3050;
		for (int i=0;i<5;i++){
			obstacle = new ObstacleEntity(this, "sprites/ObstacleSmall2.png",incX, 230);// initial platform
			entities.add(obstacle);
			platform = new PlatformEntity(this, "sprites/platformSmall2.png", incX, 210);
			entities.add(platform);
			incX = incX + 170;
		}
		obstacle = new ObstacleEntity(this, "sprites/ObstacleSmall2.png",4980, 310);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platformSmall2.png", 4980, 300);
		entities.add(platform);

		obstacle = new ObstacleEntity(this, "sprites/ObstacleLong2.png",5500, 412);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platformLong2.png", 5500, 402);
		entities.add(platform);

		obstacle = new ObstacleEntity(this, "sprites/ObstacleLong2.png",5620, 392);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platformLong2.png", 5620, 382);
		entities.add(platform);

		obstacle = new ObstacleEntity(this, "sprites/ObstacleLong2.png",5740, 372);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platformLong2.png", 5740, 362);
		entities.add(platform);

		obstacle = new ObstacleEntity(this, "sprites/ObstacleLong2.png",5860, 352);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platformLong2.png", 5860, 342);
		entities.add(platform);

		doubleJumpBlob = new DoubleJumpEntity(this, "sprites/jump.png", 6470, 350);
		entities.add(doubleJumpBlob);

		flag = new WinFlagEntity(this, "sprites/winning.png",6969, 232);
		entities.add(flag);
	}

	public void initSpikesTwo() {
		incX = 2100;
		for (int j=0;j<25;j++){
			spike = new ObstacleEntity(this, "sprites/Spike.png", incX,391);
			entities.add(spike);
			incX = incX + 20;
		}
		incX = 3050;
		for (int j=0;j<36;j++){
			spike = new ObstacleEntity(this, "sprites/Spike.png", incX,391);
			entities.add(spike);
			incX = incX + 20;
		}
		incX = 4000;
		for (int j=0;j<3;j++){
			spike = new ObstacleEntity(this, "sprites/Spike.png", incX,391);
			entities.add(spike);
			incX = incX + 20;
		}
		incX = 4300;
		for (int j=0;j<5;j++){
			spike = new ObstacleEntity(this, "sprites/Spike.png", incX, 391);
			entities.add(spike);
			incX = incX + 200;
		}
		incX = 6380;
		for (int j=0;j<10;j++){
			spike = new ObstacleEntity(this, "sprites/Spike.png", incX,391);
			entities.add(spike);
			incX = incX + 20;
		}
	}

	private void initEntitiesThree() {// level three
		// create the ground scrolling backdrop
		incX = 0;
		for (int i=0;i<15;i++) {
			backDrop = new BackdropEntity(this, "sprites/background3.png", incX, 0);
			entities.add(backDrop);
			incX = incX + 1000;
		}
		incX = 0;
		for (int i=0;i<15;i++) {
			backDrop = new BackdropEntityTwo(this, "sprites/backdrop3.png", incX, 0);
			entities.add(backDrop);
			incX = incX + 1000;
		}
		// create the player jumper
		character = new CharacterEntity(this, "sprites/character.png", 200, 300);
		entities.add(character);
		// create the main stage
		stage = new StageEntity(this, "sprites/Stage3.png", 0, 411);
		entities.add(stage);

		// create the floating platforms
		initPlatformsThree();
		initSpikesThree();
		initEnemiesThree();
	}
	public void initPlatformsThree() {
		incX = 0;
		obstacle = new CeilingEntity(this, "sprites/ceiling.png",0, -160);// ceiling
		entities.add(obstacle);

		obstacle = new ObstacleEntity(this, "sprites/ObstacleLong3.png",800, 340);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platformLong3.png", 800, 320);
		entities.add(platform);

		doubleJumpBlob = new DoubleJumpEntity(this, "sprites/jump.png", 1460, 330);
		entities.add(doubleJumpBlob);

		flyBlob = new FlyEntity(this, "sprites/fly.png", 1600, 330);
		entities.add(flyBlob);

		obstacle = new ObstacleEntity(this, "sprites/ObstaclePillar3.png",2300, 280);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platformSmall3.png", 2300, 260);
		entities.add(platform);

		obstacle = new ObstacleEntity(this, "sprites/ObstaclePillar3.png",2500, 0);// initial platform
		entities.add(obstacle);
		obstacle = new ObstacleEntity(this, "sprites/ObstaclePillar3.png",2500, 170);// initial platform
		entities.add(obstacle);

		obstacle = new ObstacleEntity(this, "sprites/Obstacle3.png",2700, 310);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platform3.png", 2700, 300);
		entities.add(platform);

		obstacle = new ObstacleEntity(this, "sprites/Obstacle3.png",2900, 260);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platform3.png", 2900, 250);
		entities.add(platform);

		sand = new SandEntity(this, "sprites/sand.png", 2900, 249);
		entities.add(sand);

		doubleJumpBlob = new DoubleJumpEntity(this, "sprites/jump.png", 3060, 330);
		entities.add(doubleJumpBlob);

		superBlob = new SuperEntity(this, "sprites/super.png", 3700, 330);
		entities.add(superBlob);

		obstacle = new ObstacleEntity(this, "sprites/ObstacleTall3.png", 3800, 170);// initial platform
		entities.add(obstacle);
		platform = new PlatformEntity(this, "sprites/platform3.png", 3800, 160);
		entities.add(platform);

		incX = 4040;
		for (int i=0;i<3;i++){
			doubleJumpBlob = new DoubleJumpEntity(this, "sprites/jump.png", incX,250);
			entities.add(doubleJumpBlob);
			incX = incX + 300;
		}
		incX = 4190;
		for (int i=0;i<3;i++){
			obstacle = new ObstacleEntity(this, "sprites/ObstacleSmall3.png", incX, 250);// initial platform
			entities.add(obstacle);
			platform = new PlatformEntity(this, "sprites/platformSmall3.png", incX, 230);
			entities.add(platform);
			incX = incX + 300;
		}

		flyBlob = new FlyEntity(this, "sprites/fly.png", 5100, 330);
		entities.add(flyBlob);

		flag = new WinFlagEntity(this, "sprites/winning.png",6969, 232);
		entities.add(flag);
	}

	public void initSpikesThree() {
		incX = 1300;
		spike = new ObstacleEntity(this, "sprites/Spike3.png", 900, 300);
		entities.add(spike);

		spike = new ObstacleEntity(this, "sprites/Spike3.png", 1050, 300);
		entities.add(spike);
		for (int j=0;j<50;j++){
			spike = new ObstacleEntity(this, "sprites/Spike3.png", incX, 391);
			entities.add(spike);
			incX = incX + 20;
		}
		spike = new ObstacleEntity(this, "sprites/Spike3.png", 2350, 391);
		entities.add(spike);
		incX = 3020;
		for (int j=0;j<5;j++){
			spike = new ObstacleEntity(this, "sprites/Spike3.png", incX,391);
			entities.add(spike);
			incX = incX + 20;
		}
		incX = 3920;
		for (int j=0;j<50;j++){
			spike = new ObstacleEntity(this, "sprites/Spike3.png", incX,391);
			entities.add(spike);
			incX = incX + 20;
		}
		incX = 5300;
		for (int j=0;j<50;j++){
			spike = new ObstacleEntity(this, "sprites/Spike3.png", incX,391);
			entities.add(spike);
			incX = incX + 20;
		}
	}

	public void initEnemiesThree() {
		enemy = new EnemiesEntity(this, "sprites/alien3.png", 4500,200);
		entities.add(enemy);

		enemy = new EnemiesEntity(this, "sprites/alien3.png", 5450,200);
		entities.add(enemy);

		enemy = new EnemiesEntity(this, "sprites/alien3.png", 5650,50);
		entities.add(enemy);

		enemy = new EnemiesEntity(this, "sprites/alien3.png", 5855,300);
		entities.add(enemy);

		enemy = new EnemiesEntity(this, "sprites/alien3.png", 6080,270);
		entities.add(enemy);

		enemy = new EnemiesEntity(this, "sprites/alien3.png", 6300,80);
		entities.add(enemy);
	}
	long lastFallTime = System.currentTimeMillis();
	/**
	* Determines how long the character is falling for. caused by the "notifyHit"
	*/
	public void fall() {
		// While onGround is true nothing builds up. Only code 1 sets it. tryToJump and code 2
		// clear it.
		if (onGround) return;
		long now = System.currentTimeMillis();
		long elapsed = now - lastFallTime;
		lastFallTime = now;
		// Downward speed grows with time in the air. With acceleration 50 and 20 ms since the last
		// call, 50 * 20 / 10 = 100 is added. The long division truncates, so calls under 1 ms
		// apart add nothing.
		character.setVerticalMovement(character.getVerticalMovement()+(acceleration*elapsed/10));
	}
	
	/**
	* Jumping function
	*/
	public void tryToJump() {
		// With the default 1000 px, jumpEnd sits far above the canvas: a press at y 300 gives 300
		// - 1000 = -700. This test therefore passes at any on-screen height. Jumps are gated by
		// ableToJump and down.
		if (character.getY() + 29 >= jumpEnd && !down) {// unable to jump while down is set
			if (ableToJump == true) {
				// Starts the jump at jumpPower plus one step of acceleration: -1200 + 50 = -1150.
				// With AWT's y growing downward, negative means upward.
				character.setVerticalMovement(jumpPower+acceleration);
				ableToJump = false;
				onGround = false; 
			}
		}
	}

	/**
	* Fire function for the character.
	*/
	public void tryToFire() {
		// Limits player shots to one per 300 ms, however long SPACE is held.
		if (System.currentTimeMillis() - lastFire < firingInterval) {
			return;
		}
		lastFire = System.currentTimeMillis();
		ShotEntity shot = new ShotEntity(this,"sprites/shot.png",character.getX()+10,character.getY());
		entities.add(shot);
	}

	/**
	 * Method to allow the enemies to shoot the character.
	 */
	public void enemyFire() {
		if (System.currentTimeMillis() - lastEnemyFire < enemyFiringInterval) {
			return;
		}
		lastEnemyFire = System.currentTimeMillis();
	}

	/**
	 * Main Entity management function, fetches objects and its collisions.
	 */
	public void gameLoop() {
		long lastLoopTime = System.currentTimeMillis();
		
		groundLevel = character.getY();//starting level of the game
		// keep loop running until game ends.
		while (gameRunning) {
			// the level is built here, between frames, so no list changes while a frame walks it
			if (startRequested) {
				startRequested = false;
				startGame();
			}
			// work out how long its been since the last update, 
			// this will be used to calculate how far the entities should move this loop
			long now = System.currentTimeMillis();
			// Milliseconds since the previous frame; each entity's move uses it to scale its step.
			long delta = now - lastLoopTime;
			lastLoopTime = now;

			Graphics2D g = (Graphics2D) strategy.getDrawGraphics();

			g.setColor(Color.white);
			g.fillRect(0,0,gameWidth,gameHeight);

			for (int i=0;i<entities.size();i++) {
				Entity entity = (Entity) entities.get(i);
				// && binds tighter than ||, so this reads (in a menu && backdrop) || (not in a
				// menu). In menus only BackdropEntity and its subclasses move. In play every
				// entity moves.
				if ((menu || instructionsMenu) && (entity instanceof BackdropEntity) || (!menu && !instructionsMenu)) { // only the backdrop moves while in a menu
					entity.move(delta);
				}
			}

			// draw all entities
			for (int i=0;i<entities.size();i++) {
				Entity entity = (Entity) entities.get(i);
				entity.draw(g);
			}

			// brute force collisions, compare every entity against
			// every other entity. 
			if (!menu && !instructionsMenu) { // if not in the menu
				for (int i=0;i<entities.size();i++) {
					// j runs down to i + 1, so each unordered pair is tested once. Both sides are
					// told of the collision, so each entity reacts without a second test.
					for (int j=entities.size()-1;j>i;j--) {
						Entity me = (Entity) entities.get(i);
						Entity him = (Entity) entities.get(j);
						if (me.collidesWith(him)) {
							me.collidedWith(him);
							him.collidedWith(me);
						}
					}
				}
			}
			// remove any entity that has been marked for clear up
			entities.removeAll(removeEntities);
			removeEntities.clear();

			// if a game event has indicated that game logic should
			// be resolved, cycle round every entity requesting that
			// their personal logic should be considered.
			if (logicRequiredThisLoop) {
				for (int i=0;i<entities.size();i++) {
					Entity entity = (Entity) entities.get(i);
					entity.doLogic();
				}
				logicRequiredThisLoop = false;
			}

			// draw the menu text while waiting for a key press
			if (waitingForKeyPress) {
				g.setColor(Color.white);
				g.setFont(new Font("", Font.PLAIN, 30));
				g.drawString("Press 1 for EASY", (1300-g.getFontMetrics().stringWidth("Press 1 for EASY"))/2, 300);
				g.drawString("Press 2 for MEDIUM", (1300-g.getFontMetrics().stringWidth("Press 2 for MEDIUM"))/2, 340);
				g.drawString("Press 3 for HARD", (1300-g.getFontMetrics().stringWidth("Press 3 for HARD"))/2, 380);
				g.drawString("Press 4 for INSTRUCTIONS", (1300-g.getFontMetrics().stringWidth("Press 4 for INSTRUCTIONS"))/2, 420);
				g.drawString(message, (1300-g.getFontMetrics().stringWidth(message))/2, 460); // "You died" or "You win"
				if (menu) { // if in the menu, then display the menu
					g.drawImage(title,325, 70, null);
					g.drawImage(titleTwo,25, 60, null);
				}
				else if (instructionsMenu) { // display if the user wants to check out the rules first
					g.drawImage(instructions,160, 20, null);
					g.drawString("Press any key to return to the MENU", (1030-g.getFontMetrics().stringWidth("Press any key to return to the MENU"))/2, 540);
				}
			}

			// finally, we've completed drawing so clear up the graphics
			// and flip the buffer over
			g.dispose();
			strategy.show();

			// if we're currently jumping, try to make jumpin and if its possible
			if (jumping) {
				tryToJump();// test to see if can jump
				// tryToJump has just cleared ableToJump if it jumped. So ableToJump is still true
				// here only when the jumpEnd or down test blocked the jump, and that cancels the
				// held jump. Otherwise holding UP keeps jumping true, and a new jump fires on the
				// first frame after a landing restores ableToJump.
				if (ableToJump) {
					jumping = false;
				}
			}

			// if we're pressing fire, attempt to fire
			if (firePressed) {
				tryToFire();
			}
			enemyFire();
			// finally pause for a bit. Note: this should 
			// run us at about 100 fps but on faster machines 
			// things could get silly
			try { Thread.sleep(10); } catch (Exception e) {}
		}
	} // end of gameloop method

	/**
	 * Clearing drops the menu backdrop and every entity of the previous level before one level is
	 * rebuilt. defaultVariables runs afterwards and restarts the fall clock. groundLevel and jumpEnd
	 * carry over from before.
	 */
	private void startGame() { // reset/start game/restart after finished climbing
		entities.clear();

		if (level == 1) {
			initEntitiesOne();
		}
		else if (level == 2) {
			initEntitiesTwo();
		}
		else if (level == 3) {
			initEntitiesThree();
		}
		menu = false;
		defaultVariables();
	}

	/**
	 * A class to handle keyboard input from the user. The class
	 * handles both dynamic input during game play, i.e. jump 
	 * and shoot, and more static type input (i.e. press any key to
	 * continue)
	 */
	private class KeyInputHandler extends KeyAdapter {
		// the press to start has been pressed once already
		private int pressCount = 1;
		/**
		* Override down key event handler for the player keys.
		*/
		public void keyPressed(KeyEvent e) {
			// if waiting for keypress to start game, ignore any player input
			if (waitingForKeyPress) {
				return;
			}
			// get current y value of character
			charY = character.getY();
			if (e.getKeyCode() == KeyEvent.VK_UP) {
				upPressed = true;
				jumping = true;
				// sets jump end to the character's Y value - 1000px(length of the base jump)
				jumpEnd = charY - jumpEndDefault; 
			}
			if (e.getKeyCode() == KeyEvent.VK_SPACE) { // fire
				firePressed = true;
			}

		}
		/**
		* Override on release key method to stop player interaction on release.
		*/
		public void keyReleased(KeyEvent e) {
			// if waiting for keypress to start game, ignore any player input
			if (waitingForKeyPress) {
				return;
			}
			if (e.getKeyCode() == KeyEvent.VK_UP) {
				upPressed = false;
				jumping = false;// stop jump
			}
			if (e.getKeyCode() == KeyEvent.VK_SPACE) {
				firePressed = false;
			}
		}

		/**
		 * Checks whether a key is typed to interact with the keyboard. Specifically used
		 * whether user wants to enter a level, or restart a level OR to exit
		 */
		public void keyTyped(KeyEvent e) {
			// if waiting for keypress to start game, then
			// any input to loads levels
			if (waitingForKeyPress) {
				// pressCount starts at 1, so the first menu key acts at once. Choosing a level
				// sets it to 0. After a death or win, the first typed key only counts back up to
				// 1, and the next key chooses.
				if (pressCount == 1) {
					// since we're waiting for a press to 
					// start the game, on a key event start the game
					if (instructionsMenu) {
						instructionsMenu = false;
						menu = true;
					}
					else if (e.getKeyChar() == '1') { // the first possible level
						level = 1;
						waitingForKeyPress = false;
						startRequested = true;
						pressCount = 0;
					}
					else if (e.getKeyChar() == '2') { // second level
						level = 2;
						waitingForKeyPress = false;
						startRequested = true;
						pressCount = 0;
					}
					else if (e.getKeyChar() == '3') { // third level
						level = 3;
						waitingForKeyPress = false;
						startRequested = true;
						pressCount = 0;
					}
					else if (e.getKeyChar() == '4') { // instructions for the game
						instructionsMenu = true;
						menu = false;
					}
				} 
				else {
					pressCount++;
				}
				// Escape is checked whatever pressCount is, but only while waiting for a key.
				if (e.getKeyChar() == 27) { // escape
					System.exit(0);
				}
			}	
		}
	}

	/**
	 * The entry point into the game. We'll simply create an
	 * instance of class which will start the display and game
	 * loop.
	 * 
	 * @param argv The arguments passed into the game
	 */
	public static void main(String argv[]) {
		new Game();
	}
}
