package com.cyratra.music.folder.bean;

import java.util.List;

/**
 * 网络文件夹音乐列表的 JSON 应答（GsonUtil 解析）：data 为每首歌的文件路径和名称。
 */
public class NetMusicInfo {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String filePath;
        private String musicName;

        public String getFilePath() {
            return filePath;
        }

        public String getMusicName() {
            return musicName;
        }
    }
}
