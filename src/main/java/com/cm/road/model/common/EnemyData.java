/*
 * Describes one enemy vehicle as public fields and resolves its textures from the
 * Region.cars_enemy enum by constant name. The nested enums give the allowed values for mod,
 * texture and explosion, so a data value must match a constant name exactly. getTexture and
 * getShadowTexture both go through CommonUtils.enumByName but use different keys: the texture enum
 * for the body, the free-text name for the shadow.
 */
package com.cm.road.model.common;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.util.b.CommonUtils;
import cm.common.util.reflect.KeepClass;

import com.cm.road.gen.Region;

@KeepClass
public class EnemyData {
	// Constant names are looked up by name from data strings
	public enum Mod {
		a,
		b,
		c,
		d
	}
	
	public enum EnemyId {
		muscle_a, wagon_a, bus_a,
		muscle_b, wagon_b, bus_b,
		muscle_c, wagon_c, bus_c,
		
		pickup_a, pickup_b, pickup_c,
		sedan_a, fullsize_a, towtrack_a,
		sedan_b, fullsize_b, towtrack_b,
		sedan_c, fullsize_c, towtrack_c,
		dualie_a, dualie_b, dualie_c,
		
		jeep_a, apc_a, launcher_a,
		jeep_b, apc_b, launcher_b,
		jeep_c, apc_c, launcher_c,
		halftrack_a, halftrack_b, halftrack_c,
		muscle_v2_a, wagon_v2_a, bus_v2_a,
		muscle_v2_b, wagon_v2_b, bus_v2_b,
		muscle_v2_c, wagon_v2_c, bus_v2_c,
		pickup_v2_a, pickup_v2_b, pickup_v2_c,
		fuel_a, shooter_a, shooter_b,shooter_c,
		armor_a, armor_b, armor_c,
		towrtack_a, towrtack_b, towrtack_c,
		shooter_v2_a, shooter_v2_b, shooter_v2_c
	}
	
	public enum Explosion {
		small,
		medium,
		bus,
		fuelTruck
	}

	public int id;
	public String name;
	public Mod mod;
	public EnemyId texture;
	public int mass;
	public int score;
	public int hitPoints;
	public float avatarHitDamage;
	public float specialDropOdds;
	public Explosion explosion;

	public int groupId;
	public boolean turret;
	
	
	/**
	 * The key is name plus "_shadow", so name muscle_a gives muscle_a_shadow. Unlike getTexture
	 * there is no fallback, so for an unmatched name the caller gets whatever enumByName returns.
	 */
	public TextureAssetDescriptor getShadowTexture() {
		return CommonUtils.enumByName(Region.cars_enemy.class, name+"_shadow");
	}
	
	// Falls back to the bus texture when no region matches the texture id
	public TextureAssetDescriptor getTexture() {
		// texture must be set, since a null one fails on name(). The constant name, such as
		// wagon_b, is the region key.
		TextureAssetDescriptor res = CommonUtils.enumByName(Region.cars_enemy.class, texture.name());
		if ( res == null ) res = Region.cars_enemy.bus_a;
		return res;
	}

	
	@Override
	public String toString() {
		return "EnemyData [id=" + id +
			", name=" + name +
			", mod=" + mod +
			", texture=" + texture +
			", mass=" + mass +
			", score=" + score +
			", hitPoints=" + hitPoints +
			", avatarHitDamage=" + avatarHitDamage +
			", specialDropOdds=" + specialDropOdds +
			", explosion=" + explosion +
			", groupId=" + groupId +
			", turret=" + turret +
			"]";
	}

}
