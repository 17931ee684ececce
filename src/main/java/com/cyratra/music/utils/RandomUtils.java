/*
 * Random integer helper used by music code.
 */
package com.cyratra.music.utils;

import java.util.Random;

/**
 * Description: music 随机数生成类
 */

public class RandomUtils {

    public static  int getIntByRandom(int Min_Num,int Max_Num){
        int count=0;
        // For a positive Max_Num the result lies in [0, Max_Num), for example 0–4 for 5. Zero or
        // negative gives 0. A new Random is created on every call.
        if(Max_Num > 0){
            Random rand = new Random();
            count=rand.nextInt(Max_Num);
            return  count;
        }else{
            return count;
        }
    }
}
