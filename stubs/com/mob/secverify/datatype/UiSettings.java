// Stand-in for MobTech SecVerify one-tap sign-in (not served by any registry): called members only.
package com.mob.secverify.datatype;

import java.util.HashMap;
import java.util.Map;

/** The authorization page's look, kept as named values (the page itself is never shown here). */
public class UiSettings {
    private final Map<String, Object> values;

    private UiSettings(Map<String, Object> values) {
        this.values = new HashMap<>(values);
    }

    /**
     * The SDK's authorization page uses the values this builder collects. Here build() only copies
     * them into a private map that nothing reads back, so these setters change no behaviour.
     */
    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder setBackgroundImgId(int value) {
            return put("backgroundImgId", value);
        }

        public Builder setImmersiveStatusTextColorBlack(boolean value) {
            return put("immersiveStatusTextColorBlack", value);
        }

        public Builder setImmersiveTheme(boolean value) {
            return put("immersiveTheme", value);
        }

        public Builder setNavCloseImgId(int value) {
            return put("navCloseImgId", value);
        }

        public Builder setLogoHidden(boolean value) {
            return put("logoHidden", value);
        }

        public Builder setLogoWidth(int value) {
            return put("logoWidth", value);
        }

        public Builder setLogoHeight(int value) {
            return put("logoHeight", value);
        }

        public Builder setLogoOffsetY(int value) {
            return put("logoOffsetY", value);
        }

        public Builder setNumberOffsetY(int value) {
            return put("numberOffsetY", value);
        }

        public Builder setNumberSizeId(int value) {
            return put("numberSizeId", value);
        }

        public Builder setNumberColorId(int value) {
            return put("numberColorId", value);
        }

        public Builder setNumberBold(boolean value) {
            return put("numberBold", value);
        }

        public Builder setSloganHidden(boolean value) {
            return put("sloganHidden", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("sloganOffsetY", value);
        }

        public Builder setLoginBtnHidden(boolean value) {
            return put("loginBtnHidden", value);
        }

        public Builder setLoginBtnOffsetY(int value) {
            return put("loginBtnOffsetY", value);
        }

        public Builder setLoginBtnOffsetX(int value) {
            return put("loginBtnOffsetX", value);
        }

        public Builder setLoginBtnOffsetRightX(int value) {
            return put("loginBtnOffsetRightX", value);
        }

        public Builder setLoginBtnHeight(int value) {
            return put("loginBtnHeight", value);
        }

        public Builder setLoginBtnImgId(int value) {
            return put("loginBtnImgId", value);
        }

        public Builder setLoginBtnTextId(int value) {
            return put("loginBtnTextId", value);
        }

        public Builder setLoginBtnTextColorId(int value) {
            return put("loginBtnTextColorId", value);
        }

        public Builder setLoginBtnTextSize(int value) {
            return put("loginBtnTextSize", value);
        }

        public Builder setSwitchAccHidden(boolean value) {
            return put("switchAccHidden", value);
        }

        public Builder setSwitchAccText(String value) {
            return put("switchAccText", value);
        }

        public Builder setSwitchAccOffsetY(int value) {
            return put("switchAccOffsetY", value);
        }

        public Builder setSwitchAccTextSize(int value) {
            return put("switchAccTextSize", value);
        }

        public Builder setSwitchAccColorId(int value) {
            return put("switchAccColorId", value);
        }

        public Builder setCheckboxHidden(boolean value) {
            return put("checkboxHidden", value);
        }

        public Builder setCheckboxDefaultState(boolean value) {
            return put("checkboxDefaultState", value);
        }

        public Builder setCheckboxImgId(int value) {
            return put("checkboxImgId", value);
        }

        public Builder setAgreementOffsetBottomY(int value) {
            return put("agreementOffsetBottomY", value);
        }

        public Builder setAgreementTextSize(int value) {
            return put("agreementTextSize", value);
        }

        public Builder setAgreementColorId(int value) {
            return put("agreementColorId", value);
        }

        public Builder setAgreementTextStart(String value) {
            return put("agreementTextStart", value);
        }

        public Builder setAgreementTextEnd(String value) {
            return put("agreementTextEnd", value);
        }

        public Builder setAgreementCmccText(String value) {
            return put("agreementCmccText", value);
        }

        public Builder setAgreementCuccText(String value) {
            return put("agreementCuccText", value);
        }

        public Builder setAgreementCtccText(String value) {
            return put("agreementCtccText", value);
        }

        public UiSettings build() {
            return new UiSettings(values);
        }

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }
    }
}
