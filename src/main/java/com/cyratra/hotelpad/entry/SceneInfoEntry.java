/*
 * Models a scene reply as a tree of plain holders: the outer object has a status code, a redirect
 * flag, a message and one Data. Data holds the scene's own values plus two lists: one of action
 * elements that can each hold a GroupEntity, and one of term elements that can each hold a
 * TimingEntity. Every member is a field with a getter and setter that read or write it directly,
 * with no checks, copying or derived values. The tree therefore holds exactly what was set, and
 * any part never set stays at its Java default: 0, false or null.
 */
package com.cyratra.hotelpad.entry;

import java.util.List;

public class SceneInfoEntry extends BaseEntry{

    /**
     * code, message and data are independent fields; nothing here ties them together, so data may
     * be set or null whatever value code holds.
     */
    private int code;
    private Data data;
    /**
     * The field keeps its underscore, and the isIs_redirect/setIs_redirect pair follows the
     * java.beans rule for a boolean property, so bean-style tools see a property named
     * is_redirect; renaming either the field or the methods changes that property name.
     */
    private boolean is_redirect;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored Data itself, not a copy, and returns null until setData has been called,
     * so callers must check it before reaching into its fields.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public boolean isIs_redirect() {
        return is_redirect;
    }

    public void setIs_redirect(boolean is_redirect) {
        this.is_redirect = is_redirect;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Data is static nested, so it can be created without an outer SceneInfoEntry and keeps no
     * reference back to one; an entry and its Data are linked only through setData.
     */
    public static class Data {

        private String areaId;
        /**
         * created and updated are int here but long in SceneTable, so copying them into SceneTable
         * widens without loss, while copying back needs an explicit narrowing cast that drops the
         * high bits of any value above 2147483647.
         */
        private int created;
        private int executeStatus;
        private int frequency;
        private int isYunBind;
        private String name;
        private String sceneDesc;
        /**
         * Each action element and each term element has its own sceneId field; nothing here keeps
         * those equal to this one, so code that matches children to their scene has to compare
         * them itself.
         */
        private String sceneId;
        private String sceneImg;
        private int sceneTag;
        private int sceneType;
        /**
         * seqNo is only stored; no method here sorts sceneActionEntityList or sceneTermEntityList
         * by it or by the elements' own seqNo, so element order is whatever order the list was
         * given in.
         */
        private int seqNo;
        private int shortId;
        /**
         * status is a primitive int that defaults to 0, while SceneTable.status is an Integer;
         * assigning from SceneTable to here unboxes that Integer, which throws
         * NullPointerException when it is null.
         */
        private int status;
        private int termsRelation;
        private int updated;
        /**
         * Both lists start as null, not as empty lists, so loops over them need a null guard; an
         * empty list and an absent list are two distinct states here.
         */
        private List<SceneActionEntityList> sceneActionEntityList;
        private List<SceneTermEntityList> sceneTermEntityList;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public int getExecuteStatus() {
            return executeStatus;
        }

        public void setExecuteStatus(int executeStatus) {
            this.executeStatus = executeStatus;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public int getIsYunBind() {
            return isYunBind;
        }

        public void setIsYunBind(int isYunBind) {
            this.isYunBind = isYunBind;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSceneDesc() {
            return sceneDesc;
        }

        public void setSceneDesc(String sceneDesc) {
            this.sceneDesc = sceneDesc;
        }

        public String getSceneId() {
            return sceneId;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        public String getSceneImg() {
            return sceneImg;
        }

        public void setSceneImg(String sceneImg) {
            this.sceneImg = sceneImg;
        }

        public int getSceneTag() {
            return sceneTag;
        }

        public void setSceneTag(int sceneTag) {
            this.sceneTag = sceneTag;
        }

        public int getSceneType() {
            return sceneType;
        }

        public void setSceneType(int sceneType) {
            this.sceneType = sceneType;
        }

        public int getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public int getShortId() {
            return shortId;
        }

        public void setShortId(int shortId) {
            this.shortId = shortId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTermsRelation() {
            return termsRelation;
        }

        public void setTermsRelation(int termsRelation) {
            this.termsRelation = termsRelation;
        }

        public int getUpdated() {
            return updated;
        }

        public void setUpdated(int updated) {
            this.updated = updated;
        }

        public List<SceneActionEntityList> getSceneActionEntityList() {
            return sceneActionEntityList;
        }

        /**
         * Stores the caller's list reference as it is, so later adds or removes on that list show
         * through getSceneActionEntityList, and a caller holding the returned list can change the
         * stored contents in place.
         */
        public void setSceneActionEntityList(List<SceneActionEntityList> sceneActionEntityList) {
            this.sceneActionEntityList = sceneActionEntityList;
        }

        public List<SceneTermEntityList> getSceneTermEntityList() {
            return sceneTermEntityList;
        }

        public void setSceneTermEntityList(List<SceneTermEntityList> sceneTermEntityList) {
            this.sceneTermEntityList = sceneTermEntityList;
        }

        /**
         * Each instance is one element of Data's action list, not a list itself, and it may carry
         * one GroupEntity; it is static, so it can be built without any Data.
         */
        public static class SceneActionEntityList {

            private String actionObjectId;
            private int actionType;
            private int actionValue;
            /**
             * Stays null unless set, so an action taken from the list may have no group, and its
             * fields must not be read without a check.
             */
            private GroupEntity groupEntity;
            private int infraredSendCount;
            private String sceneActionId;
            private String sceneId;
            private int seqNo;
            private int shortId;

            public String getActionObjectId() {
                return actionObjectId;
            }

            public void setActionObjectId(String actionObjectId) {
                this.actionObjectId = actionObjectId;
            }

            public int getActionType() {
                return actionType;
            }

            public void setActionType(int actionType) {
                this.actionType = actionType;
            }

            public int getActionValue() {
                return actionValue;
            }

            public void setActionValue(int actionValue) {
                this.actionValue = actionValue;
            }

            public GroupEntity getGroupEntity() {
                return groupEntity;
            }

            public void setGroupEntity(GroupEntity groupEntity) {
                this.groupEntity = groupEntity;
            }

            public int getInfraredSendCount() {
                return infraredSendCount;
            }

            public void setInfraredSendCount(int infraredSendCount) {
                this.infraredSendCount = infraredSendCount;
            }

            public String getSceneActionId() {
                return sceneActionId;
            }

            public void setSceneActionId(String sceneActionId) {
                this.sceneActionId = sceneActionId;
            }

            public String getSceneId() {
                return sceneId;
            }

            public void setSceneId(String sceneId) {
                this.sceneId = sceneId;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public int getShortId() {
                return shortId;
            }

            public void setShortId(int shortId) {
                this.shortId = shortId;
            }

            /**
             * GroupEntity is static although it is nested inside the action element, so it can be
             * created and passed around on its own; it shares field names such as areaId, name and
             * seqNo with Data, but nothing links their values.
             */
            public static class GroupEntity {

                private String areaId;
                private String backImageUrl;
                /**
                 * As in Data, created and updated are int here, so the same
                 * widening-versus-narrowing rule applies when they are copied into long fields.
                 */
                private int created;
                private int deviceCount;
                private String groupId;
                private int groupModeCount;
                private String lastRunGroupModeId;
                private String name;
                private String outlineImageUrl;
                private int seqNo;
                private int status;
                private int switchStatus;
                private int updated;

                public String getAreaId() {
                    return areaId;
                }

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }

                public String getBackImageUrl() {
                    return backImageUrl;
                }

                public void setBackImageUrl(String backImageUrl) {
                    this.backImageUrl = backImageUrl;
                }

                public int getCreated() {
                    return created;
                }

                public void setCreated(int created) {
                    this.created = created;
                }

                public int getDeviceCount() {
                    return deviceCount;
                }

                public void setDeviceCount(int deviceCount) {
                    this.deviceCount = deviceCount;
                }

                public String getGroupId() {
                    return groupId;
                }

                public void setGroupId(String groupId) {
                    this.groupId = groupId;
                }

                public int getGroupModeCount() {
                    return groupModeCount;
                }

                public void setGroupModeCount(int groupModeCount) {
                    this.groupModeCount = groupModeCount;
                }

                public String getLastRunGroupModeId() {
                    return lastRunGroupModeId;
                }

                public void setLastRunGroupModeId(String lastRunGroupModeId) {
                    this.lastRunGroupModeId = lastRunGroupModeId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getOutlineImageUrl() {
                    return outlineImageUrl;
                }

                public void setOutlineImageUrl(String outlineImageUrl) {
                    this.outlineImageUrl = outlineImageUrl;
                }

                public int getSeqNo() {
                    return seqNo;
                }

                public void setSeqNo(int seqNo) {
                    this.seqNo = seqNo;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getSwitchStatus() {
                    return switchStatus;
                }

                public void setSwitchStatus(int switchStatus) {
                    this.switchStatus = switchStatus;
                }

                public int getUpdated() {
                    return updated;
                }

                public void setUpdated(int updated) {
                    this.updated = updated;
                }
            }
        }

        /**
         * Each instance is one element of Data's term list; termObjectId is a plain string and is
         * never checked here against any other id in the tree.
         */
        public static class SceneTermEntityList {

            private String sceneId;
            private String sceneTermId;
            private int seqNo;
            private int shortId;
            private String termObjectId;
            private int termType;
            /**
             * Stays null unless set, so a term may have no timing; check it before reading its
             * fields.
             */
            private TimingEntity timingEntity;

            public String getSceneId() {
                return sceneId;
            }

            public void setSceneId(String sceneId) {
                this.sceneId = sceneId;
            }

            public String getSceneTermId() {
                return sceneTermId;
            }

            public void setSceneTermId(String sceneTermId) {
                this.sceneTermId = sceneTermId;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public int getShortId() {
                return shortId;
            }

            public void setShortId(int shortId) {
                this.shortId = shortId;
            }

            public String getTermObjectId() {
                return termObjectId;
            }

            public void setTermObjectId(String termObjectId) {
                this.termObjectId = termObjectId;
            }

            public int getTermType() {
                return termType;
            }

            public void setTermType(int termType) {
                this.termType = termType;
            }

            public TimingEntity getTimingEntity() {
                return timingEntity;
            }

            public void setTimingEntity(TimingEntity timingEntity) {
                this.timingEntity = timingEntity;
            }

            /**
             * customRepeatRate is a String while repeatType is an int; nothing here parses the one
             * or checks it against the other, so any agreement between them is left to the code
             * that fills or reads them.
             */
            public static class TimingEntity {

                private int created;
                private String customRepeatRate;
                private String objectId;
                private int objectType;
                private int repeatType;
                private int timeZone;
                private String timingId;
                private int triggerTiming;

                public int getCreated() {
                    return created;
                }

                public void setCreated(int created) {
                    this.created = created;
                }

                public String getCustomRepeatRate() {
                    return customRepeatRate;
                }

                public void setCustomRepeatRate(String customRepeatRate) {
                    this.customRepeatRate = customRepeatRate;
                }

                public String getObjectId() {
                    return objectId;
                }

                public void setObjectId(String objectId) {
                    this.objectId = objectId;
                }

                public int getObjectType() {
                    return objectType;
                }

                public void setObjectType(int objectType) {
                    this.objectType = objectType;
                }

                public int getRepeatType() {
                    return repeatType;
                }

                public void setRepeatType(int repeatType) {
                    this.repeatType = repeatType;
                }

                public int getTimeZone() {
                    return timeZone;
                }

                public void setTimeZone(int timeZone) {
                    this.timeZone = timeZone;
                }

                public String getTimingId() {
                    return timingId;
                }

                public void setTimingId(String timingId) {
                    this.timingId = timingId;
                }

                public int getTriggerTiming() {
                    return triggerTiming;
                }

                public void setTriggerTiming(int triggerTiming) {
                    this.triggerTiming = triggerTiming;
                }
            }
        }
    }
}
