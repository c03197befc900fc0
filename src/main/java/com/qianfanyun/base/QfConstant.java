package com.qianfanyun.base;

/** Constants shared by the library's pickers. */
public class QfConstant {

    /** The picture picker's options (PictureSelector.source / scene / style). */
    public static class Select {

        /** Who opened the picker. */
        public static class Source {
            public static final int PUBLISH = 1;
        }

        /** What the picked files are for. */
        public static class Scene {
            public static final int PUBLISH = 1;
        }

        /** The picker's look. */
        public static class Style {
            public static final int DEFAULT = 0;
        }
    }

    /** The map address picker's options. */
    public static class MapAddress {

        /** What the address is for. */
        public static class Type {
            public static final int FORUM = 1;
        }
    }
}
