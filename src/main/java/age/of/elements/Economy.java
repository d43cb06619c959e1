/*
 * Holds energy and upgrade credits. tick adds one energy for each elapsed interval of globalTime,
 * up to energyMax, and flags which unit buttons to draw pressed. The get...LevelCost methods
 * return the price of an upgrade level and, as a side effect, write its description and cost text
 * into the shared game object for display. Credits are only held here and are changed by other
 * classes, such as Base when an enemy base falls.
 */
package age.of.elements;

import age.of.war.MainActivity;

/** 
 * The Class Economy handles Energy in the game. Whenever enough time passes the energy
 * accumulates up to a maximum of energyMax.  Energy is needed to put units directly into the
 * game from the side panels. The number of credits represent how much gold the player is allowed
 * to spend in the upgrade store.
 */
public class Economy
{
	/**
	 * Grows by one per interval in tick and never passes energyMax.
	 */
	public int			energy;
	public int			energyMax;
	public  int			credits;
	/**
	 * Length in globalTime units of one energy interval.
	 */
	public long			time;
	public	boolean		measureTime;
	public	int			creditBonus;
	/**
	 * Start of the current energy interval, stamped on the tick after measureTime becomes true.
	 */
	private long		initialTime;
	private MainActivity		context;

	/**
	 * Instantiates a new economy.
	 *
	 * @param context the context
	 */
	public Economy(final MainActivity context)
	{
		this.context = context;
		// measureTime starts true so the first tick stamps the interval start.
		measureTime = true;
		energy = 0;
		energyMax = 150;
		credits = 0;
		time = 400;
		creditBonus = 0;
	}
	
	/**
	 * Update the status of the Economy object by checking the next energy mark that triggers when the
	 * next unit in line for each type of combatant can be activated from the side panel.
	 */
	public void tick()
	{
		if (measureTime)
		{
			initialTime = context.globalTime; 
			measureTime = false;
		}
		// Each full interval adds one energy, then measureTime makes the next tick restart the
		// interval. With time 400, going from 0 to 10 energy takes ten intervals, each counted
		// from the tick after the previous gain.
		if ((context.globalTime - initialTime) > time)
		{
			// At energyMax the interval still restarts, but energy stays at the cap.
			if (energy < energyMax) {
				energy = energy + 1;
			}
			measureTime = true;
		}
		// Each button is drawn pressed while energy is below its threshold. Thresholds rise by 10
		// per unit type, from 10 for the pistoleer to 60 for the tank, so energy 35 leaves only
		// the first three unpressed.
		if (energy >= 10)
			context.scene.game.drawPressedPistoleerButton = false;
		else
			context.scene.game.drawPressedPistoleerButton = true;
		if (energy >= 20)
			context.scene.game.drawPressedLightInfantryButton = false;
		else
			context.scene.game.drawPressedLightInfantryButton = true;
		if (energy >= 30)
			context.scene.game.drawPressedInfantryButton = false;
		else
			context.scene.game.drawPressedInfantryButton = true;
		if (energy >= 40)
			context.scene.game.drawPressedRocketInfantryButton = false;
		else
			context.scene.game.drawPressedRocketInfantryButton = true;
		if (energy >= 50)
			context.scene.game.drawPressedSniperButton = false;
		else
			context.scene.game.drawPressedSniperButton = true;
		if (energy >= 60)
			context.scene.game.drawPressedTankButton = false;
		else
			context.scene.game.drawPressedTankButton = true;
	}

	/**
	 * getPistoleerLevelCost returns the number of credits that can be spent to upgrade the Pistoleer class units
	 * @param int purchaseLevel provides the next level that can be purchased
	 * @return int the cost to purchase the upgrade
	 */
	public int getPistoleerLevelCost(int purchaseLevel)
	{
		// This unit has no level 1 entry. Any level other than 2, 3 or 4 returns 0 and leaves
		// upgradeText and upgradeCost as they were.
		int returnCredits = 0;

		if (purchaseLevel == 2)
		{
			context.scene.game.upgradeText = "New crossbow: Inflicts 2 points of damage per shot";					
			// The cost text is a separate literal and has to match returnCredits by hand whenever
			// a price changes.
			context.scene.game.upgradeCost = "Cost: 40";
			returnCredits = 40;
		} else
		if (purchaseLevel == 3)
		{
			context.scene.game.upgradeText = "New crossbow: Inflicts 3 points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 240";
			returnCredits = 240;
		} else
		if (purchaseLevel == 4)
		{
			context.scene.game.upgradeText = "New crossbow: Inflicts 4 points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 640";
			returnCredits = 640;
		}

		return returnCredits;
	}	
	
	/**
	 * Prices rise with unit order. Level 2 is 40, 60, 80, 100, 120, 140 for the six units, 20 more
	 * each. Level 3 steps by 80 from 240, and level 4 by 160 from 640.
	 */
	public int getLightInfantryLevelCost(int purchaseLevel)
	{
		int returnCredits = 0;

		// Level 1 unlocks the unit at 20, then 30, 40, 50, 60 for the later units. Levels outside
		// 1..4 return 0 with the texts unchanged.
		if (purchaseLevel == 1)
		{
			context.scene.game.upgradeText = "Unlock the Soldier Unit";					
			context.scene.game.upgradeCost = "Cost: 20";
			returnCredits = 20;
		} else
		if (purchaseLevel == 2)
		{
			context.scene.game.upgradeText = "New crossbow: Inflicts 2 points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 60";
			returnCredits = 60;
		} else
		if (purchaseLevel == 3)
		{
			context.scene.game.upgradeText = "New crossbow: Inflicts 3 points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 320";
			returnCredits = 320;
		} else
		if (purchaseLevel == 4)
		{
			context.scene.game.upgradeText = "New crossbow: Inflicts 4 points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 800";
			returnCredits = 800;
		}

		return returnCredits;
	}
	
	public int getInfantryLevelCost(int purchaseLevel)
	{
		int returnCredits = 0;

		if (purchaseLevel == 1)
		{
			context.scene.game.upgradeText = "Unlock the Warrior Unit";					
			context.scene.game.upgradeCost = "Cost: 30";
			returnCredits = 30;
		} else
		if (purchaseLevel == 2)
		{
			context.scene.game.upgradeText = "New crossbow: Inflicts 2 points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 80";
			returnCredits = 80;
		} else
		if (purchaseLevel == 3)
		{
			context.scene.game.upgradeText = "New crossbow: Inflicts 3 points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 400";
			returnCredits = 400;
		} else
		if (purchaseLevel == 4)
		{
			context.scene.game.upgradeText = "New crossbow: Inflicts 4 points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 960";
			returnCredits = 960;
		}

		return returnCredits;
	}
	
	/**
	 * Only this unit has a level 5, priced at 4000; the other methods return 0 for level 5.
	 */
	public int getRocketInfantryLevelCost(int purchaseLevel)
	{
		int returnCredits = 0;

		if (purchaseLevel == 1)
		{
			context.scene.game.upgradeText = "Unlock the Warlock Unit";					
			context.scene.game.upgradeCost = "Cost: 40";
			returnCredits = 40;
		} else
		if (purchaseLevel == 2)
		{
			context.scene.game.upgradeText = "Fireball boost: Inflicts 2 points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 100";
			returnCredits = 100;
		} else
		if (purchaseLevel == 3)
		{
			context.scene.game.upgradeText = "Fireball boost: Inflicts 3 points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 480";
			returnCredits = 480;
		} else
		if (purchaseLevel == 4)
		{
			context.scene.game.upgradeText = "Fireball boost: Inflicts 4 points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 1120";
			returnCredits = 1120;
		}else
		if (purchaseLevel == 5)
		{
			context.scene.game.upgradeText = "Ultra fireball boost: Shoots two fireballs at once";					
			context.scene.game.upgradeCost = "Cost: 4000";
			returnCredits = 4000;
		}

		return returnCredits;
	}
	
	public int getSniperLevelCost(int purchaseLevel)
	{
		int returnCredits = 0;

		if (purchaseLevel == 1)
		{
			context.scene.game.upgradeText = "Unlock the Sniper Unit";					
			context.scene.game.upgradeCost = "Cost: 50";
			returnCredits = 50;
		} else
		if (purchaseLevel == 2)
		{
			context.scene.game.upgradeText = "Crossbow upgrade: Time between shots reduced by one second";					
			context.scene.game.upgradeCost = "Cost: 120";
			returnCredits = 120;
		} else
		if (purchaseLevel == 3)
		{
			context.scene.game.upgradeText = "Crossbow upgrade: Time between shots reduced by one second and inflicts 3 points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 560";
			returnCredits = 560;
		} else
		if (purchaseLevel == 4)
		{
			context.scene.game.upgradeText = "SCrossbow upgrade: Time between shots reduced by one second";					
			context.scene.game.upgradeCost = "Cost: 1280";
			returnCredits = 1280;
		}
		
		return returnCredits;
	}
	
	/**
	 * Like the other unit methods, this only prices and describes the level; it changes no unit
	 * stats.
	 */
	public int getTankLevelCost(int purchaseLevel)
	{
		int returnCredits = 0;
		
		if (purchaseLevel == 1)
		{
			context.scene.game.upgradeText = "Unlock the Cannon Unit";					
			context.scene.game.upgradeCost = "Cost: 60";
			returnCredits = 60;
		} else
		if (purchaseLevel == 2)
		{
			context.scene.game.upgradeText = "Cannon Upgrade: Inflicts 2 points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 140";
			returnCredits = 140;
		} else
		if (purchaseLevel == 3)
		{
			context.scene.game.upgradeText = "Cannon Upgrade: 2 shots, 3 Points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 640";
			returnCredits = 640;
		} else
		if (purchaseLevel == 4)
		{
			context.scene.game.upgradeText = "Cannon Upgrade: 3 shots, 4 Points of damage per shot";					
			context.scene.game.upgradeCost = "Cost: 1440";
			returnCredits = 1440;
		}
		
		return returnCredits;
	}

	/**
	 * The energy, regeneration, health and money methods share one price ladder: 100, 400 and 1000
	 * for levels 2 to 4, with no level 1 entry.
	 */
	public int getEnergy1LevelCost(int purchaseLevel)
	{
		int returnCredits = 0;
		
		if (purchaseLevel == 2)
		{
			// The text quotes 150 as the starting maximum, matching energyMax from the
			// constructor. This method does not change energyMax.
			context.scene.game.upgradeText = "Maximum Mana increased from 150 to 200";					
			context.scene.game.upgradeCost = "Cost: 100";
			returnCredits = 100;
		} else
		if (purchaseLevel == 3)
		{
			context.scene.game.upgradeText = "Maximum Mana increased from 200 to 250";					
			context.scene.game.upgradeCost = "Cost: 400";
			returnCredits = 400;
		} else
		if (purchaseLevel == 4)
		{
			context.scene.game.upgradeText = "Maximum Mana increased from 250 to 300";					
			context.scene.game.upgradeCost = "Cost: 1000";
			returnCredits = 1000;
		}
		
		return returnCredits;
	}
	
	public int getEnergy2LevelCost(int purchaseLevel)
	{
		int returnCredits = 0;
		
		if (purchaseLevel == 2)
		{
			context.scene.game.upgradeText = "Mana Regeneration Rate Increased";					
			context.scene.game.upgradeCost = "Cost: 100";
			returnCredits = 100;
		} else
		if (purchaseLevel == 3)
		{
			context.scene.game.upgradeText = "Mana Regeneration Rate Increased";					
			context.scene.game.upgradeCost = "Cost: 400";
			returnCredits = 400;
		} else
		if (purchaseLevel == 4)
		{
			context.scene.game.upgradeText = "Mana Regeneration Rate Increased";					
			context.scene.game.upgradeCost = "Cost: 1000";
			returnCredits = 1000;
		}
		
		return returnCredits;
	}
	
	public int getHealthLevelCost(int purchaseLevel)
	{
		int returnCredits = 0;
		
		if (purchaseLevel == 2)
		{
			// The text quotes 20 as the starting health, matching Base.maxHealth; this method does
			// not change it.
			context.scene.game.upgradeText = "Maximum castle health increased from 20 to 30";					
			context.scene.game.upgradeCost = "Cost: 100";
			returnCredits = 100;
		} else
		if (purchaseLevel == 3)
		{
			context.scene.game.upgradeText = "Maximum castle health increased from 30 to 40";					
			context.scene.game.upgradeCost = "Cost: 400";
			returnCredits = 400;
		} else
		if (purchaseLevel == 4)
		{
			context.scene.game.upgradeText = "Maximum castle health increased from 40 to 60";					
			context.scene.game.upgradeCost = "Cost: 1000";
			returnCredits = 1000;
		}
		
		return returnCredits;
	}

	/**
	 * Returns 0 for any level other than 2, 3 or 4, leaving the texts untouched.
	 */
	public int getMoneyLevelCost(int purchaseLevel)
	{
		int returnCredits = 0;
		
		if (purchaseLevel == 2)
		{
			context.scene.game.upgradeText = "Receive an additional gold piece for each enemy unit destroyed";					
			context.scene.game.upgradeCost = "Cost: 100";
			returnCredits = 100;
		} else
		if (purchaseLevel == 3)
		{
			context.scene.game.upgradeText = "Receive two additional gold piece for each enemy unit destroyed";					
			context.scene.game.upgradeCost = "Cost: 400";
			returnCredits = 400;
		} else
		if (purchaseLevel == 4)
		{
			context.scene.game.upgradeText = "Receive three additional gold piece for each enemy unit destroyed";					
			context.scene.game.upgradeCost = "Cost: 1000";
			returnCredits = 1000;
		}
		
		return returnCredits;
	}

}
