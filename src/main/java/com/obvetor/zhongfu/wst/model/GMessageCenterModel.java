/*
 * Carries one page of messages with a separate total count. Each row has an id, title, content,
 * creation time, a read flag, a sub-group number and a bizMeta string that is stored unparsed.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of message-centre entries.
 */
public class GMessageCenterModel {
    /**
     * Null until set; the same list object is stored and returned, with no copying either way.
     */
    private List<GMessageCenterModel.RowsDTO> rows;
    private int total;

    public List<GMessageCenterModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<GMessageCenterModel.RowsDTO> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One row of the page.
     */
    public static class RowsDTO {
        /**
         * bizMeta is kept as one raw string, so any structure inside it has to be parsed by
         * whoever reads it.
         */
        private String bizMeta;
        /**
         * bizSubGroup and readFlag are ints, so an unset value reads as 0; what each number means
         * is not fixed by this class.
         */
        private int bizSubGroup;
        private String content;
        private String createTime;
        private String messageId;
        private int readFlag;
        private String title;

        public String getBizMeta() {
            return bizMeta;
        }

        public void setBizMeta(String bizMeta) {
            this.bizMeta = bizMeta;
        }

        public int getBizSubGroup() {
            return bizSubGroup;
        }

        public void setBizSubGroup(int bizSubGroup) {
            this.bizSubGroup = bizSubGroup;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public int getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(int readFlag) {
            // Changing readFlag through this setter only alters this object; nothing here sends
            // the change anywhere.
            this.readFlag = readFlag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
