/*
 * Game loads all its images from the app's resources in the constructor and keeps the battle's
 * state in public fields that other classes read and write. Each loop step calls tick, which
 * advances the economy, both castles, then every effect and bullet, and only afterwards drops
 * those flagged removeFromList. The view then calls draw, which paints the field under a canvas
 * scale fitted to the screen height. Both castles are Base objects that start on the closed gate
 * image, the enemy's at the right end of the grass.
 */
package age.of.war;

import age.of.elements.Base;
import age.of.elements.Economy;
import age.of.elements.Effect;
import age.of.elements.EnemyBullet;
import age.of.elements.Unit;
import age.war.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * Holds the state of the battle: its images, the castles, the units, effects and bullets, the
 * economy and the level. tick moves everything one step; draw paints the field.
 */
public class Game
{
	/**
	 * Gate frames from closed to fully open; a castle steps one frame per tick, so frame 8 shows
	 * seven ticks after frame 1.
	 */
	public Bitmap			playerGate1, playerGate2, playerGate3, playerGate4;
	public Bitmap			playerGate5, playerGate6, playerGate7, playerGate8;
	public Bitmap			enemyGate1, enemyGate2, enemyGate3, enemyGate4;
	public Bitmap			enemyGate5, enemyGate6, enemyGate7, enemyGate8;
	public Bitmap			playerGateHit;
	public Bitmap			enemyGateHit;
	public Bitmap			base;
	public Bitmap			grass;
	public Bitmap			bulletBitmap;
	/**
	 * Screen pixels per image pixel, height / 480: a 1080-pixel-high screen gives 2.25.
	 */
	public float			scale;
	public int				offset;
	public boolean			playSound;
	public ArrayList<Unit>			playerUnits;
	public ArrayList<Unit>			enemyUnits;
	public ArrayList<Effect>		effects;
	public ArrayList<EnemyBullet>	enemyBullets;
	public Levels			levels;
	public Economy			economy;
	public Base				playerBase;
	public Base				enemyBase;
	public boolean			startLevelEndSequence;
	public boolean			displayGameOver;
	/**
	 * One flag per side-panel button, in the order of buttons; while true, draw uses the pressed
	 * image.
	 */
	public boolean			drawPressedPistoleerButton;
	public boolean			drawPressedLightInfantryButton;
	public boolean			drawPressedInfantryButton;
	public boolean			drawPressedRocketInfantryButton;
	public boolean			drawPressedSniperButton;
	public boolean			drawPressedTankButton;
	/**
	 * Written by the economy's level-cost getters, upgradeCost as "Cost: " and the price, and only
	 * for a level that has a price.
	 */
	public String			upgradeText;
	public String			upgradeCost;
	private Bitmap			gameOver;
	private Bitmap[]		buttons;
	private Bitmap[]		pressedButtons;
	private MainActivity		context;

	public Game(final MainActivity thecontext)
	{
		context = thecontext;
		playerGate1 = load(R.drawable.player_gate1);
		playerGate2 = load(R.drawable.player_gate2);
		playerGate3 = load(R.drawable.player_gate3);
		playerGate4 = load(R.drawable.player_gate4);
		playerGate5 = load(R.drawable.player_gate5);
		playerGate6 = load(R.drawable.player_gate6);
		playerGate7 = load(R.drawable.player_gate7);
		playerGate8 = load(R.drawable.player_gate8);
		enemyGate1 = load(R.drawable.enemy_gate1);
		enemyGate2 = load(R.drawable.enemy_gate2);
		enemyGate3 = load(R.drawable.enemy_gate3);
		enemyGate4 = load(R.drawable.enemy_gate4);
		enemyGate5 = load(R.drawable.enemy_gate5);
		enemyGate6 = load(R.drawable.enemy_gate6);
		enemyGate7 = load(R.drawable.enemy_gate7);
		enemyGate8 = load(R.drawable.enemy_gate8);
		playerGateHit = load(R.drawable.player_gate_hit);
		enemyGateHit = load(R.drawable.enemy_gate_hit);
		base = load(R.drawable.base);
		grass = load(R.drawable.grass);
		bulletBitmap = load(R.drawable.bullet);
		gameOver = load(R.drawable.game_over);
		// The side panel, in the order of the energy thresholds 10 to 60.
		buttons = new Bitmap[] { load(R.drawable.pistoleer), load(R.drawable.soldier), load(R.drawable.warrior),
				load(R.drawable.warlock), load(R.drawable.sniper), load(R.drawable.cannon) };
		pressedButtons = new Bitmap[] { load(R.drawable.pistoleer_pressed), load(R.drawable.soldier_pressed),
				load(R.drawable.warrior_pressed), load(R.drawable.warlock_pressed), load(R.drawable.sniper_pressed),
				load(R.drawable.cannon_pressed) };
		// The images are made for a screen 480 pixels high.
		scale = context.height / 480f;
		offset = 0;
		playSound = true;
		playerUnits = new ArrayList<Unit>();
		enemyUnits = new ArrayList<Unit>();
		effects = new ArrayList<Effect>();
		enemyBullets = new ArrayList<EnemyBullet>();
		levels = new Levels();
		economy = new Economy(context);
		playerBase = new Base(context, playerGate1);
		enemyBase = new Base(context, enemyGate1);
		enemyBase.isEnemyBase = true;
		// Sets the enemy castle's right edge on the grass's right edge.
		enemyBase.xPos = grass.getWidth() - base.getWidth();
	}

	private Bitmap load(int id)
	{
		return BitmapFactory.decodeResource(context.getResources(), id);
	}

	/**
	 * The unit lists are not advanced here.
	 */
	public void tick()
	{
		economy.tick();
		playerBase.tick();
		enemyBase.tick();
		// An element may set its removeFromList flag during its own tick; the list keeps its size
		// until both loops end, so no index shifts mid-loop.
		for (int i = 0; i < effects.size(); i++)
			effects.get(i).tick();
		for (int i = 0; i < enemyBullets.size(); i++)
			enemyBullets.get(i).tick();
		// Removal follows the ticks, so a finished element is gone before the next draw.
		effects.removeIf(effect -> effect.removeFromList);
		enemyBullets.removeIf(bullet -> bullet.removeFromList);
	}

	/**
	 * The elements draw in unscaled coordinates, so the canvas is scaled first.
	 */
	public void draw(final Canvas c)
	{
		c.scale(scale, scale);
		// Dividing back gives the height in image units, 480 whenever scale came from this height;
		// bottom minus an image's height stands it on the lower edge.
		int bottom = (int)(context.height / scale);
		// Grass goes first, so everything drawn later covers it.
		c.drawBitmap(grass, offset, bottom - grass.getHeight(), null);
		c.drawBitmap(base, playerBase.xPos + offset, bottom - base.getHeight(), null);
		c.drawBitmap(base, enemyBase.xPos + offset, bottom - base.getHeight(), null);
		playerBase.draw(c);
		enemyBase.draw(c);
		for (int i = 0; i < effects.size(); i++)
			effects.get(i).draw(c);
		for (int i = 0; i < enemyBullets.size(); i++)
			enemyBullets.get(i).draw(c);
		// Must stay in the same order as buttons and pressedButtons.
		boolean[] pressed = { drawPressedPistoleerButton, drawPressedLightInfantryButton, drawPressedInfantryButton,
				drawPressedRocketInfantryButton, drawPressedSniperButton, drawPressedTankButton };
		for (int i = 0; i < buttons.length; i++)
			c.drawBitmap(pressed[i] ? pressedButtons[i] : buttons[i], 10 + i * 110, 10, null);
		if (displayGameOver)
			c.drawBitmap(gameOver, 250, 150, null);
	}
}
