// Stand-in for the Bukkit API: a world that keeps what happens in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;

public class World{

	public Map<Effect, Integer> effects = new EnumMap<Effect, Integer>(Effect.class);
	public int lightning;
	public boolean storm;
	public int weatherDuration;
	public List<Horse> horses = new ArrayList<Horse>();

	public void playEffect(Location loc, Effect effect, int data){
		effects.merge(effect, 1, Integer::sum);
	}

	public void strikeLightningEffect(Location loc){
		lightning++;
	}

	public void setStorm(boolean storm){
		this.storm = storm;
	}

	public void setWeatherDuration(int duration){
		weatherDuration = duration;
	}

	/**
	 * Ignores loc and type and always makes a Horse, unlike Bukkit, which spawns type at loc.
	 */
	public Horse spawnEntity(Location loc, EntityType type){
		Horse horse = new Horse();
		horses.add(horse);
		return horse;
	}

	public String toString(){
		return "effects " + effects + ", lightning " + lightning + ", storm " + storm + " for " + weatherDuration + " ticks";
	}
}
