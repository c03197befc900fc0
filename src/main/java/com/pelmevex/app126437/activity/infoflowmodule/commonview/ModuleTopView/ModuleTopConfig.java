/*
 * An immutable set of header settings for a module, built through the nested Builder. Callers
 * chain the setters, which each return the builder, and then call build. build copies the
 * builder's current values into a new config whose fields are final, so later builder changes do
 * not reach configs already built.
 */
package com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView;

/**
 * What a module header shows: the title (hidden when showTitle is 0), and the description text
 * with its link (hidden when descStatus is 0).
 */
public class ModuleTopConfig {
    /**
     * Fields are final and set once in the private constructor; getters only read them.
     */
    private final String title;
    private final int showTitle;
    private final int descStatus;
    private final String descContent;
    private final String descDirect;

    /**
     * Private, so Builder.build is the only way to get an instance.
     */
    private ModuleTopConfig(Builder builder) {
        title = builder.title;
        showTitle = builder.showTitle;
        descStatus = builder.descStatus;
        descContent = builder.descContent;
        descDirect = builder.descDirect;
    }

    public String getTitle() {
        return title;
    }

    public int getShowTitle() {
        return showTitle;
    }

    public int getDescStatus() {
        return descStatus;
    }

    public String getDescContent() {
        return descContent;
    }

    public String getDescDirect() {
        return descDirect;
    }

    public static class Builder {
        /**
         * Builder fields start at Java defaults: null strings and 0 for the flags. An unset
         * showTitle or descStatus is therefore 0, which the class comment treats as hidden.
         */
        private String title;
        private int showTitle;
        private int descStatus;
        private String descContent;
        private String descDirect;

        /**
         * Each setter returns this, so calls can be chained, as in new
         * Builder().setTitle(t).setShowTitle(1).build().
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowTitle(int showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setDescStatus(int descStatus) {
            this.descStatus = descStatus;
            return this;
        }

        public Builder setDescContent(String descContent) {
            this.descContent = descContent;
            return this;
        }

        public Builder setDescDirect(String descDirect) {
            this.descDirect = descDirect;
            return this;
        }

        /**
         * Each call makes a new config from the values at that moment, so one builder can be
         * changed and built again for a second, different config.
         */
        public ModuleTopConfig build() {
            return new ModuleTopConfig(this);
        }
    }
}
