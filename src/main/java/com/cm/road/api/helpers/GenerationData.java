/*
 * Holds the tables that give, for each enemy type, an enemy count and a getMinTime value as
 * functions of distance. Both functions switch on the type and build stepped values from distance
 * bands, using clamp and ceilToInt. Types without a case in getMinTime return 0.
 */
package com.cm.road.api.helpers;

import cm.common.util.MathUtils;

public final class GenerationData {

	public static enum EnemyTypeId {
		ENEMY01,
		ENEMY02,
		ENEMY03,
		ENEMY04,
		ENEMY05,
		ENEMY06,
		ENEMY07,
		ENEMY08,
		ENEMY09,
		ENEMY10,
		ENEMY11,
		ENEMY12,
		ENEMY13,
		ENEMY14;
		
		public static float getEnemyCount(final EnemyTypeId typeId, final float distance) {
			float count = 0;
			switch (typeId) {
			case ENEMY01:
				count = distance > 15f ? 1 : 0;
				break;
			case ENEMY02:
				// ENEMY02 is present from the start: distance 0 clamps to 1 and gives 1, rising to
				// 5 at 45, then dropping by one per 20 units to 1 at 145, and 0 beyond that.
				count = distance <= 45f ? MathUtils.ceilToInt(MathUtils.clamp(distance, 1f, 45f) / 10f) : 
						distance > 145f ? 0 : (5 - (MathUtils.ceilToInt((MathUtils.clamp(distance, 46f, 145f) - 45f) / 20f) - 1));
				break;
			case ENEMY03:
				// ENEMY03 to ENEMY09 share one shape, shifted by 50 units per type: zero up to the
				// start, one more per 10 units for 50 units, then one less per 20 units for 100
				// units. ENEMY03 gives 2 at 60, 5 at 95 and 100, 1 at 195 and 0 after.
				count = distance <= 45f ? 0 : distance > 195f ? 0 : 
					distance <= 95 ? MathUtils.ceilToInt((distance - 45f) / 10f) : (5 - (MathUtils.ceilToInt((MathUtils.clamp(distance, 96f, 195f) - 95f) / 20f) - 1));
				break;
			case ENEMY04:
				count = distance <= 95f ? 0 : distance > 245f ? 0 : 
					distance <= 145 ? MathUtils.ceilToInt((distance - 95f) / 10f) : (5 - (MathUtils.ceilToInt((MathUtils.clamp(distance, 146f, 245f) - 145f) / 20f) - 1));
				break;
			case ENEMY05:
				count = distance <= 145f ? 0 : distance > 295f ? 0 : 
					distance <= 195 ? MathUtils.ceilToInt((distance - 145f) / 10f) : (5 - (MathUtils.ceilToInt((MathUtils.clamp(distance, 196f, 295f) - 195f) / 20f) - 1));
				break;
			case ENEMY06:
				count = distance <= 195f ? 0 : distance > 345f ? 0 : 
					distance <= 245 ? MathUtils.ceilToInt((distance - 195f) / 10f) : (5 - (MathUtils.ceilToInt((MathUtils.clamp(distance, 246f, 345f) - 245f) / 20f) - 1));
				break;
			case ENEMY07:
				count = distance <= 245f ? 0 : distance > 395f ? 0 : 
					distance <= 295 ? MathUtils.ceilToInt((distance - 245f) / 10f) : (5 - (MathUtils.ceilToInt((MathUtils.clamp(distance, 296f, 395f) - 295f) / 20f) - 1));
				break;
			case ENEMY08:
				count = distance <= 295f ? 0 : distance > 445f ? 0 : 
					distance <= 345 ? MathUtils.ceilToInt((distance - 295f) / 10f) : (5 - (MathUtils.ceilToInt((MathUtils.clamp(distance, 346f, 445f) - 345f) / 20f) - 1));
				break;
			case ENEMY09:
				count = distance <= 345f ? 0 : distance > 495f ? 0 : 
					distance <= 395 ? MathUtils.ceilToInt((distance - 345f) / 10f) : (5 - (MathUtils.ceilToInt((MathUtils.clamp(distance, 396f, 495f) - 395f) / 20f) - 1));
				break;
			case ENEMY10:
				// Zero up to 395; because of the clamp, the count stays at 5 for every distance
				// past 445.
				if (distance <= 395f) {
					count = 0;
					break;
				}
				// Past 395 the count rises by one per 10 units, up to 5
				count = MathUtils.ceilToInt((MathUtils.clamp(distance, 396f, 445f) - 395f) / 10f);
				break;
			case ENEMY11:
				// ENEMY11 and ENEMY12 are single enemies in consecutive 150-unit windows, 120 to
				// 270 and 270 to 420.
				count = !MathUtils.isFloatInRange(distance, 120f, 270f) ? 0 : 1;
				break;
			case ENEMY12:
				count = !MathUtils.isFloatInRange(distance, 270f, 420f) ? 0 : 1;
				break;
			case ENEMY13:
				// Past 420, the lower clamp bound of 446 makes the count at least 1; it reaches 2
				// past 465 and 3 past 485.
				count = distance <= 420f ? 0 : 
					MathUtils.ceilToInt((MathUtils.clamp(distance, 446f, 495f) - 445f) / 20f);
				break;
			case ENEMY14:
				count = distance > 5f ? 1 : 0;
				break;
			default:
				break;
			}
			return count;
		}
		
		public static float getMinTime(final EnemyTypeId typeId, final float distance) {
			float min = 0;
			switch (typeId) {
			case ENEMY01:
				// The value steps up from 5 as distance goes from 20 to 210; if ceilToInt yields
				// an int, the division by 10 truncates and the result runs from 5 to 8.
				min = 5 + (MathUtils.ceilToInt((MathUtils.clamp(distance, 20f, 210f) - 20f) / 5f)) / 10;
				break;
			case ENEMY11:
				// Outside 65 to 265 the value is 10 below the window and 1 above it (distances of
				// 250 or more clamp to 250: 10 - 36 * 0.25); inside the window it is 0.
				min = !MathUtils.isFloatInRange(distance, 65f, 265f) ? 10f - (MathUtils.ceilToInt((MathUtils.clamp(distance, 66f, 250f) - 65f) / 5f) - 1) * 0.25f : 0;
				break;
			case ENEMY12:
				min = !MathUtils.isFloatInRange(distance, 215f, 415f) ? 10f - (MathUtils.ceilToInt((MathUtils.clamp(distance, 216f, 400f) - 215f) / 5f) - 1) * 0.25f : 0;
				break;
			case ENEMY13:
				// Same pattern with steps of 1: 10 below 365, 1 above 455, and 0 inside the
				// window.
				min = !MathUtils.isFloatInRange(distance, 365f, 455f) ? 10f - (MathUtils.ceilToInt((MathUtils.clamp(distance, 366f, 415f) - 365f) / 5f) - 1) * 1 : 0;
				break;
			case ENEMY14:
				// ENEMY14 gets a fixed 30 at every distance.
				min = 30f;
				break;
			case ENEMY08:
				// ENEMY08 gets 10 or 9.5 only in the band from 60 to 70 and 0 elsewhere; which
				// value distance 65 gets depends on the bounds of isFloatInRange, since the first
				// range is checked first.
				min = MathUtils.isFloatInRange(distance, 60, 65) ? 10f : 
					MathUtils.isFloatInRange(distance, 65, 70) ? 9.5f : 0;
				break;
			default:
				break;
			}
			return min;
		}
	}
	
}
