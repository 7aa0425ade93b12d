/*
 * Serializable record of one collected message, holding the collect, user and source ids, the
 * source type, the add time and the content. It has plain getters and setters and a toString for
 * logging.
 */
package com.app.letter.message;

import java.io.Serializable;

public class MsgCollectResult implements Serializable {
        /**
         * A fixed serialVersionUID keeps older serialized forms readable as long as the field
         * layout stays compatible.
         */
        private static final long serialVersionUID = -1;

        private String collect_id;
        private String uid;
        private int source_type;
        private String source_id;
        private long addtime;
        private String content;

        public long getAddtime() {
            return addtime;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public String getContent() {
            return content;
        }

        public String getSource_id() {
            return source_id;
        }

        public int getSource_type() {
            return source_type;
        }

        public String getUid() {
            return uid;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public void setSource_type(int source_type) {
            this.source_type = source_type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            // Produces for example Result{collect_id='a', uid='b', source_type=1, source_id='c',
            // addtime=5, content='d'}; a null string prints as 'null' inside the quotes.
            return new StringBuilder("Result{").append("collect_id='").append(collect_id).append('\'').append(", uid='").append(uid).append('\'').append(", source_type=").append(source_type).append(", source_id='").append(source_id).append('\'').append(", addtime=").append(addtime).append(", content='").append(content).append('\'').append('}').toString();
        }
    }
