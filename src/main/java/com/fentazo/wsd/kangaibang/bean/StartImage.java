/*
 * Holds an image string Img and a nested ExtraBean of six strings. The getters return the stored
 * references, and getExtra returns null until setExtra runs, so reading ExtraBean fields through
 * it needs a null check.
 */
package com.fentazo.wsd.kangaibang.bean;

public class StartImage {

    private ExtraBean Extra;
    private String Img;

    public ExtraBean getExtra() {
        return Extra;
    }

    public void setExtra(ExtraBean Extra) {
        this.Extra = Extra;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    /**
     * ExtraBean has the same six string fields as circle.Extra but is a separate type, so an
     * instance of one cannot be assigned to the other; converting between them means copying field
     * by field.
     */
    public static class ExtraBean {

        private String ContentId;
        private String ImageUrl;
        private String Source;
        private String Text;
        private String Title;
        private String TopicId;

        public String getContentId() {
            return ContentId;
        }

        public void setContentId(String ContentId) {
            this.ContentId = ContentId;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String Source) {
            this.Source = Source;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTopicId() {
            return TopicId;
        }

        public void setTopicId(String TopicId) {
            this.TopicId = TopicId;
        }
    }
}
