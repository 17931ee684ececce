/*
 * The pay server's list of online-music plans ({"t":{"meals":[{"duration":..,"money":..}]}}), read with Gson.
 */
package com.cyratra.music.huateng.onlinemusic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MealInfo {
    private T t;

    public T getT() {
        return t;
    }

    public static class T {
        private List<Meals> meals;

        public List<Meals> getMeals() {
            return meals;
        }

        public static class Meals {
            @SerializedName("duration")
            private int year;
            private int money;

            public int getYear() {
                return year;
            }

            public int getMoney() {
                return money;
            }
        }
    }
}
