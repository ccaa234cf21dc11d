/* Stand-in for the AdView mediation SDK, the host that loads the com.galribex adapters, which can't
 * be had here: it keeps what the app gives it for each ad key, runs adapters and hands their
 * reports to the app. */
package com.galribex;

import android.content.Context;

public class InitConfiguration {

    public enum UpdateMode {
        EVERYTIME
    }

    public enum BannerSwitcher {
        CANCLOSED
    }

    public enum RunMode {
        NORMAL
    }

    private final UpdateMode updateMode;
    private final BannerSwitcher bannerSwitcher;
    private final RunMode runMode;

    private InitConfiguration(Builder builder) {
        updateMode = builder.updateMode;
        bannerSwitcher = builder.bannerSwitcher;
        runMode = builder.runMode;
    }

    public static class Builder {
        private UpdateMode updateMode;
        private BannerSwitcher bannerSwitcher;
        private RunMode runMode;

        public Builder(Context context) {
        }

        public Builder setUpdateMode(UpdateMode updateMode) {
            this.updateMode = updateMode;
            return this;
        }

        public Builder setBannerCloseble(BannerSwitcher bannerSwitcher) {
            this.bannerSwitcher = bannerSwitcher;
            return this;
        }

        public Builder setRunMode(RunMode runMode) {
            this.runMode = runMode;
            return this;
        }

        public InitConfiguration build() {
            return new InitConfiguration(this);
        }
    }
}
