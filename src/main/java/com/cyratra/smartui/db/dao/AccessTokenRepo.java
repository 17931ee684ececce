/*
 * Singleton repository for stored vendor access tokens, keyed by vendor id and backed by greenDAO
 * through the shared DaoManager session. isAuth tells whether a vendor has an authorised stored
 * token, getAuthorise returns the newest token, and deleteById removes a vendor's scenes, then its
 * appliances, then its token.
 */
package com.cyratra.smartui.db.dao;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.AccessToken;
import com.cyratra.music.bean.AccessTokenDao;

import java.util.List;

public class AccessTokenRepo extends BaseDao<AccessToken, String> {
    private static final String TAG = AccessTokenRepo.class.getName();

    private AccessTokenDao accessTokenDao;
    private ApplianceRepo applianceRepo;
    private SmartSceneRepo sceneRepo;


    @Override
    protected boolean hasKey(AccessToken data) {
        // Vendor id is the primary key here, so a token exists when loading by its vendor id
        // returns a row.
        return null != accessTokenDao.load(data.getVendorId());
    }



    private AccessTokenRepo() {
        DaoManager daoManager = DaoManager.getInstance(MusicApplication.getInstance());
        this.accessTokenDao = daoManager.getDaoSession().getAccessTokenDao();
        init(this.accessTokenDao);
        // The other repositories are fetched here so deleteById can reach them; constructing this
        // singleton therefore also creates theirs.
        applianceRepo = ApplianceRepo.getInstance();
        sceneRepo = SmartSceneRepo.getInstance();

    }

    public boolean isAuth(AccessToken token) {
        if (token != null) {
            // Checks the stored row for the same vendor id with IsAuth true; the passed token's
            // own flag is not consulted, and a null token is simply not authorised.
            token = accessTokenDao.queryBuilder()
                    .where(AccessTokenDao.Properties.VendorId.eq(token.getVendorId()),
                            AccessTokenDao.Properties.IsAuth.eq(true)).unique();
            if (token != null) {
                return true;
            }
        }
        return false;
    }

    private static volatile AccessTokenRepo instance;

    public static AccessTokenRepo getInstance() {
        // Double-checked locking: the outer check skips the lock once created, the inner one stops
        // two threads that both passed the first check from constructing twice.
        if (instance == null) {
            synchronized (AccessTokenRepo.class) {
                if (instance == null) {
                    instance = new AccessTokenRepo();
                }
            }
        }
        return instance;
    }

    public AccessToken getAuthorise() {
        // Sorted by Create_time descending, so the first element is the most recently created
        // token; authorisation is not filtered, and an empty table gives null.
        List<AccessToken> tokenList = accessTokenDao
                .queryBuilder()
                .orderDesc(AccessTokenDao.Properties.Create_time)
                .list();
        if (tokenList != null && tokenList.size() > 0) {
            return tokenList.get(0);
        }
        return null;
    }

    public void deleteById(String vendorId) {
        // A null or empty vendor id deletes nothing in any of the three tables.
        if (!TextUtils.isEmpty(vendorId)) {
            Log.d(TAG, "deleteById");
            this.sceneRepo.deleteByVendorId(vendorId);
            this.applianceRepo.deleteByVendorId(vendorId);
            this.accessTokenDao.deleteByKey(vendorId);

        }
    }

    public AccessToken getTokenByVendorId(String vendorId) {
         // Returns null when no token has this vendor id.
         return accessTokenDao.load(vendorId);
    }
}
