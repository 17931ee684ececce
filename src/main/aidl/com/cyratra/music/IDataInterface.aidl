// 数据服务 (com.cyratra.music_Action_Data)
package com.cyratra.music;

import com.cyratra.music.IDataInterfaceCallback;

interface IDataInterface {
    void register(IDataInterfaceCallback callback);
}
