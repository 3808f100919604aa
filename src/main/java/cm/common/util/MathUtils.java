/*
 * Static float and int helpers: linear remapping and lerp, clamping, range checks, stepping toward
 * a target, comparisons, and packing two floats into one long. randomInt() and getRandom share one
 * Random seeded from the clock at class load. packFloats puts the first float in the high 32 bits
 * and bitsToFloat reads back the same layout.
 */
package cm.common.util;

import java.util.Comparator;
import java.util.Random;

public class MathUtils
{
	private static final Random RANDOM = new Random(System.currentTimeMillis());

	public static float max(float x, float y)
	{
		return x >= y ? x : y;
	}

	public static float remap(float value, float min, float max, float maxSource)
	{
		float minSource = 0.0f;
		// The source range is fixed at 0..maxSource; for example, value 5, min 10, max 20 and
		// maxSource 10 give 15. A maxSource of 0 divides by zero and gives infinity or NaN.
		return min + (max - min) * (value - minSource) / (maxSource - minSource);
	}

	public static float remapRange(float value, float minSource, float maxSource, float min, float max)
	{
		return min + (max - min) * (value - minSource) / (maxSource - minSource);
	}

	public static float bitsToFloat(long floats, boolean first)
	{
		// first selects the high 32 bits, and otherwise the low 32 bits are used, matching the
		// order used by packFloats.
		return first ? Float.intBitsToFloat((int)(floats >> 32)) : Float.intBitsToFloat((int)floats);
	}

	public static float randomFloat(Random random, float minRange, float maxRange)
	{
		return minRange == maxRange ? minRange : minRange + random.nextFloat() * (maxRange - minRange);
	}

	public static int randomInt()
	{
		return randomInt(RANDOM, 0, 100);
	}

	public static int ceilToInt(float value)
	{
		return (int)Math.ceil(value);
	}

	/**
	 * returns index of the number which has least difference from input value (the last one on ties)
	 */
	public static int indexOfClosest(float value, FloatSupplier ...numbers)
	{
		int result = 0;
		float minDiff = 2.1474836E9f;
		for(FloatSupplier number : numbers)
		{
			minDiff = Math.min(minDiff, Math.abs(value - number.call()));
		}
		int i = 0;
		for(FloatSupplier number : numbers)
		{
			// The second pass overwrites result on every equal difference, so the last tie wins;
			// for example, value 5 with 3 and 7 returns 1. No numbers returns 0.
			if(minDiff == Math.abs(value - number.call()))
			{
				result = i;
			}
			i++;
		}
		return result;
	}

	public static int powerOfTen(int power)
	{
		int res = 1;
		if(power == 0)
		{
			return res;
		}
		res = 10;
		// Multiplies by 10 once per remaining power; power 3 goes 10, 100, 1000. Negative powers
		// return 10, and powers above 9 overflow int.
		while(--power > 0)
		{
			res *= 10;
		}
		return res;
	}

	public static int clampToMax(int value, int max)
	{
		// The lower bound is fixed at zero; for example, -3 gives 0, and 12 with a max of 10 gives
		// 10.
		return value < 0 ? 0 : value > max ? max : value;
	}

	/**
	 * lower boundary inclusive, upper boundary exclusive
	 */
	public static int randomInt(Random random, int minRange, int maxRange)
	{
		// Equal bounds return minRange without using random. If maxRange is below minRange,
		// nextInt gets a negative bound and throws IllegalArgumentException.
		return minRange == maxRange ? minRange : minRange + random.nextInt(maxRange - minRange);
	}	

	/**
	 * boundaries inclusive
	 */
	public static boolean isFloatInRange(float value, float min, float max)
	{
		assert min < max;
		return value >= min && value <= max;
	}


	/**
	 * boundaries inclusive
	 */
	public static boolean isIntInRange(int value, int min, int max)
	{
		assert min <= max;
		return value >= min && value <= max;
	}

	public static float moveTowards(float to, float from, float delta)
	{
		if(to == from)
		{
			return from;
		}
		if(to < from)
		{
			// The first argument is the value that moves, and the second is the target it moves
			// toward without passing it: to 2, from 5, delta 2 gives 4, while delta 4 stops at 5.
			if((to+=delta)>from)
			{
				return from;
			}
		}
		else if((to-=delta)<from)
		{
			return from;
		}
		return to;
	}


	public static int compareFloats(float f1, float f2)
	{
		// NaN in either argument makes both tests false, so the result is 1.
		return f1 < f2 ? -1 : f1 == f2 ? 0 : 1;
	}

	public static int compareInts(int i1, int i2)
	{
		return i1 < i2 ? -1 : i1 == i2 ? 0 : 1;
	}


	/**
	 * returns value kept within min and max
	 */
	public static int clampInt(int value, int min, int max)
	{
		// If min exceeds max, max wins, because it is applied last.
		int larger = value > min ? value : min;
		return larger < max ? larger : max;
	}


	private static final Comparator<Object[]> ARRAY_COMPARATOR = new ArrayComparator();
	public static Random getRandom()
	{
		return RANDOM;
	}

	public static float lerp(float min, float max, float percent)
	{
		return remapRange(percent, 0, 1, min, max);
	}

	public static long packFloats(float first, float second)
	{
		// The mask keeps the second float's sign extension from overwriting the high half that
		// holds the first float.
		return ((long) Float.floatToRawIntBits(first) << 32) | ((long)Float.floatToRawIntBits(second)) & 0xFFFFFFFFL;
	}

	public static float clamp(float value, float min, float max)
	{
		return clampFloat(value, min, max);
	}

	public static float clampFloat(float value, float min, float max)
	{
		return (value < min) ? min : (value > max) ? max : value;
	}
}
