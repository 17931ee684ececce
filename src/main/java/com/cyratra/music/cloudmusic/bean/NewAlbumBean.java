package com.cyratra.music.cloudmusic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class NewAlbumBean implements Serializable {
    public PlazeAlbumListBean plaze_album_list;

    public PlazeAlbumListBean getPlaze_album_list() {
        return plaze_album_list;
    }

    public void setPlaze_album_list(PlazeAlbumListBean plaze_album_list) {
        this.plaze_album_list = plaze_album_list;
    }

    public static class PlazeAlbumListBean implements Serializable {
        public RMBean RM;

        public RMBean getRM() {
            return RM;
        }

        public void setRM(RMBean RM) {
            this.RM = RM;
        }

        public static class RMBean implements Serializable {
            public AlbumListBean album_list;

            public AlbumListBean getAlbum_list() {
                return album_list;
            }

            public void setAlbum_list(AlbumListBean album_list) {
                this.album_list = album_list;
            }

            public static class AlbumListBean implements Serializable {
                public List<ListBean> list;

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                public static class ListBean implements Serializable {
                    public String title;
                    public String author;
                    public String publishtime;
                    public String pic_big;
                    public String album_id;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getAuthor() {
                        return author;
                    }

                    public void setAuthor(String author) {
                        this.author = author;
                    }

                    public String getPublishtime() {
                        return publishtime;
                    }

                    public void setPublishtime(String publishtime) {
                        this.publishtime = publishtime;
                    }

                    public String getPic_big() {
                        return pic_big;
                    }

                    public void setPic_big(String pic_big) {
                        this.pic_big = pic_big;
                    }

                    public String getAlbum_id() {
                        return album_id;
                    }

                    public void setAlbum_id(String album_id) {
                        this.album_id = album_id;
                    }
                }
            }
        }
    }
}
