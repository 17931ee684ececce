/*
 * One Random, made when the class loads, serves every caller through a single shared instance.
 */
package com.cyratra.music.cloudmusic.Utils;

import java.util.Random;

/***
 * 该类提供了一个产生随机数的公共方法，所有调用共用同一个随机数生成器
 */

public class RandomUtils {
	private static final String TAG = "RandomUtils";
	private Random random=null;
	private static RandomUtils randomUtils=new RandomUtils();
	private RandomUtils(){
		random=new Random();
	}
	public static RandomUtils getInstance(){
		return randomUtils;
	}
	/***
	 * @param worry 上限（不包含）
	 * @return 0（包含）到worry（不包含）之间的随机整数
	 */
	public  int getIntRandom(int worry){
		// Random.nextInt throws IllegalArgumentException when worry is zero or less; worry 3 gives
		// 0, 1 or 2.
		return random.nextInt(worry);
	}
}
