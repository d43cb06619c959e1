/*
 * Runs one castle gate for either side, picked by isEnemyBase. Each tick it counts that side's own
 * units near the gate: if any are there the gate opens, otherwise it closes. The gate animation
 * moves one frame per tick between 0 and 7. The open and close sounds play once per change, and a
 * hit bitmap shows briefly after damage. inflictDamage lowers health and, on a live level, ends
 * the level once. draw computes dest, and the next tick's crossing test reads it, so draw must run
 * between ticks for that test to see the gate.
 */
package age.of.elements;

import age.of.war.MainActivity;
import age.war.R;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Base	implements Comparable
{
	/**
	 * Source area covering the whole constructor bitmap; it is never resized, so every frame
	 * bitmap later assigned to gate is drawn through this same area.
	 */
	private Rect			rectangle;
	/**
	 * Screen area written by draw and read by tick for the crossing test; before the first draw it
	 * is all zeros.
	 */
	public Rect				dest;
	/**
	 * Gate frame, kept within 0..7 by tick, moving one step per tick toward 7 while open or toward
	 * 0 while shut.
	 */
	private int				currentFrame;
	public int				xPos;
	public int				yPos;
	private MainActivity		context;
	public boolean			removeFromList;
	public boolean 			openGate;
	public boolean 			playedOpeningSound;
	public boolean 			playedClosingSound;
	public boolean 			measureTime;
	public boolean 			isEnemyBase;
	public boolean 			isHit;
	public boolean 			measureDamage;
	public boolean 			isDead;
	public boolean 			isDamaged;
	public long 			initialTime;
	public long 			initialDamage;
	private Bitmap			gate;
	public int 				gateCount;
	public double			health;
	public double			maxHealth;

	/**
	 * Health starts at maxHealth 20. playedClosingSound starts true so no closing sound plays
	 * before the gate has ever opened.
	 */
	public Base(final MainActivity thecontext, Bitmap theBitmap)
	{
		context = thecontext;
		rectangle = new Rect(0,0,0,0);
		dest = new Rect(0,0,0,0);
		currentFrame = 0;
		xPos = 0;
		openGate = false;
		isEnemyBase = false;
		isHit = false; 
		isDamaged = true;
		gate = theBitmap;
		gateCount = 0;
		removeFromList = false;
		rectangle.top = 0;
		rectangle.bottom = gate.getHeight();
		rectangle.left = 0;
		rectangle.right = rectangle.left + gate.getWidth();
		measureTime = false;
		maxHealth = 20;
		health = maxHealth;
		playedClosingSound = true;
		playedOpeningSound = false;
		measureDamage = false;
	}

	public void tick()
	{
				if (isEnemyBase) {

					// inflictDamage sets measureTime, so the first tick after a hit stamps the
					// time. Once globalTime is more than 10 past that stamp, isHit is cleared and
					// the normal frame shows again.
					if (measureTime) {	// Activate the counter
						initialTime = context.globalTime;
						measureTime = false;
					}
					if ((context.globalTime - initialTime) > 10) { // Reset the counter
						isHit = false;
					}

					// Counts enemy units whose right edge is past the gate's left edge; a count of
					// one or more opens the gate.
					for (int i = 0; i < context.scene.game.enemyUnits.size(); i++) {
						if (context.scene.game.enemyUnits.get(i).xPos + context.scene.game.enemyUnits.get(i).unitWidth > this.dest.left) {
							// Enemy unit is crossing over from right into the left of the gate
							gateCount++;
						}
					}
					if (gateCount > 0) {
						openGate = true;
						// The opening and closing flags flip each other, so each sound plays once
						// per change of gate state rather than on every tick.
						if (playedOpeningSound == false) {
							if (context.scene.game.playSound) {
								//Plays the sound for opening the gate
								context.sounds.play(R.raw.gateopen3);
							}
							playedOpeningSound = true;
							playedClosingSound = false;   
						}
					} else {
						openGate = false;
						
						if (playedClosingSound == false) {
							if (context.scene.game.playSound) {
								//Plays the sound for the gate closing
								context.sounds.play(R.raw.gateclose3);
							}
								playedClosingSound = true;
								playedOpeningSound = false;			
						}
					}
					// While open the frame climbs, and while shut it falls. From 0 it takes seven
					// ticks to reach 7, and the two checks never both change the frame in one
					// tick.
					if (currentFrame != 7) {
						if (openGate) {
							currentFrame++;
						}
					}
					if (currentFrame != 0) {
						if (openGate == false) {
							currentFrame--;
						}
					}
					// Cleared so the next tick counts units from zero.
					gateCount = 0;

					if (currentFrame == 0) {
						gate = context.scene.game.enemyGate1;
					}
					if (currentFrame == 1) {
						gate = context.scene.game.enemyGate2;
					}
					if (currentFrame == 2) {
						gate = context.scene.game.enemyGate3;
					}
					if (currentFrame == 3) {
						gate = context.scene.game.enemyGate4;
					}
					if (currentFrame == 4) {
						gate = context.scene.game.enemyGate5;
					}
					if (currentFrame == 5) {
						gate = context.scene.game.enemyGate6;
					}
					if (currentFrame == 6) {
						gate = context.scene.game.enemyGate7;
					}
					if (currentFrame == 7) {
						gate = context.scene.game.enemyGate8;
					}
					
					// The hit bitmap replaces the frame picked above without touching
					// currentFrame, so the animation continues from where it was once isHit
					// clears.
					if (isHit) {
						gate = context.scene.game.enemyGateHit;
					}
				} else {
					if (measureTime) {	// Activate the counter
						initialTime = context.globalTime;
						measureTime = false;
					}
					if ((context.globalTime - initialTime) > 10) { // Reset the counter
						isHit = false;
					}
					
					// The player side counts its units whose left edge is left of the gate's right
					// edge.
					for (int i = 0; i < context.scene.game.playerUnits.size(); i++) {
						if (context.scene.game.playerUnits.get(i).xPos < this.dest.right) {
							gateCount++;
						}
					}
					if (gateCount > 0) {
						openGate = true;
						if (playedOpeningSound == false) {
							if (context.scene.game.playSound) {
								//Plays the sound for opening the gate
								context.sounds.play(R.raw.gateopen3);
							}
							playedOpeningSound = true;
							playedClosingSound = false;
						}
					} else {
						openGate = false;
						if (playedClosingSound == false) {
							if (context.scene.game.playSound) {
								//Plays the sound for the gate closing
								context.sounds.play(R.raw.gateclose3);
							}
								playedClosingSound = true;
								playedOpeningSound = false;	

						}
					}
					if (currentFrame != 7) {
						if (openGate) {
							currentFrame++;
						}
					}
					if (currentFrame != 0) {
						if (openGate == false) {
							currentFrame--;
						}
					}
					gateCount = 0;

					if (currentFrame == 0) {
						gate = context.scene.game.playerGate1;
					}
					if (currentFrame == 1) {
						gate = context.scene.game.playerGate2;
					}
					if (currentFrame == 2) {
						gate = context.scene.game.playerGate3;
					}
					if (currentFrame == 3) {
						gate = context.scene.game.playerGate4;
					}
					if (currentFrame == 4) {
						gate = context.scene.game.playerGate5;
					}
					if (currentFrame == 5) {
						gate = context.scene.game.playerGate6;
					}
					if (currentFrame == 6) {
						gate = context.scene.game.playerGate7;
					}
					if (currentFrame == 7) {
						gate = context.scene.game.playerGate8;
					}
					
					if (isHit) {
						gate = context.scene.game.playerGateHit;
					}
				}
	}

	/**
	 * Every hit restarts the hit flash, and health may go below zero. The end-of-level work runs
	 * only while levelIsInPlay is true and levelNumber is not 0. It clears levelIsInPlay, so later
	 * hits on a dead base only lower health.
	 */
	public void inflictDamage(double damage) {
		isHit = true;
		measureTime = true;
		health = health - damage;
	    if (health <= 0) {
	    	isDead = true;

			if (isEnemyBase && context.scene.game.levels.levelIsInPlay == true && context.scene.game.levels.levelNumber != 0) {
				// Play the sound for the destruction of the enemy base
				if (context.scene.game.playSound)
					context.sounds.play(R.raw.exp);
				context.scene.game.levels.levelIsInPlay = false;
				context.scene.game.startLevelEndSequence = true;
				// The reward scales with the level: level 3 adds 5 * 3 = 15 credits.
				context.scene.game.economy.credits = context.scene.game.economy.credits + (5 * context.scene.game.levels.levelNumber);
				context.addAdView(.43);
				context.showInterstitialIfReady();
			}
			if (!isEnemyBase && context.scene.game.levels.levelIsInPlay == true && context.scene.game.levels.levelNumber != 0) {
				// Play the sound for the destruction of the player base
				if (context.scene.game.playSound)
					context.sounds.play(R.raw.exp);
				context.scene.game.levels.levelIsInPlay = false;
				context.scene.game.startLevelEndSequence = true;
				context.scene.game.displayGameOver = true;
			}
	    }
	}

	/**
	 * Orders bases by xPos ascending; any argument that is not a Base makes the cast throw
	 * ClassCastException.
	 */
	public int compareTo(final Object o) {
		Base tmp = (Base) o;
		 if (xPos < tmp.xPos) {
	            return -1;
	        } else if (xPos > tmp.xPos) {
	            return 1;
	        } else {
	            return 0;
	        }
	}

	public void draw(final Canvas c) {
	    // Top and bottom are in unscaled units. With height 480, scale 2, a base bitmap 200 tall
	    // and a gate 100 tall, top is (480 - 400) / 2 = 40 and bottom is (480 - 200) / 2 = 140.
	    // The gate therefore starts at the base bitmap's top and spans its own height.
	    int destTop = (int)((context.height - context.scene.game.base.getHeight() * context.scene.game.scale) / context.scene.game.scale);
		int destBottom = (int)((context.height - (context.scene.game.base.getHeight() - gate.getHeight()) * context.scene.game.scale) / context.scene.game.scale);
		// A new Rect is built on each draw, and offset is added to both x edges.
		dest = new Rect(xPos + context.scene.game.offset, destTop, 
				xPos + gate.getWidth() + context.scene.game.offset, destBottom);
        c.drawBitmap(gate, rectangle, dest, null);	
	}
}
