// Stand-in for MoPub's view binder: the ids of the ad layout's views.
package com.mopub.nativeads;

/**
 * Binds only two ids, fewer than the real builder offers.
 */
public class ViewBinder {
    final int layoutId;
    int privacyInformationIconImageId;
    int callToActionId;

    private ViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final ViewBinder binder;

        public Builder(int layoutId) {
            binder = new ViewBinder(layoutId);
        }

        public Builder privacyInformationIconImageId(int id) {
            binder.privacyInformationIconImageId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            binder.callToActionId = id;
            return this;
        }

        public ViewBinder build() {
            return binder;
        }
    }
}
