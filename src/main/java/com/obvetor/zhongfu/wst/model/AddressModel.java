/*
 * Models a region tree that is at most three typed levels deep. AddressModel holds ChildrenDTO
 * nodes, and these hold ChildrenDTO2 nodes, whose children list is untyped, so typed nesting stops
 * there. Each level carries the same code, level, name, parent code and selection flag. The
 * setters store the references they are given, so a list passed to setChildren stays shared with
 * the caller.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

public class AddressModel {
    /**
     * May be null until set, and nothing in the class fills it.
     */
    private List<ChildrenDTO> children;

    private String regionCode;

    /**
     * A plain int that reads 0 until it is set.
     */
    private int regionLevel;

    private String regionName;

    private String regionParentCode;
    /**
     * Starts false. With bean naming, the accessors form a property called "select" rather than
     * "isSelect".
     */
    private boolean isSelect;

    public String getRegionName() {
        return regionName;
    }

    public int getRegionLevel() {
        return regionLevel;
    }

    public List<ChildrenDTO> getChildren() {
        return children;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionParentCode() {
        return regionParentCode;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChildren(List<ChildrenDTO> children) {
        this.children = children;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionLevel(int regionLevel) {
        this.regionLevel = regionLevel;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionParentCode(String regionParentCode) {
        this.regionParentCode = regionParentCode;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Being static, it can be created without an AddressModel instance. It has the same fields as
     * its parent, except that children are typed as ChildrenDTO2.
     */
    public static class ChildrenDTO {
        private List<ChildrenDTO2> children;


        private String regionCode;


        private int regionLevel;

        private String regionName;

        private String regionParentCode;
        /**
         * Kept per node, so selecting a child does not change the flag on its parent.
         */
        private boolean isSelect;

        public List<ChildrenDTO2> getChildren() {
            return children;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public int getRegionLevel() {
            return regionLevel;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getRegionParentCode() {
            return regionParentCode;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setChildren(List<ChildrenDTO2> children) {
            this.children = children;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public void setRegionLevel(int regionLevel) {
            this.regionLevel = regionLevel;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setRegionParentCode(String regionParentCode) {
            this.regionParentCode = regionParentCode;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * The deepest typed level. Its children list is List<?>, so elements can be read only as
         * Object, and callers cannot add anything but null.
         */
        public static class ChildrenDTO2 {
            private List<?> children;
            private String regionCode;
            private int regionLevel;
            private String regionName;
            private String regionParentCode;
            private boolean isSelect;

            public List<?> getChildren() {
                return children;
            }

            public String getRegionCode() {
                return regionCode;
            }

            public int getRegionLevel() {
                return regionLevel;
            }

            public String getRegionName() {
                return regionName;
            }

            public String getRegionParentCode() {
                return regionParentCode;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Accepts a list of any element type, and that list is stored as given.
             */
            public void setChildren(List<?> children) {
                this.children = children;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public void setRegionLevel(int regionLevel) {
                this.regionLevel = regionLevel;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public void setRegionParentCode(String regionParentCode) {
                this.regionParentCode = regionParentCode;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }

    }
}
