/*
 * Binds a text-entry time layout to a TimeModel. Two combo chip views are found by id, labelled,
 * and tagged with the selection types 12 and 10. Their edit texts push parsed integers into the
 * model through the two TextWatchers, and n writes the model back as two-digit text. Tapping a
 * chip passes its tag to g, which stores it in the model's f, checks the matching chip and
 * refreshes the AM/PM toggle. The toggle exists only when the model's c is 0, and p keeps it
 * matched to the model's g.
 */
package com.google.android.material.timepicker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.c0_2;
import com.google.android.material.internal.m0_2;

import j1.n0_2;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Text input mode of the time picker: editable hour and minute chips plus an optional AM/PM
 * toggle.
 */
public class n_2 implements TimePickerView.f_2, k_2  {

  /**
   * Root layout: a() and h() show and hide it, and n reads the locale from its resources.
   */
  public final LinearLayout a;
  public final TimeModel b;

  /**
   * Combo view found by the minute id and tagged 12; its edit text is i and its accessibility text
   * uses timeModel.e.
   */
  public final ChipTextInputComboView e;
  /**
   * Combo view found by the hour id and tagged 10; its edit text is h and its accessibility text
   * uses timeModel.e().
   */
  public final ChipTextInputComboView f;
  public final EditText h;
  public final EditText i;

  /**
   * Built from both combo views and the model once the edit texts are resolved; b() calls its a()
   * after every refresh.
   */
  public final l_2 g;
  /**
   * Stays null unless o() ran (model c == 0), so p() must null-check it.
   */
  public MaterialButtonToggleGroup j;

  /**
   * Minute watcher, attached to i: "07" parses to 7 and goes to b.n, while text such as "-" or
   * "ab" throws and leaves the model as it was.
   */
  public final TextWatcher c =
      new c0_2() {
        @Override
        public void afterTextChanged(Editable editable) {
          try {
            // Clearing the field sends 0 to the model instead of keeping the previous value.
            if (TextUtils.isEmpty(editable)) {
              n_2.this.b.n(0);
            } else {
              int minuteValue = Integer.parseInt(editable.toString());
              n_2.this.b.n(minuteValue);
            }
          } catch (NumberFormatException e) {
            // Non-numeric input is ignored.
          }
        }
      };

  /**
   * Hour watcher, attached to h: the same parsing as the minute watcher, but the value goes to
   * b.i.
   */
  public final TextWatcher d_4 =
      new c0_2() {
        @Override
        public void afterTextChanged(Editable editable) {
          try {
            if (TextUtils.isEmpty(editable)) {
              n_2.this.b.i(0);
            } else {
              int hourValue = Integer.parseInt(editable.toString());
              n_2.this.b.i(hourValue);
            }
          } catch (NumberFormatException e) {
            // Non-numeric input is ignored.
          }
        }
      };

  public n_2(
      LinearLayout timePickerView, TimeModel timeModel) {
    a = timePickerView;
    b = timeModel;

    // Initialize the views that will be manipulated in the class
    Resources res = timePickerView.getResources();
    e = (ChipTextInputComboView) timePickerView.findViewById(R.id.material_minute_text_input);
    f = (ChipTextInputComboView) timePickerView.findViewById(R.id.material_hour_text_input);

    TextView minuteLabel =
        (TextView) e.findViewById(R.id.material_label);
    TextView hourLabel = (TextView) f.findViewById(R.id.material_label);
    minuteLabel.setText(res.getString(R.string.material_timepicker_minute));
    hourLabel.setText(res.getString(R.string.material_timepicker_hour));

    // These tags are the exact values g() compares against and stores in b.f; changing one here
    // breaks chip selection.
    e.setTag(R.id.selection_type, 12);
    f.setTag(R.id.selection_type, 10);

    // The AM/PM toggle is set up only when the model's c is 0; for any other value j stays null
    // and period handling is skipped.
    if (timeModel.c == 0) {
      o();
    }

    View.OnClickListener listener =
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The clicked view's tag is unboxed and selects that chip, so each clickable view must
            // carry a selection_type tag.
            g((Integer) v.getTag(R.id.selection_type));
          }
        };
    f.setOnClickListener(listener);
    e.setOnClickListener(listener);

    f.c(timeModel.f());
    e.c(timeModel.g());

    h = f.f().getEditText();
    i = e.f().getEditText();

    // Created only after h and i are resolved, from the same views and model the watchers use.
    g = new l_2(f, e, timeModel);

    // The description is rebuilt each time node info is requested, so it formats the model's
    // current hour with the resource id returned by timeModel.d().
    f.g(
        new b_2(timePickerView.getContext(), R.string.material_hour_selection) {
          @Override
          public void g(View host, n0_2 info) {
            super.g(host, info);
            String hourContentDescription =
                host.getResources()
                    .getString(
                        timeModel.d(),
                        String.valueOf(timeModel.e()));
            info.o1(hourContentDescription);
          }
        });

    e.g(
        new b_2(
            timePickerView.getContext(),
            R.string.material_minute_selection) {
          @Override
          public void g(View host, n0_2 info) {
            super.g(host, info);
            String minuteContentDescription =
                host.getResources()
                    .getString(
                        R.string.material_minute_suffix,
                        String.valueOf(timeModel.e));
            info.o1(minuteContentDescription);
          }
        });

    // Final step: attaches the watchers, writes the model into the fields and calls g.a(), so the
    // views match the model before first display.
    b();
  }

  /**
   * Shows the layout and reapplies the selection stored in b.f, which also re-syncs the chip check
   * states and the toggle.
   */
  @Override
  public void a() {
    a.setVisibility(View.VISIBLE);
    g(b.f);
  }

  /**
   * Attaches the watchers, then n() detaches them, writes the text and reattaches them, and g.a()
   * runs last.
   */
  @Override
  public void b() {
    f();
    n(b);
    g.a();
  }

  /**
   * Refreshes only the text and the toggle from the model; it does not touch g.
   */
  @Override
  public void c() {
    n(b);
  }

  public final void f() {
    h.addTextChangedListener(d_4);
    i.addTextChangedListener(c);
  }

  /**
   * 12 checks only the minute chip and 10 only the hour chip; any other value unchecks both but is
   * still stored in b.f.
   */
  @Override
  public void g(int selectionType) {
    b.f = selectionType;

    // Update view states
    e.setChecked(selectionType == 12);
    f.setChecked(selectionType == 10);
    p();
  }

  @Override
  public void h() {
    // Before the layout is hidden, any focused child is passed to m0_2.r with false.
    View focused = a.getFocusedChild();
    if (focused != null) {
      m0_2.r(focused, false);
    }
    a.setVisibility(View.GONE);
  }

  /**
   * Unchecks both chips without changing b.f; l() restores the check states from b.f.
   */
  public void i() {
    e.setChecked(false);
    f.setChecked(false);
  }

  public final void j(
      MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
    // The toggle also reports the button being unchecked; that event is ignored so that only the
    // newly checked button sets the period.
    if (!isChecked) {
      return;
    }

    // The PM button gives 1 and any other checked id gives 0.
    int newPeriod = checkedId == R.id.material_clock_period_pm_button ? 1 : 0;
    b.q(newPeriod);
  }

  public final void k() {
    h.removeTextChangedListener(d_4);
    i.removeTextChangedListener(c);
  }

  public void l() {
    e.setChecked(b.f == 12);
    f.setChecked(b.f == 10);
  }

  /**
   * The watchers are removed while the text is set, so writing the model's own values does not
   * parse them back into the model.
   */
  public final void n(TimeModel time) {
    k();

    Locale res = a.getResources().getConfiguration().locale;

    // Set the minute value in minute EditText.
    String minutesTextValue = String.format(res, "%02d", time.e);
    e.j(minutesTextValue);

    // Set the hour value in hour EditText.
    String hoursTextValue = String.format(res, "%02d", time.e());
    f.j(hoursTextValue);

    f();
    p();
  }

  public final void o() {
    // Registers the checked listener before syncing, and p() then checks the button that matches
    // the model.
    j =
        (MaterialButtonToggleGroup) a.findViewById(R.id.material_clock_period_toggle);
    j.b(
        (group, checkedId, isChecked) -> j(group, checkedId, isChecked));
    j.setVisibility(View.VISIBLE);
    p();
  }

  public final void p() {
    if (j == null) {
      return;
    }

    // A model g of 0 selects AM; any other value selects PM.
    int checkedButtonId =
        b.g == 0
            ? R.id.material_clock_period_am_button
            : R.id.material_clock_period_pm_button;
    j.e(checkedButtonId);
  }

  /** Tints the cursor drawable of the given EditText through reflection. */
  public static void m(EditText et, @b.l_2 int color) {
    // Reaches private TextView and editor fields by reflection; if any field is absent or
    // inaccessible, the Throwable is swallowed and the cursor keeps its drawable.
    try {
      Context context = et.getContext();
      Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
      fCursorDrawableRes.setAccessible(true);
      int mCursorDrawableRes = fCursorDrawableRes.getInt(et);

      Field fEditor = TextView.class.getDeclaredField("mEditor");
      fEditor.setAccessible(true);
      Object editor = fEditor.get(et);
      Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
      fCursorDrawable.setAccessible(true);
      Drawable[] drawables = new Drawable[2];
      // Both slots reference the same drawable object, so tinting index 0 also tints index 1.
      drawables[0] = drawables[1] = d.a_2.b(context, mCursorDrawableRes);
      drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
      fCursorDrawable.set(editor, drawables);
    } catch (Throwable ignored) {
    }
  }
}
