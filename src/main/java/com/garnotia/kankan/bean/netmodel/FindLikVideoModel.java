/*
 * Gson model of a channel's game feed, read by FindChidFragment through getData().getGames(). Each
 * GamesEntity holds one game's strings and counters plus nested crew, material and scene objects.
 * MaterialEntity holds a poster and a url with an hls field, and SceneEntity reuses that type.
 * Every level can be null when the JSON lacks it, which is why the fragment checks data and games
 * before use.
 */
package com.garnotia.kankan.bean.netmodel;

import java.util.List;

/**
 * 频道作品流：{code, data:{games:[...]}}。
 */
public class FindLikVideoModel extends BaseModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Null when the reply has no games key; FindChidFragment then keeps its current list.
         */
        private List<GamesEntity> games;

        public List<GamesEntity> getGames() {
            return games;
        }

        public static class GamesEntity {
            private String id;
            private String type;
            private String title;
            private String cover;
            /** "on" 表示预告 */
            private String isTrailer;
            /**
             * These counts are kept as the Strings the server sent and are not parsed as numbers.
             */
            private String likeNum;
            private String forwardNum;
            private String pitchCoin;
            /**
             * unlockCount and isSub are ints and default to 0 when absent.
             */
            private int unlockCount;
            private int isSub;
            /**
             * One entry per crew member; the list is null if the key is missing.
             */
            private List<CrewEntity> crew;
            private MaterialEntity material;
            private SceneEntity scene;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getIsTrailer() {
                return isTrailer;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public String getForwardNum() {
                return forwardNum;
            }

            public String getPitchCoin() {
                return pitchCoin;
            }

            public int getUnlockCount() {
                return unlockCount;
            }

            public int getIsSub() {
                return isSub;
            }

            public List<CrewEntity> getCrew() {
                return crew;
            }

            public MaterialEntity getMaterial() {
                return material;
            }

            public SceneEntity getScene() {
                return scene;
            }

            public static class CrewEntity {
                private String userId;
                private String avatar;
                private String nickname;
                private int userType;
                /**
                 * Integer codes for the member, read with no further meaning attached here.
                 */
                private List<Integer> funcCodeList;

                public String getUserId() {
                    return userId;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public int getUserType() {
                    return userType;
                }

                public List<Integer> getFuncCodeList() {
                    return funcCodeList;
                }
            }

            /** material{poster, url{hls}}；scene.material 只有 poster。 */
            public static class MaterialEntity {
                private String poster;
                /**
                 * Null when the material carries no url object.
                 */
                private UrlEntity url;

                public String getPoster() {
                    return poster;
                }

                public UrlEntity getUrl() {
                    return url;
                }

                /**
                 * Only the hls address is read from the url object.
                 */
                public static class UrlEntity {
                    private String hls;

                    public String getHls() {
                        return hls;
                    }
                }
            }

            public static class SceneEntity {
                /**
                 * The same MaterialEntity type is reused here, so getUrl() on a scene's material
                 * returns null whenever no url is sent.
                 */
                private MaterialEntity material;

                public MaterialEntity getMaterial() {
                    return material;
                }
            }
        }
    }
}
