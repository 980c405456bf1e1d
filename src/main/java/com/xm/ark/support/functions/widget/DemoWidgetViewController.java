package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.support.R;

import unnamed.AdStringUtils;

@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {

    private static DemoWidgetViewController instance;
    private Context context;

    private WidgetData widgetData;


    private DemoWidgetViewController(Context context) {
        this.context = context;
    }

    public static IWidgetViewGenerator getGenerator(Context context) {
        return getInstance(context);
    }

    public static IWidgetUpdater getWidgetUpdater(Context context) {
        return getInstance(context);
    }

    private static BaseWidgetView getInstance(Context context) {
        if (instance == null) {
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_cus_widget_2;
    }

    @Override
    protected void bindViews(RemoteViews rv) {
        if (widgetData == null) {
            widgetData = new Builder()
                    .icon1Res(R.mipmap.energy_bottle)
                    .icon2Res(R.mipmap.icon_jindou)
                    .part1Title(StringDecoder.decode(""))
                    .part2Title(StringDecoder.decode(""))
                    .temp1(StringDecoder.decode(""))
                    .temp2(StringDecoder.decode(""))
                    .weather1(StringDecoder.decode(""))
                    .weather2(StringDecoder.decode(""))
                    .air(StringDecoder.decode(""))
                    .build();
        }
        rv.setTextViewText(R.id.tv_title_1, widgetData.part1Title);
        rv.setTextViewText(R.id.tv_title_2, widgetData.part2Title);
        rv.setImageViewResource(R.id.iv_part_1, widgetData.icon1Res);
        rv.setImageViewResource(R.id.iv_part_2, widgetData.icon2Res);
        rv.setTextViewText(R.id.tv_temp_1, widgetData.temp1);
        rv.setTextViewText(R.id.tv_weather_1, widgetData.weather1);
        rv.setTextViewText(R.id.tv_temp_2, widgetData.temp2);
        rv.setTextViewText(R.id.tv_weather_2, widgetData.weather2);
        rv.setTextViewText(R.id.tv_air, widgetData.air);
        PendingIntent pendingIntent = generateDefaultClickPendingIntent(context);
        rv.setOnClickPendingIntent(R.id.fl_root, pendingIntent);
    }

    @Override
    public void onEnable(Context context, int appWidgetId) {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onDisable(Context context, int appWidgetId) {
        Logger.logMessage("", "");
    }

    @Override
    public void updateWidget(Object data) {
        widgetData = (WidgetData) data;
        notifyWidgetDataChange(context);
    }


    public static class WidgetData {

        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;
        private int icon1Res;
        private int icon2Res;


        WidgetData(Builder builder) {
            part1Title = builder.part1Title;
            part2Title = builder.part2Title;
            temp1 = builder.temp1;
            temp2 = builder.temp2;
            weather1 = builder.weather1;
            weather2 = builder.weather2;
            air = builder.air;
            icon1Res = builder.icon1Res;
            icon2Res = builder.icon2Res;
        }
    }


    /**
     * {@code WidgetData} builder static inner class.
     */
    public static final class Builder {
        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;
        private int icon1Res;
        private int icon2Res;

        public Builder() {
        }

        /**
         * Sets the {@code part1Title} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param part1Title the {@code part1Title} to set
         * @return a reference to this Builder
         */
        public Builder part1Title(String part1Title) {
            this.part1Title = part1Title;
            return this;
        }

        /**
         * Sets the {@code part2Title} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param part2Title the {@code part2Title} to set
         * @return a reference to this Builder
         */
        public Builder part2Title(String part2Title) {
            this.part2Title = part2Title;
            return this;
        }

        /**
         * Sets the {@code temp1} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param temp1 the {@code temp1} to set
         * @return a reference to this Builder
         */
        public Builder temp1(String temp1) {
            this.temp1 = temp1;
            return this;
        }

        /**
         * Sets the {@code temp2} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param temp2 the {@code temp2} to set
         * @return a reference to this Builder
         */
        public Builder temp2(String temp2) {
            this.temp2 = temp2;
            return this;
        }

        /**
         * Sets the {@code weather1} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param weather1 the {@code weather1} to set
         * @return a reference to this Builder
         */
        public Builder weather1(String weather1) {
            this.weather1 = weather1;
            return this;
        }

        /**
         * Sets the {@code weather2} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param weather2 the {@code weather2} to set
         * @return a reference to this Builder
         */
        public Builder weather2(String weather2) {
            this.weather2 = weather2;
            return this;
        }

        /**
         * Sets the {@code air} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param air the {@code air} to set
         * @return a reference to this Builder
         */
        public Builder air(String air) {
            this.air = air;
            return this;
        }

        /**
         * Sets the {@code icon1Res} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param icon1Res the {@code icon1Res} to set
         * @return a reference to this Builder
         */
        public Builder icon1Res(int icon1Res) {
            this.icon1Res = icon1Res;
            return this;
        }

        /**
         * Sets the {@code icon2Res} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param icon2Res the {@code icon2Res} to set
         * @return a reference to this Builder
         */
        public Builder icon2Res(int icon2Res) {
            this.icon2Res = icon2Res;
            return this;
        }

        /**
         * Returns a {@code WidgetData} built from the parameters previously set.
         *
         * @return a {@code WidgetData} built with parameters of this {@code Builder}
         */
        public WidgetData build() {
            return new WidgetData(this);
        }
    }
}
