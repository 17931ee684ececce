/*
 * (Settings copy of yz_migumusic.view.renew.bean.SetMealBean, for settings.newSetting.renew.) The renew service's meal list reply (getMeal): t holds the yearly list price and the meals on
 * offer, each with its price in fen.
 */
package com.cyratra.settings.newSetting.renew.bean;

import java.util.List;

public class SetMealBean {
    private String resultCode;
    private String resultMsg;
    private TBean t;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public TBean getT() {
        return t;
    }

    public static class TBean {
        private Integer price;
        private List<MealsBean> meals;

        public Integer getPrice() {
            return price;
        }

        public List<MealsBean> getMeals() {
            return meals;
        }
    }

    public static class MealsBean {
        private String duration;
        private Integer money;

        public String getDuration() {
            return duration;
        }

        public Integer getMoney() {
            return money;
        }
    }
}
