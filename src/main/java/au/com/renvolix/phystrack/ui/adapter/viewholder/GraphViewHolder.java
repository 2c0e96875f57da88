/*
 * Renders one ProgressData as a scrollable line chart inside a list row and shows the date and
 * notes of a chosen point below it. bind() must run the chart setup in a set order: it stores the
 * data, configures the chart and axes, builds the date labels, then plots the ratings.
 * mLegendDates is one list shared with the x-axis formatter, so rebuilding it in place changes the
 * labels. Tapping a point calls back into onValueSelected, which reads the table row attached to
 * that Entry; before any tap, the last row is shown.
 */
package au.com.renvolix.phystrack.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.model.ProgressData;
import au.com.renvolix.phystrack.utils.DateUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class GraphViewHolder extends RecyclerView.ViewHolder implements OnChartValueSelectedListener {
  List<String> mLegendDates = new ArrayList<>();
  Context mContext;
  ProgressData mProgressData;
  LineChart mChart;
  TextView mDateSelected;
  TextView mNotesSelected;
  TextView mAbout;

  public GraphViewHolder(View itemView) {
    super(itemView);
    mContext = itemView.getContext();
    mChart = itemView.findViewById(R.id.chartOutcome);
    mDateSelected = itemView.findViewById(R.id.graphDateSelected);
    mNotesSelected = itemView.findViewById(R.id.graphNotesSelected);
    mAbout = itemView.findViewById(R.id.graphDataAbout);
  }

  public void bind(ProgressData progressData) {
    // With an empty table nothing is set, so the chart and text views keep whatever they already
    // showed.
    if (progressData.mTable.size() <= 0) {
      return;
    }
    // Must be set before setBottomLegendX, whose date list is built from this field.
    mProgressData = progressData;
    initGraph();
    setSideLegendY();
    setBottomLegendX();
    showGraphLegend();
    setData();

    // With more than 7 rows the chart cannot zoom out below 1.3x on x, so it opens zoomed in;
    // setData has already scrolled it to the last point.
    mChart.setScaleMinima(mProgressData.mTable.size() > 7 ? 1.3f : 1f,1f);
    ProgressData.ProgressTable progress = mProgressData.mTable.get(mProgressData.mTable.size() -1);

    mDateSelected.setText(DateUtils.getDateAsDDMMM(progress.mDate));
    mNotesSelected.setText(progress.mNotes);

    String about = mProgressData.mTable.get(0).mDescription;
    if (TextUtils.isEmpty(about)) {
      about = mProgressData.mTable.get(0).mOutcome;
    }
    // "Custom -" is removed before "Custom" so no dash is left behind: "Custom - Knee flexion"
    // becomes "Knee flexion", whereas the reverse order would leave "- Knee flexion". replace is
    // case-sensitive, hence the lower-case pair.
    about = about.replace("Custom -","");
    about = about.replace("Custom","");
    about = about.replace("custom -","");
    about = about.replace("custom","");
    about = about.trim();

    mAbout.setText(about);
  }

  void initGraph() {
    mChart.setOnChartValueSelectedListener(this);
    mChart.getDescription().setEnabled(false);
    mChart.setTouchEnabled(true);
    mChart.setDragEnabled(true);
    mChart.setScaleXEnabled(true);
    mChart.setScaleYEnabled(false);
    mChart.setPinchZoom(false);
    mChart.getAxisRight().setEnabled(false);
    mChart.animateXY(600, 600);
  }

  void showGraphLegend() {
    Legend l = mChart.getLegend();
    l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    l.setForm(Legend.LegendForm.NONE);
  }

  void setData() {
    ArrayList<Entry> values = new ArrayList<>();
    int pos = 0;
    for(ProgressData.ProgressTable progress : mProgressData.mTable) {
      // x is the row index, not the date, so points are evenly spaced whatever the gaps between
      // dates, and index i matches label i in mLegendDates.
      Entry entry = new Entry(pos, progress.mRating,null);
      // The row rides on the Entry so onValueSelected can show its date and notes.
      entry.setData(progress);
      values.add(entry);
      pos++;
    }

    ArrayList<ILineDataSet> dataSets = new ArrayList<>();

    LineDataSet ds2 = newLine(values,null);
    dataSets.add(ds2);

    if (dataSets.size() > 0) {
      LineData data = new LineData(dataSets);
      mChart.setData(data);
      // Move the view to the end of the data
      mChart.moveViewToX(mChart.getLineData().getXMax());
    }
  }

  void setBottomLegendX() {
    generateBottomLegendWithDates();
    DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mLegendDates);

    XAxis xAxis = mChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawAxisLine(true);
    xAxis.setDrawGridLines(false);
    xAxis.setGranularity(1f); // one label per entry
    // One label per row up to 7: 4 rows give 4 labels, 12 rows give 7.
    xAxis.setLabelCount((mLegendDates.size() <= 7 ? mLegendDates.size() : 7));
    xAxis.setValueFormatter(xAxisFormatter);
    xAxis.setDrawLimitLinesBehindData(true);
    xAxis.setCenterAxisLabels(false);
  }

  void setSideLegendY() {
    YAxis leftAxis = mChart.getAxisLeft();
    leftAxis.removeAllLimitLines();
    // The y range is fixed at 0 to 10 whatever the ratings are, so charts in different rows share
    // one scale.
    leftAxis.setAxisMaximum(10);
    leftAxis.setAxisMinimum(0f);
    leftAxis.setGranularity(1f);
    leftAxis.enableGridDashedLine(10f, 10f, 0f);
    leftAxis.setDrawZeroLine(false);
    leftAxis.setDrawLimitLinesBehindData(true);
  }

  /**
   * Populates the bottom legend with DD MMM dates for displaying.
   */
  void generateBottomLegendWithDates() {
    // Called from bind after mProgressData is set, so this guard only matters for calls made
    // before any bind.
    if (mProgressData == null) {
      return;
    }

    // Cleared in place, not replaced, because the formatter holds this same list.
    mLegendDates.clear();
    for(ProgressData.ProgressTable progress : mProgressData.mTable) {
      mLegendDates.add(DateUtils.getDateAsDDMMM(progress.mDate));
    }
  }

  LineDataSet newLine(ArrayList<Entry> values, String title) {
    // The colour is a colour resource id, resolved through the holder's Context in the overload
    // below.
    return newLine(values,title, R.color.cpb_blue);
  }

  LineDataSet newLine(ArrayList<Entry> values, String title, int textColor) {
    LineDataSet set = new LineDataSet(values, title);
    set.setDrawIcons(false);
    set.enableDashedHighlightLine(10f, 5f, 0f);
    int color = ContextCompat.getColor(mContext, textColor);
    set.setColor(color);
    set.setCircleColor(color);
    set.setLineWidth(1f);
    set.setCircleRadius(5f);
    set.setCircleHoleRadius(3.5f);
    set.setDrawCircleHole(true);
    set.setValueTextSize(14f);
    set.setValueTextColor(color);
    set.setDrawFilled(false);
    set.setFormLineWidth(0.5f);
    set.setDrawHorizontalHighlightIndicator(true);
    set.setDrawVerticalHighlightIndicator(true);
    set.setHighLightColor(Color.RED);
    set.setFormSize(15f);

    // show values as whole numbers
    IValueFormatter formatter = new IValueFormatter() {
      @Override
      public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The cast truncates, so 7.8 shows as "7".
        return String.valueOf((int) value);
      }
    };

    set.setValueFormatter(formatter);

    return set;
  }

  @Override
  public void onValueSelected(Entry entry, Highlight h) {
    // ignore null values
    if (entry == null || entry.getData() == null) {
      return;
    }

    ProgressData.ProgressTable progressData = (ProgressData.ProgressTable) entry.getData();
    mDateSelected.setText(DateUtils.getDateAsDDMMM(progressData.mDate));
    mNotesSelected.setText(progressData.mNotes);
  }

  @Override
  public void onNothingSelected() {
    // Called when nothing has been selected or an un-select has been made.
  }

  /**
   * Turns an x-axis value into the date label for that row index; a fractional value is truncated,
   * so 2.6 reads label 2.
   */
  class DayAxisValueFormatter implements IAxisValueFormatter {
    public DayAxisValueFormatter(List<String> dates) {
      // Field initializers run before the constructor body, so this assignment wins over the empty
      // list below.
      mLegend = dates;
    }
    public List<String> mLegend = new ArrayList<>();

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
      if (value < 0) {
        return "";
      }

      // A value at or past the end gives no label: with 5 dates, 5.0 returns "".
      if (mLegend == null || value >= mLegend.size()) {
        return "";
      }

      if (mLegend.size() == 1) {
        return mLegend.get(0);
      }

      return mLegend.get((int) value);
    }
  }
}
