/*
 * Binds a weekly forecast row and provides a RecyclerView decoration that draws over the rows. The
 * decoration draws thin vertical dividers between visible rows and two smooth lines through the
 * daily highs and lows, each point marked with a ringed dot. It converts every temperature to a
 * vertical pixel position once, in its constructor, from the array it is given. On each draw pass
 * it maps visible children to adapter positions, takes each child's horizontal centre as x, and
 * joins the points in child order. New data therefore needs a new decoration.
 */
package com.renteto.feature.content.weather.vh;



import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.feature.content.vh.BindTag;
import com.renteto.feature.content.weather.WeatherValueFmt;
import com.renteto.feature.content.weather.bean.Weather;
import com.renteto.infra.ui.ThemeManager;

import app.config2.AppConfigHolder;
import app.config2.LocaleManager;
import app.config2.AppConfigHolder;
import app.config2.LocaleManager;

import feed.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WeatherWeeklyItemVH extends BaseViewHolder {
    public static final BindTag<WeatherWeeklyItemVH, Weather.Day> TAG = new BindTag<>(R.layout.weather_weekly_item, WeatherWeeklyItemVH::new, WeatherWeeklyItemVH::setData);
    public TextView day = (TextView)this.findViewById(R.id.day);
    public TextView date = (TextView)this.findViewById(R.id.date);
    public TextView rain = (TextView)this.findViewById(R.id.rain);
    public TextView tempMin = (TextView)this.findViewById(R.id.temp_min);
    public TextView tempMax = (TextView)this.findViewById(R.id.temp_max);
    public ImageView icon = (ImageView)this.findViewById(R.id.icon);

    public WeatherWeeklyItemVH(View view) {
        super(view);
    }

    public void setData(Weather.Day item) {
        TextView dayView = this.day;
        String label;
        if (item.isToday()) {
            label = this.getContext().getString(R.string.today);
        } else {
            label = AppConfigHolder.Companion.getInstance().formats.dayFormat.format(item.calendar);
        }

        // The label is upper-cased with the app's locale, so both the "today" string and formatted
        // day names appear in capitals.
        dayView.setText(label.toUpperCase(LocaleManager.getInstance().getLocale()));
        this.date.setText(AppConfigHolder.Companion.getInstance().formats.dateFormat.format(item.calendar));
        this.rain.setText(WeatherValueFmt.percentage(item.precipProbability));
        this.tempMax.setText(WeatherValueFmt.temp(item.temperatureHigh));
        this.tempMin.setText(WeatherValueFmt.temp(item.temperatureLow));
        this.icon.setImageResource(WeatherValueFmt.getWeatherIconRes24(item.icon));
    }

    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * A 1dp wide strip from 45dp to 180dp down each row; only its left edge moves for each
         * child.
         */
        private RectF dividerRect = new RectF();
        private Paint dividerPaint = new Paint();
        /**
         * The vertical band of the chart, from 125dp to 185dp; its left and right are reset to
         * each child's bounds while drawing.
         */
        private RectF graphRect = new RectF();
        private float circleRadius;
        private float dotRadius;
        private Paint maxPaint = new Paint();
        private Paint minPaint = new Paint();
        private Paint dotPaint = new Paint();
        private List<WeatherWeeklyItemVH.ItemDecoration.Dot> dotList = new ArrayList();
        private Path maxPath = new Path();
        private Path minPath = new Path();
        /**
         * Y coordinates in pixels for the high and low lines, indexed by adapter position.
         */
        private float[] maxPos;
        private float[] minPos;

        public ItemDecoration(Context context, Weather.Day[] daily) {
            float w = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, context.getResources().getDisplayMetrics());
            float t = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45.0F, context.getResources().getDisplayMetrics());
            // A 45dp top plus 135dp of height puts the divider's bottom at 180dp.
            this.dividerRect.set(0.0F, t, w, t + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 135.0F, context.getResources().getDisplayMetrics()));
            this.dividerPaint.setStyle(Paint.Style.FILL);
            // The divider colour follows night mode.
            this.dividerPaint.setColor(ThemeManager.isNightMode(ParticleApplication.instance) ? -15592942 : -921103);
            this.graphRect.set(0.0F, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125.0F, context.getResources().getDisplayMetrics()), 0.0F, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 185.0F, context.getResources().getDisplayMetrics()));
            // The 3dp ring radius is larger than the 2.5dp inner dot, so a ring in the line colour
            // shows around each dot.
            this.circleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, context.getResources().getDisplayMetrics());
            this.dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5F, context.getResources().getDisplayMetrics());
            float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, context.getResources().getDisplayMetrics());
            this.maxPaint.setColor(-678365);
            this.maxPaint.setStrokeWidth(strokeWidth);
            this.maxPaint.setStyle(Paint.Style.STROKE);
            this.maxPaint.setAntiAlias(true);
            this.maxPaint.setDither(true);
            this.minPaint.setColor(-16679175);
            this.minPaint.setStrokeWidth(strokeWidth);
            this.minPaint.setStyle(Paint.Style.STROKE);
            this.minPaint.setAntiAlias(true);
            this.minPaint.setDither(true);
            this.dotPaint.setColor(ThemeManager.isNightMode(ParticleApplication.instance) ? -14145494 : -1);
            this.dotPaint.setStrokeWidth(strokeWidth);
            this.dotPaint.setStyle(Paint.Style.FILL);
            this.dotPaint.setAntiAlias(true);
            this.dotPaint.setDither(true);
            // A null array is treated as empty, which leaves zero-length position arrays, so
            // drawChart adds no dots.
            if (daily == null) {
                daily = new Weather.Day[0];
            }

            // The range spans the highest high and the lowest low; with no days the starting
            // extremes stay unchanged and are never used.
            double maxTemperature = -Double.MAX_VALUE;
            double minTemperature = Double.MAX_VALUE;
            Weather.Day[] days = daily;
            int dayCount = daily.length;

            for (int dayIndex = 0; dayIndex < dayCount; ++dayIndex) {
                double maxTemperature1 = days[dayIndex].temperatureHigh;
                if (maxTemperature1 > maxTemperature) {
                    maxTemperature = maxTemperature1;
                }

                double minTemperature1 = days[dayIndex].temperatureLow;
                if (minTemperature1 < minTemperature) {
                    minTemperature = minTemperature1;
                }
            }

            this.maxPos = new float[daily.length];
            this.minPos = new float[daily.length];

            // Scale each temperature into the vertical range of the graph
            for (int i = 0; i < daily.length; ++i) {
                // y = bottom - (t - min) / (max - min) * height. With lows down to 50, highs up to
                // 80 and a 60dp band, 80 lands on the top at 125dp, 50 on the bottom at 185dp, and
                // 65 at 155dp.
                this.maxPos[i] = this.graphRect.bottom - (float)((daily[i].temperatureHigh - minTemperature) / (maxTemperature - minTemperature) * (double)this.graphRect.height());
                this.minPos[i] = this.graphRect.bottom - (float)((daily[i].temperatureLow - minTemperature) / (maxTemperature - minTemperature) * (double)this.graphRect.height());
            }

        }

        // Smooth cubic segment between two consecutive points
        private void addPath(Path path, float x1, float y1, float x2, float y2) {
            // The control points sit a quarter and three quarters of the way across, at the start
            // and end heights, so each segment leaves and enters its points flat. From (0,10) to
            // (100,30) the controls are (25,10) and (75,30).
            path.cubicTo((6.0F * x1 + 2.0F * x2) / 8.0F, (8.0F * y1 + 0.0F * y2) / 8.0F, (2.0F * x1 + 6.0F * x2) / 8.0F, (0.0F * y1 + 8.0F * y2) / 8.0F, x2, y2);
        }

        private void drawChart(@NonNull Canvas canvas, @NonNull RecyclerView parent) {
            // The paths and the dot list are reused fields, so they are cleared before every pass.
            this.maxPath.reset();
            this.minPath.reset();
            this.dotList.clear();
            int childCount = parent.getChildCount();

            for (int childIndex = 0; childIndex < childCount; ++childIndex) {
                View v = parent.getChildAt(childIndex);
                // Only left and right change, so centerX is the child's horizontal centre while
                // top and bottom keep the chart band.
                this.graphRect.set(v.getLeft(), this.graphRect.top, v.getRight(), this.graphRect.bottom);
                int pos = parent.getChildAdapterPosition(v);
                // Skips children without a valid adapter position, such as NO_POSITION (-1), and
                // positions beyond the arrays.
                if (pos >= 0 && pos < this.maxPos.length && pos < this.minPos.length) {
                    this.dotList.add(new WeatherWeeklyItemVH.ItemDecoration.Dot(this.graphRect.centerX(), this.maxPos[pos], this.minPos[pos]));
                }
            }

            int dotCount = this.dotList.size();

            int index;
            for (index = 0; index < dotCount; ++index) {
                WeatherWeeklyItemVH.ItemDecoration.Dot dot = this.dotList.get(index);
                // The first dot starts each path, and every later dot is joined to the one before
                // it, in child order.
                if (index == 0) {
                    this.maxPath.moveTo(dot.x, dot.maxY);
                    this.minPath.moveTo(dot.x, dot.minY);
                } else {
                    WeatherWeeklyItemVH.ItemDecoration.Dot prevDot = this.dotList.get(index - 1);
                    this.addPath(this.maxPath, prevDot.x, prevDot.maxY, dot.x, dot.maxY);
                    this.addPath(this.minPath, prevDot.x, prevDot.minY, dot.x, dot.minY);
                }
            }

            // The lines are drawn before the markers so the dots cover the line ends.
            canvas.drawPath(this.maxPath, this.maxPaint);
            canvas.drawPath(this.minPath, this.minPaint);

            for (index = 0; index < this.dotList.size(); ++index) {
                WeatherWeeklyItemVH.ItemDecoration.Dot dot = this.dotList.get(index);
                // Each marker is a stroked ring in the line's colour with a smaller filled dot
                // drawn on top.
                canvas.drawCircle(dot.x, dot.maxY, this.circleRadius, this.maxPaint);
                canvas.drawCircle(dot.x, dot.maxY, this.dotRadius, this.dotPaint);
                canvas.drawCircle(dot.x, dot.minY, this.circleRadius, this.minPaint);
                canvas.drawCircle(dot.x, dot.minY, this.dotRadius, this.dotPaint);
            }

        }

        private void drawDivider(@NonNull Canvas canvas, @NonNull RecyclerView parent) {
            int count = parent.getChildCount();

            // The loop stops one short of the last child, so three visible rows get two dividers,
            // at the right edges of the first two.
            for (int i = 0; i < count - 1; ++i) {
                View v = parent.getChildAt(i);
                this.dividerRect.offsetTo((float)v.getRight(), this.dividerRect.top);
                canvas.drawRect(this.dividerRect, this.dividerPaint);
            }

        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            this.drawDivider(c, parent);
            this.drawChart(c, parent);
        }

        /**
         * One chart point: a child's centre x with its high and low y positions.
         */
        public static class Dot {
            float x;
            float maxY;
            float minY;

            public Dot(float x, float maxY, float minY) {
                this.x = x;
                this.maxY = maxY;
                this.minY = minY;
            }
        }
    }
}
