// Stand-in for the Bukkit API: a horse, which also stands for its inventory.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Horse{

	public enum Variant{
		SKELETON_HORSE, UNDEAD_HORSE
	}

	public Variant variant;
	public double maxHealth, jumpStrength;
	public ItemStack saddle;
	public Player owner, passenger;

	public void setVariant(Variant variant){
		this.variant = variant;
	}

	public void setMaxHealth(double health){
		maxHealth = health;
	}

	public void setJumpStrength(double strength){
		jumpStrength = strength;
	}

	public Horse getInventory(){
		return this;
	}

	public void setSaddle(ItemStack saddle){
		this.saddle = saddle;
	}

	public void setOwner(Player owner){
		this.owner = owner;
	}

	public void setPassenger(Player passenger){
		this.passenger = passenger;
	}

	public String toString(){
		return variant + ": max health " + maxHealth + ", jump strength " + jumpStrength + ", saddle " + saddle
				+ ", owner " + (owner == null ? null : owner.getName()) + ", passenger " + (passenger == null ? null : passenger.getName());
	}
}
