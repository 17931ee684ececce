/*
 * Stores HotelPad rows through a generated DAO and treats the name as a row's identity: existence
 * checks, lookups and icon updates all query by name. The singleton takes the DAO from the
 * DaoManager session when the class loads and hands it to BaseDao through init. updateHotelPadIcon
 * links the two data models by matching a group mode's modeName to a pad's name.
 */
package com.cyratra.hotelpad.db;

import com.cyratra.hotelpad.entry.GroupModeTable;
import com.cyratra.hotelpad.entry.Icon;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.HotelPad;
import com.cyratra.music.bean.HotelPadDao;
import com.cyratra.smartui.db.dao.BaseDao;
import com.cyratra.smartui.db.dao.DaoManager;

import java.util.List;

public class HotelPadRepo extends BaseDao<HotelPad, Long> {

    private static final String TAG = HotelPadRepo.class.getName();

    private static final HotelPadRepo instance = new HotelPadRepo();

    private HotelPadDao hotelPadDao = null;

    private HotelPadRepo() {
        DaoManager manager = DaoManager.getInstance(MusicApplication.getInstance());
        hotelPadDao = manager.getDaoSession().getHotelPadDao();
        init(hotelPadDao);
    }

    public static HotelPadRepo getInstance() {
        return instance;
    }

    /**
     * 获取HotelPad
     * @return
     */
    public List<HotelPad> getHotelPads() {
        List<HotelPad> list = hotelPadDao.loadAll();
        return list;
    }

    /**
     * 按名称判断是否已存在
     */
    public boolean isExist(HotelPad pad) {
        // A null result means no row has this name.
        HotelPad mHotelPad = hotelPadDao.queryBuilder().where(HotelPadDao.Properties.Name.eq(pad.getName())).unique();
        return mHotelPad != null;
    }

    /**
     * 添加HotelPad
     *
     * @param pad
     */
    public void addHotelPad(HotelPad pad) {
        // Inserts only when no row with the same name exists, so a duplicate name is skipped
        // without replacing the stored row.
        if (!isExist(pad)) {
            hotelPadDao.insert(pad);
        }
    }

    /**
     * 清除数据
     */
    public void clearData() {
        if (hotelPadDao != null) {
            hotelPadDao.deleteAll();
        }
    }

    /**
     * Uses the same name lookup as isExist, so for BaseDao two pads with equal names count as the
     * same key.
     */
    @Override
    protected boolean hasKey(HotelPad data) {
        HotelPad pad = hotelPadDao.queryBuilder().where(HotelPadDao.Properties.Name.eq(data.getName())).unique();
        return pad != null;
    }

    /**
     * 通过名称查找HotelPad
     * @param name
     * @return
     */
    public HotelPad findHotelPadForName(String name) {
        HotelPad pad = hotelPadDao.queryBuilder().where(HotelPadDao.Properties.Name.eq(name)).unique();
        return pad;
    }

    /**
     * 修改图标
     * @param modeData
     * @param icon
     */
    public void updateHotelPadIcon(GroupModeTable modeData, Icon icon) {
        // Does nothing when either argument is null, the mode name is empty, or no pad has that
        // name. Otherwise it stores the icon's resource name, such as "hotpad_icon_05", in the pad
        // and updates the row.
        if (modeData != null && icon != null) {
            String modeName = modeData.modeName;
            if (!TextUtils.isEmpty(modeName)) {
                HotelPad pad = findHotelPadForName(modeName);
                if (pad != null) {
                    pad.setIcon(icon.getResId());
                    hotelPadDao.update(pad);
                }
            }
        }
    }
}
