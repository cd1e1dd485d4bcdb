// Stand-in for the CityPickerView library (com.lljjcoder): options of the city picker.
package com.lljjcoder.citywheel;

public class CityConfig {
    /** Province, city and district are picked (the only kind this stand-in offers). */
    public enum WheelType {
        PRO_CITY_DIS
    }

    private final String title;
    private final int visibleItems;
    private final int itemLayout;
    private final int itemTextViewId;
    private final String lineColor;

    private CityConfig(Builder b) {
        title = b.title;
        visibleItems = b.visibleItems;
        itemLayout = b.itemLayout;
        itemTextViewId = b.itemTextViewId;
        lineColor = b.lineColor;
    }

    public String getTitle() {
        return title;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public int getCustomItemLayout() {
        return itemLayout;
    }

    public int getCustomItemTextViewId() {
        return itemTextViewId;
    }

    public String getLineColor() {
        return lineColor;
    }

    public static class Builder {
        private String title = "选择地区";
        private int visibleItems = 5;
        private int itemLayout;
        private int itemTextViewId;
        private String lineColor = "#C7C7C7";

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * The type is ignored, so the picker always shows province, city and district; the
         * library's builder also offers province-only and province-city pickers.
         */
        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItems = count;
            return this;
        }

        /** Wheel cosmetics of the original (cyclic wheels, line height, Hong Kong/Macao/Taiwan); lists here. */
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder setLineHeigh(int height) {
            return this;
        }

        public Builder setShowGAT(boolean show) {
            return this;
        }

        public Builder setCustomItemLayout(int layoutId) {
            this.itemLayout = layoutId;
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            this.itemTextViewId = textViewId;
            return this;
        }

        /** Colour of the selected row's highlight, e.g. "#03a9f4". */
        public Builder setLineColor(String color) {
            this.lineColor = color;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
