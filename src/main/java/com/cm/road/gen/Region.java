/*
 * Describes every named region of several texture atlases as enum constants, one enum per atlas,
 * each implementing TextureAssetDescriptor so callers can treat any region the same way. Each
 * constant stores its region name as written in the atlas, a numeric id string, and a pixel width
 * and height. get() and type() are delegated to the enum's static Atlas constant, so all regions
 * of one enum report the same atlas string and class. All fields are final and set during class
 * initialization, and param() returns null in every enum. The id strings run without gaps or
 * repeats across the enums, from "0" in ui to "503" in road, and within each enum they rise in
 * declaration order.
 */
package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Groups the generated atlas region enums (Region.ui, Region.car01, ...).
 */
public interface Region {

/**
 * Holds 125 constants with ids "323" to "447", declared in the sort order of their region strings,
 * so blast_10 follows blast_1 directly; ordinal() and values() follow that order too, so blast_2
 * has ordinal 7 and id "330".
 */
public enum bullets implements TextureAssetDescriptor {
	/**
	 * Constant names swap each hyphen of the region string for an underscore: valueOf needs
	 * "blast_1", while region() returns "blast-1", so a lookup by atlas name has to compare
	 * against region() rather than name().
	 */
	blast_1(
			"blast-1",
			"323",
			140,
			220),
	blast_10(
			"blast-10",
			"324",
			140,
			214),
	blast_11(
			"blast-11",
			"325",
			140,
			231),
	blast_12(
			"blast-12",
			"326",
			140,
			231),
	blast_13(
			"blast-13",
			"327",
			140,
			232),
	blast_14(
			"blast-14",
			"328",
			140,
			231),
	blast_15(
			"blast-15",
			"329",
			140,
			231),
	blast_2(
			"blast-2",
			"330",
			140,
			221),
	blast_3(
			"blast-3",
			"331",
			140,
			220),
	blast_4(
			"blast-4",
			"332",
			140,
			220),
	blast_5(
			"blast-5",
			"333",
			140,
			221),
	blast_6(
			"blast-6",
			"334",
			140,
			214),
	blast_7(
			"blast-7",
			"335",
			140,
			214),
	blast_8(
			"blast-8",
			"336",
			140,
			215),
	blast_9(
			"blast-9",
			"337",
			140,
			214),
	/**
	 * The five blast_glow constants all share 57x58, far smaller than the 140-wide blast constants
	 * above.
	 */
	blast_glow_1(
			"blast-glow-1",
			"338",
			57,
			58),
	blast_glow_2(
			"blast-glow-2",
			"339",
			57,
			58),
	blast_glow_3(
			"blast-glow-3",
			"340",
			57,
			58),
	blast_glow_4(
			"blast-glow-4",
			"341",
			57,
			58),
	blast_glow_5(
			"blast-glow-5",
			"342",
			57,
			58),
	/**
	 * Laser sizes change in steps: laser_1 to laser_5 are 57x137, laser_6 to laser_9 are 58x198,
	 * and laser_10 onward are 58 wide and 216 or 217 tall.
	 */
	laser_1(
			"laser-1",
			"343",
			57,
			137),
	laser_10(
			"laser-10",
			"344",
			58,
			198),
	laser_11(
			"laser-11",
			"345",
			58,
			217),
	laser_12(
			"laser-12",
			"346",
			58,
			216),
	laser_13(
			"laser-13",
			"347",
			58,
			216),
	laser_14(
			"laser-14",
			"348",
			58,
			216),
	laser_15(
			"laser-15",
			"349",
			58,
			216),
	laser_2(
			"laser-2",
			"350",
			57,
			137),
	laser_3(
			"laser-3",
			"351",
			57,
			137),
	laser_4(
			"laser-4",
			"352",
			57,
			137),
	laser_5(
			"laser-5",
			"353",
			57,
			137),
	laser_6(
			"laser-6",
			"354",
			58,
			198),
	laser_7(
			"laser-7",
			"355",
			58,
			198),
	laser_8(
			"laser-8",
			"356",
			58,
			198),
	laser_9(
			"laser-9",
			"357",
			58,
			198),
	/**
	 * Every missile constant is 47 wide; the heights stay between 124 and 127.
	 */
	missile_1(
			"missile-1",
			"358",
			47,
			125),
	missile_10(
			"missile-10",
			"359",
			47,
			127),
	missile_11(
			"missile-11",
			"360",
			47,
			127),
	missile_12(
			"missile-12",
			"361",
			47,
			127),
	missile_13(
			"missile-13",
			"362",
			47,
			124),
	missile_14(
			"missile-14",
			"363",
			47,
			124),
	missile_15(
			"missile-15",
			"364",
			47,
			124),
	missile_2(
			"missile-2",
			"365",
			47,
			125),
	missile_3(
			"missile-3",
			"366",
			47,
			125),
	missile_4(
			"missile-4",
			"367",
			47,
			125),
	missile_5(
			"missile-5",
			"368",
			47,
			125),
	missile_6(
			"missile-6",
			"369",
			47,
			125),
	missile_7(
			"missile-7",
			"370",
			47,
			126),
	missile_8(
			"missile-8",
			"371",
			47,
			126),
	missile_9(
			"missile-9",
			"372",
			47,
			126),
	/**
	 * Within each simple set, numbers 1 to 3 are 37x95, 4 to 6 widen to 53, and higher numbers
	 * grow taller in groups of three; simple2 to simple5 keep these steps with their own heights.
	 */
	simple1_1(
			"simple1-1",
			"373",
			37,
			95),
	simple1_10(
			"simple1-10",
			"374",
			55,
			119),
	simple1_11(
			"simple1-11",
			"375",
			55,
			119),
	simple1_12(
			"simple1-12",
			"376",
			55,
			119),
	simple1_13(
			"simple1-13",
			"377",
			55,
			126),
	simple1_14(
			"simple1-14",
			"378",
			55,
			126),
	simple1_15(
			"simple1-15",
			"379",
			55,
			126),
	simple1_2(
			"simple1-2",
			"380",
			37,
			95),
	simple1_3(
			"simple1-3",
			"381",
			37,
			95),
	simple1_4(
			"simple1-4",
			"382",
			53,
			95),
	simple1_5(
			"simple1-5",
			"383",
			53,
			95),
	simple1_6(
			"simple1-6",
			"384",
			53,
			95),
	simple1_7(
			"simple1-7",
			"385",
			53,
			114),
	simple1_8(
			"simple1-8",
			"386",
			53,
			114),
	simple1_9(
			"simple1-9",
			"387",
			53,
			114),
	simple2_1(
			"simple2-1",
			"388",
			37,
			95),
	simple2_10(
			"simple2-10",
			"389",
			53,
			124),
	simple2_11(
			"simple2-11",
			"390",
			53,
			124),
	simple2_12(
			"simple2-12",
			"391",
			53,
			124),
	simple2_13(
			"simple2-13",
			"392",
			53,
			132),
	simple2_14(
			"simple2-14",
			"393",
			53,
			132),
	simple2_15(
			"simple2-15",
			"394",
			53,
			132),
	simple2_2(
			"simple2-2",
			"395",
			37,
			95),
	simple2_3(
			"simple2-3",
			"396",
			37,
			95),
	simple2_4(
			"simple2-4",
			"397",
			53,
			95),
	simple2_5(
			"simple2-5",
			"398",
			53,
			95),
	simple2_6(
			"simple2-6",
			"399",
			53,
			95),
	simple2_7(
			"simple2-7",
			"400",
			53,
			114),
	simple2_8(
			"simple2-8",
			"401",
			53,
			114),
	simple2_9(
			"simple2-9",
			"402",
			53,
			114),
	simple3_1(
			"simple3-1",
			"403",
			37,
			95),
	simple3_10(
			"simple3-10",
			"404",
			53,
			140),
	simple3_11(
			"simple3-11",
			"405",
			53,
			140),
	simple3_12(
			"simple3-12",
			"406",
			53,
			140),
	/**
	 * simple3_13 to simple3_15 at 60x145 are the widest and tallest of all the simple constants.
	 */
	simple3_13(
			"simple3-13",
			"407",
			60,
			145),
	simple3_14(
			"simple3-14",
			"408",
			60,
			145),
	simple3_15(
			"simple3-15",
			"409",
			60,
			145),
	simple3_2(
			"simple3-2",
			"410",
			37,
			95),
	simple3_3(
			"simple3-3",
			"411",
			37,
			95),
	simple3_4(
			"simple3-4",
			"412",
			53,
			95),
	simple3_5(
			"simple3-5",
			"413",
			53,
			95),
	simple3_6(
			"simple3-6",
			"414",
			53,
			95),
	simple3_7(
			"simple3-7",
			"415",
			53,
			125),
	simple3_8(
			"simple3-8",
			"416",
			53,
			125),
	simple3_9(
			"simple3-9",
			"417",
			53,
			125),
	simple4_1(
			"simple4-1",
			"418",
			37,
			96),
	simple4_10(
			"simple4-10",
			"419",
			55,
			126),
	simple4_11(
			"simple4-11",
			"420",
			55,
			126),
	simple4_12(
			"simple4-12",
			"421",
			55,
			126),
	simple4_13(
			"simple4-13",
			"422",
			55,
			131),
	simple4_14(
			"simple4-14",
			"423",
			55,
			131),
	simple4_15(
			"simple4-15",
			"424",
			55,
			131),
	simple4_2(
			"simple4-2",
			"425",
			37,
			96),
	simple4_3(
			"simple4-3",
			"426",
			37,
			96),
	simple4_4(
			"simple4-4",
			"427",
			54,
			96),
	simple4_5(
			"simple4-5",
			"428",
			54,
			96),
	simple4_6(
			"simple4-6",
			"429",
			54,
			96),
	simple4_7(
			"simple4-7",
			"430",
			54,
			117),
	simple4_8(
			"simple4-8",
			"431",
			54,
			117),
	simple4_9(
			"simple4-9",
			"432",
			54,
			117),
	simple5_1(
			"simple5-1",
			"433",
			37,
			95),
	simple5_10(
			"simple5-10",
			"434",
			53,
			134),
	simple5_11(
			"simple5-11",
			"435",
			53,
			134),
	simple5_12(
			"simple5-12",
			"436",
			53,
			134),
	simple5_13(
			"simple5-13",
			"437",
			53,
			139),
	simple5_14(
			"simple5-14",
			"438",
			53,
			139),
	simple5_15(
			"simple5-15",
			"439",
			53,
			139),
	simple5_2(
			"simple5-2",
			"440",
			37,
			95),
	simple5_3(
			"simple5-3",
			"441",
			37,
			95),
	simple5_4(
			"simple5-4",
			"442",
			53,
			95),
	simple5_5(
			"simple5-5",
			"443",
			53,
			95),
	simple5_6(
			"simple5-6",
			"444",
			53,
			95),
	simple5_7(
			"simple5-7",
			"445",
			53,
			127),
	simple5_8(
			"simple5-8",
			"446",
			53,
			127),
	simple5_9(
			"simple5-9",
			"447",
			53,
			127),
	/**
	 * This semicolon ends the constant list; it must stay because fields, a constructor and
	 * methods follow.
	 */
	;
	/**
	 * A static field of an enum is assigned only after all its constants are built, so the
	 * constructor must not read atlas, where it would still be null; the instance methods run
	 * later and see Atlas.bullets.
	 */
	static final Atlas atlas = Atlas.bullets;
	/**
	 * Region name exactly as the atlas spells it, hyphens included.
	 */
	final String region;
	/**
	 * Kept as a string although every value shown is made of digits; it is returned as given,
	 * never parsed.
	 */
	final String id;
	/**
	 * Width and height are held as short; the constructor's cast would wrap any value above 32767,
	 * e.g. 40000 becomes -25536, while the largest value here is 232.
	 */
	final short width;
	final short height;
	/**
	 * Takes int so the constant list needs no casts, then narrows both sizes to short.
	 */
	bullets(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	/**
	 * Returns the atlas string of Atlas.bullets, not this region's own name, so each constant of
	 * this enum gives the same result.
	 */
	@Override
	public final String get() {return atlas.atlas;}
	/**
	 * Returns the id string passed to the constructor, such as "323" for blast_1.
	 */
	@Override
	public final String id() {return id;}
	/**
	 * Returns the hyphenated atlas name, not the Java constant name.
	 */
	@Override
	public final String region() {return region;}
	/**
	 * Returns null, so no loader parameters come with any region of this enum.
	 */
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	/**
	 * Widens the stored short back to int; blast_1 gives 140.
	 */
	@Override
	public final int getWidth() {return width;}
	/**
	 * Widens the stored short back to int; blast_1 gives 220.
	 */
	@Override
	public final int getHeight() {return height;}
	/**
	 * Asks the shared Atlas constant for its type, so every region reports the same class as its
	 * atlas.
	 */
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Holds 24 constants with ids "15" to "38"; armor runs from armor2 to armor15, and there is no
 * armor1, so valueOf("armor1") throws IllegalArgumentException. Sorting by name puts armor10
 * ("15") ahead of armor2 ("21").
 */
public enum car01 implements TextureAssetDescriptor {
	armor10(
			"armor10",
			"15",
			70,
			259),
	armor11(
			"armor11",
			"16",
			70,
			259),
	armor12(
			"armor12",
			"17",
			70,
			259),
	armor13(
			"armor13",
			"18",
			70,
			259),
	armor14(
			"armor14",
			"19",
			70,
			259),
	armor15(
			"armor15",
			"20",
			70,
			259),
	/**
	 * Armor widths grow with the number from 44 for armor2 through 58 to 70, while the height
	 * stays 259.
	 */
	armor2(
			"armor2",
			"21",
			44,
			259),
	armor3(
			"armor3",
			"22",
			58,
			259),
	armor4(
			"armor4",
			"23",
			58,
			259),
	armor5(
			"armor5",
			"24",
			58,
			259),
	armor6(
			"armor6",
			"25",
			58,
			259),
	armor7(
			"armor7",
			"26",
			58,
			259),
	armor8(
			"armor8",
			"27",
			70,
			259),
	armor9(
			"armor9",
			"28",
			70,
			259),
	/**
	 * The six body constants share 112x232; contour has the same height at 57 wide, and shadow at
	 * 63x240 is taller than the body.
	 */
	body1(
			"body1",
			"29",
			112,
			232),
	body2(
			"body2",
			"30",
			112,
			232),
	body3(
			"body3",
			"31",
			112,
			232),
	body4(
			"body4",
			"32",
			112,
			232),
	body5(
			"body5",
			"33",
			112,
			232),
	body6(
			"body6",
			"34",
			112,
			232),
	contour(
			"contour",
			"35",
			57,
			232),
	shadow(
			"shadow",
			"36",
			63,
			240),
	/**
	 * sideweapon is 64x68 in each of the ten car enums, car01 to car10.
	 */
	sideweapon(
			"sideweapon",
			"37",
			64,
			68),
	/**
	 * Same 53x82 size as the car06 turret.
	 */
	turret(
			"turret",
			"38",
			53,
			82),
	;
	/**
	 * Binds every region here to Atlas.car01; get() and type() read it, and the same
	 * initialization order as in bullets applies.
	 */
	static final Atlas atlas = Atlas.car01;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Same narrowing to short as the other enums; all sizes here are at most 259.
	 */
	car01(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	/**
	 * Gives the atlas string of Atlas.car01 for every constant.
	 */
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	/**
	 * Delegates to Atlas.car01 so all car01 regions share one type.
	 */
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Holds 24 constants with ids "39" to "62", laid out like car01: armor2 to armor15, six bodies,
 * contour, shadow, sideweapon and turret.
 */
public enum car02 implements TextureAssetDescriptor {
	armor10(
			"armor10",
			"39",
			64,
			269),
	armor11(
			"armor11",
			"40",
			64,
			269),
	armor12(
			"armor12",
			"41",
			64,
			269),
	armor13(
			"armor13",
			"42",
			64,
			269),
	armor14(
			"armor14",
			"43",
			64,
			269),
	armor15(
			"armor15",
			"44",
			64,
			269),
	/**
	 * armor2 is only 25 wide, rising through 49 and 53 to 64 from armor5 on; all armor is 269
	 * tall.
	 */
	armor2(
			"armor2",
			"45",
			25,
			269),
	armor3(
			"armor3",
			"46",
			49,
			269),
	armor4(
			"armor4",
			"47",
			53,
			269),
	armor5(
			"armor5",
			"48",
			64,
			269),
	armor6(
			"armor6",
			"49",
			64,
			269),
	armor7(
			"armor7",
			"50",
			64,
			269),
	armor8(
			"armor8",
			"51",
			64,
			269),
	armor9(
			"armor9",
			"52",
			64,
			269),
	/**
	 * Bodies are 118x243, and shadow at 66x249 is slightly larger than contour at 59x243.
	 */
	body1(
			"body1",
			"53",
			118,
			243),
	body2(
			"body2",
			"54",
			118,
			243),
	body3(
			"body3",
			"55",
			118,
			243),
	body4(
			"body4",
			"56",
			118,
			243),
	body5(
			"body5",
			"57",
			118,
			243),
	body6(
			"body6",
			"58",
			118,
			243),
	contour(
			"contour",
			"59",
			59,
			243),
	shadow(
			"shadow",
			"60",
			66,
			249),
	sideweapon(
			"sideweapon",
			"61",
			64,
			68),
	/**
	 * A square 63x63 turret, the same size as the car07 turret.
	 */
	turret(
			"turret",
			"62",
			63,
			63),
	;
	/**
	 * Binds all car02 regions to Atlas.car02 for get() and type().
	 */
	static final Atlas atlas = Atlas.car02;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Narrows both sizes to short; the largest here is 269.
	 */
	car02(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Holds 24 constants with ids "63" to "86", in the same name order as the other car enums.
 */
public enum car03 implements TextureAssetDescriptor {
	armor10(
			"armor10",
			"63",
			64,
			249),
	armor11(
			"armor11",
			"64",
			64,
			249),
	armor12(
			"armor12",
			"65",
			64,
			249),
	armor13(
			"armor13",
			"66",
			64,
			249),
	armor14(
			"armor14",
			"67",
			64,
			249),
	armor15(
			"armor15",
			"68",
			64,
			249),
	/**
	 * armor2 and armor3 are both 22 wide; from armor4 the width jumps to 61 and then 64, all 249
	 * tall.
	 */
	armor2(
			"armor2",
			"69",
			22,
			249),
	armor3(
			"armor3",
			"70",
			22,
			249),
	armor4(
			"armor4",
			"71",
			61,
			249),
	armor5(
			"armor5",
			"72",
			64,
			249),
	armor6(
			"armor6",
			"73",
			64,
			249),
	armor7(
			"armor7",
			"74",
			64,
			249),
	armor8(
			"armor8",
			"75",
			64,
			249),
	armor9(
			"armor9",
			"76",
			64,
			249),
	/**
	 * Bodies are 122x228; contour keeps that height at 61 wide.
	 */
	body1(
			"body1",
			"77",
			122,
			228),
	body2(
			"body2",
			"78",
			122,
			228),
	body3(
			"body3",
			"79",
			122,
			228),
	body4(
			"body4",
			"80",
			122,
			228),
	body5(
			"body5",
			"81",
			122,
			228),
	body6(
			"body6",
			"82",
			122,
			228),
	contour(
			"contour",
			"83",
			61,
			228),
	shadow(
			"shadow",
			"84",
			67,
			235),
	sideweapon(
			"sideweapon",
			"85",
			64,
			68),
	/**
	 * Turret is 64x109, the same size as in car08.
	 */
	turret(
			"turret",
			"86",
			64,
			109),
	;
	/**
	 * Binds all car03 regions to Atlas.car03 for get() and type().
	 */
	static final Atlas atlas = Atlas.car03;
	final String region;
	final String id;
	final short width;
	final short height;
	car03(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Holds 24 constants with ids "87" to "110".
 */
public enum car04 implements TextureAssetDescriptor {
	/**
	 * Every armor constant is 109x224, larger in both directions than the 97x193 bodies, unlike
	 * the other car enums where armor is narrower than the body.
	 */
	armor10(
			"armor10",
			"87",
			109,
			224),
	armor11(
			"armor11",
			"88",
			109,
			224),
	armor12(
			"armor12",
			"89",
			109,
			224),
	armor13(
			"armor13",
			"90",
			109,
			224),
	armor14(
			"armor14",
			"91",
			109,
			224),
	armor15(
			"armor15",
			"92",
			109,
			224),
	armor2(
			"armor2",
			"93",
			109,
			224),
	armor3(
			"armor3",
			"94",
			109,
			224),
	armor4(
			"armor4",
			"95",
			109,
			224),
	armor5(
			"armor5",
			"96",
			109,
			224),
	armor6(
			"armor6",
			"97",
			109,
			224),
	armor7(
			"armor7",
			"98",
			109,
			224),
	armor8(
			"armor8",
			"99",
			109,
			224),
	armor9(
			"armor9",
			"100",
			109,
			224),
	body1(
			"body1",
			"101",
			97,
			193),
	body2(
			"body2",
			"102",
			97,
			193),
	body3(
			"body3",
			"103",
			97,
			193),
	body4(
			"body4",
			"104",
			97,
			193),
	body5(
			"body5",
			"105",
			97,
			193),
	body6(
			"body6",
			"106",
			97,
			193),
	/**
	 * contour is 49x193 and shadow 53x202, both near half the body width.
	 */
	contour(
			"contour",
			"107",
			49,
			193),
	shadow(
			"shadow",
			"108",
			53,
			202),
	sideweapon(
			"sideweapon",
			"109",
			64,
			68),
	/**
	 * Turret is 45x78, the same size as in car09.
	 */
	turret(
			"turret",
			"110",
			45,
			78),
	;
	/**
	 * Binds all car04 regions to Atlas.car04 for get() and type().
	 */
	static final Atlas atlas = Atlas.car04;
	final String region;
	final String id;
	final short width;
	final short height;
	car04(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Regions of the car05 atlas, ids 111 to 133. There is no turret constant, so car05.turret
 * does not compile and valueOf("turret") throws IllegalArgumentException.
 */
public enum car05 implements TextureAssetDescriptor {
	/**
	 * Armor is 249 tall with widths from 40 for armor2 up to 52, while armor15 alone is 62.
	 */
	armor10(
			"armor10",
			"111",
			52,
			249),
	armor11(
			"armor11",
			"112",
			52,
			249),
	armor12(
			"armor12",
			"113",
			52,
			249),
	armor13(
			"armor13",
			"114",
			52,
			249),
	armor14(
			"armor14",
			"115",
			52,
			249),
	armor15(
			"armor15",
			"116",
			62,
			249),
	armor2(
			"armor2",
			"117",
			40,
			249),
	armor3(
			"armor3",
			"118",
			45,
			249),
	armor4(
			"armor4",
			"119",
			48,
			249),
	armor5(
			"armor5",
			"120",
			51,
			249),
	armor6(
			"armor6",
			"121",
			51,
			249),
	armor7(
			"armor7",
			"122",
			51,
			249),
	armor8(
			"armor8",
			"123",
			51,
			249),
	armor9(
			"armor9",
			"124",
			52,
			249),
	/**
	 * Bodies are 93x218; contour is 48x218 and shadow 56x229.
	 */
	body1(
			"body1",
			"125",
			93,
			218),
	body2(
			"body2",
			"126",
			93,
			218),
	body3(
			"body3",
			"127",
			93,
			218),
	body4(
			"body4",
			"128",
			93,
			218),
	body5(
			"body5",
			"129",
			93,
			218),
	body6(
			"body6",
			"130",
			93,
			218),
	contour(
			"contour",
			"131",
			48,
			218),
	shadow(
			"shadow",
			"132",
			56,
			229),
	sideweapon(
			"sideweapon",
			"133",
			64,
			68),
	;
	/**
	 * Binds all car05 regions to Atlas.car05 for get() and type().
	 */
	static final Atlas atlas = Atlas.car05;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Same narrowing constructor as the other car enums; sizes stay at most 249.
	 */
	car05(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Holds 24 constants with ids "134" to "157".
 */
public enum car06 implements TextureAssetDescriptor {
	/**
	 * Armor is 256 tall, with widths only between 50 and 53.
	 */
	armor10(
			"armor10",
			"134",
			52,
			256),
	armor11(
			"armor11",
			"135",
			52,
			256),
	armor12(
			"armor12",
			"136",
			52,
			256),
	armor13(
			"armor13",
			"137",
			52,
			256),
	armor14(
			"armor14",
			"138",
			52,
			256),
	armor15(
			"armor15",
			"139",
			53,
			256),
	armor2(
			"armor2",
			"140",
			50,
			256),
	armor3(
			"armor3",
			"141",
			50,
			256),
	armor4(
			"armor4",
			"142",
			52,
			256),
	armor5(
			"armor5",
			"143",
			52,
			256),
	armor6(
			"armor6",
			"144",
			52,
			256),
	armor7(
			"armor7",
			"145",
			52,
			256),
	armor8(
			"armor8",
			"146",
			52,
			256),
	armor9(
			"armor9",
			"147",
			52,
			256),
	/**
	 * Bodies are 103x207; contour is 52 wide and shadow 52x218.
	 */
	body1(
			"body1",
			"148",
			103,
			207),
	body2(
			"body2",
			"149",
			103,
			207),
	body3(
			"body3",
			"150",
			103,
			207),
	body4(
			"body4",
			"151",
			103,
			207),
	body5(
			"body5",
			"152",
			103,
			207),
	body6(
			"body6",
			"153",
			103,
			207),
	contour(
			"contour",
			"154",
			52,
			207),
	shadow(
			"shadow",
			"155",
			52,
			218),
	sideweapon(
			"sideweapon",
			"156",
			64,
			68),
	turret(
			"turret",
			"157",
			53,
			82),
	;
	/**
	 * Binds all car06 regions to Atlas.car06 for get() and type().
	 */
	static final Atlas atlas = Atlas.car06;
	final String region;
	final String id;
	final short width;
	final short height;
	car06(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Holds 24 constants with ids "158" to "181".
 */
public enum car07 implements TextureAssetDescriptor {
	/**
	 * Armor is 300 tall, taller than the 260-tall bodies; widths range from 53 to 57.
	 */
	armor10(
			"armor10",
			"158",
			57,
			300),
	armor11(
			"armor11",
			"159",
			57,
			300),
	armor12(
			"armor12",
			"160",
			57,
			300),
	armor13(
			"armor13",
			"161",
			57,
			300),
	armor14(
			"armor14",
			"162",
			57,
			300),
	armor15(
			"armor15",
			"163",
			57,
			300),
	armor2(
			"armor2",
			"164",
			53,
			300),
	armor3(
			"armor3",
			"165",
			53,
			300),
	armor4(
			"armor4",
			"166",
			53,
			300),
	armor5(
			"armor5",
			"167",
			54,
			300),
	armor6(
			"armor6",
			"168",
			56,
			300),
	armor7(
			"armor7",
			"169",
			56,
			300),
	armor8(
			"armor8",
			"170",
			56,
			300),
	armor9(
			"armor9",
			"171",
			57,
			300),
	/**
	 * Bodies are 126x260; contour is 64x260 and shadow 70x272.
	 */
	body1(
			"body1",
			"172",
			126,
			260),
	body2(
			"body2",
			"173",
			126,
			260),
	body3(
			"body3",
			"174",
			126,
			260),
	body4(
			"body4",
			"175",
			126,
			260),
	body5(
			"body5",
			"176",
			126,
			260),
	body6(
			"body6",
			"177",
			126,
			260),
	contour(
			"contour",
			"178",
			64,
			260),
	shadow(
			"shadow",
			"179",
			70,
			272),
	sideweapon(
			"sideweapon",
			"180",
			64,
			68),
	turret(
			"turret",
			"181",
			63,
			63),
	;
	/**
	 * Binds all car07 regions to Atlas.car07 for get() and type().
	 */
	static final Atlas atlas = Atlas.car07;
	final String region;
	final String id;
	final short width;
	final short height;
	car07(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Holds 24 constants with ids "182" to "205".
 */
public enum car08 implements TextureAssetDescriptor {
	armor10(
			"armor10",
			"182",
			59,
			332),
	armor11(
			"armor11",
			"183",
			59,
			332),
	armor12(
			"armor12",
			"184",
			59,
			332),
	armor13(
			"armor13",
			"185",
			59,
			332),
	armor14(
			"armor14",
			"186",
			59,
			332),
	armor15(
			"armor15",
			"187",
			59,
			332),
	/**
	 * armor2 to armor4 widen from 27 to 31 to 37, then armor5 onward are 59, all 332 tall.
	 */
	armor2(
			"armor2",
			"188",
			27,
			332),
	armor3(
			"armor3",
			"189",
			31,
			332),
	armor4(
			"armor4",
			"190",
			37,
			332),
	armor5(
			"armor5",
			"191",
			59,
			332),
	armor6(
			"armor6",
			"192",
			59,
			332),
	armor7(
			"armor7",
			"193",
			59,
			332),
	armor8(
			"armor8",
			"194",
			59,
			332),
	armor9(
			"armor9",
			"195",
			59,
			332),
	/**
	 * Bodies are 138x296, with contour at 69 wide and shadow at 77x308.
	 */
	body1(
			"body1",
			"196",
			138,
			296),
	body2(
			"body2",
			"197",
			138,
			296),
	body3(
			"body3",
			"198",
			138,
			296),
	body4(
			"body4",
			"199",
			138,
			296),
	body5(
			"body5",
			"200",
			138,
			296),
	body6(
			"body6",
			"201",
			138,
			296),
	contour(
			"contour",
			"202",
			69,
			296),
	shadow(
			"shadow",
			"203",
			77,
			308),
	sideweapon(
			"sideweapon",
			"204",
			64,
			68),
	turret(
			"turret",
			"205",
			64,
			109),
	;
	/**
	 * Binds all car08 regions to Atlas.car08 for get() and type().
	 */
	static final Atlas atlas = Atlas.car08;
	final String region;
	final String id;
	final short width;
	final short height;
	car08(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Holds 24 constants with ids "206" to "229".
 */
public enum car09 implements TextureAssetDescriptor {
	armor10(
			"armor10",
			"206",
			68,
			321),
	armor11(
			"armor11",
			"207",
			68,
			321),
	armor12(
			"armor12",
			"208",
			68,
			321),
	armor13(
			"armor13",
			"209",
			68,
			321),
	armor14(
			"armor14",
			"210",
			68,
			321),
	armor15(
			"armor15",
			"211",
			68,
			321),
	/**
	 * armor2 and armor3 are 40 wide; every later armor constant is 68, all 321 tall.
	 */
	armor2(
			"armor2",
			"212",
			40,
			321),
	armor3(
			"armor3",
			"213",
			40,
			321),
	armor4(
			"armor4",
			"214",
			68,
			321),
	armor5(
			"armor5",
			"215",
			68,
			321),
	armor6(
			"armor6",
			"216",
			68,
			321),
	armor7(
			"armor7",
			"217",
			68,
			321),
	armor8(
			"armor8",
			"218",
			68,
			321),
	armor9(
			"armor9",
			"219",
			68,
			321),
	/**
	 * Bodies are 136x275; contour at 68 is exactly half the body width.
	 */
	body1(
			"body1",
			"220",
			136,
			275),
	body2(
			"body2",
			"221",
			136,
			275),
	body3(
			"body3",
			"222",
			136,
			275),
	body4(
			"body4",
			"223",
			136,
			275),
	body5(
			"body5",
			"224",
			136,
			275),
	body6(
			"body6",
			"225",
			136,
			275),
	contour(
			"contour",
			"226",
			68,
			275),
	shadow(
			"shadow",
			"227",
			75,
			291),
	sideweapon(
			"sideweapon",
			"228",
			64,
			68),
	turret(
			"turret",
			"229",
			45,
			78),
	;
	/**
	 * Binds all car09 regions to Atlas.car09 for get() and type().
	 */
	static final Atlas atlas = Atlas.car09;
	final String region;
	final String id;
	final short width;
	final short height;
	car09(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Regions of the car10 atlas, ids 230 to 252. There is no turret constant, so car10.turret
 * does not compile and valueOf("turret") throws IllegalArgumentException.
 */
public enum car10 implements TextureAssetDescriptor {
	/**
	 * Armor is 348 tall; armor10 is 72 wide while armor11 to armor15 are 78.
	 */
	armor10(
			"armor10",
			"230",
			72,
			348),
	armor11(
			"armor11",
			"231",
			78,
			348),
	armor12(
			"armor12",
			"232",
			78,
			348),
	armor13(
			"armor13",
			"233",
			78,
			348),
	armor14(
			"armor14",
			"234",
			78,
			348),
	armor15(
			"armor15",
			"235",
			78,
			348),
	/**
	 * armor2 at 19 wide is the narrowest armor in any car enum, widening through 44 and 50 to 71
	 * by armor6.
	 */
	armor2(
			"armor2",
			"236",
			19,
			348),
	armor3(
			"armor3",
			"237",
			44,
			348),
	armor4(
			"armor4",
			"238",
			50,
			348),
	armor5(
			"armor5",
			"239",
			50,
			348),
	armor6(
			"armor6",
			"240",
			71,
			348),
	armor7(
			"armor7",
			"241",
			72,
			348),
	armor8(
			"armor8",
			"242",
			72,
			348),
	armor9(
			"armor9",
			"243",
			72,
			348),
	/**
	 * Bodies are 142x312, the widest bodies of the car enums; shadow is 77x327.
	 */
	body1(
			"body1",
			"244",
			142,
			312),
	body2(
			"body2",
			"245",
			142,
			312),
	body3(
			"body3",
			"246",
			142,
			312),
	body4(
			"body4",
			"247",
			142,
			312),
	body5(
			"body5",
			"248",
			142,
			312),
	body6(
			"body6",
			"249",
			142,
			312),
	contour(
			"contour",
			"250",
			71,
			312),
	shadow(
			"shadow",
			"251",
			77,
			327),
	sideweapon(
			"sideweapon",
			"252",
			64,
			68),
	;
	/**
	 * Binds all car10 regions to Atlas.car10 for get() and type().
	 */
	static final Atlas atlas = Atlas.car10;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Same narrowing constructor; the largest size here, 348, fits easily in a short.
	 */
	car10(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Holds 70 constants with ids "253" to "322"; region strings match the constant names exactly,
 * since they already use underscores. Most models come as _a, _b and _c plus a larger _shadow.
 */
public enum cars_enemy implements TextureAssetDescriptor {
	apc_a(
			"apc_a",
			"253",
			66,
			250),
	apc_b(
			"apc_b",
			"254",
			66,
			250),
	apc_c(
			"apc_c",
			"255",
			66,
			250),
	/**
	 * Each shadow is larger than its model, e.g. apc_shadow 72x263 against 66x250.
	 */
	apc_shadow(
			"apc_shadow",
			"256",
			72,
			263),
	/**
	 * armor and fuel each have only an _a constant besides the shadow, both 128 wide.
	 */
	armor_a(
			"armor_a",
			"257",
			128,
			301),
	armor_shadow(
			"armor_shadow",
			"258",
			69,
			311),
	bus_a(
			"bus_a",
			"259",
			48,
			177),
	bus_b(
			"bus_b",
			"260",
			48,
			177),
	bus_c(
			"bus_c",
			"261",
			48,
			177),
	bus_shadow(
			"bus_shadow",
			"262",
			51,
			184),
	bus_v2_a(
			"bus_v2_a",
			"263",
			73,
			317),
	bus_v2_b(
			"bus_v2_b",
			"264",
			73,
			317),
	bus_v2_c(
			"bus_v2_c",
			"265",
			73,
			317),
	bus_v2_shadow(
			"bus_v2_shadow",
			"266",
			80,
			327),
	/**
	 * dailybg and enemyturret sit among the model groups only because of name order; they have no
	 * variants or shadow.
	 */
	dailybg(
			"dailybg",
			"267",
			64,
			331),
	dualie_a(
			"dualie_a",
			"268",
			72,
			245),
	dualie_b(
			"dualie_b",
			"269",
			72,
			245),
	dualie_c(
			"dualie_c",
			"270",
			72,
			245),
	dualie_shadow(
			"dualie_shadow",
			"271",
			77,
			262),
	enemyturret(
			"enemyturret",
			"272",
			59,
			101),
	fuel_a(
			"fuel_a",
			"273",
			128,
			314),
	fuel_shadow(
			"fuel_shadow",
			"274",
			69,
			323),
	fullsize_a(
			"fullsize_a",
			"275",
			63,
			238),
	fullsize_b(
			"fullsize_b",
			"276",
			63,
			238),
	fullsize_c(
			"fullsize_c",
			"277",
			63,
			238),
	fullsize_shadow(
			"fullsize_shadow",
			"278",
			70,
			248),
	halftrack_a(
			"halftrack_a",
			"279",
			65,
			279),
	halftrack_b(
			"halftrack_b",
			"280",
			65,
			279),
	halftrack_c(
			"halftrack_c",
			"281",
			65,
			279),
	halftrack_shadow(
			"halftrack_shadow",
			"282",
			72,
			292),
	/**
	 * jeep_a is 278 tall while jeep_b and jeep_c are 276, the only model whose variants differ in
	 * size.
	 */
	jeep_a(
			"jeep_a",
			"283",
			68,
			278),
	jeep_b(
			"jeep_b",
			"284",
			68,
			276),
	jeep_c(
			"jeep_c",
			"285",
			68,
			276),
	jeep_shadow(
			"jeep_shadow",
			"286",
			74,
			288),
	launcher_a(
			"launcher_a",
			"287",
			66,
			248),
	launcher_b(
			"launcher_b",
			"288",
			66,
			248),
	launcher_c(
			"launcher_c",
			"289",
			66,
			248),
	launcher_shadow(
			"launcher_shadow",
			"290",
			73,
			260),
	muscle_a(
			"muscle_a",
			"291",
			52,
			162),
	muscle_b(
			"muscle_b",
			"292",
			52,
			162),
	muscle_c(
			"muscle_c",
			"293",
			52,
			162),
	muscle_shadow(
			"muscle_shadow",
			"294",
			55,
			169),
	muscle_v2_a(
			"muscle_v2_a",
			"295",
			69,
			310),
	muscle_v2_b(
			"muscle_v2_b",
			"296",
			69,
			310),
	muscle_v2_c(
			"muscle_v2_c",
			"297",
			69,
			310),
	muscle_v2_shadow(
			"muscle_v2_shadow",
			"298",
			76,
			322),
	pickup_a(
			"pickup_a",
			"299",
			56,
			165),
	pickup_b(
			"pickup_b",
			"300",
			56,
			165),
	pickup_c(
			"pickup_c",
			"301",
			56,
			165),
	pickup_shadow(
			"pickup_shadow",
			"302",
			60,
			171),
	pickup_v2_a(
			"pickup_v2_a",
			"303",
			74,
			333),
	pickup_v2_b(
			"pickup_v2_b",
			"304",
			74,
			333),
	pickup_v2_c(
			"pickup_v2_c",
			"305",
			74,
			333),
	pickup_v2_shadow(
			"pickup_v2_shadow",
			"306",
			78,
			350),
	sedan_a(
			"sedan_a",
			"307",
			62,
			229),
	sedan_b(
			"sedan_b",
			"308",
			62,
			229),
	sedan_c(
			"sedan_c",
			"309",
			62,
			229),
	sedan_shadow(
			"sedan_shadow",
			"310",
			69,
			241),
	towtrack_a(
			"towtrack_a",
			"311",
			59,
			224),
	towtrack_b(
			"towtrack_b",
			"312",
			59,
			224),
	towtrack_c(
			"towtrack_c",
			"313",
			59,
			224),
	towtrack_shadow(
			"towtrack_shadow",
			"314",
			66,
			236),
	wagon_a(
			"wagon_a",
			"315",
			52,
			172),
	wagon_b(
			"wagon_b",
			"316",
			52,
			172),
	wagon_c(
			"wagon_c",
			"317",
			52,
			172),
	wagon_shadow(
			"wagon_shadow",
			"318",
			55,
			179),
	wagon_v2_a(
			"wagon_v2_a",
			"319",
			63,
			319),
	wagon_v2_b(
			"wagon_v2_b",
			"320",
			63,
			319),
	wagon_v2_c(
			"wagon_v2_c",
			"321",
			63,
			319),
	wagon_v2_shadow(
			"wagon_v2_shadow",
			"322",
			70,
			333),
	;
	/**
	 * Binds all cars_enemy regions to Atlas.cars_enemy for get() and type().
	 */
	static final Atlas atlas = Atlas.cars_enemy;
	final String region;
	final String id;
	final short width;
	final short height;
	cars_enemy(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Holds 26 constants with ids "462" to "487"; each passes only a region name and an id.
 */
public enum mission implements TextureAssetDescriptor {
	MissionGoalAvoidBarricade(
			"MissionGoalAvoidBarricade",
			"462"),
	MissionGoalAvoidCoins(
			"MissionGoalAvoidCoins",
			"463"),
	MissionGoalAvoidDamage(
			"MissionGoalAvoidDamage",
			"464"),
	MissionGoalAvoidLanes(
			"MissionGoalAvoidLanes",
			"465"),
	MissionGoalAvoidMissile(
			"MissionGoalAvoidMissile",
			"466"),
	MissionGoalAvoidPickups(
			"MissionGoalAvoidPickups",
			"467"),
	MissionGoalBoostKill(
			"MissionGoalBoostKill",
			"468"),
	MissionGoalChangeLanes(
			"MissionGoalChangeLanes",
			"469"),
	MissionGoalCollectAllCoins(
			"MissionGoalCollectAllCoins",
			"470"),
	MissionGoalDestroyBarricade(
			"MissionGoalDestroyBarricade",
			"471"),
	MissionGoalDestroyMissile(
			"MissionGoalDestroyMissile",
			"472"),
	MissionGoalDie(
			"MissionGoalDie",
			"473"),
	MissionGoalDistance(
			"MissionGoalDistance",
			"474"),
	MissionGoalEnd(
			"MissionGoalEnd",
			"475"),
	MissionGoalGold(
			"MissionGoalGold",
			"476"),
	MissionGoalKill(
			"MissionGoalKill",
			"477"),
	MissionGoalKillAll(
			"MissionGoalKillAll",
			"478"),
	MissionGoalLeaderBoard(
			"MissionGoalLeaderBoard",
			"479"),
	MissionGoalMultiplier(
			"MissionGoalMultiplier",
			"480"),
	MissionGoalPickup(
			"MissionGoalPickup",
			"481"),
	MissionGoalPickupStack(
			"MissionGoalPickupStack",
			"482"),
	MissionGoalPickupTimed(
			"MissionGoalPickupTimed",
			"483"),
	MissionGoalScore(
			"MissionGoalScore",
			"484"),
	MissionGoalSideswipe(
			"MissionGoalSideswipe",
			"485"),
	MissionGoalSpendKeys(
			"MissionGoalSpendKeys",
			"486"),
	MissionGoalUpgrade(
			"MissionGoalUpgrade",
			"487"),
	;
	static final Atlas atlas = Atlas.mission;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * The two-argument constructor gives every mission constant the same 130x130 size.
	 */
	mission(String region,String id) {
		this.region = region;
		this.id = id;
		// The int literal 130 is a constant in short range, so Java assigns it to the short field
		// without a cast.
		this.width = 130;
		this.height = 130;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	/**
	 * Returns 130 for each constant, and getHeight() likewise.
	 */
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Holds 14 constants with ids "448" to "461"; most are 105x104.
 */
public enum pickup implements TextureAssetDescriptor {
	boost(
			"boost",
			"448",
			105,
			104),
	/**
	 * boostaura at 380x566 is far larger than the 105x104 constants around it.
	 */
	boostaura(
			"boostaura",
			"449",
			380,
			566),
	coin(
			"coin",
			"450",
			105,
			104),
	coinx(
			"coinx",
			"451",
			105,
			104),
	dailystar(
			"dailystar",
			"452",
			105,
			104),
	/**
	 * Region "double-weapon" differs from the constant name double_weapon, as do the score-Nx
	 * regions.
	 */
	double_weapon(
			"double-weapon",
			"453",
			105,
			104),
	/**
	 * explosionarea and magnetaura share 500x499.
	 */
	explosionarea(
			"explosionarea",
			"454",
			500,
			499),
	magnet(
			"magnet",
			"455",
			105,
			104),
	magnetaura(
			"magnetaura",
			"456",
			500,
			499),
	score_2x(
			"score-2x",
			"457",
			105,
			104),
	score_3x(
			"score-3x",
			"458",
			105,
			104),
	score_4x(
			"score-4x",
			"459",
			105,
			104),
	score_5x(
			"score-5x",
			"460",
			105,
			104),
	wrench(
			"wrench",
			"461",
			105,
			104),
	;
	/**
	 * Binds all pickup regions to Atlas.pickup for get() and type().
	 */
	static final Atlas atlas = Atlas.pickup;
	final String region;
	final String id;
	final short width;
	final short height;
	pickup(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Holds 16 constants with ids "488" to "503", the highest ids in this file.
 */
public enum road implements TextureAssetDescriptor {
	/**
	 * Barricade sizes grow with the number, from 83x388 to 113x504.
	 */
	barricade1(
			"barricade1",
			"488",
			83,
			388),
	barricade2(
			"barricade2",
			"489",
			86,
			440),
	barricade3(
			"barricade3",
			"490",
			113,
			504),
	/**
	 * bg1 to bg3 share 375x750.
	 */
	bg1(
			"bg1",
			"491",
			375,
			750),
	bg2(
			"bg2",
			"492",
			375,
			750),
	bg3(
			"bg3",
			"493",
			375,
			750),
	/**
	 * distance1 to distance3 are all 750 wide; each shadow is 17 or 18 pixels taller, e.g. 247
	 * against 264.
	 */
	distance1(
			"distance1",
			"494",
			750,
			247),
	distance1_shadow(
			"distance1_shadow",
			"495",
			750,
			264),
	distance2(
			"distance2",
			"496",
			750,
			154),
	distance2_shadow(
			"distance2_shadow",
			"497",
			750,
			172),
	distance3(
			"distance3",
			"498",
			750,
			183),
	distance3_shadow(
			"distance3_shadow",
			"499",
			750,
			201),
	/**
	 * gameover is 374x117.
	 */
	gameover(
			"gameover",
			"500",
			374,
			117),
	warning1(
			"warning1",
			"501",
			115,
			104),
	warning2(
			"warning2",
			"502",
			115,
			104),
	warning3(
			"warning3",
			"503",
			115,
			104),
	;
	/**
	 * Binds all road regions to Atlas.road for get() and type().
	 */
	static final Atlas atlas = Atlas.road;
	final String region;
	final String id;
	final short width;
	final short height;
	road(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}

/**
 * Holds 15 constants with ids "0" to "14", the start of the id sequence that continues in car01.
 */
public enum ui implements TextureAssetDescriptor {
	/**
	 * bcoin and bgem are both 57x57.
	 */
	bcoin(
			"bcoin",
			"0",
			57,
			57),
	bgem(
			"bgem",
			"1",
			57,
			57),
	/**
	 * levelup0 to levelup9 are all 249 tall with widths between 97 and 157.
	 */
	levelup0(
			"levelup0",
			"2",
			157,
			249),
	levelup1(
			"levelup1",
			"3",
			97,
			249),
	levelup2(
			"levelup2",
			"4",
			142,
			249),
	levelup3(
			"levelup3",
			"5",
			142,
			249),
	levelup4(
			"levelup4",
			"6",
			157,
			249),
	levelup5(
			"levelup5",
			"7",
			142,
			249),
	levelup6(
			"levelup6",
			"8",
			150,
			249),
	levelup7(
			"levelup7",
			"9",
			149,
			249),
	levelup8(
			"levelup8",
			"10",
			157,
			249),
	levelup9(
			"levelup9",
			"11",
			150,
			249),
	/**
	 * Region "life-full" keeps its hyphen; only the constant name uses life_full.
	 */
	life_full(
			"life-full",
			"12",
			255,
			28),
	/**
	 * popupbg at 750x1334 is the largest region in this file and still well inside short range.
	 */
	popupbg(
			"popupbg",
			"13",
			750,
			1334),
	tilemainscreen(
			"tilemainscreen",
			"14",
			275,
			240),
	;
	/**
	 * Binds all ui regions to Atlas.ui for get() and type().
	 */
	static final Atlas atlas = Atlas.ui;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Same narrowing constructor as the other enums; every value passed here fits a short.
	 */
	ui(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}
}
