/*
 * Holds hit tuning for one enemy group and mod. It keeps one float per DataType in an array that
 * is read and written by enum constant, and has a constructor that splits a combined id string
 * into group and mod.
 */
package com.cm.road.model.common;

import cm.common.util.b.CommonUtils;
import cm.common.util.b.StringUtils;
import cm.common.util.reflect.KeepClass;

import com.cm.road.model.common.EnemyData.Mod;

import java.util.Arrays;

@KeepClass
public class EnemyHitData {
	public Mod mod;
	public int groupId;

	/**
	 * One slot per DataType, addressed by ordinal, so adding or reordering constants moves the
	 * slots.
	 */
	private float[] data = new float[EnemyHitData.DataType.values().length];

	public EnemyHitData() {
	}

	// The digits of the id give the group, its letters the mod
	public EnemyHitData(String id) {
		// For example "12B" gives groupId 12 and, after lowercasing, mod b.
		this.groupId = StringUtils.parseInt(id.replaceAll("[^0-9]", ""), 0);
		this.mod = CommonUtils.enumByName(Mod.class, id.toLowerCase().replaceAll("[^a-z]", ""));
	}

	public float getData(DataType i) {
		return data[i.ordinal()];
	}

	public void setData(DataType i, float value) {
		data[i.ordinal()] = value;
	}

	public static enum DataType {
		SideCollisionHit, WeaponHit, FrontCollisionHit, TurretBulletCount, TurretReloadTime;
	}

	@Override
	public String toString() {
		return "\nEmemyHitData [mod=" + mod +
			", groupId=" + groupId +
			", data=" + Arrays.toString(data) +
			"]";
	}
	
}
