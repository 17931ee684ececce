/*
 * Request body asking the hotel cloud for the long socket address of this client.
 */
package com.cyratra.hotelpad.entry;

public class HostEntry {
    private String clientId;
    private String token;
    private String clientType;

    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getClientType() { return clientType; }
    public void setClientType(String clientType) { this.clientType = clientType; }
}
