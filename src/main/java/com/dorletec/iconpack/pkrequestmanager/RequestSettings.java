/*
 * The fields are package-private so that PkRequestManager reads them directly, and each one keeps
 * its default when its Builder method is never called. The Builder fills one RequestSettings
 * object in place, and build returns that same object, not a copy, so Builder calls made after
 * build still change it.
 */
package com.dorletec.iconpack.pkrequestmanager;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * What an icon request holds and where it goes; made with its Builder.
 */
public class RequestSettings {
    /**
     * Empty by default, so the email opens with no recipient until addEmailAddress runs.
     */
    List<String> emailAddresses = new ArrayList<String>();
    String emailSubject = "";
    String emailPrecontent = "";
    /**
     * Has no default; PkRequestManager writes the request files here, so it must be set before a
     * request is sent.
     */
    String saveLocation;
    String appfilterName = "appfilter.xml";
    Bitmap.CompressFormat compressFormat = PkRequestManager.PNG;
    boolean appendInformation;
    boolean createAppfilter;
    boolean createZip;
    boolean filterDefined;
    /**
     * Size in bytes of the copy buffer used when zipping.
     */
    int byteBuffer = 2048;
    /**
     * Passed to Bitmap.compress, which takes values from 0 to 100.
     */
    int compressQuality = 100;

    public static class Builder {
        private final RequestSettings settings = new RequestSettings();

        public Builder addEmailAddress(String address) {
            // Addresses accumulate in call order, and an address added twice appears twice.
            settings.emailAddresses.add(address);
            return this;
        }

        public Builder emailSubject(String subject) {
            settings.emailSubject = subject;
            return this;
        }

        public Builder emailPrecontent(String precontent) {
            settings.emailPrecontent = precontent;
            return this;
        }

        public Builder saveLocation(String saveLocation) {
            settings.saveLocation = saveLocation;
            return this;
        }

        public Builder appfilterName(String appfilterName) {
            settings.appfilterName = appfilterName;
            return this;
        }

        public Builder compressFormat(Bitmap.CompressFormat compressFormat) {
            settings.compressFormat = compressFormat;
            return this;
        }

        public Builder appendInformation(boolean appendInformation) {
            settings.appendInformation = appendInformation;
            return this;
        }

        public Builder createAppfilter(boolean createAppfilter) {
            settings.createAppfilter = createAppfilter;
            return this;
        }

        public Builder createZip(boolean createZip) {
            settings.createZip = createZip;
            return this;
        }

        public Builder filterDefined(boolean filterDefined) {
            settings.filterDefined = filterDefined;
            return this;
        }

        public Builder byteBuffer(int byteBuffer) {
            settings.byteBuffer = byteBuffer;
            return this;
        }

        public Builder compressQuality(int compressQuality) {
            settings.compressQuality = compressQuality;
            return this;
        }

        public RequestSettings build() {
            return settings;
        }
    }
}
