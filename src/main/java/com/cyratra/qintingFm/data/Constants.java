/*
 * Defines the radio API endpoint URLs and the parameter names that match their #{...}
 * placeholders. Every URL is concatenated from BASE_URL once, when the class loads.
 */
package com.cyratra.qintingFm.data;

public class Constants {

    /** The Qingting open API's address: the setting "qingting.api.base" (a system property). */
    public final static String BASE_URL = System.getProperty("qingting.api.base", "http://api.open.qingting.fm");

    /**
     * Client credentials that RequestManager.getAuthorizeInfo sends under the two key names below.
     */
    public final static String Client_ID = "YOUR_CLIENT_ID";
    public final static String Client_Secret = "YOUR_CLIENT_SECRET";

    /**
     * Map keys; each one equals a placeholder name in the URLs, such as client_id in OAuthUrl.
     */
    public final static String Client_ID_key = "client_id";
    public final static String Client_Secret_key = "client_secret";

    public final static String CATEGORY_ID = "category_id";

    public final static String CURPAGE = "curpage";

    public final static String ACCESS_TOKEN = "access_token";

    /**
     * BASE_URL is read only once, so changing the system property after this class loads leaves
     * every URL here unchanged.
     */
    public final static String OAuthUrl = BASE_URL + "/access?&grant_type=client_credentials&client_id=#{client_id}&client_secret=#{client_secret}";

    public final static String GetRadioStationUrl = BASE_URL + "/v6/media/categories/5/#{category_id}?access_token=#{access_token}";

    /**
     * Both channel-list URLs fix pagesize at 30, so curpage counts pages of 30 channels.
     */
    public final static String GetCustomTypeAllRadioUrl = BASE_URL + "/v6/media/categories/#{category_id}/channels/order/0/curpage/#{curpage}/pagesize/30?access_token=#{access_token}";

    public final static String GetTypeAttributeUrl = BASE_URL + "/v6/media/categories/#{category_id}?access_token=#{access_token}";

    public final static String GetTypeFilterAllRadioUrl = BASE_URL + "/v6/media/categories/#{category_id}/channels/order/0/attr/#{attr_id}/curpage/#{curpage}/pagesize/30?access_token=#{access_token}";

    public final static String GetAllTypeUrl = BASE_URL + "/v6/media/categories?access_token=#{access_token}";
}
