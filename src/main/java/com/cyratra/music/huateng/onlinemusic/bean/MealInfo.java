/*
 * The pay server's list of online-music plans ({"t":{"meals":[{"year":..,"money":..}]}}), read with Gson.
 */
package com.cyratra.music.huateng.onlinemusic.bean;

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
