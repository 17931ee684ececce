/*
 * Stores the authorization result that RequestManager hands over and derives the access token from
 * it. One lazily created instance is shared. getToken only yields a token after OnAuthorizeSuccess
 * has run.
 */
package com.cyratra.qintingFm.data;

import com.cyratra.qintingFm.bean.OAuthBean;

import java.util.List;

public class AuthorizeListenerImp implements RequestManager.AuthorizeListener {

    private static AuthorizeListenerImp instance;
    /**
     * Holds the same list object RequestManager passes in, so RequestManager clearing or refilling
     * that list changes what getToken sees.
     */
    private static List<OAuthBean> mOAthList;
    private String mToken = "";

    private AuthorizeListenerImp(){}

    public static AuthorizeListenerImp getInstance(){

        if (instance == null){
            instance = new AuthorizeListenerImp();
        }
        return instance;
    }

    @Override
    public void OnAuthorizeSuccess(List<OAuthBean> oAuthList) {
        mOAthList = oAuthList;
    }

    @Override
    public void onAuthorizeFailure(Exception e) {

    }

    /**
     * Takes the first entry's token. With no entries it returns the previously cached token, which
     * starts empty.
     */
    public String getToken() {
        if (mOAthList != null && mOAthList.size() > 0){
            mToken = mOAthList.get(0).getAccess_token();
        }
        return mToken;
    }
}
