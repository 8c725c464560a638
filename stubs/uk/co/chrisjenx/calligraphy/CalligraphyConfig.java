// Stand-in for Calligraphy's CalligraphyConfig (library not served here): the default font path and
// the view attribute that names a font, read by CalligraphyContextWrapper.
package uk.co.chrisjenx.calligraphy;

public class CalligraphyConfig {
    private static CalligraphyConfig defaultConfig = new Builder().build();

    final String fontPath;
    final int attrId;

    private CalligraphyConfig(Builder builder) {
        fontPath = builder.fontPath;
        attrId = builder.attrId;
    }

    public static void initDefault(CalligraphyConfig config) {
        defaultConfig = config;
    }

    public static CalligraphyConfig get() {
        return defaultConfig;
    }

    public static class Builder {
        private String fontPath;
        private int attrId;

        public Builder setDefaultFontPath(String path) {
            fontPath = path;
            return this;
        }

        public Builder setFontAttrId(int id) {
            attrId = id;
            return this;
        }

        public CalligraphyConfig build() {
            return new CalligraphyConfig(this);
        }
    }
}
