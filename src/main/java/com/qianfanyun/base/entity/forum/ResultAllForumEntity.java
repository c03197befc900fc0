/*
 * Nests the all-boards answer: DataEntity holds ForumsEntity, whose subforum list holds
 * SubforumEntity entries, each with a board id and a favourite flag.
 */
package com.qianfanyun.base.entity.forum;

import java.util.List;

/**
 * All boards: parent forums with their sub-forums.
 */
public class ResultAllForumEntity {
    public static class DataEntity {
        public static class ForumsEntity {
            /**
             * Stays null until it is set, so callers must check it before iterating.
             */
            private List<SubforumEntity> subforum;

            public List<SubforumEntity> getSubforum() {
                return subforum;
            }

            public void setSubforum(List<SubforumEntity> subforum) {
                this.subforum = subforum;
            }

            public static class SubforumEntity {
                /**
                 * The board id is a String here, unlike the int fid in Params, so it has to be
                 * compared as text.
                 */
                private String fid;
                /**
                 * An int flag that reads 0 when the data leaves it out.
                 */
                private int isfavor;

                public String getFid() {
                    return fid;
                }

                public void setFid(String fid) {
                    this.fid = fid;
                }

                public int getIsfavor() {
                    return isfavor;
                }

                public void setIsfavor(int isfavor) {
                    this.isfavor = isfavor;
                }
            }
        }
    }
}
