/*
 * Holds a discovery exchange: access token, open uid and the list of found appliances. The token
 * and uid setters return the instance for chaining; the list setter returns void, so it must come
 * last in a chain.
 */
package com.cyratra.smartserver.model;

import com.cyratra.music.bean.Appliance;

import java.util.List;

public class DiscoverPayload {
    private String accessToken;
    private String openUid;
    private List<Appliance> discoveredAppliances;


    public String getAccessToken() {
        return accessToken;
    }

    public DiscoverPayload setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getOpenUid() {
        return openUid;
    }

    public DiscoverPayload setOpenUid(String openUid) {
        this.openUid = openUid;
        return this;
    }

    public List<Appliance> getDiscoveredAppliances() {
        return discoveredAppliances;
    }

    public void setDiscoveredAppliances(List<Appliance> discoveredAppliances) {
        // Stores the caller's list itself, not a copy.
        this.discoveredAppliances = discoveredAppliances;
    }

    @Override
    public String toString() {
        // Null fields print as the text null rather than failing.
        return "DiscoverPayload{" + "accessToken='" + accessToken + '\''
                + ", openUid='" + openUid + '\'' + ", discoveredAppliances="
                + discoveredAppliances + '}';
    }
}
