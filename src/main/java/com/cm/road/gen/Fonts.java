/*
 * Lists the fonts with their point size and font family, and picks for each one the character set
 * to render; the asset descriptor is attached later through setAssetData and is null until then.
 */
package com.cm.road.gen;

import cm.common.gdx.api.assets.AssetDescriptor;

public enum Fonts
{
	zekton_gate_1(42, "Zekton"),
	zekton_gate_2(28, "Zekton"),
	zekton_gate_3(40, "Zekton"),
	zekton_game_large(55, "Zekton"),
	zekton_score(50, "Zekton"),
	zekton_debug(36, "Zekton");

	/** Character sets used by the fonts */
	public static String allChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*¥£€¿¡";
	public static String scoreChars = "x0123456789";
	public static String gateChars = "0123456789";
	public static String shortChars = " 0123456789!.,:;%$-+{}x";

	private String fontName;
	private int size;
	private AssetDescriptor assetData;
	
	private Fonts(int size, String fontName)
	{
		this.size = size;
		this.fontName = fontName;
	}

	public final AssetDescriptor getAssetData()
	{
		return assetData;
	}
	
	 //Returns the character set of this font
	public final String getChars()
	{
		String c;
		// The gate fonts get digits only and zekton_score gets scoreChars, while the default
		// branch gives zekton_game_large and zekton_debug the full set.
		switch(this)
		{
			case zekton_gate_1:
			case zekton_gate_2:
			case zekton_gate_3:
				c = gateChars;
				break;
			case zekton_score:
				c = scoreChars;
				break;
			default:
				c = allChars;
				break;
		}
		return c;
	}

	public final String getFontFileName()
	{
		return fontName;
	}

	public final int getSize()
	{
		return size;
	}

	public final void setAssetData(AssetDescriptor assetData)
	{
		this.assetData = assetData;
	}
}
