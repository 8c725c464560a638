/*
 * Gson model for a JSON document with request.files.progressive[].url, video.share_url and
 * video.thumbs["640"]. Gson fills the private fields by reflection, and a missing key leaves its
 * field null. @Expose matters only when Gson is built to exclude fields without it.
 */
package com.peldeza.kola.player.vimeo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VimeoResponse {
    @SerializedName("request") @Expose
    private VimeoRequestData request;

    @SerializedName("video") @Expose
    private VimeoVideo video;

    public VimeoRequestData getRequest() {
        return request;
    }

    public VimeoVideo getVideo() {
        return video;
    }

    public class VimeoVideo {
        @SerializedName("share_url") @Expose
        private String shareUrl;

        @SerializedName("thumbs") @Expose
        private VimeoThumbs thumbs;

        public String getShareUrl() {
            return shareUrl;
        }

        public VimeoThumbs getThumbs() {
            return thumbs;
        }
    }

    public class VimeoThumbs {
        /**
         * "640" is not a valid Java identifier, so SerializedName maps the key onto this field.
         */
        @SerializedName("640") @Expose
        private String thumb640Url;

        public String getThumb640Url() {
            return thumb640Url;
        }
    }

    public class VimeoRequestData {
        @SerializedName("files") @Expose
        private VimeoFiles files;

        public VimeoFiles getFiles() {
            return files;
        }
    }

    public class VimeoProgressive {
        @SerializedName("url") @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public class VimeoFiles {
        /**
         * Each entry carries one direct video URL; the list is null if the key is absent.
         */
        @SerializedName("progressive") @Expose
        private List<VimeoProgressive> progressive;

        public List<VimeoProgressive> getProgressive() {
            return progressive;
        }
    }
}
