/*
 * The voice assistant's media result for old-time practice (opera) programmes (JSON parsed with Gson): the list of items, each
 * with its title, play link and picture.
 */
package com.cyratra.music.bean;

import java.util.List;

public class OldPracticeMediaBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        private String title;
        private String album;
        private String imageUrl;
        private String imageUrlLarge;
        private String linkUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAlbum() {
            return album;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrlLarge() {
            return imageUrlLarge;
        }

        public void setImageUrlLarge(String imageUrlLarge) {
            this.imageUrlLarge = imageUrlLarge;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
