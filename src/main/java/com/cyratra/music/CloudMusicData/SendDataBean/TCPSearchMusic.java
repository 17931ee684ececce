package com.cyratra.music.CloudMusicData.SendDataBean;

import java.io.Serializable;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class TCPSearchMusic implements Serializable {
}
