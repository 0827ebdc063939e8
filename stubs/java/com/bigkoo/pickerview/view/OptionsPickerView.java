// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, 4.x API), not served by any
// registry: the options picker: a bar with 取消, the title and 确定 above two
// wheels, the second showing the list that belongs to the first wheel's item. An item shows its
// getPickerViewText() if it has one, else its toString(), followed by the column's label.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Draws its two columns with platform NumberPickers, where the library draws its own wheels and
 * offers a third column; here the third position passed to both listeners is always 0.
 */
public class OptionsPickerView extends BasePickerView {

    private final PickerOptions options;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<? extends List<?>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options.context);
        this.options = options;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = new TextView(context);
        title.setText(options.titleText);
        title.setGravity(Gravity.CENTER);
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        contentContainer.addView(bar);
        wheel1 = addWheel();
        wheel2 = addWheel();
        contentContainer.addView(wheels);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int option2 = OptionsPickerView.this.options.restoreItem ? 0 : wheel2.getValue();
                showItems(wheel2, options2Items.get(newVal), 1, option2);
                selectChanged();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectChanged();
            }
        });
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        this.options2Items = options2Items;
        showItems(wheel1, options1Items, 0, options.option1);
        showItems(wheel2, options2Items.get(wheel1.getValue()), 1, options.option2);
    }

    /** Puts items on a wheel and selects the one at position (the last one if there are fewer). */
    private void showItems(NumberPicker wheel, List<?> items, int column, int position) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i)) + options.labels[column];
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(position, texts.length - 1));
    }

    private static String text(Object item) {
        try {
            // Looks the getPickerViewText method up by name through reflection, so any item with
            // such a public method uses it; an item without one falls back to its toString().
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    private void selectChanged() {
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(wheel1.getValue(), wheel2.getValue(), 0);
        }
    }

    public void returnData() {
        options.optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, null);
    }
}
