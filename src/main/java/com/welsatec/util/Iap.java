package com.welsatec.util;

/**
 * The products for sale, by the id that the engine passes to onStartIap: title and price in fen.
 */
public class Iap
{
	private static final String[] TITLES = { "", "60 coins", "300 coins", "980 coins" };
	private static final int[] PRICES = { 0, 600, 3000, 9800 };

	public static int GetPrice(int id)
	{
		return PRICES[id];
	}

	public static String GetTitle(int id)
	{
		return TITLES[id];
	}
}
