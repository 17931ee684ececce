/*
 * Declares one query callback taking a type, an appliance and originType.
 */
package com.cyratra.smart.service;

import com.cyratra.music.bean.Appliance;

public interface QueryHandler {
    void query(String type, Appliance appliance, String originType);
}
